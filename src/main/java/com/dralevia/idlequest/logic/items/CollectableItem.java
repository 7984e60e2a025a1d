package com.dralevia.idlequest.logic.items;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.dralevia.idlequest.logic.heroes.Stat;

/**
 * An item that gives no stats; it is only collected and merged.
 */
public class CollectableItem extends AbstractItem {

    @Override
    public String getText(int level) {
        return "Merge two of the same level to upgrade it.";
    }

    @Override
    public void setStats(int level, ObjectFloatMap<Stat> stats) {
    }
}
