/*
 * Builds a hero definition from one XML element. It fills stats from attributes, most with
 * defaults, and fills every outfit slot with a sprite path.
 */
package com.dralevia.idlequest.logic.data;

import com.badlogic.gdx.utils.XmlReader;
import com.dralevia.idlequest.logic.character.CharacterOutfit;
import com.dralevia.idlequest.logic.character.CharacterSlotType;
import com.dralevia.idlequest.logic.utils.Rarity;
import lombok.Getter;
import lombok.Setter;

@Getter
public class HeroData {
    private String id;
    private final String className;
    private final String name;
    private final String description;
    private String skin;

    @Setter
    private int index;

    private float speed;
    private float hp;
    private float power;
    private final float scale;

    private com.dralevia.idlequest.logic.character.Character.Engagement engagement;

    private Rarity rarity;

    private CharacterOutfit characterOutfit;


    public HeroData(XmlReader.Element heroEl) {
        id = heroEl.getAttribute("id");
        className = heroEl.getAttribute("class", "HeroCharacter");
        name = heroEl.getAttribute("name", "Warrior");
        // The element must have a description child; this line has no fallback.
        description = heroEl.getChildByName("description").getText();
        skin = heroEl.getAttribute("skin", "YellowBasic");
        speed = heroEl.getFloatAttribute("speed", 2);
        hp = heroEl.getFloatAttribute("hp", 1);
        power = heroEl.getFloatAttribute("power", 1);
        scale = heroEl.getFloatAttribute("scale", 1);
        // Attribute text is upper-cased to match the enum constant names. Rarity has no default,
        // so the attribute must be present.
        engagement = com.dralevia.idlequest.logic.character.Character.Engagement.valueOf(heroEl.getAttribute("engagement", "malee").toUpperCase());
        rarity = Rarity.valueOf(heroEl.getAttribute("rarity").toUpperCase());

        characterOutfit = new CharacterOutfit();


        // An optional child element, separate from the skin attribute, whose attributes override
        // single slots by the slot's friendly name.
        XmlReader.Element outfitxml = heroEl.getChildByName("skin");

        // Each slot type gets "game/" plus the skin attribute unless it is overridden. Example:
        // with skin "YellowBasic" and an override of "RedHat" for one slot, that slot gets
        // "game/RedHat" and the others get "game/YellowBasic".
        for(CharacterSlotType characterSlotType : CharacterSlotType.values()) {
            String skinName = "game/" + skin;
            if(outfitxml != null) {
                if(outfitxml.hasAttribute(characterSlotType.getFriendlyName())){
                    skinName = "game/" + outfitxml.getAttribute(characterSlotType.getFriendlyName());
                }
            }

            characterOutfit.setOutfit(characterSlotType, skinName);
        }


    }

}
