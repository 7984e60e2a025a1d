package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks the world to spawn an NPC of an area at a point. Unless force is set, the spawn is skipped
 * when the area already holds max NPCs of that id.
 */
@Getter
@Setter
public class NPCSpawnRequestCommand extends Event {
    public String npcId;
    public float x, y;
    public int max;
    public int level;
    public int areaIndex;
    public boolean force;

    public void set(String npcId, float x, float y, int max, int level, int areaIndex) {
        this.npcId = npcId;
        this.x = x;
        this.y = y;
        this.max = max;
        this.level = level;
        this.areaIndex = areaIndex;
    }

    @Override
    public void reset() {
        npcId = null;
        x = y = 0;
        max = level = areaIndex = 0;
        force = false;
    }
}
