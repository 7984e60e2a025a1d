package com.dralevia.idlequest.logic.spells;

import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.character.NPCCharacter;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;

/**
 * Strikes the tapped point: every NPC within 1.5 units takes damage that grows with the furthest
 * area reached.
 */
public class ZapSpell implements ISpell {

    private static final float RADIUS = 1.5f;
    private final Array<Character> nearby = new Array<>();

    @Override
    public void execute(float x, float y) {
        API.Instance().Effects.showVFX("vfx-game-explosion", x, y);
        API.Instance().Effects.animateWarp(x, y, -0.25f, 0.2f);
        API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.GODLY_ZAP);

        // The hit is credited to a living hero, so a struck NPC turns on the party.
        HeroCharacter caster = null;
        for (HeroCharacter hero : API.Instance().World.getParty().getHeroes()) {
            if (!hero.isDead()) caster = hero;
        }
        if (caster == null) return;

        // For example, maxArea 4 deals 30 per hit.
        float damage = 10 + API.Instance().SaveData.get().maxArea * 5f;
        API.Instance().World.getCharactersAround(x, y, RADIUS, nearby);
        for (Character character : nearby) {
            if (character instanceof NPCCharacter) {
                character.damage(damage, caster);
            }
        }
    }
}
