/*
 * Builds one NPC definition from an npc element, filling defaults as it goes: name falls back to
 * the id, class to NPCCharacter, hp, dp and scale to 1, aggro to neutral. Every outfit slot is
 * pointed at "game/" plus the skin, which defaults to the id. Task names and an optional loot
 * package are collected last.
 */
package com.dralevia.idlequest.logic.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.dralevia.idlequest.logic.character.CharacterOutfit;
import com.dralevia.idlequest.logic.character.CharacterSlotType;
import com.dralevia.idlequest.logic.character.NPCCharacter;
import lombok.Getter;

/**
 * One NPC kind from data/npcs.xml. className is a simple class name in the character package.
 */
@Getter
public class NPCData {
    private final String id;
    public final String name;
    private final String className;
    public final float hp;
    public final float dp;
    public final float scale;
    public final NPCCharacter.AggroMode aggroMode;
    private final CharacterOutfit outfit = new CharacterOutfit();
    private final Array<String> taskNames = new Array<>();
    private final LootDropPackage lootDrop = new LootDropPackage();

    public NPCData(XmlReader.Element npcEl) {
        id = npcEl.getAttribute("id");
        name = npcEl.getAttribute("name", id);
        className = npcEl.getAttribute("class", "NPCCharacter");
        hp = npcEl.getFloatAttribute("hp", 1);
        dp = npcEl.getFloatAttribute("dp", 1);
        scale = npcEl.getFloatAttribute("scale", 1);
        // Upper-cased to match the enum constant names; an aggro value with no matching constant
        // makes valueOf throw IllegalArgumentException.
        aggroMode = NPCCharacter.AggroMode.valueOf(npcEl.getAttribute("aggro", "neutral").toUpperCase());

        String skin = npcEl.getAttribute("skin", id);
        for (CharacterSlotType characterSlotType : CharacterSlotType.values()) {
            // Every slot gets the same region, so a skin is one region for the whole NPC.
            outfit.setOutfit(characterSlotType, "game/" + skin);
        }
        for (XmlReader.Element taskEl : npcEl.getChildrenByName("task")) {
            taskNames.add(taskEl.getAttribute("name"));
        }
        XmlReader.Element lootEl = npcEl.getChildByName("loot");
        // Without a loot element the package stays as constructed.
        if (lootEl != null) lootDrop.setFrom(lootEl);
    }
}
