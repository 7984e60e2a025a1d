/*
 * Keeps the single PlayerData object for the session, reads it from and writes it to the
 * "idlequest" preferences as JSON, and offers currency, hero, inventory, checkpoint and settings
 * operations on it. The constructor registers the instance for CollectCurrencyCommand,
 * CollectItemCommand and MaxAreaReached events. load must run before anything that reads
 * playerData, because the field stays null until then. Most mutators only call save(), which
 * raises a flag; tick counts down a cooldown and calls forceSave to serialize and flush when the
 * flag is set, while setCheckPoint and saveToInventory write at once. Attribution data is loaded
 * lazily and kept under its own key with its own Json instance.
 */
package com.dralevia.idlequest.logic.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.dralevia.idlequest.BUILD_CONFIG_DATA;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.CollectCurrencyCommand;
import com.dralevia.idlequest.events.list.CollectItemCommand;
import com.dralevia.idlequest.events.list.CurrencyChangedEvent;
import com.dralevia.idlequest.events.list.HeroUpgradedEvent;
import com.dralevia.idlequest.events.list.InventoryUpdatedEvent;
import com.dralevia.idlequest.events.list.MaxAreaReached;
import com.dralevia.idlequest.events.list.SpellUnlockedEvent;
import com.dralevia.idlequest.logic.elements.CheckPointElement;
import com.dralevia.idlequest.logic.utils.Cost;
import com.dralevia.idlequest.logic.utils.Currency;
import com.dralevia.idlequest.logic.utils.Gacha;
import com.dralevia.idlequest.logic.utils.MergeCalculator;
import com.dralevia.idlequest.logic.utils.MergeGridSlot;
import com.dralevia.idlequest.logic.utils.Rarity;

/**
 * Responsible for handling player data and its save/load routines
 */
public class SaveData implements EventListener {

	/**
	 * Null until load() runs; the currency, hero and inventory methods all dereference it.
	 */
	private PlayerData playerData;
	private AttributionData attributionData;

	private final String ATTRIBUTION_DATA_KEY = "attribution_data";

	private Json json = new Json();
	private Json attributionJson = new Json();
	/**
	 * Set by save() and cleared by forceSave(); tick writes only while it is true.
	 */
	private boolean saveFlag = false;
	/**
	 * Seconds until tick next checks saveFlag. It starts at 5 and is reset to 2 after each check,
	 * so flagged saves are written at most about every two seconds.
	 */
	private float saveCoolDown = 5f;

	/**
	 * When non-null, replaces the gacha result in createRandomHero, but the rules for the second
	 * and third heroes still take precedence.
	 */
	private String summonOverride;
	/**
	 * Holds the fractional seconds not yet added to playerData.gameplayTime.
	 */
	private float gameplayTimeBuffer = 0f;
	/**
	 * Shared by setUserParam and getUserParams: entries set by callers stay in the map and are
	 * returned with the ones refreshed on each query, unless they use the same keys.
	 */
	private ObjectMap<String, String> userParams = new ObjectMap<>();

	private Preferences prefs;

	public SaveData () {
		API.Instance().Events.registerEventListener(this);
		prefs = Gdx.app.getPreferences("idlequest");
	}

	@EventHandler
	public void collectCurrencyCommand(CollectCurrencyCommand event) {
		// The whole cost is credited, but only a deferred save is requested, so the write happens
		// on a later tick.
		addToCurrency(event.getCost().getCurrency(), event.getCost().getCount());
		save();
	}

	public int addCoins(int amount) {
		return addToCurrency(Currency.COINS, amount);
	}

	/**
	 * A missing currency entry counts as 0. CurrencyChangedEvent fires for that currency. No save
	 * is requested here; callers such as collectCurrencyCommand do that.
	 */
	public int addToCurrency(Currency currency, int amount) {
		int i = playerData.currencies.getAndIncrement(currency, 0, amount);

		CurrencyChangedEvent.quickFire(currency);

		return i;
	}

	public boolean canAfford(int amount) {
		return canAfford(Currency.COINS, amount);
	}

	public boolean canAfford(Cost cost) {
		return canAfford(cost.getCurrency(), cost.getCount());
	}
	/**
	 * An amount equal to the balance is affordable, so a balance of 5 covers a cost of 5 but not
	 * 6.
	 */
	public boolean canAfford(Currency currency, int amount) {
		return getCurrencyCount(currency) - amount >= 0;
	}

	@EventHandler
	public void collectItemCommand(CollectItemCommand event) {
		// Scans column by column, row 0 first within each column, and fills the first empty slot,
		// creating MergeGridSlot objects for null cells on the way. If every slot is occupied,
		// nothing is stored, saved or fired.
		for (int c = 0; c < playerData.inventory[0].length; c++) {
			for (int r = 0; r < playerData.inventory.length; r++) {
				MergeGridSlot slot = playerData.inventory[r][c];
				if (slot == null) playerData.inventory[r][c] =  new MergeGridSlot();
				slot = playerData.inventory[r][c];

				if (slot.isEmpty()) {
					slot.set(event.getItem(), event.getLevel());
					save();
					// Listeners are told only after the slot is filled, and the return keeps the
					// item from filling a second slot.
					API.Instance().Events.quickFire(InventoryUpdatedEvent.class);
					return;
				}
			}
		}
	}

	public HeroData createRandomHero (Rarity rarity) {
		API.Instance().GameData.heroList.keys().toArray();

		Gacha gacha = new Gacha();
		String id = gacha.summonHero(rarity).getId();

		if (summonOverride != null) {
			id = summonOverride;
		}

		// Counts are taken before the new hero is added. A player with one active hero therefore
		// always gets archer next, and one with two always gets barbarian, overriding both the
		// gacha and summonOverride.
		if (getActiveHeroCount() == 1) {
			id = "archer";
		}
		if (getActiveHeroCount() == 2) {
			id = "barbarian";
		}

		// A new hero starts at level 1 with one card. A duplicate only adds a card, which feeds
		// getHeroStars and getHeroDivision.
		if (!playerData.heroes.containsKey(id)) {
			HeroSave save = new HeroSave();
			save.setLevel(1);
			save.setCards(1);
			save.setEquipData(new HeroEquipData());
			playerData.heroes.put(id, save);
		} else {
			incrementHeroCount(id);
		}
		return API.Instance().GameData.heroList.get(id);

	}

	/**
	 * Writes immediately. It also resets the user-property query time, so the session gap in
	 * getUserParams is measured from this save. It then serializes playerData to the "main" key,
	 * flushes, and clears the pending flag.
	 */
	public void forceSave() {
		playerData.lastSaveTime = TimeUtils.millis();
		playerData.lastUserPropertyQueryTime = playerData.lastSaveTime;
		String out = json.toJson(playerData);
		prefs.putString("main", out);
		prefs.flush();

		saveFlag = false;
	}

	public PlayerData get () {
		return playerData;
	}

	public int getActiveHeroCount () {
		int out = 0;
		// A hero counts as active only when its level is above 0.
		Array<HeroSave> values = playerData.heroes.values().toArray();
		for (HeroSave heroSave : values) {
			if (heroSave.getLevel() > 0) {
				out++;
			}
		}
		return out;
	}

	/**
	 * Loads once, lazily: a stored string is parsed, and a missing key or a parse failure yields a
	 * fresh AttributionData. The result is cached for later calls.
	 */
	public AttributionData getAttributionData () {

		if (attributionData == null) {

			if (prefs.contains(ATTRIBUTION_DATA_KEY)) {
				String out = prefs.getString(ATTRIBUTION_DATA_KEY);

				if (out != null) {
					try {
						attributionData = attributionJson.fromJson(AttributionData.class, out);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}


			if (attributionData == null) {
				attributionData = new AttributionData();
			}
		}

		return attributionData;
	}

	public int getCoins() {
		return getCurrencyCount(Currency.COINS);
	}

	public int getCurrencyCount(Currency currency) {
		return playerData.currencies.get(currency, 0);
	}

	public int getCurrentCheckpoint() {
		return playerData.currentCheckpoint;
	}

	public CheckPointElement getCurrentCheckpointObject () {
		return API.Instance().GameData.getCheckPoint(playerData.currentCheckpoint);
	}

	public int getCurrentQuest () {
		return getCurrentCheckpointObject().getQuestId();
	}

	public int getHeroCardCount(String id) {
		HeroSave heroSave = playerData.heroes.get(id);
		return heroSave.getCards();
	}

	/**
	 * Thresholds are 10 and 28 cards: 9 cards give 0, 10 to 27 give 1, and 28 or more give 2.
	 */
	public int getHeroDivision(String id) {
		int cards = playerData.heroes.get(id).getCards();

		if (cards/28f >= 1) {
			return 2;
		}
		if (cards/10f >= 1) {
			return 1;
		}

		return 0;
	}

	public HeroEquipData getHeroEquip(String id) {
		HeroSave heroSave = playerData.heroes.get(id);
		// An id with no saved hero yields null instead of reaching getEquipData.
		if (heroSave == null) return null;

		return heroSave.getEquipData();
	}

	/**
	 * Example: 12 cards means division 1 and 1 star, so 3 * 1 + 1 = 4 slots.
	 */
	public int getHeroEquipSlotCount(String id) {

		int stars = getHeroStars(id);

		int division = getHeroDivision(id);

		return 3 * division + stars;
	}

	public int getHeroLevel(String id) {
		if (!playerData.heroes.containsKey(id)) return 0;
		return playerData.heroes.get(id).getLevel();
	}

	/**
	 * Card counts fall into bands whose widths grow by one each time. 1-2 cards give 1 star, 3-5
	 * give 2, and 6-9 give 3. The pattern repeats for 10-14, 15-20 and 21-27, and again for 28-35,
	 * 36-44 and 45-54. Stars therefore cycle while getHeroDivision rises at 10 and 28. Any count
	 * outside 1-54 falls through to 3.
	 */
	public int getHeroStars(String id) {
		int count = playerData.heroes.get(id).getCards();

		int cardThreashold = 0;
		for (int i = 0; i < 9; i++) {

			cardThreashold += (i+1);

			if (count >= cardThreashold && count < cardThreashold + (i+2)) {
				return i%3 + 1;
			}

		}

		return 3;
	}

	public ObjectMap<String, String> getUserParams () {
		// Each call advances lastUserPropertyQueryTime, so the gap is measured from the previous
		// query or forceSave. A gap over 45 whole seconds counts as a new session: 60 seconds
		// increments nSessions, but 45.9 truncates to 45 and does not.
		long lastTime = playerData.lastUserPropertyQueryTime;

		playerData.lastUserPropertyQueryTime = TimeUtils.millis();
		float lastPlayed = (playerData.lastUserPropertyQueryTime - lastTime) / 1000f;

		if ((long)lastPlayed > 45) {
			playerData.nSessions++;
		}

		userParams.put("user_id", playerData.userId);
		userParams.put("client_version", BUILD_CONFIG_DATA.getVersion());
		userParams.put("gameplay_time", playerData.gameplayTime+"");
		userParams.put("n_session", playerData.nSessions+"");
		userParams.put("level_number", (1 + playerData.maxArea)+"");
		userParams.put("first_open", playerData.firstOpen+"");
		userParams.put("geo", API.Instance().PlatformUtils.Misc().getCountry());
		userParams.put("coins", getCurrencyCount(Currency.COINS)+"");
		userParams.put("basic_gem", getCurrencyCount(Currency.BASIC_GEM)+"");
		userParams.put("rare_gem", getCurrencyCount(Currency.RARE_GEM)+"");
		userParams.put("dark_gem", getCurrencyCount(Currency.DARK_GEM)+"");

		AttributionData data = getAttributionData();
		userParams.put("source", data.getSource());
		userParams.put("medium", data.getMedium());
		userParams.put("campaign", data.getCampaign());
		userParams.put("install_client_version", playerData.installClientVersion);

		return userParams;
	}

	/**
	 * Uses the same column-by-column scan as collectItemCommand and also replaces null cells with
	 * empty slots, so this query changes the grid.
	 */
	public boolean hasSpaceInInventory() {
		for (int c = 0; c < playerData.inventory[0].length; c++) {
			for (int r = 0; r < playerData.inventory.length; r++) {

				if (playerData.inventory[r][c] == null) playerData.inventory[r][c] =  new MergeGridSlot();

				if (playerData.inventory[r][c].isEmpty()) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Requires an existing HeroSave for id. Like incrementHeroLevel, it requests no save.
	 */
	public void incrementHeroCount(String id) {

		HeroSave heroSave = playerData.heroes.get(id);
		int count = heroSave.getCards();
		count++;

		heroSave.setCards(count);
	}

	public void incrementHeroLevel(String id) {

		HeroSave heroSave = playerData.heroes.get(id);
		int count = heroSave.getLevel();
		count++;

		heroSave.setLevel(count);
	}

	/**
	 * autoMergeEnabled holds a start timestamp in milliseconds; auto-merge stays on for under 20
	 * minutes (1200 seconds) after it.
	 */
	public boolean isAutoMergeEnabled () {

		long auto = playerData.autoMergeEnabled;

		float lastPlayed = (TimeUtils.millis() - auto) / 1000f;

		return lastPlayed < 20 * 60;
	}

	/**
	 * Double drops last five minutes from doubleCoinsEnableTime and are still on at exactly 300
	 * seconds.
	 */
	public boolean isDoubleDropEnabled () {
		long lastTime = playerData.doubleCoinsEnableTime;

		float lastPlayed = (TimeUtils.millis() - lastTime) / 1000f;

		if (lastPlayed > 5 * 60) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isMusicMuted() {
		return playerData.musicMuted;
	}

	public boolean isSfxMuted() {
		return playerData.sfxMuted;
	}

	/**
	 * Steps 0 through 7 are still in progress; step 8 or more means done.
	 */
	public boolean isTutorialComplete() {
		return playerData.tutorialStep > 7;
	}

	public void load () {
		String out = prefs.getString("main");

		// A parse failure leaves playerData unchanged and keeps the unreadable save under its own
		// key, since the new empty save created below is written over "main".
		if (out != null) {
			try {
				playerData = json.fromJson(PlayerData.class, out);
			} catch (Exception e) {
				e.printStackTrace();
				prefs.putString("main_unreadable", out);
			}

		}

		if (playerData == null) {
			playerData = new PlayerData();
			playerData.initEmpty();
		}
	}

	@EventHandler
	public void onMaxAreaReached(MaxAreaReached event) {
		// Only the exact value 6 unlocks heal, and unlockSpell ignores repeats.
		if(event.getMaxArea() == 6) {
			unlockSpell("heal");
		}
	}

	public void save () {
		saveFlag = true;
	}

	/**
	 * Written and flushed at once, independently of the main save and its flag.
	 */
	public void saveAttributionData() {
		String out = attributionJson.toJson(getAttributionData());
		prefs.putString(ATTRIBUTION_DATA_KEY, out);
		prefs.flush();
	}

	/**
	 * Copies every cell of the merge grid into the saved inventory, creating slots for null cells
	 * first. The loop bounds come from inventory, so mergeCalculator must cover that many rows and
	 * columns.
	 */
	public void saveToInventory(MergeCalculator mergeCalculator) {
		for (int c = 0; c < playerData.inventory[0].length; c++) {
			for (int r = 0; r < playerData.inventory.length; r++) {

				if (playerData.inventory[r][c] == null) playerData.inventory[r][c] =  new MergeGridSlot();

				playerData.inventory[r][c].setFrom(mergeCalculator.get(r, c));
			}
		}

		// forceSave writes right away and clears the flag that save() just set.
		save();
		forceSave();
	}

	public void setCheckPoint(int checkPoint) {
		// Returning to checkpoint 0 refills checkpointCounter to 2; other checkpoints leave it
		// alone. The change is written immediately.
		if (checkPoint == 0) {
			playerData.checkpointCounter = 2;
		}
		playerData.currentCheckpoint = checkPoint;

		forceSave();
	}

	public void setMusicMute(boolean toggle) {
		playerData.musicMuted = toggle;
		save();
	}

	public void setSfxMute(boolean toggle) {
		playerData.sfxMuted = toggle;
		save();
	}

	public void setSummonOverride(String summonOverride) {
		this.summonOverride = summonOverride;
	}

	public void setUserParam (String key, String value) {
		userParams.put(key, value);
	}

	public boolean spendCoins(int amount) {
		return spendFromCurrency(Currency.COINS, amount);
	}
	public boolean spendFromCurrency(Currency currency, int amount) {
		// A short balance returns false with nothing changed. Otherwise the amount is subtracted
		// and CurrencyChangedEvent fires; no save is requested.
		if (!canAfford(currency, amount)) {
			return false;
		}

		playerData.currencies.getAndIncrement(currency, 0, -amount);

		CurrencyChangedEvent.quickFire(currency);

		return true;
	}

	public void tick (float delta) {

		saveCoolDown -= delta;

		gameplayTimeBuffer += delta;
		if (gameplayTimeBuffer > 1) {
			// Only whole seconds move into gameplayTime: a buffer of 1.3 adds 1 and keeps 0.3. A
			// buffer of exactly 1 waits for the next tick because the test is strict.
			int toAdd = (int)gameplayTimeBuffer;
			gameplayTimeBuffer -= toAdd;
			playerData.gameplayTime += toAdd;
		}

		if (saveCoolDown <= 0) {
			// The cooldown resets whether or not a save was pending, so a save() call can wait up
			// to two seconds.
			saveCoolDown = 2f;
            if (saveFlag) {
                forceSave();
            }
		}
	}

	public void unlockSpell(String spell) {
		// A stored value of 1 marks the spell as unlocked, so the unlock event fires only on the
		// first call.
		if(get().playerSpells.get(spell, 0) == 1) {
			return;
		}
		get().playerSpells.put(spell, 1);

		SpellUnlockedEvent event = API.Instance().Events.obtainFreeEvent(SpellUnlockedEvent.class);
		event.setSpell(spell);
		API.Instance().Events.fireEvent(event);

	}

	public void upgradeHero(String heroId) {
		int heroLevel = getHeroLevel(heroId);
		int levelUpgradeCost = API.Instance().GameData.getLevelUpgradeCost(heroLevel);
		Currency gold = Currency.COINS;

		// The cost depends on the current level, read before it is incremented. HeroUpgradedEvent
		// listeners run before the coins are deducted.
		if (canAfford(gold, levelUpgradeCost)) {
			incrementHeroLevel(heroId);
			HeroUpgradedEvent event = API.Instance().Events.obtainFreeEvent(HeroUpgradedEvent.class);
			event.setHeroId(heroId);
			API.Instance().Events.fireEvent(event);

			spendFromCurrency(gold, levelUpgradeCost);
			save();
		}
	}

	public void useCheckpointCounter() {
		// The counter floors at 0, so further calls only request a save.
		playerData.checkpointCounter--;

		if (playerData.checkpointCounter < 0) {
			playerData.checkpointCounter = 0;
		}

		save();
	}
}
