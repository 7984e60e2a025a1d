/*
 * Operations centre on AKGameObject emitters: one is obtained by reference name (optionally
 * registered in the same call), positioned, given events and RTPC values, then unregistered and
 * freed. Global events, mute switches, pause and resume, and update act on the engine as a whole.
 */
package com.dralevia.idlequest.audio;

import com.badlogic.gdx.utils.Disposable;

/**
 * The game's audio module: game objects, events and global switches of the Wwise sound engine.
 */
public interface IWwiseController extends Disposable {

    void freeAKGameObject(AKGameObject akGameObject);

    AKGameObject obtainAKGameObject(String nameOfTheReferenceID);

    AKGameObject obtainAndRegisterAKGameObject(String nameOfTheReferenceID);

    void pause();

    long performanceCounter();

    long performanceFrequency();

    void postEvent(AKGameObject gameObject, long akEventID);

    void postGlobalEvent(long akEventID);

    /**
     * Takes the event's constant name instead of its numeric id.
     */
    void postGlobalEventWithTagName(String audioEventName);

    void registerAKGameObject(AKGameObject akGameObject);

    void resume();

    void setMusicMute(boolean mute);

    void setPosition(AKGameObject akGameObject, float x, float y, float z);

    void setRTPCValue(String rtpcName, float value, AKGameObject akGameObject);

    void setSfxMute(boolean mute);

    void sleepTime(long ns);

    void unregisterAKGameObject(AKGameObject akGameObject);

    void update();
}
