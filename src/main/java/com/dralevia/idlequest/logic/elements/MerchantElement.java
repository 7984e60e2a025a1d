package com.dralevia.idlequest.logic.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.drawables.IMapDrawable;
import com.dralevia.idlequest.logic.entities.TappableEntity;
import com.dralevia.idlequest.logic.ui.UIStage;
import com.dralevia.idlequest.logic.ui.dialogs.MerchantOfferDialog;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;

/**
 * A merchant standing on the map. Tapping it opens the merchant deal; after a deal it is greyed
 * out and ignores taps for its cooldown.
 */
public class MerchantElement implements IMapDrawable, TappableEntity {

    private final Vector2 position = new Vector2();
    private final String name;
    private final float coolDown;
    private float coolDownLeft;
    /**
     * Rolled on every tap, so the deal offered stays the same for one visit.
     */
    private float rand;

    public MerchantElement(XmlReader.Element element) {
        name = element.getAttribute("name", "Merchant");
        position.set(element.getFloatAttribute("x", 0), element.getFloatAttribute("y", 0));
        coolDown = element.getFloatAttribute("cooldown", 300);
    }

    public void tick(float delta) {
        coolDownLeft = Math.max(0, coolDownLeft - delta);
    }

    public void startCoolDown() {
        coolDownLeft = coolDown;
    }

    public boolean isOnCoolDown() {
        return coolDownLeft > 0;
    }

    public float getRand() {
        return rand;
    }

    public String getName() {
        return name;
    }

    @Override
    public Vector2 getPosition() {
        return position;
    }

    @Override
    public boolean hit(float x, float y) {
        // The sprite stands on its position, so the tap circle is centred half a unit above it.
        return Vector2.dst(position.x, position.y + 0.5f, x, y) < 0.8f;
    }

    @Override
    public void onTap() {
        if (isOnCoolDown()) return;
        rand = MathUtils.random();

        // MerchantOfferDialog.close() gives the camera back.
        API.Instance().World.getCameraControl().disableControls();
        API.Instance().World.getCameraControl().disable();

        UIStage uiStage = API.Instance().getUIStage();
        MerchantOfferDialog dialog = uiStage.getMerchantOfferDialog();
        dialog.setElement(this);
        uiStage.showDialog(dialog);
    }

    @Override
    public void render(PolygonSpriteBatchMultiTextureMULTIBIND batch) {
        TextureRegion region = API.Instance().Resources.getRegion("game/merchant");
        float height = (float) region.getRegionHeight() / region.getRegionWidth();
        batch.setColor(isOnCoolDown() ? Color.GRAY : Color.WHITE);
        batch.draw(region, position.x - 0.5f, position.y, 1f, height);
        batch.setColor(Color.WHITE);
    }
}
