package com.dralevia.idlequest.logic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.drawables.IMapDrawable;
import com.dralevia.idlequest.logic.drawables.MapRegionDrawable;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

import java.util.Comparator;

/**
 * Collects the map drawables of one frame between begin() and flush(), then renders them from
 * back (high y) to front (low y).
 */
public class WorldRenderer {

    private final Array<IMapDrawable> queue = new Array<>();
    private final Array<MapRegionDrawable> owned = new Array<>();

    private static final Comparator<IMapDrawable> BACK_TO_FRONT = new Comparator<IMapDrawable>() {
        @Override
        public int compare(IMapDrawable a, IMapDrawable b) {
            return Float.compare(b.getPosition().y, a.getPosition().y);
        }
    };

    public void begin() {
        queue.clear();
    }

    public void draw(IMapDrawable drawable) {
        queue.add(drawable);
    }

    /**
     * Queues an effect actor as the atlas region named by the actor's name.
     */
    public void draw(Actor actor) {
        MapRegionDrawable drawable = Pools.obtain(MapRegionDrawable.class);
        drawable.set(API.Instance().Resources.getRegion(actor.getName()), actor.getX(), actor.getY(),
                actor.getWidth(), actor.getHeight(), actor.getRotation(), actor.getColor());
        owned.add(drawable);
        queue.add(drawable);
    }

    public void flush(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        queue.sort(BACK_TO_FRONT);
        for (int i = 0; i < queue.size; i++) {
            queue.get(i).render(batch);
        }
        queue.clear();
        Pools.freeAll(owned);
        owned.clear();
    }
}
