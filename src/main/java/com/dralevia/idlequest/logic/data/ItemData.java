/*
 * Reads an item definition from XML and pairs it with a behaviour object chosen by class name. It
 * also resolves the item's atlas images, which change every five levels. Text and descriptions
 * come from the rarity and the behaviour object.
 */
package com.dralevia.idlequest.logic.data;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.items.AbstractItem;
import com.dralevia.idlequest.logic.items.CollectableItem;
import com.dralevia.idlequest.logic.utils.Rarity;
import lombok.AccessLevel;
import lombok.Getter;

@Getter
public class ItemData {
    private String id;
    private String name;
    /**
     * No getter; callers reach images through the level-aware region methods.
     */
    @Getter(AccessLevel.NONE)
    private String regionName;

    private Rarity rarity;

    private AbstractItem itemLogic;

    protected XmlReader.Element xml;

    public ItemData(XmlReader.Element xml) {
        this.id = xml.getAttribute("id");
        this.name = xml.getAttribute("name");
        this.regionName = xml.getAttribute("region");
        this.rarity = Rarity.valueOf(xml.getAttribute("rarity").toUpperCase());

        String classn = xml.getAttribute("class");
        try {
            // The class attribute is a simple class name in the items package. If it cannot be
            // resolved or instantiated, the item falls back to a CollectableItem.
            this.itemLogic = ClassReflection.newInstance((Class<? extends AbstractItem>) ClassReflection.forName("com.dralevia.idlequest.logic.items." + classn));
        } catch (ReflectionException e) {
            itemLogic = new CollectableItem();
        }

        this.xml = xml;
        // Runs last, after xml is stored, so the behaviour object sees fully populated data.
        this.itemLogic.setData(this);
    }

    public String getColoredName() {
        return rarity.getColoredString(name);
    }

    public String getDescription(int level) {
        return itemLogic.getText(level);
    }


    // every 5 levels use the next region variant
    private String getRegionPath(int level) {
        // Integer division: levels 0-4 give the base name, 5-9 give "-1", and 12 gives "-2".
        // Negative levels also give the base name, since the variant is never above 0.
        int variant = level/5;

        String levelPart = "";
        if(variant > 0) {
            levelPart  = "-" + variant;
        }
        return regionName + levelPart;
    }
    /**
     * Tries the "_mini" region for the level. If none exists, it uses the base "game/" region
     * without the "_mini" suffix, and the result is null if that is also missing.
     */
    public TextureRegion getGameRegion(int level) {

        String regionPath = "game/" + getRegionPath(level) + "_mini";
        TextureAtlas atlas = API.Instance().Resources.getAtlas();
        TextureAtlas.AtlasRegion region = atlas.findRegion(regionPath);
        if(region == null) {
            region = atlas.findRegion("game/"+ getRegionPath(0));
        }
        return region;
    }

    /**
     * Same fallback as getGameRegion but under "ui/" and with no suffix, ending at the level-0
     * name.
     */
    public TextureRegion getUIRegion(int level) {
        String path = "ui/" + getRegionPath(level);
        TextureAtlas atlas = API.Instance().Resources.getAtlas();
        TextureAtlas.AtlasRegion region = atlas.findRegion(path);
        if(region == null) {
            region = atlas.findRegion("ui/"+ getRegionPath(0));
        }
        return region;
    }
}
