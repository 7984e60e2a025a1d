/*
 * Holds a loot table read from XML and turns it into spawned loot. setFrom fills the template
 * fields currenciesToDrop and itemsToDrop. rollDice clones those templates and calls generateItems
 * on the copy, which rolls the actual results into currenciesDropped and itemsDropped.
 * generateEntities then creates LootEntity objects at a world location: several piles per currency
 * and one entity per item. generateItems only appends to the result lists, so results must be
 * rolled on a fresh clone, which is what rollDice does, leaving the template unchanged for the
 * next drop.
 */
package com.dralevia.idlequest.logic.data;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.entities.LootEntity;
import com.dralevia.idlequest.logic.utils.Cost;
import com.dralevia.idlequest.logic.utils.Currency;

import lombok.Data;

@Data
public class LootDropPackage {
    /**
     * Template amounts set by setFrom; generateItems copies them into currenciesDropped instead of
     * changing them.
     */
    private Array<Cost> currenciesToDrop;
    private Array<CurrencyDropPayload> currenciesDropped;
    /**
     * Keyed by item name, so a second XML item with the same name replaces the first.
     */
    private ObjectMap<String,LootItemPayload> itemsToDrop;
    public Array<ItemInstance> itemsDropped;

    public LootDropPackage() {
        currenciesToDrop = new Array<>();
        currenciesDropped = new Array<>();
        itemsToDrop = new ObjectMap<>();
        itemsDropped = new Array<>();
    }

    /**
     * Splits one currency amount into several piles. The pile count grows in bands: 1–2 gives one
     * pile per unit, 3–20 gives 3, 21–120 gives 20, 121–300 a random 40–70, 301–800 gives 150, and
     * above 800 gives 250; an amount of 0 spawns nothing.
     */
    private void generateForCurrency(CurrencyDropPayload currencyDrop, Vector2 worldLocation) {
        Cost cost = currencyDrop.cost;
        int overallCount = cost.getCount();
        int numLoots = 3;

        if(overallCount < 3) {
            numLoots = overallCount;
        }

        if(overallCount > 20) {
            numLoots = 20;
        }

        if(overallCount > 120) {
            numLoots = MathUtils.random(40, 70);
        }

        if(overallCount > 300) {
            numLoots = 150;
        }

        if(overallCount > 800) {
            numLoots = 250;
        }

        // Each pile's random delay is capped at numLoots times this, so bigger drops spread over
        // longer, e.g. 20 piles × 0.02 = up to 0.4.
        float delayCoeffcicient = 0.005f;


        if(numLoots > 10) {
            delayCoeffcicient = 0.02f;
        }

        // The cost here already holds the doubled amount; this also doubles the pile count and
        // widens the delay spread.
        if (currencyDrop.isDoubled) {
            numLoots *= 2;
            delayCoeffcicient = 0.03f;
        }

        // Each pile gets the floored share and the last takes what remains, so the piles sum to
        // the full amount: 10 coins gives piles of 3, 3 and 4.
        int perLootCount = (int) Math.floor(overallCount / (float)numLoots);

        for (int i = 0; i < numLoots; i++) {
            int quantity = perLootCount;

            // the last loot takes whatever is left
            if(i == numLoots -1) {
                quantity = overallCount;
            }

            LootEntity loot = API.Instance().EntitySystem.createEntity(LootEntity.class);
            loot.setCurrencyValue(cost.getCurrency(), quantity);
            loot.setDelay(MathUtils.random(0f, numLoots * delayCoeffcicient));

            // The first pile has no delay, so at least one pile appears at once.
            if (i == 0) {
                loot.setDelay(0f);
            }

            loot.setDropLocation(worldLocation);

            overallCount -= perLootCount;
        }
    }

    /**
     * Returns a new package with rolled results; this instance keeps only its templates and is not
     * changed, so one table can be rolled for every drop.
     */
    public LootDropPackage rollDice(int floor) {
        LootDropPackage instance = clone();
        instance.generateItems(floor);
        return instance;
    }

    private void generateItems(int floor) {
        // With base 1.05 and exponent floor/0.8 + 1, floor 0 gives 1.05 × 2 = 2.1, truncated to 2
        // coins.
        float step = 0.8f;

        // default coin drop grows with the floor, clamped to [2, 10]
        int coins = (int) (Math.pow(1.05f, floor/step + 1f) * 2f - 0f);

        if(coins < 2) {
            coins = 2;
        }
        if(coins > 10) {
            coins = 10;
        }

        // The default coin drop applies only when the table lists no currency; listed currencies
        // replace it rather than add to it. In both branches double drop doubles the amount and
        // sets isDoubled, which generateForCurrency reads.
        if(currenciesToDrop.isEmpty()) {
            CurrencyDropPayload payload = new CurrencyDropPayload();
            if (API.Instance().SaveData.isDoubleDropEnabled()) {
                coins *= 2;
                payload.isDoubled = true;
            }
            payload.cost = new Cost(Currency.COINS, coins);
            currenciesDropped.add(payload);
        } else {
            for(int i = 0; i < currenciesToDrop.size; i++) {
                CurrencyDropPayload payload = new CurrencyDropPayload();
                Cost costToDrop = currenciesToDrop.get(i);

                Cost costDropped = new Cost(costToDrop.getCurrency(), costToDrop.getCount());

                if (API.Instance().SaveData.isDoubleDropEnabled()) {
                    costDropped.set(costDropped.getCurrency(), costDropped.getCount() * 2);
                    payload.isDoubled = true;
                }

                payload.cost = costDropped;

                currenciesDropped.add(payload);
            }
        }

        // Each item is rolled count times on its own, so count 3 with chance 50 yields 0 to 3
        // copies; chance 100 gives probability 1.0, which always passes because Math.random() is
        // below 1.
        for (LootItemPayload payload : itemsToDrop.values()) {
            for(int i = 0; i < payload.count; i++) {
                if (Math.random() < payload.probability) {
                    ItemInstance instance = new ItemInstance();
                    instance.setId(payload.id);
                    instance.setLevel(0);

                    itemsDropped.add(instance);
                }
            }
        }
    }

    /**
     * Spawns nothing when called on a template, because only generateItems fills the two result
     * lists read here.
     */
    public void generateEntities(Vector2 worldLocation) {
        for(int i = 0; i < currenciesDropped.size; i++) {
            CurrencyDropPayload currencyDrop = currenciesDropped.get(i);
            generateForCurrency(currencyDrop, worldLocation);
        }

        for(int i = 0; i < itemsDropped.size; i++) {
            LootEntity loot = API.Instance().EntitySystem.createEntity(LootEntity.class);
            loot.setItem(itemsDropped.get(i));
            // Item delays widen with the index, each random up to i × 0.005, and the first item is
            // forced to zero.
            loot.setDelay(MathUtils.random(0f, i * 0.005f));

            if(i == 0) {
                loot.setDelay(0f);
            }

            loot.setDropLocation(worldLocation);
        }
    }

    @Data
    public static class ItemInstance {
        String id;
        int level;
    }

    /**
     * isDoubled tells generateForCurrency that cost already includes the double-drop bonus.
     */
    public static class CurrencyDropPayload {
        Cost cost;
        boolean isDoubled = false;
    }

    @Data
    public static class LootItemPayload {
        String id;
        float probability;
        int count;
    }

    /**
     * Each currency child needs a name attribute matching a Currency constant and integer text,
     * otherwise valueOf or parseInt throws. Item chance is a percent defaulting to 100, and count
     * defaults to 1.
     */
    public void setFrom (XmlReader.Element el) {
        Array<XmlReader.Element> currencies = el.getChildrenByName("currency");
        currenciesToDrop.clear();
        if(currencies != null) {
            for (XmlReader.Element currencyXML : currencies) {
                String currName = currencyXML.getAttribute("name");
                int amount = Integer.parseInt(currencyXML.getText());
                Currency currency = Currency.valueOf(currName);
                Cost cost = new Cost(currency, amount);
                currenciesToDrop.add(cost);
            }
        }

        itemsToDrop.clear();
        Array<XmlReader.Element> items = el.getChildrenByName("item");
        if(items != null && !items.isEmpty()) {
            for(XmlReader.Element item : items) {
                LootItemPayload payload = new LootItemPayload();
                payload.setId(item.getAttribute("name"));
                payload.setProbability(item.getIntAttribute("chance", 100)/100f);
                payload.setCount(item.getIntAttribute("count", 1));
                itemsToDrop.put(payload.getId(), payload);
            }
        }
    }

    /**
     * Copies only the templates into new objects; the result lists start empty, so each roll
     * begins fresh.
     */
    @Override
    public LootDropPackage clone() {
        LootDropPackage instance = new LootDropPackage();

        for(Cost costToDrop : this.currenciesToDrop) {
            instance.currenciesToDrop.add(new Cost(costToDrop.getCurrency(), costToDrop.getCount()));
        }

        for(String key : itemsToDrop.keys()) {
            LootItemPayload payload = itemsToDrop.get(key);
            LootItemPayload newPayload = new LootItemPayload();
            newPayload.setId(payload.id);
            newPayload.setProbability(payload.probability);
            newPayload.setCount(payload.count);
            instance.itemsToDrop.put(key, newPayload);
        }

        return instance;
    }
}
