package com.dralevia.idlequest.logic;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.WorldTouchDownEvent;
import com.dralevia.idlequest.events.list.WorldTouchDraggedEvent;
import com.dralevia.idlequest.events.list.WorldTouchUpEvent;

/**
 * Moves the world camera. It follows the party, unless the player dragged it or something asked
 * it to look elsewhere (moveManualTo), in which case it stays there for a while. Disabled, it
 * does not move by itself at all; with controls off, dragging does nothing.
 */
public class CameraControl implements EventListener {

    private static final float MANUAL_HOLD = 3f;
    private static final float FOLLOW_SPEED = 3f;

    private OrthographicCamera camera;
    /**
     * Where the camera looks, before the UI offset is applied.
     */
    private final Vector2 position = new Vector2();
    private final Vector2 manualTarget = new Vector2();
    private final Vector2 dragStart = new Vector2();
    private float manualTime;
    private boolean dragging;
    private int dragPointer;
    private float uiOffset;
    private boolean enabled = true;
    private boolean controlsEnabled = true;

    public CameraControl() {
        API.Instance().Events.registerEventListener(this);
    }

    /**
     * The camera may be set after setTo was called; it then starts where setTo put it.
     */
    public void setCamera(OrthographicCamera camera) {
        this.camera = camera;
        apply();
    }

    public void update(float delta) {
        if (!enabled || dragging) return;

        if (manualTime > 0) {
            manualTime -= delta;
            follow(manualTarget, delta);
        } else if (!API.Instance().World.getParty().getHeroes().isEmpty()) {
            follow(API.Instance().World.getParty().getCenter(), delta);
        }
        apply();
    }

    private void follow(Vector2 target, float delta) {
        position.lerp(target, Math.min(1, FOLLOW_SPEED * delta));
    }

    private void apply() {
        if (camera == null) return;
        // The open bottom pane covers the lower screen, so the view is shifted to keep what the
        // camera looks at above it.
        camera.position.set(position.x, position.y - uiOffset, 0);
        camera.update();
    }

    /**
     * Puts the camera at once on this point.
     */
    public void setTo(float x, float y) {
        position.set(x, y);
        manualTarget.set(x, y);
        apply();
    }

    /**
     * Glides the camera to this point and keeps it there for a few seconds.
     */
    public void moveManualTo(Vector2 target) {
        manualTarget.set(target);
        manualTime = MANUAL_HOLD;
    }

    public void setUIOffset(float uiOffset) {
        this.uiOffset = uiOffset;
        if (enabled) apply();
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
        dragging = false;
    }

    public void enableControls() {
        controlsEnabled = true;
    }

    public void disableControls() {
        controlsEnabled = false;
        dragging = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @EventHandler
    public void onWorldTouchDown(WorldTouchDownEvent event) {
        if (!enabled || !controlsEnabled || dragging) return;
        dragging = true;
        dragPointer = event.pointer;
        dragStart.set(event.x, event.y);
    }

    /**
     * Touch points come unprojected through the moving camera, so shifting the camera by how far
     * the finger is from the first touched world point keeps that point under the finger.
     */
    @EventHandler
    public void onWorldTouchDragged(WorldTouchDraggedEvent event) {
        if (!dragging || event.pointer != dragPointer) return;
        position.add(dragStart.x - event.x, dragStart.y - event.y);
        manualTarget.set(position);
        manualTime = MANUAL_HOLD;
        apply();
    }

    @EventHandler
    public void onWorldTouchUp(WorldTouchUpEvent event) {
        if (event.pointer == dragPointer) dragging = false;
    }
}
