/*
 * Checks the bottom bar's tabs: a tap opens the tab's pane, a second tap on the same tab closes
 * it, the shop tab opens nothing, and some panes pause the world. worldStandsStill joins every
 * character's position and hp, advances the game one second and compares. It is true only if
 * nothing moved or changed hp.
 */
package com.dralevia.idlequest.logic.ui;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.ui.BottomBar.PageName;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;

import java.util.function.Supplier;

public class TabsTest extends UiTestBase {

    private static boolean worldStandsStill() {
        Supplier<String> world = () -> {
            String out = "";
            // One string for all characters, so any single change makes the two snapshots differ.
            for (Character c : API.Instance().World.getCharacters()) out += c.getPosition() + " " + c.getHp();
            return out;
        };
        String before = read(world);
        Play.advance(1);
        return before.equals(read(world));
    }

    @Test
    public void aTabClickOpensItsPaneAndASecondClickClosesIt() {
        startReturning(data -> { });
        tapTab(PageName.INVENTORY);
        // The opened pane is current, visible and placed at y 0.
        assertTrue(read(() -> bar().getCurrentPane() == bar().getContentMap().get(PageName.INVENTORY)
                && bar().getCurrentPane().isVisible() && bar().getCurrentPane().getY() == 0));
        tapTab(PageName.INVENTORY);
        assertNull(read(() -> bar().getCurrentPane()));
        assertFalse(read(() -> bar().getContentMap().get(PageName.INVENTORY).isVisible()));
    }

    @Test
    public void tallPanesPauseTheWorldWhileOpenAndTheShopTabStaysShut() {
        startReturning(data -> { });
        tapTab(PageName.PARTY);
        // With the party pane open the world keeps moving.
        assertFalse(worldStandsStill());
        tapTab(PageName.HEROES);
        assertEquals(PageName.HEROES, read(() -> bar().getCurrentPane().getPageName()));
        // The heroes pane pauses the world while it is open.
        assertTrue(worldStandsStill());
        tapTab(PageName.SUMMON);
        assertEquals(PageName.SUMMON, read(() -> bar().getCurrentPane().getPageName()));
        assertFalse(worldStandsStill());
        // The shop tap leaves the summon pane current, so the shop never opens.
        tapTab(PageName.SHOP);
        assertEquals(PageName.SUMMON, read(() -> bar().getCurrentPane().getPageName()));
        tapTab(PageName.HEROES);
        // The first tap switches to heroes, the second closes it; with no pane open the world runs
        // again.
        tapTab(PageName.HEROES);
        assertNull(read(() -> bar().getCurrentPane()));
        assertFalse(worldStandsStill());
    }
}
