/*
 * Walks the player through deploying a hero in two passes over the heroes tab. The first click
 * opens the hero list and points at a deploy button. After a party update, the arrow returns to
 * the heroes tab, so a second click closes the list and completes the step. The expectingClose
 * flag decides which of these a heroes tab click means. bubbleRef is first set in onStart, and the
 * handlers and onComplete then hide, replace or remove it without a null check, so they rely on
 * onStart having run.
 */
package com.dralevia.idlequest.logic.tutorial;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.list.PartyUpdatedEvent;
import com.dralevia.idlequest.events.list.TabButtonClicked;
import com.dralevia.idlequest.logic.ui.BottomBar;
import com.dralevia.idlequest.logic.ui.TextBubble;
import com.dralevia.idlequest.logic.ui.tabs.HeroListPane;
import com.dralevia.idlequest.logic.ui.widgets.HeroRowGeneralWidget;

public class PartyAddTutorialStep extends ATutorialStep{

    private TextBubble bubbleRef;
    /**
     * False until a PartyUpdatedEvent arrives; it switches a heroes tab click from opening the
     * deploy prompt to finishing the step.
     */
    private boolean expectingClose = false;

    public PartyAddTutorialStep(String name, ATutorialManager manager) {
        super(name, manager);
    }

    @Override
    protected void onComplete() {
        HeroListPane heroListPane = (HeroListPane)API.Instance().getUIStage().getGameUI().getBottomBar().getContentMap().get(BottomBar.PageName.HEROES);
        HeroRowGeneralWidget firstHeroGeneralWidget = heroListPane.getWidgets().first();
        // Restores the undeploy button on the first hero row, which onPartyUpdatedEvent disabled.
        firstHeroGeneralWidget.getUnDeployButton().setDisabled(false);
        heroListPane.setDisableHeroClicking(false);
        API.Instance().World.forceUnPause();

        BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();
        bottomBar.openPane(BottomBar.PageName.PARTY);

        // Player camera controls return here, after CinematicTutorialStep's timer had enabled the
        // camera with controls off.
        API.Instance().World.getCameraControl().enableControls();
        bottomBar.getSpellBar().setVisible(true);

        bubbleRef.remove();
        tutorialManager.hideArrow();
    }

    @EventHandler
    public void onPartyUpdatedEvent(PartyUpdatedEvent partyUpdatedEvent) {
        tutorialManager.hideArrow();
        bubbleRef.hide();
        BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();

        HeroListPane heroListPane = (HeroListPane) API.Instance().getUIStage().getGameUI().getBottomBar().getContentMap().get(BottomBar.PageName.HEROES);
        HeroRowGeneralWidget firstHeroGeneralWidget = heroListPane.getWidgets().first();
        // Undeploy on the first hero row stays locked until onComplete, so the party change cannot
        // be undone while the step waits for the closing click.
        firstHeroGeneralWidget.getUnDeployButton().setDisabled(true);

        BottomBar.PageName heroesTab = BottomBar.PageName.HEROES;
        tutorialManager.showArrow(bottomBar.getButtonMap().get(heroesTab), 90, 100);

        expectingClose = true;

        // The heroes tab was disabled along with all the others on the first click, so it must be
        // enabled again for the closing click.
        bottomBar.enableTab(heroesTab);
    }

    @Override
    protected void onPrepare() {
        BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();
        bottomBar.getSpellBar().setVisible(false);
        bottomBar.disableAllTabs();
        bottomBar.enableTab(BottomBar.PageName.HEROES);
        API.Instance().getUIStage().getGameUI().hideTutorialThings();
    }

    @Override
    protected void onStart() {
        BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();

        BottomBar.PageName heroesTab = BottomBar.PageName.HEROES;
        tutorialManager.showArrow(bottomBar.getButtonMap().get(heroesTab), 90, 100);

        bottomBar.enableTab(heroesTab);

        HeroListPane heroListPane = (HeroListPane) API.Instance().getUIStage().getGameUI().getBottomBar().getContentMap().get(BottomBar.PageName.HEROES);
        // Hero row clicks stay off until onComplete turns them back on.
        heroListPane.setDisableHeroClicking(true);

        bubbleRef = tutorialManager.showPersistingBubble("Add your hero to the party", 0, -200);
    }

    @EventHandler
    public void onTabButtonClicked(TabButtonClicked clicked) {

        if (clicked.getName() == BottomBar.PageName.HEROES) {
            if (!expectingClose) {
                API.Instance().getUIStage().getGameUI().getBottomBar().disableAllTabs();
                tutorialManager.hideArrow();
                bubbleRef.hide();
                // The world stays paused from here until onComplete unpauses it.
                API.Instance().World.forcePause();

                // show description
                bubbleRef = tutorialManager.showPersistingBubble("Tap deploy to add", 0, -420);
                // show arrow to the deploy button of the widget at index 1
                HeroListPane heroListPane = (HeroListPane) API.Instance().getUIStage().getGameUI().getBottomBar().getContentMap().get(BottomBar.PageName.HEROES);
                // Needs at least two hero rows, because the arrow targets the deploy button of the
                // row at index 1.
                HeroRowGeneralWidget secondHeroGeneralWidget = heroListPane.getWidgets().get(1);
                tutorialManager.showArrow(secondHeroGeneralWidget.getDeployButton(), 270, 80);
            } else {
                // just hide everything and complete step
                tutorialManager.hideArrow();
                bubbleRef.hide();

                reportStepComplete();
            }
        }

    }
}
