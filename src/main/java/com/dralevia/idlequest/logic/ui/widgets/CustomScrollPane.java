package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * ScrollPane with a spring-like overscroll.
 */
public class CustomScrollPane extends ScrollPane {
    public CustomScrollPane (Actor widget) {
        super(widget);
    }

    /**
     * Content dragged past an edge (at most maxDistance) springs back at stiffness times the
     * overscroll per second, and never slower than minSpeed, so it settles.
     */
    public void setupElasticOverscroll (float stiffness, float maxDistance, float minSpeed) {
        setupOverscroll(maxDistance, minSpeed, minSpeed + stiffness * maxDistance);
    }

    public void setElasticOverscroll (boolean enabled) {
        setOverscroll(enabled, enabled);
    }
}
