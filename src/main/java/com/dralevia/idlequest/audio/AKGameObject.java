package com.dralevia.idlequest.audio;

import com.dralevia.idlequest.api.API;

/**
 * A sound emitter known to the engine. Its id is -1 until first registered and is kept after
 * unregistering, so registering again reuses it.
 */
public class AKGameObject {

    private long akGameObjectID = -1;
    private boolean registered;
    private String referenceName;

    public AKGameObject setReferenceName(String referenceName) {
        this.referenceName = referenceName;
        return this;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public long getAkGameObjectID() {
        return akGameObjectID;
    }

    public boolean isRegistered() {
        return registered;
    }

    void registered(long id) {
        akGameObjectID = id;
        registered = true;
    }

    void unregistered() {
        registered = false;
    }

    public void updatePosition(float x, float y, float z) {
        API.Instance().Audio.setPosition(this, x, y, z);
    }
}
