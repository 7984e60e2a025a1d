package com.dralevia.idlequest.logic.behaviours;

/**
 * A long walk to a point the whole party heads for; each hero stops once near it, so they do not
 * pile onto one spot.
 */
public class TravelToTask extends MoveToTask {

    public TravelToTask() {
        tolerance = 0.6f;
    }
}
