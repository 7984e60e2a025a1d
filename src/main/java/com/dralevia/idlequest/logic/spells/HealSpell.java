/*
 * Spawns a healing area entity at a chosen point and plays a positioned heal sound there, then
 * releases the sound's audio game object after a fixed delay.
 */
package com.dralevia.idlequest.logic.spells;

import com.badlogic.gdx.utils.Timer;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.audio.AKGameObject;
import com.dralevia.idlequest.logic.entities.HealAOEEntity;

public class HealSpell implements ISpell {


    @Override
    public void execute(float x, float y) {
        HealAOEEntity healArea = API.Instance().EntitySystem.createEntity(HealAOEEntity.class);
        healArea.setPosition(x, y);
        // Heal rate scales with the saved maxArea value, so maxArea 4 gives 4 × 2.5 = 10 per
        // second.
        healArea.setHealPerSecond(API.Instance().SaveData.get().maxArea * 2.5f);



        final AKGameObject akGameObject = API.Instance().Audio.obtainAndRegisterAKGameObject("godly heal");
        akGameObject.updatePosition(x, y, 0);
        API.Instance().Audio.postEvent(akGameObject, WwiseCatalogue.EVENTS.GODLY_HEAL);

        // The libGDX timer unregisters the audio game object 15 seconds later, so a cast does not
        // leave its audio object registered.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                API.Instance().Audio.unregisterAKGameObject(akGameObject);
            }
        }, 15);
    }
}
