package com.dralevia.idlequest.logic.data;

import com.badlogic.gdx.utils.XmlReader;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.NPCSpawnRequestCommand;
import lombok.Getter;
import lombok.Setter;

/**
 * Keeps one boss in its area: spawned at the area's start, and again respawn seconds after it
 * is gone. Position is in world coordinates.
 */
public class BossSpawner {
    @Getter
    private final NPCData npcData;
    @Setter
    private int areaIndex;
    private final float x, y, respawn;
    private final int level;
    private float deadTime;

    public BossSpawner(XmlReader.Element bossEl) {
        npcData = API.Instance().GameData.getNPCData(bossEl.getAttribute("npc"));
        x = bossEl.getFloatAttribute("x");
        y = bossEl.getFloatAttribute("y");
        respawn = bossEl.getFloatAttribute("respawn", 60);
        level = bossEl.getIntAttribute("level", 1);
    }

    /**
     * Not forced, with a max of 1, so the world skips it while the boss is alive.
     */
    public void spawn() {
        NPCSpawnRequestCommand command = API.Instance().Events.obtainFreeEvent(NPCSpawnRequestCommand.class);
        command.set(npcData.getId(), x, y, 1, level, areaIndex);
        API.Instance().Events.fireEvent(command);
    }

    public void spawnTick(float delta) {
        if (API.Instance().World.getNpcCount(npcData.getId(), areaIndex) > 0) {
            deadTime = 0;
            return;
        }
        deadTime += delta;
        if (deadTime > respawn) {
            deadTime = 0;
            spawn();
        }
    }
}
