package com.dralevia.idlequest.logic.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.AKGameObject;
import com.dralevia.idlequest.logic.drawables.IMapDrawable;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

/**
 * A bonfire on the map where the party respawns. It carries the quest the party does from here:
 * one mini quest element per area.
 */
public class CheckPointElement implements IMapDrawable {

    private final Vector2 position = new Vector2();
    private final int questId;
    private final Array<XmlReader.Element> questData;
    private AKGameObject akGameObject;

    public CheckPointElement(XmlReader.Element element) {
        position.set(element.getFloatAttribute("x", 0), element.getFloatAttribute("y", 0));
        questId = element.getIntAttribute("quest", 0);
        questData = element.getChildrenByName("mini");
    }

    /**
     * Made on first use: game data is read before the audio module exists.
     */
    public AKGameObject getAkGameObject() {
        if (akGameObject == null) {
            akGameObject = API.Instance().Audio.obtainAndRegisterAKGameObject("checkpoint");
            akGameObject.updatePosition(position.x, position.y, 0);
        }
        return akGameObject;
    }

    @Override
    public Vector2 getPosition() {
        return position;
    }

    public int getQuestId() {
        return questId;
    }

    public Array<XmlReader.Element> getQuestData() {
        return questData;
    }

    @Override
    public void render(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        TextureRegion region = API.Instance().Resources.getRegion("game/checkpoint");
        float height = (float) region.getRegionHeight() / region.getRegionWidth();
        batch.draw(region, position.x - 0.5f, position.y, 1f, height);
    }
}
