/*
 * Loads the static game definitions from the XML files under data/ and serves them by id or index.
 * The constructor reads heroes, NPCs, items and spells at once and numbers heroes in file order.
 * world.xml (areas, checkpoints, merchants) is parsed only when a getter finds its list still
 * null, and one loadWorld call fills all three lists together. Upgrade costs come from the base
 * and growth read from the heroes file's levels element.
 */
package com.dralevia.idlequest.logic.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.XmlReader;
import com.dralevia.idlequest.logic.elements.CheckPointElement;
import com.dralevia.idlequest.logic.elements.MerchantElement;

/**
 * The static game data, read from the XML files under data/.
 */
public class GameData {

    /**
     * In file order, which is also each hero's index.
     */
    public OrderedMap<String, HeroData> heroList = new OrderedMap<>();
    /**
     * Keyed by each element's id attribute; a repeated id replaces the earlier entry.
     */
    public ObjectMap<String, NPCData> npcList = new ObjectMap<>();
    public OrderedMap<String, SpellData> spellList = new OrderedMap<>();
    private ObjectMap<String, ItemData> itemList = new ObjectMap<>();

    /**
     * Both come from the levels element and feed getLevelUpgradeCost.
     */
    private float upgradeCostBase;
    private float upgradeCostGrowth;

    /**
     * Null until loadWorld runs; the getters test them to decide whether to load.
     */
    private Array<SpawnAreaData> areaList;
    private Array<CheckPointElement> checkPoints;
    private Array<MerchantElement> merchantList;

    public GameData() {
        XmlReader.Element heroes = read("heroes.xml");
        for (XmlReader.Element heroEl : heroes.getChildrenByName("hero")) {
            HeroData heroData = new HeroData(heroEl);
            // The index is the map size before the put, so the first hero gets 0; a repeated id
            // replaces its entry without growing the map, so the next hero gets the same index.
            heroData.setIndex(heroList.size);
            heroList.put(heroData.getId(), heroData);
        }
        // The levels element and both attributes are required: getChildByName returns null when
        // the element is absent, and getFloatAttribute without a default throws when the attribute
        // is missing.
        XmlReader.Element levels = heroes.getChildByName("levels");
        upgradeCostBase = levels.getFloatAttribute("base");
        upgradeCostGrowth = levels.getFloatAttribute("growth");

        for (XmlReader.Element npcEl : read("npcs.xml").getChildrenByName("npc")) {
            npcList.put(npcEl.getAttribute("id"), new NPCData(npcEl));
        }
        for (XmlReader.Element itemEl : read("items.xml").getChildrenByName("item")) {
            itemList.put(itemEl.getAttribute("id"), new ItemData(itemEl));
        }
        for (XmlReader.Element spellEl : read("spells.xml").getChildrenByName("spell")) {
            spellList.put(spellEl.getAttribute("id"), new SpellData(spellEl));
        }
    }

    /**
     * Each call parses the whole file again from the internal (packaged) files.
     */
    private XmlReader.Element read(String file) {
        return new XmlReader().parse(Gdx.files.internal("data/" + file));
    }

    /**
     * Areas, checkpoints and merchants are built on first use rather than in the constructor:
     * bosses look their NPC up through API, which holds this module only once it is constructed.
     */
    private void loadWorld() {
        // One read rebuilds all three lists, so the first call to any world getter loads the other
        // two as well.
        XmlReader.Element world = read("world.xml");
        areaList = new Array<>();
        for (XmlReader.Element areaEl : world.getChildrenByName("area")) {
            SpawnAreaData area = new SpawnAreaData(areaEl);
            for (XmlReader.Element pointEl : areaEl.getChildrenByName("point")) {
                // Coordinates are narrowed to short, so values outside -32768..32767 wrap around.
                area.addSpawnPoint((short) pointEl.getIntAttribute("x"), (short) pointEl.getIntAttribute("y"));
            }
            areaList.add(area);
        }
        checkPoints = new Array<>();
        for (XmlReader.Element checkPointEl : world.getChildrenByName("checkpoint")) {
            checkPoints.add(new CheckPointElement(checkPointEl));
        }
        merchantList = new Array<>();
        for (XmlReader.Element merchantEl : world.getChildrenByName("merchant")) {
            merchantList.add(new MerchantElement(merchantEl));
        }
    }

    /**
     * In area index order.
     */
    public Array<SpawnAreaData> getAreaList() {
        if (areaList == null) loadWorld();
        return areaList;
    }

    /**
     * Null past the last checkpoint.
     */
    public CheckPointElement getCheckPoint(int index) {
        if (checkPoints == null) loadWorld();
        // Index equal to the checkpoint count or above returns null instead of throwing.
        return index < checkPoints.size ? checkPoints.get(index) : null;
    }

    public Array<MerchantElement> getMerchantList() {
        if (merchantList == null) loadWorld();
        return merchantList;
    }

    public ItemData getItemData(String id) {
        return itemList.get(id);
    }

    /**
     * Coins to raise a hero from the given level to the next.
     */
    public int getLevelUpgradeCost(int level) {
        // Worked example: base 100, growth 1.5, level 3 gives 100 * 1.5^2 = 225; level 1 gives the
        // base itself. The cast truncates any fraction.
        return (int) (upgradeCostBase * Math.pow(upgradeCostGrowth, level - 1));
    }

    public NPCData getNPCData(String id) {
        return npcList.get(id);
    }

    /**
     * By hero index (heroList keeps that order).
     */
    public Array<HeroData> getSortedHeroesList() {
        // heroList is an OrderedMap, so values come out in insertion order, which matches the
        // indices set in the constructor.
        return heroList.values().toArray();
    }
}
