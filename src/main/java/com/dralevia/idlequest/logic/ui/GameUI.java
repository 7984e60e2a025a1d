/*
 * Lays out the main overlay: a top panel with the currency bar, a quest banner and the settings
 * button, a middle row of offers, and the bottom bar at the foot. The constructor only subscribes
 * to events, so build must run before any death, respawn or quest event reaches updateQuestText,
 * which writes to the label and table build creates. Each such event rewrites the banner from the
 * party's current mini-quest, and a quest state change also pulses it. Tutorial helpers hide the
 * offers and settings button and bring them back on timers.
 */
package com.dralevia.idlequest.logic.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.CharacterDeathEvent;
import com.dralevia.idlequest.events.list.PartyRespawnEvent;
import com.dralevia.idlequest.events.list.QuestStateChanged;
import com.dralevia.idlequest.events.list.SpellInvokedEvent;
import com.dralevia.idlequest.logic.data.NPCData;
import com.dralevia.idlequest.logic.quests.FarmQuest;
import com.dralevia.idlequest.logic.ui.widgets.DoubleCoinsOffer;
import com.dralevia.idlequest.logic.ui.widgets.ImageButton;
import com.dralevia.idlequest.logic.utils.Squircle;

public class GameUI extends Table implements EventListener {
	private Table topPanel;
	private CurrencyTopBar currencyBar;
	private Label questLabel;
	private ImageButton burgerButton;
	private Table questTable;
	private Table offerPane;
	private Group effectsGroup;
	private BottomBar bottomBar;

	public GameUI () {
		API.Instance().Events.registerEventListener(this);
	}

	/**
	 * Splits the middle row into three columns; only the left one gets content, the double-coins
	 * offer, shifted up by the negative top pad.
	 */
	private void buildOffers (Table mainTable) {
		offerPane = new Table();
		Table offerPane2 = new Table();
		Table offerPane3 = new Table();

		mainTable.add(offerPane).growY().left().padTop(-50);
		mainTable.add(offerPane2).grow();
		mainTable.add(offerPane3).growY().right();

		DoubleCoinsOffer doubleCoinsOffer = new DoubleCoinsOffer();
		offerPane.add(doubleCoinsOffer).left().expand().top().size(140).pad(10);
		offerPane.row();
	}

	/**
	 * Assumes the party's quest is a FarmQuest. Shows the first unfinished kill order the npcList
	 * map yields, and ObjectMap does not iterate in insertion order; when every order is done, the
	 * banner keeps its old text.
	 */
	private void updateQuestText() {
		FarmQuest currentQuest = (FarmQuest) API.Instance().World.getParty().getQuest();
		if(currentQuest == null) {
			return;
		}

		int currentQuestCursor = currentQuest.getCurrentQuestCursor();
		Array<FarmQuest.MiniQuest> quests = currentQuest.getQuests();
		if(quests.get(currentQuestCursor) == null) {
			return;
		}
		FarmQuest.MiniQuest quest = quests.get(currentQuestCursor);
		for(String hash : quest.npcList.keys()) {
			FarmQuest.KillOrder killOrder = quest.npcList.get(hash);
			if(killOrder.isComplete()) {
				continue;
			}

			int killed = killOrder.killed;
			int toKill = killOrder.toKill;
			String areaName = quest.getSpawnArea().getName();
			NPCData npcData = API.Instance().GameData.npcList.get(hash);
			String npcName = npcData.name;

			String amountString = "";

			// The count shows only for targets above one: killed 3 of 10 reads 3/10, while a
			// single kill shows just the verb and name.
			if (toKill > 1) {
				amountString = "[#aa6b6b]" + killed + "[]" + "/" + "[#aa6b6b]" + toKill + "[]";
			}

			String linker = "";

			// Targets whose class name starts with Harvestable read as harvests, all others as
			// kills.
			if (npcData.getClassName().startsWith("Harvestable")) {
				linker = "Harvest";
			} else {
				linker = "Kill";
			}

			// Bracketed colours are libGDX label markup, where [] restores the previous colour;
			// they take effect only if the font has markup enabled.
			String questString = linker + " " + amountString + " " + "[#ecce7d]" + npcName +  "[]" + " " + "at" + " the " + "[#d9c9ee]" + areaName;

			questLabel.setText(questString);
			questTable.setVisible(true);
			return;
		}

	}

	public void build () {
		// Building effects group
		effectsGroup = new Group();
		// The group is added as a free actor outside the table layout; with transform off it
		// applies no scale or rotation to its children.
		effectsGroup.setTransform(false);
		addActor(effectsGroup);

		topPanel = new Table();
		add(topPanel).top().growX().expandX().height(250).padTop(10);

		Table t = new Table();


		currencyBar = new CurrencyTopBar();
		currencyBar.setTouchable(Touchable.disabled);
		t.add(currencyBar);

		topPanel.add(t).left().top().expand();

		questTable = new Table();

		questTable.setTouchable(Touchable.disabled);

		// Now we will construct this simple quest description window with image and an actual text

		Table backgroundTable = new Table();
		backgroundTable.setBackground(API.Instance().Resources.obtainDrawable("ui/hero-background"));
		backgroundTable.getColor().a = 0.9f;

		Stack stack = new Stack();

		Table table = new Table();

		stack.add(backgroundTable);
		stack.add(table);

		questLabel = new Label("", API.Instance().Resources.getMiniFontStyle());
		questLabel.setAlignment(Align.right);
		questLabel.setColor(Color.valueOf("#c9c9c9"));

		questLabel.setWrap(true);

		table.add(questLabel).width(400).pad(20).top().expand();

		table.pack();

		questTable.add(stack).grow().height(150);


		topPanel.add(questTable).right().expandX().pad(10).top();

		// Stays hidden until updateQuestText finds an unfinished order to describe.
		questTable.setVisible(false);

		topPanel.row();

		// Adding settings button
		burgerButton = new ImageButton("ic-burger", Squircle.SQUIRCLE_10.getDrawable(Color.valueOf("#819bb4")));
		// colspan(2) gives the button its own row under both top-panel columns, pushed right and
		// pulled up by the negative top pad.
		topPanel.add(burgerButton).size(80).pad(20).expand().right().padRight(15).colspan(2).padTop(-35);

		burgerButton.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				API.Instance().getUIStage().showSettings();
				API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
			}
		});

		Table speedIncreaserPanel = new Table();
		Table summonBar = new Table();

		row();
		add(speedIncreaserPanel).grow().top();
		row();
		add(summonBar).bottom().width(720);



		setTouchable(Touchable.enabled);

		buildOffers(speedIncreaserPanel);
		bottomBar = new BottomBar();
		bottomBar.setPosition(API.Instance().getUIStage().getWidth() / 2, 0);
		summonBar.add(bottomBar).growX();
	}

	public BottomBar getBottomBar () {
		return this.bottomBar;
	}

	public ImageButton getBurgerButton () {
		return this.burgerButton;
	}

	public Group getEffectsGroup () {
		return this.effectsGroup;
	}

	public Table getOfferPane () {
		return this.offerPane;
	}

	public Table getTopPanel () {
		return this.topPanel;
	}

	public void hideTutorialThings () {
		offerPane.setVisible(false);
		burgerButton.setVisible(false);
	}

	@EventHandler
	public void onCharacterDeathEvent(CharacterDeathEvent event) {
		if(event.isNPC) {
			updateQuestText();
		}
	}

	@EventHandler
	public void onPartyRespawnEvent(PartyRespawnEvent partyRespawnEvent) {updateQuestText();}

	@EventHandler
	public void onQuestStateChanged (QuestStateChanged questStateChanged) {
		updateQuestText();

		// A table draws scale only while transform is on, so it is enabled for the 0.2 s pulse
		// around the centre and switched off at the end.
		questTable.setTransform(true);
		questTable.setOrigin(Align.center);

		questTable.clearActions();
		questTable.addAction(Actions.sequence(
				Actions.scaleTo(1.1f, 1.1f, 0.1f),
				Actions.scaleTo(1f, 1f, 0.1f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						questTable.setTransform(false);
					}
				})
		));
	}

	@EventHandler
	public void onSpellInvokedEvent (SpellInvokedEvent event) {
	}

	/**
	 * Delays are in seconds: the offers fade in over 0.5 s starting 7 s after this call, the
	 * settings button 20 s after; hideTutorialThings does not cancel these tasks.
	 */
	public void showTutorialThings () {
		Timer.schedule(new Timer.Task() {
			@Override
			public void run () {
				offerPane.setVisible(true);
				offerPane.getColor().a = 0f;
				offerPane.addAction(Actions.fadeIn(0.5f));
			}
		}, 7);

		Timer.schedule(new Timer.Task() {
			@Override
			public void run () {
				burgerButton.setVisible(true);
				burgerButton.getColor().a = 0f;
				burgerButton.addAction(Actions.fadeIn(0.5f));
			}
		}, 20);
	}
}
