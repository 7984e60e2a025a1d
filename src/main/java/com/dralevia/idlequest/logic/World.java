/*
 * Runs the map's simulation and drawing. Each tick the camera moves first. Unless paused, spells,
 * merchants and spawn areas advance next, then heroes and any character near the party's or the
 * camera's compute point tick. After that expired corpses are cleared, the party decides, entities
 * update and the chest countdown runs. NPCs come from spawn request events, are taken from pools
 * and go back to them after their corpse time; taps go to the active spell, otherwise to an
 * entity, otherwise to a merchant.
 */
package com.dralevia.idlequest.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.CharacterDeathEvent;
import com.dralevia.idlequest.events.list.HeroUpgradedEvent;
import com.dralevia.idlequest.events.list.NPCSpawnRequestCommand;
import com.dralevia.idlequest.events.list.SpellInvokedEvent;
import com.dralevia.idlequest.events.list.WorldTapEvent;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.character.NPCCharacter;
import com.dralevia.idlequest.logic.data.NPCData;
import com.dralevia.idlequest.logic.data.SpawnAreaData;
import com.dralevia.idlequest.logic.data.SpellData;
import com.dralevia.idlequest.logic.elements.CheckPointElement;
import com.dralevia.idlequest.logic.elements.MerchantElement;
import com.dralevia.idlequest.logic.entities.ChestEntity;
import com.dralevia.idlequest.logic.entities.SimpleEntity;
import com.dralevia.idlequest.logic.entities.TappableEntity;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

/**
 * The game map and everything on it: the characters, the spawn areas, checkpoints and merchants,
 * the chests that turn up now and then, the party and the camera. Paused (by a dialog or a pane) or force paused (by the tutorial), only
 * the camera moves.
 */
public class World implements EventListener {

    /**
     * Seconds a dead NPC stays in characters, and so is still drawn, before it is removed and
     * returned to its pool.
     */
    private static final float CORPSE_TIME = 2f;
    private static final float GROUND_TILE = 4f;

    private final Array<Character> characters = new Array<>();
    /**
     * Maps each dead NPC to the seconds since its death; only onCharacterDeath adds entries, and
     * removeCorpses drops each entry together with its character.
     */
    private final ObjectFloatMap<Character> corpses = new ObjectFloatMap<>();
    private final Array<ComputePoint> computePoints = new Array<>();
    private final PathFinder globalPathFinder = new PathFinder(1f);
    private final Party party = new Party();
    private final CameraControl cameraControl = new CameraControl();

    private boolean paused;
    /**
     * Seconds of unpaused play until the next chest: the first comes after 30, each later one
     * after a random 30 to 60.
     */
    private float chestTimer = 30f;
    private boolean forcePaused;

    public World() {
        // The party's point first, then the camera's.
        computePoints.add(new ComputePoint(), new ComputePoint());
        // Registered before the UI, so quest kills are counted before the quest text is read.
        API.Instance().Events.registerEventListener(this);
    }

    /**
     * Fills the areas with their first NPCs and puts the party at the saved checkpoint.
     */
    public void init() {
        for (SpawnAreaData area : API.Instance().GameData.getAreaList()) {
            area.preSpawn();
        }
        party.init();
        // A camera the tutorial has pinned stays where it is.
        if (cameraControl.isEnabled()) {
            // The camera starts on the party's centre, the average position of its living heroes.
            Vector2 center = party.getCenter();
            cameraControl.setTo(center.x, center.y);
        }
    }

    public void tick(float delta) {
        // Runs before the pause check so the camera keeps gliding toward its target while the rest
        // of the world stands still.
        cameraControl.update(delta);
        if (paused || forcePaused) return;

        for (SpellData spellData : API.Instance().GameData.spellList.values()) {
            spellData.tick(delta);
        }
        for (MerchantElement merchant : API.Instance().GameData.getMerchantList()) {
            merchant.tick(delta);
        }
        for (SpawnAreaData area : API.Instance().GameData.getAreaList()) {
            area.tick(delta);
        }

        // Both compute points move before any character ticks, so the choice of who acts this tick
        // uses the current party centre and camera.
        computePoints.get(0).position.set(party.getCenter());
        OrthographicCamera camera = (OrthographicCamera) API.Instance().Render.gameViewport.getCamera();
        // This is the camera's real position, which CameraControl shifts by the UI offset, so the
        // computed area follows what is on screen.
        computePoints.get(1).position.set(camera.position.x, camera.position.y);

        // Index loop: characters may join while others act.
        for (int i = 0; i < characters.size; i++) {
            Character character = characters.get(i);
            // Heroes act anywhere; other characters act only within a compute point's radius, so
            // distant NPCs stay frozen.
            if (character instanceof HeroCharacter || isComputed(character)) {
                character.tick(delta);
            }
        }
        // Runs after the ticks, so a corpse registered during this tick already has this delta
        // counted.
        removeCorpses(delta);

        // The party thinks after every character has moved this tick, using their new positions.
        party.tick(delta);
        API.Instance().EntitySystem.update(delta);

        chestTimer -= delta;
        if (chestTimer <= 0) {
            // The timer is reset before spawnChest, so a chest that is skipped for a wiped or
            // empty party is simply tried again 30 to 60 seconds later.
            chestTimer = MathUtils.random(30f, 60f);
            spawnChest();
        }
    }

    /**
     * A chest pops up a little ahead of the party.
     */
    private void spawnChest() {
        if (party.getActivity() == Party.Activity.WIPED || party.getHeroes().isEmpty()) return;
        Vector2 center = party.getCenter();
        ChestEntity chest = API.Instance().EntitySystem.createEntity(ChestEntity.class);
        // With the party centred at (10, 20), the chest lands at x 7 to 13 and y 21.5 to 24,
        // always above the centre.
        chest.setPosition(center.x + MathUtils.random(-3f, 3f), center.y + MathUtils.random(1.5f, 4f));
        chest.spawn();
    }

    private boolean isComputed(Character character) {
        for (ComputePoint point : computePoints) {
            if (point.contains(character.getPosVector())) return true;
        }
        return false;
    }

    private void removeCorpses(float delta) {
        // Walks backwards so removeIndex does not shift characters that have not been visited yet.
        for (int i = characters.size - 1; i >= 0; i--) {
            Character character = characters.get(i);
            if (!corpses.containsKey(character)) continue;
            // getAndIncrement returns the value before adding, hence the extra delta: 1.9 seconds
            // plus a 0.2 delta stores 2.1, which reaches CORPSE_TIME and removes the corpse.
            float time = corpses.getAndIncrement(character, 0, delta) + delta;
            if (time >= CORPSE_TIME) {
                corpses.remove(character, 0);
                characters.removeIndex(i);
                // Returns the object to the pool that onNPCSpawnRequest obtains from, so it can
                // come back as a later NPC.
                Pools.free(character);
            }
        }
    }

    public void draw(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        drawGround(batch);

        WorldRenderer worldRenderer = API.Instance().GameScreen.getWorldRenderer();
        CheckPointElement checkPoint;
        // Draws checkpoints by index from 0 and stops at the first missing one.
        for (int i = 0; (checkPoint = API.Instance().GameData.getCheckPoint(i)) != null; i++) {
            worldRenderer.draw(checkPoint);
        }
        for (MerchantElement merchant : API.Instance().GameData.getMerchantList()) {
            worldRenderer.draw(merchant);
        }
        for (Character character : characters) {
            worldRenderer.draw(character);
        }
        API.Instance().EntitySystem.draw(batch);
        API.Instance().Effects.draw(batch);
    }

    /**
     * Tiles the ground over what the camera sees.
     */
    private void drawGround(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        OrthographicCamera camera = (OrthographicCamera) API.Instance().Render.gameViewport.getCamera();
        // Half the visible area in world units; zoom scales it, so zooming out widens the tiled
        // area.
        float halfW = camera.viewportWidth * camera.zoom / 2, halfH = camera.viewportHeight * camera.zoom / 2;
        // Snapping the start down to a tile multiple keeps tiles fixed in the world as the camera
        // moves: a left edge at -5 starts tiling at -8.
        float left = MathUtils.floor((camera.position.x - halfW) / GROUND_TILE) * GROUND_TILE;
        float bottom = MathUtils.floor((camera.position.y - halfH) / GROUND_TILE) * GROUND_TILE;
        TextureRegion ground = API.Instance().Resources.getRegion("game/ground");
        batch.setColor(Color.WHITE);
        for (float x = left; x < camera.position.x + halfW; x += GROUND_TILE) {
            for (float y = bottom; y < camera.position.y + halfH; y += GROUND_TILE) {
                batch.draw(ground, x, y, GROUND_TILE, GROUND_TILE);
            }
        }
    }

    /**
     * Living characters within the radius of the point, into out (cleared first).
     */
    public Array<Character> getCharactersAround(float x, float y, float radius, Array<Character> out) {
        out.clear();
        for (int i = 0; i < characters.size; i++) {
            Character character = characters.get(i);
            // Dead characters, corpses included, are skipped; a character exactly at the radius
            // counts.
            if (!character.isDead() && character.getPosVector().dst(x, y) <= radius) {
                out.add(character);
            }
        }
        return out;
    }

    /**
     * Living NPCs of this id that an area spawned.
     */
    public int getNpcCount(String npcId, int areaIndex) {
        int count = 0;
        for (int i = 0; i < characters.size; i++) {
            Character character = characters.get(i);
            // Only NPCs of this id whose area index matches are counted, so each area is capped on
            // its own.
            if (character instanceof NPCCharacter && !character.isDead()
                    && ((NPCCharacter) character).getAreaIndex() == areaIndex && npcId.equals(character.getId())) {
                count++;
            }
        }
        return count;
    }

    @EventHandler
    public void onNPCSpawnRequest(NPCSpawnRequestCommand command) {
        // Without force, a request is dropped once the area already holds max living NPCs of this
        // id.
        if (!command.force && getNpcCount(command.npcId, command.areaIndex) >= command.max) return;

        NPCData data = API.Instance().GameData.getNPCData(command.npcId);
        NPCCharacter npc;
        try {
            // The class name comes from the NPC data and is looked up in the character package;
            // the instance may be a recycled one from the pool.
            npc = (NPCCharacter) Pools.obtain(ClassReflection.forName("com.dralevia.idlequest.logic.character." + data.getClassName()));
        } catch (ReflectionException e) {
            // An NPC entry naming a missing class stops with this error instead of spawning
            // nothing.
            throw new GdxRuntimeException("Unknown NPC class for " + command.npcId, e);
        }
        npc.load(data);
        npc.setId(command.npcId);
        npc.setAreaIndex(command.areaIndex);
        npc.setLevel(command.level);
        npc.setPosition(command.x, command.y);
        npc.initBehaviours();
        // Added at the end of characters, so if it spawned during tick's index loop it is still
        // reached in that same pass.
        characters.add(npc);
    }

    @EventHandler
    public void onCharacterDeath(CharacterDeathEvent event) {
        if (event.isNPC) {
            // The corpse stays in characters until removeCorpses retires it after CORPSE_TIME.
            corpses.put(event.character, 0);
            // Only NPC deaths count as quest kills; a hero's death neither reaches the quest nor
            // becomes a corpse.
            party.getQuest().onKill(event.name);
        }
    }

    @EventHandler
    public void onHeroUpgraded(HeroUpgradedEvent event) {
        // Looks through every owned hero, deployed or not, so a hero outside the party keeps its
        // level current too.
        HeroCharacter hero = party.getHeroInstances().get(event.heroId);
        if (hero != null) {
            hero.setNewLevel(API.Instance().SaveData.getHeroLevel(event.heroId));
        }
    }

    /**
     * A tap casts the active spell there; without one it goes to the first tappable thing hit.
     */
    @EventHandler
    public void onWorldTap(WorldTapEvent event) {
        if (paused || forcePaused) return;

        String spellId = API.Instance().getUIStage().getGameUI().getBottomBar().getSpellBar().getCurrentlyActiveId();
        if (spellId != null) {
            SpellData spellData = API.Instance().GameData.spellList.get(spellId);
            // The spell goes off at the tapped world point, and the tap ends here even if a chest
            // or merchant lies under it.
            spellData.getSpell().execute(event.x, event.y);
            spellData.startCoolDown();
            API.Instance().Events.quickFire(SpellInvokedEvent.class);
            return;
        }

        // Entities are tried before merchants, and the first one hit takes the tap.
        Array<SimpleEntity> entities = API.Instance().EntitySystem.getEntities();
        for (int i = 0; i < entities.size; i++) {
            SimpleEntity entity = entities.get(i);
            if (entity instanceof TappableEntity && ((TappableEntity) entity).hit(event.x, event.y)) {
                ((TappableEntity) entity).onTap();
                return;
            }
        }
        for (MerchantElement merchant : API.Instance().GameData.getMerchantList()) {
            if (merchant.hit(event.x, event.y)) {
                merchant.onTap();
                return;
            }
        }
    }

    /**
     * Back to the first checkpoint; its tries are restored.
     */
    public void restartTheRun() {
        // Set before respawn, which reads the saved checkpoint to place the party and choose its
        // quest.
        API.Instance().SaveData.setCheckPoint(0);
        party.respawn();
    }

    /**
     * Back to the given checkpoint, using up one try.
     */
    public void restartAtCheckpoint(int checkpoint) {
        // The try is spent first; respawn then places the party at the new checkpoint.
        API.Instance().SaveData.useCheckpointCounter();
        API.Instance().SaveData.setCheckPoint(checkpoint);
        party.respawn();
    }

    /**
     * paused and forcePaused are separate flags: unPause leaves a force pause in place, and tick
     * stops while either is set.
     */
    public void pause() {
        paused = true;
    }

    public void unPause() {
        paused = false;
    }

    public void forcePause() {
        forcePaused = true;
    }

    public void forceUnPause() {
        forcePaused = false;
    }

    public boolean isForcePaused() {
        return forcePaused;
    }

    public Array<Character> getCharacters() {
        return characters;
    }

    public Array<ComputePoint> getComputePoints() {
        return computePoints;
    }

    public PathFinder getGlobalPathFinder() {
        return globalPathFinder;
    }

    public Party getParty() {
        return party;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    /**
     * A point the world computes around: characters (other than heroes) only act within its
     * radius of the party or the camera, the rest of the map stands still.
     */
    public class ComputePoint {
        public final Vector2 position = new Vector2();
        /**
         * In world units around position; heroes are not limited by it.
         */
        public float radius = 15f;

        public boolean contains(Vector2 point) {
            return position.dst(point) <= radius;
        }

        /**
         * Shades the debug grid inside the radius and marks the characters that act.
         */
        public void debug() {
            // Writes into the shared debug grid, whose values stay until its reset, so both
            // compute points can shade the same grid.
            DebugRenderer.DebugGrid grid = API.Instance().Debug.debugGrid;
            // Sweeps a square in grid steps and shades only points inside the circle; grid.set
            // ignores points that fall off the grid.
            for (float x = -radius; x <= radius; x += grid.gridItemSize) {
                for (float y = -radius; y <= radius; y += grid.gridItemSize) {
                    if (x * x + y * y <= radius * radius) grid.set(position.x + x, position.y + y, 0.2f);
                }
            }
            for (Character character : characters) {
                if (contains(character.getPosVector())) {
                    // Characters that act are marked at full value, over the 0.2 shading.
                    grid.set(character.getPosVector().x, character.getPosVector().y, 1f);
                }
            }
            API.Instance().Debug.addText("Computed around " + (int) position.x + ", " + (int) position.y);
        }
    }
}
