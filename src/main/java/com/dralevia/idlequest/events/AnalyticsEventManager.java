/*
 * Turns game events into flat analytics rows. The event bus finds each handler through its
 * annotation. Each handler passes a row name and alternating field names and values to record,
 * which builds the row and inserts its JSON into the platform's local database. Handlers copy the
 * fields out synchronously, since the bus returns the event to its pool right after firing.
 */
package com.dralevia.idlequest.events;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.CheckpointDecisionEvent;
import com.dralevia.idlequest.events.list.FirstOpenEvent;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.events.list.HeroSummonedEvent;
import com.dralevia.idlequest.events.list.HeroUpgradedEvent;
import com.dralevia.idlequest.events.list.MaxAreaReached;
import com.dralevia.idlequest.events.list.MerchantDealEvent;
import com.dralevia.idlequest.events.list.SpellUnlockedEvent;
import com.dralevia.idlequest.logic.utils.Cost;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records the game's analytics events: each as a JSON row {"event": name, ...fields} in the local
 * event store.
 */
public class AnalyticsEventManager implements EventListener {

    /**
     * One shared instance serves every row; Gson holds no per-call state.
     */
    private static final Gson GSON = new Gson();

    public AnalyticsEventManager() {
        // Built in API.initMinimal, after Events.
        API.Instance().Events.registerEventListener(this);
    }

    @EventHandler
    public void onGameStartEvent(GameStartEvent event) {
        // Produces e.g.
        // {"event":"game_start","device_name":...,"screen_width":1080,"screen_height":1920}; the
        // ints are boxed and written as JSON numbers.
        record("game_start", "device_name", event.deviceName, "screen_width", event.screenWidth,
                "screen_height", event.screenHeight);
    }

    @EventHandler
    public void onFirstOpenEvent(FirstOpenEvent event) {
        record("first_open");
    }

    @EventHandler
    public void onMerchantDealEvent(MerchantDealEvent event) {
        Cost deal = event.deal;
        Cost cost = event.cost;
        // A null cost means the deal was paid with an ad, recorded as paid_with "ad" and
        // cost_count 0; deal itself is read without a null check.
        record("merchant_deal", "merchant", event.merchant,
                "deal_currency", deal.getCurrency().getName(), "deal_count", deal.getCount(),
                "paid_with", cost == null ? "ad" : cost.getCurrency().getName(),
                "cost_count", cost == null ? 0 : cost.getCount());
    }

    @EventHandler
    public void onCheckpointDecisionEvent(CheckpointDecisionEvent event) {
        record("checkpoint_decision", "restart", event.restart, "tries_remaining", event.triesRemaining);
    }

    @EventHandler
    public void onHeroSummonedEvent(HeroSummonedEvent event) {
        record("hero_summoned", "hero_id", event.heroId);
    }

    @EventHandler
    public void onHeroUpgradedEvent(HeroUpgradedEvent event) {
        record("hero_upgraded", "hero_id", event.heroId);
    }

    @EventHandler
    public void onMaxAreaReached(MaxAreaReached event) {
        record("max_area_reached", "max_area", event.maxArea);
    }

    @EventHandler
    public void onSpellUnlockedEvent(SpellUnlockedEvent event) {
        record("spell_unlocked", "spell", event.spell);
    }

    /**
     * @param keysAndValues alternating field names and values
     */
    private void record(String name, Object... keysAndValues) {
        // LinkedHashMap keeps insertion order, so Gson writes "event" first and the other fields
        // in the order the caller gave.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("event", name);
        // Expects an even count and a String at each even index. With an odd count, reading i + 1
        // for the last key runs past the array, and a repeated key keeps only its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // Analytics never stops the game: a store that is not ready yet (before the launcher
        // injected it) only loses this row.
        try {
            API.Instance().PlatformUtils.getLocalDB().insertDbRow(GSON.toJson(row));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
