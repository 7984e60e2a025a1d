/*
 * Runs the opening cutscene of the tutorial. onPrepare fixes the camera and hides the top panel
 * and bottom bar. onStart pauses the world, and libGDX timers then bring the scene back in stages:
 * the camera at 4 seconds, the bottom bar at 7, and step completion at 9. onComplete unpauses and
 * shows the top panel again. The bottom bar stays visible with all tabs disabled, for the
 * following steps to unlock.
 */
package com.dralevia.idlequest.logic.tutorial;

import com.badlogic.gdx.utils.Timer;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.logic.CameraControl;
import com.dralevia.idlequest.logic.ui.BottomBar;
import com.dralevia.idlequest.logic.ui.GameUI;
import com.dralevia.idlequest.logic.ui.TextBubble;

public class CinematicTutorialStep  extends ATutorialStep{


    private TextBubble textBubbleRef;

    public CinematicTutorialStep(String name, ATutorialManager manager) {
        super(name, manager);
    }

    @Override
    protected void onComplete() {
        API.Instance().getUIStage().getGameUI().getTopPanel().setVisible(true);
        API.Instance().World.forceUnPause();
    }

    @Override
    protected void onPrepare() {
        CameraControl cameraControl = API.Instance().World.getCameraControl();
        // The camera is disabled before it is placed, so the cutscene view stays where it is set
        // until the 4 second timer enables it again.
        cameraControl.disable();

        cameraControl.setTo(42, 190);

        GameUI gameUI = API.Instance().getUIStage().getGameUI();

        BottomBar bottomBar = gameUI.getBottomBar();
        bottomBar.getSpellBar().setVisible(false);
        bottomBar.setVisible(false);
        gameUI.getTopPanel().setVisible(false);

        gameUI.hideTutorialThings();

    }

    @Override
    protected void onStart() {
        API.Instance().World.forcePause();

        tutorialManager.showDelayedBubble(1, "[#006dc1]Your heroes[] \nwill [#a51f08]never[] reach the gates!" , 0, -400, 2.5f);


        API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.TROOPS_SHOUT);

        final CameraControl camera = API.Instance().World.getCameraControl();

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                // Camera motion resumes but player input stays off.
                // PartyAddTutorialStep.onComplete is what turns the controls back on.
                camera.disableControls();
                camera.enable();

            }
        }, 4);


        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();
                bottomBar.setVisible(true);
                bottomBar.animateButtons();
                // Tabs are disabled after the reveal, so the bar shows and animates its buttons
                // but nothing can be opened yet.
                bottomBar.disableAllTabs();
            }
        }, 7);

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                reportStepComplete();
            }
        }, 9);
    }
}
