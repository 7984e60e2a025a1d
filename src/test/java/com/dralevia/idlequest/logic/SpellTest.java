/*
 * Casts spells through the spell bar as a player would: tapSpell taps a spell's widget to make it
 * the active one, then tapWorld taps the screen point where the game camera shows the target. The
 * zap test covers hitting an NPC and the cooldown. The heal test covers the area's timed healing
 * and its removal. Each test first plays one frame so the widgets have screen positions to tap.
 */
package com.dralevia.idlequest.logic;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.character.NPCCharacter;
import com.dralevia.idlequest.logic.entities.HealAOEEntity;
import com.dralevia.idlequest.logic.entities.SimpleEntity;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.logic.ui.SpellBar;
import com.dralevia.idlequest.logic.ui.UIStage;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpellTest extends SavedGame {

    @Test
    public void zapStrikesTheTappedPointAndIsUsableAgainAfterItsCooldown() {
        start("");
        // one frame lays the spell bar out
        Play.advance(1 / 30f);
        tapSpell("zap");
        assertEquals("zap", read(() -> spellBar().getCurrentlyActiveId()));
        // Looks for a living NPC whose screen spot hit-tests to the game UI itself; the result is
        // null if every NPC is covered.
        Character sheep = read(() -> {
            UIStage ui = API.Instance().uiStage;
            for (Character character : API.Instance().World.getCharacters()) {
                if (!(character instanceof NPCCharacter) || character.isDead()) continue;
                // one that no widget covers on screen, so that the tap reaches the world
                Vector2 at = ui.screenToStageCoordinates(screenPoint(character.getPosVector()));
                if (ui.hit(at.x, at.y, true) == ui.getGameUI()) return character;
            }
            return null;
        });
        tapWorld(read(() -> new Vector2(sheep.getPosVector())));
        assertTrue(read(sheep::isDead));
        // The hit uses up the active spell, so no spell is active after it.
        assertNull(read(() -> spellBar().getCurrentlyActiveId()));

        tapSpell("zap");
        // Straight after a cast the widget is cooling down, so the tap activates nothing; 5.1 s
        // later the same tap works again.
        assertNull(read(() -> spellBar().getCurrentlyActiveId()));
        Play.advance(5.1f);
        tapSpell("zap");
        assertEquals("zap", read(() -> spellBar().getCurrentlyActiveId()));
    }

    @Test
    public void healAreaHealsHeroesInsideItOverTime() {
        start("maxArea:4,playerSpells:{zap:1,heal:1},");
        Play.advance(1 / 30f);
        HeroCharacter warrior = read(() -> API.Instance().World.getParty().findHero("warrior"));
        Play.onGameThread(() -> warrior.damage(100, null));
        float hp = read(warrior::getHp);
        tapSpell("heal");
        tapWorld(read(() -> new Vector2(warrior.getPosVector())));
        Play.advance(0.5f);
        // No heal lands in the first 0.5 s; by 1.1 s exactly 10 HP has been restored while the
        // area is still present, and 4.1 s later the area is gone.
        assertEquals(hp, read(warrior::getHp), 0);
        Play.advance(0.6f);
        assertEquals(hp + 10, read(warrior::getHp), 0);
        assertEquals(1, healAreas());
        Play.advance(4.1f);
        assertEquals(0, healAreas());
    }

    private static int healAreas() {
        return read(() -> {
            int count = 0;
            for (SimpleEntity entity : API.Instance().EntitySystem.getEntities()) {
                if (entity instanceof HealAOEEntity) count++;
            }
            return count;
        });
    }

    private static SpellBar spellBar() {
        return API.Instance().getUIStage().getGameUI().getBottomBar().getSpellBar();
    }

    private static void tapSpell(String id) {
        tap(() -> spellBar().getSpellWidgetMap().get(id));
    }
}
