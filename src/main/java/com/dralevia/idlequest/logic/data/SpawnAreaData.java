/*
 * Builds one spawn area from an XML element and turns its spawners into NPCSpawnRequestCommand
 * events. It holds regular spawners, boss spawners keyed by NPC id, and spawn points added
 * afterwards. preSpawn fills the area once, and tick runs each spawner's timer: formation spawners
 * refill their grid when none of their NPCs remain, and the others spawn one NPC at a random
 * point. Non-formation spawners need at least one point added through addSpawnPoint before either
 * method runs.
 */
package com.dralevia.idlequest.logic.data;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.NPCSpawnRequestCommand;

public class SpawnAreaData {

	private Array<Spawner> spawners = new Array<>();
	private Array<Point> points = new Array<>();
	/**
	 * Keyed by boss NPC id, so two boss entries for the same NPC keep only the last one.
	 */
	private ObjectMap<String, BossSpawner> bossSpawners = new ObjectMap<>();

	private int index;
	private String name;
	private int level;

	/**
	 * Missing attributes default to index 0, level 1 and name "area". Bosses are built before
	 * regular spawners, and each boss receives this area's index.
	 */
	public SpawnAreaData(XmlReader.Element areaElement) {
		index = areaElement.getIntAttribute("index", 0);
		level = areaElement.getIntAttribute("level", 1);
		name = areaElement.getAttribute("name", "area");
		Array<XmlReader.Element> spawnElements = areaElement.getChildrenByName("spawn");

		Array<XmlReader.Element> bosses = areaElement.getChildrenByName("boss");

		for (XmlReader.Element boss : bosses) {
			BossSpawner bossSpawner = new BossSpawner(boss);
			bossSpawner.setAreaIndex(index);
			bossSpawners.put(bossSpawner.getNpcData().getId(), bossSpawner);
		}

		for (XmlReader.Element spawnElement : spawnElements) {
			Spawner spawner = new Spawner(spawnElement);
			spawners.add(spawner);
		}
	}

	public void addSpawnPoint(short x, short y) {
		Point point = new Point(x, y);
		points.add(point);
	}

	public ObjectMap<String, BossSpawner> getBossSpawners() {
		return bossSpawners;
	}

	public int getIndex() {
		return index;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public Array<Point> getPoints() {
		return points;
	}

	public Array<Spawner> getSpawners() {
		return spawners;
	}

	public void preSpawn () {
		for (int i = 0; i < spawners.size; i++) {
			Spawner spawner = spawners.get(i);
			spawner.preSpawn();
		}

		for (BossSpawner spawner : bossSpawners.values()) {
			spawner.spawn();
		}
	}

	public void tick(float delta) {

		for (int i = 0; i < spawners.size; i++) {
			Spawner spawner = spawners.get(i);

			// Because && short-circuits, a formation's timer advances only while none of its NPCs
			// are alive in this area, so the refill comes one rate interval after the last one is
			// gone.
			if(spawner.formation) {
				// formations respawn only once every npc of the formation is gone
				if(API.Instance().World.getNpcCount(spawner.npcId, index) == 0 && spawner.update(delta)) {
					spawner.preSpawn();
				}

			} else {

				if (spawner.update(delta)) {

					// Points map to x - 50 and 400 - y - 200, so a point at (150, 120) requests a
					// spawn at (100, 80).
					Point point = points.get(MathUtils.random(0, points.size - 1));

					NPCSpawnRequestCommand command = API.Instance().Events.obtainFreeEvent(NPCSpawnRequestCommand.class);
					command.set(spawner.npcId, (short) (point.x - 50), (short) (400 - point.y - 200), spawner.max, level, index);
					API.Instance().Events.fireEvent(command);


				}
			}
		}

		for (BossSpawner spawner : bossSpawners.values()) {
			spawner.spawnTick(delta);
		}
	}


	/**
	 * Reads one spawn element: the npc id, rate in seconds (default 1), min and max (both default
	 * 10), and an optional formation block.
	 */
	public class Spawner {
		public String npcId;
		public float rate;
		public int min, max;

		private float lastSpawnedTime = 0;

		private boolean formation = false;
		private float spacing = 0.5f;
		private Vector2 pos = new Vector2();
		private Vector2 size = new Vector2();

		public Spawner(XmlReader.Element spawnElement) {
			npcId = spawnElement.getAttribute("npc");
			rate = spawnElement.getFloatAttribute("rate", 1f);
			min = spawnElement.getIntAttribute("min", 10);
			max = spawnElement.getIntAttribute("max", 10);

			if (spawnElement.hasChild("formation")) {
				XmlReader.Element formationElement = spawnElement.getChildByName("formation");

				formation = true;

				pos.x = formationElement.getFloatAttribute("x", 0);
				pos.y = formationElement.getFloatAttribute("y", 0);
				// Formation coordinates are shifted by -50 and -200 unless wcords is true, in
				// which case they are used as given.
				if(!formationElement.getBoolean("wcords", false)) {
					pos.x += -50;
					pos.y += -200;
				}
				spacing = formationElement.getFloatAttribute("spacing", 0.5f);

				size.x = formationElement.getFloatAttribute("width", 0);
				size.y = formationElement.getFloatAttribute("height", 0);
			}
		}

		/**
		 * A formation fills a rectangle centred on pos with one NPC every spacing units, excluding
		 * the upper edges. Width 2, height 1 and spacing 0.5 give 4 columns by 2 rows, 8 NPCs, and
		 * a zero width or height spawns none. Otherwise min NPCs go to random points.
		 */
		public void preSpawn () {
			if(formation) {
				float beginX = pos.x - size.x / 2;
				float beginY = pos.y - size.y / 2;

				for (float i = beginX; i < pos.x + size.x / 2; i += spacing) {
					for (float j = beginY; j < pos.y + size.y / 2; j += spacing) {
						NPCSpawnRequestCommand command = API.Instance().Events.obtainFreeEvent(NPCSpawnRequestCommand.class);
						command.force = true;
						command.set(npcId, i, j, max, level, index);
						API.Instance().Events.fireEvent(command);
					}
				}

			} else {
				for (int i = 0; i < min; i++) {

					Point point = points.get(MathUtils.random(0, points.size - 1));

					NPCSpawnRequestCommand command = API.Instance().Events.obtainFreeEvent(NPCSpawnRequestCommand.class);
					command.force = true;
					// Uses the same point mapping as tick, truncated to short, then adds a random
					// offset in [0, 1) on each axis.
					command.set(npcId, (float)((short)(point.x - 50) + Math.random()), (float)((short)(400 - point.y - 200) + Math.random()), max, level, index);
					API.Instance().Events.fireEvent(command);
				}
			}
		}

		/**
		 * Fires when the accumulated time exceeds rate, then restarts from 0 and drops the
		 * overshoot. With rate 1 and 0.4-second ticks, it fires on every third tick.
		 */
		public boolean update (float delta) {
			lastSpawnedTime += delta;
			if (lastSpawnedTime > rate) {
				lastSpawnedTime = 0;

				return true;
			}
			return false;
		}

	}

	public class Point {
		public short x, y;

		public Point (short x, short y) {
			this.x = x;
			this.y = y;
		}

		public float dst (float x1, float y1) {
			float x = x1 - this.x;
			float y = y1 - this.y;
			return (float)Math.sqrt(x * x + y * y);
		}
	}
}
