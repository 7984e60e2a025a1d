package com.dralevia.idlequest.utils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.dralevia.idlequest.api.API;

public final class MiscUtils {

    private MiscUtils() {}

    /**
     * Slows a velocity down: it loses damping * delta of its length per step, never reversing.
     */
    public static void dampenVector(Vector2 vector, float damping, float delta) {
        vector.scl(Math.max(0f, 1f - damping * delta));
    }

    /**
     * A short scale pop around the actor's centre.
     */
    public static void boinkActor(Actor actor) {
        if (actor instanceof Group) {
            ((Group) actor).setTransform(true);
        }
        actor.setOrigin(Align.center);
        actor.setScale(1f);
        actor.addAction(Actions.sequence(
                Actions.scaleTo(1.3f, 1.3f, 0.1f, Interpolation.fastSlow),
                Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut)));
    }

    /**
     * True when actor is parent or lies anywhere inside it.
     */
    public static boolean recursiveParentSearch(Actor actor, Actor parent) {
        return actor != null && actor.isDescendantOf(parent);
    }

    /**
     * Converts a world position to UI stage coordinates, in place, and returns it.
     */
    public static Vector2 gameToUI(Vector2 position) {
        API.Instance().Render.gameViewport.project(position);
        API.Instance().Render.uiViewport.unproject(position);
        // project gives y-up screen coordinates while unproject expects y-down, so y is mirrored.
        position.y = API.Instance().getUIStage().getHeight() - position.y;
        return position;
    }
}
