/*
 * Turns one items.xml entry into a flat stat bonus: setData parses it once, and getText and
 * setStats both take the amount from getValue.
 */
package com.dralevia.idlequest.logic.items;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.XmlReader;
import com.dralevia.idlequest.logic.data.ItemData;
import com.dralevia.idlequest.logic.heroes.Stat;

/**
 * Equipment that raises one stat: base at level 0 plus per-level for every level above, as its
 * stat, base and per-level attributes say.
 */
public class StatItem extends AbstractItem {
    private Stat stat;
    private float base;
    private float perLevel;

    @Override
    public void setData(ItemData data) {
        super.setData(data);
        XmlReader.Element xml = data.getXml();
        // Upper-casing lets the data name the stat in lower case; a name with no matching Stat
        // makes valueOf throw.
        stat = Stat.valueOf(xml.getAttribute("stat").toUpperCase());
        base = xml.getFloatAttribute("base");
        // A missing per-level attribute makes each level add base again.
        perLevel = xml.getFloatAttribute("per-level", base);
    }

    private float getValue(int level) {
        // For example base 5 and per-level 2 at level 3 give 11.
        return base + perLevel * level;
    }

    @Override
    public String getText(int level) {
        float value = getValue(level);
        String amount = value % 1 == 0 ? String.valueOf((int) value) : String.valueOf(value);
        return "+" + amount + " " + stat.name().toLowerCase().replace('_', ' ');
    }

    @Override
    public void setStats(int level, ObjectFloatMap<Stat> stats) {
        // Adds onto any amount already there, starting from 0, so several items on one stat stack.
        stats.getAndIncrement(stat, 0, getValue(level));
    }
}
