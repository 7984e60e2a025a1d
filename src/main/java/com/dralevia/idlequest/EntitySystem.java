package com.dralevia.idlequest;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pools;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.drawables.IMapDrawable;
import com.dralevia.idlequest.logic.entities.SimpleEntity;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

/**
 * Keeps the live entities: creates them from pools, ticks and draws them, and frees the removed
 * ones at the end of each update.
 */
public class EntitySystem implements Disposable {

    private final Array<SimpleEntity> entities = new Array<>();
    private final Array<SimpleEntity> removed = new Array<>();

    /**
     * Obtains a pooled entity of the given type, calls its create() and makes it live.
     */
    public <T extends SimpleEntity> T createEntity(Class<T> type) {
        T entity = Pools.obtain(type);
        entity.create();
        entities.add(entity);
        return entity;
    }

    /**
     * Marks an entity for release: it acts no more and is freed at the end of the next update.
     */
    public void removeEntity(SimpleEntity entity) {
        if (!removed.contains(entity, true)) {
            removed.add(entity);
        }
    }

    public void update(float delta) {
        // Index loop: entities created while acting are appended and act from this frame on.
        for (int i = 0; i < entities.size; i++) {
            SimpleEntity entity = entities.get(i);
            if (!removed.contains(entity, true)) {
                entity.act(delta);
            }
        }
        freeRemoved();
    }

    /**
     * Map drawables are queued into the world renderer to be sorted with the rest of the map.
     */
    public void draw(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        for (int i = 0; i < entities.size; i++) {
            SimpleEntity entity = entities.get(i);
            if (removed.contains(entity, true)) continue;
            if (entity instanceof IMapDrawable) {
                API.Instance().GameScreen.getWorldRenderer().draw((IMapDrawable) entity);
            } else {
                entity.render(batch);
            }
        }
    }

    public Array<SimpleEntity> getEntities() {
        return entities;
    }

    private void freeRemoved() {
        for (SimpleEntity entity : removed) {
            entities.removeValue(entity, true);
            Pools.free(entity);
        }
        removed.clear();
    }

    @Override
    public void dispose() {
        for (SimpleEntity entity : entities) {
            Pools.free(entity);
        }
        entities.clear();
        removed.clear();
    }
}
