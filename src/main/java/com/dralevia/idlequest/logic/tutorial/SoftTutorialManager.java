/*
 * Holds the optional tutorial steps, registered in the constructor in the order respawn, heal,
 * chest. It stores each step's progress as an integer in save data, keyed by step name.
 */
package com.dralevia.idlequest.logic.tutorial;

import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;

public class SoftTutorialManager extends ATutorialManager{
    private Array<ATutorialStep> steps;

    public SoftTutorialManager() {
        steps = new Array<>();

        // register
        registerSteps();



    }

    private void register(ATutorialStep tutorialStep) {
        steps.add(tutorialStep);
    }

    private void registerSteps() {
        register(new RespawnTutorialStep("soft_respawn", this));
        register(new HealSpellTutorialStep("soft_heal", this));
        register(new ChestSpawnTutorialStep("soft_chest", this));
    }

    public int getState(String name) {
        Integer state = API.Instance().SaveData.get().softTutorialStates.get(name);
        // A name with no saved entry reads as state 0.
        if(state == null) return 0;

        return API.Instance().SaveData.get().softTutorialStates.get(name);
    }

    public void setState(String name, int state) {
        API.Instance().SaveData.get().softTutorialStates.put(name, state);
        // Every state change is written to save data at once.
        API.Instance().SaveData.save();
    }
}
