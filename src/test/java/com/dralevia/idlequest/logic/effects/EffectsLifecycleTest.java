/*
 * Exercises the Effects helpers on a freshly started game: a particle effect tied to a character,
 * a sprite moved between two points, floating damage and heal texts, and a warp hole. Each test
 * calls an Effects method on the game thread and plays time forward. It then reads the effect's
 * position, rotation, colour or stage to see it follow its target, finish and leave.
 */
package com.dralevia.idlequest.logic.effects;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.baseline.AndroidLauncher;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.run.Play;
import com.talosvfx.talos.runtime.ParticleEffectInstance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class EffectsLifecycleTest {

    private ActivityController<AndroidLauncher> game;

    @After
    public void tearDown() {
        Play.stop(game);
    }

    private static Effects effects() {
        return API.Instance().Effects;
    }

    private static Group effectsGroup() {
        return API.Instance().getUIStage().getGameUI().getEffectsGroup();
    }

    private static HeroCharacter warrior() {
        return API.Instance().World.getParty().findHero("warrior");
    }

    /** Texts of the fly texts now in the effects group, with their colours. */
    private static String flyTexts() {
        return read(() -> {
            StringBuilder out = new StringBuilder();
            for (Actor actor : effectsGroup().getChildren()) {
                // Each text is listed as its label, its colour and a comma, in child order, so the
                // expected string also checks the order the texts were added.
                if (actor instanceof TextFlyEffects.Text) out.append(((Label) actor).getText()).append(' ').append(actor.getColor()).append(", ");
            }
            return out.toString();
        });
    }

    @Test
    public void vfxOnADrawableFollowsItUntilDoneThenLetsGo() {
        game = Play.start();
        ParticleEffectInstance heal = read(() -> effects().showVFX("vfx-game-heal", warrior()));
        Play.onGameThread(() -> warrior().setPosition(3, 4));
        Play.advance(0.1f);
        // The effect was tied to the warrior, so moving the warrior to (3, 4) moves the effect
        // too.
        assertTrue(read(() -> heal.getPosition().equals(warrior().getPosition())));

        Play.advance(1.5f);
        // After 1.6 s the first effect is done, and the same instance comes back for a new show at
        // (7, 8), where it stays instead of following the warrior.
        assertSame(heal, read(() -> effects().showVFX("vfx-game-heal", 7, 8)));
        Play.advance(0.1f);
        assertEquals(new Vector2(7, 8), read(() -> new Vector2(heal.getPosition())));
    }

    @Test
    public void movedSpriteFacesItsWayAndIsFreedOnArrival() {
        game = Play.start();
        Actor arrow = read(() -> {
            // Moving from (0, 0) to (0, 2) points straight up, which the sprite shows as a 90
            // degree rotation; after 0.6 s it is gone from the group.
            effects().moveSprite("game/arrow", 0, 0, 0, 2, 0.3f);
            return effectsGroup().findActor("game/arrow");
        });
        assertEquals(90, arrow.getRotation(), 1e-3f);
        Play.advance(0.6f);
        assertNull(read(() -> effectsGroup().findActor("game/arrow")));
    }

    @Test
    public void flyTextsAreColouredByWhoIsHurtOrHealedAndLeaveWhenDone() {
        game = Play.start();
        Play.onGameThread(() -> {
            Character npc = API.Instance().World.getCharacters().select(c -> !(c instanceof HeroCharacter)).iterator().next();
            // Damage on a hero, -777.9, shows as -777 in the red damage colour; damage on an NPC
            // uses the plain damage colour; a positive amount on the hero uses the heal green; a
            // text given directly keeps its own colour.
            effects().flyText(warrior(), -777.9f, 0, 0);
            effects().flyText(npc, -666, 0, 0);
            effects().flyText(warrior(), 555, 0, 0);
            effects().flyText("+5", Color.GOLD, 0, 0);
        });
        assertEquals("-777 " + TextFlyEffects.redDamageColor + ", -666 " + TextFlyEffects.damageColor + ", 555 "
                + TextFlyEffects.greenHealColor + ", +5 " + Color.GOLD + ", ", flyTexts());

        Play.advance(2);
        // After 2 s none of the four texts is left; the regex matches any one of them followed by
        // a space.
        assertFalse(flyTexts(), flyTexts().matches(".*(-777|-666|555|\\+5) .*"));
    }

    @Test
    public void warpHoleFadesInThenOutAndIsFreed() {
        game = Play.start();
        Actor hole = read(() -> effects().animateWarp(1, 2, 0.5f, 1));
        Play.advance(0.2f);
        // At 0.2 s the hole is about half faded in (alpha 0.5 ± 0.05) and listed among the white
        // holes; a second later the list is empty and the actor has left the stage.
        assertEquals(0.5f, read(() -> hole.getColor().a), 0.05f);
        assertTrue(read(() -> effects().getWhiteHoles().contains(hole, true)));

        Play.advance(1);
        assertEquals(0, (int) read(() -> effects().getWhiteHoles().size));
        assertNull(read(hole::getStage));
    }
}
