/*
 * The owner's damage logic runs each step while the separate chase does the moving, and both stop
 * together.
 */
package com.dralevia.idlequest.logic.behaviours;

import com.dralevia.idlequest.logic.character.Character;

/**
 * Fights the target until it dies. start() queues a ChaseTask beside it for the moving.
 */
public class AttackTask extends ACharacterTask {
    private ChaseTask chaseTask;

    public void create(Character owner, Character target) {
        create(owner);
        this.target = target;
    }

    @Override
    public void start() {
        chaseTask = new ChaseTask();
        chaseTask.create(owner, target);
        owner.addTask(chaseTask);
        chaseTask.start();
    }

    @Override
    public void tick(float delta) {
        if (target.isDead()) {
            // Killed, not finished, so only this task reports the death to its telegraph.
            chaseTask.kill();
            finish(target);
            return;
        }
        owner.executeDamageLogic(target);
    }

    @Override
    public void kill() {
        super.kill();
        // This is null until start() runs.
        if (chaseTask != null) chaseTask.kill();
    }
}
