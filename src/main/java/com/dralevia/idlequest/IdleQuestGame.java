/*
 * libGDX entry point: initializes the shared API first, then shows the game screen.
 */
package com.dralevia.idlequest;

import com.badlogic.gdx.Game;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.screens.GameScreen;

public class IdleQuestGame extends Game {

    @Override
    public void create() {
        API.Instance().init();
        setScreen(new GameScreen());
    }
}
