package com.dralevia.idlequest.logic.behaviours;

import com.dralevia.idlequest.logic.character.Character;

/**
 * A behaviour a character runs step by step from its task list until it completes or is killed.
 */
public abstract class ACharacterTask {
    protected Character owner;
    protected Character target;
    private Character telegraph;
    private boolean complete;

    /**
     * Binds the task to the character that runs it.
     */
    public void create(Character owner) {
        this.owner = owner;
        complete = false;
    }

    public void start() {
    }

    public abstract void tick(float delta);

    /**
     * Stops the task silently: the telegraph is not told.
     */
    public void kill() {
        complete = true;
    }

    /**
     * Completes the task and tells the registered telegraph character, if any.
     */
    protected void finish(Object decorator) {
        if (complete) return;
        complete = true;
        if (telegraph != null) telegraph.incomingMessage(this, decorator);
    }

    /**
     * The character whose incomingMessage hears when this task finishes by itself.
     */
    public void registerTelegraph(Character character) {
        telegraph = character;
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * The character this task is aimed at, or null.
     */
    public Character getCharacter() {
        return target;
    }

    public Character getTarget() {
        return target;
    }
}
