package com.dralevia.idlequest.logic.items;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.dralevia.idlequest.logic.data.ItemData;
import com.dralevia.idlequest.logic.heroes.Stat;

/**
 * Logic of one item kind, named by the class attribute of its data/items.xml entry.
 */
public abstract class AbstractItem {
    protected ItemData data;

    public void setData(ItemData data) {
        this.data = data;
    }

    /**
     * Description at the given item level.
     */
    public abstract String getText(int level);

    /**
     * Adds what the item gives at the given level to a hero's equipment stats.
     */
    public abstract void setStats(int level, ObjectFloatMap<Stat> stats);
}
