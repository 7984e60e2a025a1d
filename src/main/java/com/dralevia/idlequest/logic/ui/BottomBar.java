/*
 * Builds the bar at the foot of the screen: a row of tab buttons stacked over full-width pages
 * that slide up from below to open and drop back down to close, plus a spell bar riding above the
 * open page. A tab click, openPane or closePane picks the open or close animation. The open
 * animation's first step records the page as currentPane, and the close animation's last step
 * clears it. Each frame, act reads that pane's position to place the spell bar and offset the
 * world camera. Pages taller than 800 pause the world while opening.
 */
package com.dralevia.idlequest.logic.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.events.list.PagePaneOpened;
import com.dralevia.idlequest.events.list.TabButtonClicked;
import com.dralevia.idlequest.logic.ui.tabs.EquipPane;
import com.dralevia.idlequest.logic.ui.tabs.HeroListPane;
import com.dralevia.idlequest.logic.ui.tabs.InventoryPane;
import com.dralevia.idlequest.logic.ui.tabs.PaneContent;
import com.dralevia.idlequest.logic.ui.tabs.PartyPane;
import com.dralevia.idlequest.logic.ui.tabs.ShopPane;
import com.dralevia.idlequest.logic.ui.tabs.SummonPane;
import com.dralevia.idlequest.logic.ui.widgets.TabButton;

public class BottomBar extends Table {

	/**
	 * Pages are added as free actors rather than table cells, so each page's y is driven only by
	 * its own actions.
	 */
	private Table container;
	private SpellBar spellBar;
	/**
	 * Set when an open action's first run step fires, after its delay, and cleared at the end of a
	 * close action for that same pane; null while nothing is open.
	 */
	private PaneContent currentPane = null;
	private ButtonGroup<Button> buttonGroup;

	private Array<PaneContent> contentArray = new Array<>();
	private ObjectMap<PageName, PaneContent> contentMap = new ObjectMap<>();
	private ObjectMap<PageName, TabButton> buttonMap = new ObjectMap<>();

	/**
	 * Tabs in creation order, which sets the stagger in animateButtons; EQUIP has no entry here,
	 * though contentArray holds its page.
	 */
	private Array<TabButton> buttonList = new Array<>();

	private Table buttonContainer;
	private Table buttonLayer;

	public BottomBar () {
		build();
	}

	private void build() {
		container = new Table();
		buttonGroup = new ButtonGroup<>();
		// With no minimum, clicking the open tab can turn every tab off; the group still keeps at
		// most one checked, so checking a tab unchecks the previous one.
		buttonGroup.setMinCheckCount(0);

		buttonLayer = new Table();
		buttonContainer = new Table();

		buttonLayer.add(buttonContainer).height(110).growX();

		Stack stack = new Stack();
		stack.add(container);
		stack.add(buttonLayer);

		add(stack).growX();

		createPage(PageName.PARTY, new PartyPane());
		createPage(PageName.INVENTORY, new InventoryPane());
		createPage(PageName.SUMMON, new SummonPane());
		createPage(PageName.HEROES, new HeroListPane());
		createPage(PageName.SHOP, new ShopPane());
		// EQUIP gets a page but no tab, so only openPane can show it.
		createPage(PageName.EQUIP, new EquipPane(), false);

		spellBar = new SpellBar();
		spellBar.setSize(720, 130);
		addActor(spellBar);

		// SHOP is disabled here, and its click handler also returns early, so its tab never opens
		// a page.
		buttonMap.get(PageName.SHOP).setDisabled(true);
		setTouchable(Touchable.enabled);
	}

	private void createPage(PageName pageName, PaneContent content) {
		createPage(pageName, content, true);
	}
	private void createPage (PageName pageName, PaneContent content, boolean addButton) {
		content.setPageName(pageName);

		contentMap.put(pageName,content);
		container.addActor(content);
		content.setWidth(720);
		contentArray.add(content);


		// Parks the page with its top edge at y 0, just below the bar, until an open action moves
		// it to y 0.
		content.setY(-content.getHeight());

		if (addButton) {
			TabButton tabButton = new TabButton(pageName.getRegionName());
			buttonGroup.add(tabButton);
			buttonContainer.add(tabButton).grow();
			buttonMap.put(pageName, tabButton);
			buttonList.add(tabButton);

			content.setTabButton(tabButton);

			tabButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if(tabButton == buttonMap.get(PageName.SHOP)) {
						return;
					}
					if(tabButton.isDisabled()) {
						return;
					}

					Action action = null;
					boolean hideOthers = false;
					boolean opening = false;

					TabButtonClicked.quickFire(buttonMap.findKey(tabButton, true));

					PaneContent localPane = content;
					// Checked here means this click just turned the tab on.
					if (tabButton.isChecked()) {
						action = makeOpenAction(localPane, tabButton);
						hideOthers = true;
						opening = true;
					} else {
						// Turning a tab off closes whichever pane is current, which may be null or
						// a different page from this tab's.
						if (localPane != currentPane) {
							localPane = currentPane;
						}

						hideOthers = false;
						opening = false;

						if (localPane != null) {
							action = makeCloseAction(localPane);
						}
					}
					if (localPane != null) {
						// Cancels any half-run slide or fade and restores full alpha, so the new
						// action starts from the pane's present position, fully opaque.
						localPane.clearActions();
						localPane.getColor().a = 1f;
						if (action != null) {
							localPane.addAction(action);
						}
					}

					// Only an opening page taller than 800 pauses the world; every other click,
					// closing included, unpauses it. A 900-high page pauses on open, a 500-high
					// one unpauses.
					if (opening && content.getHeight() > 800) {
						API.Instance().World.pause();
					} else {
						API.Instance().World.unPause();
					}

					if (hideOthers) {
						hideAllBut(localPane);
					}
					API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
				}
			});
		}
	}

	private void hideAllBut(PaneContent localPane) {
		hideAllBut(localPane, 0.1f);
	}

	/**
	 * Other pages slide to their parked position and fade out together; they are not marked hidden
	 * and currentPane is left as is.
	 */
	private void hideAllBut(PaneContent localPane, float duration) {
		for (PaneContent content : contentArray) {
			if (content == localPane) {
				continue;
			}
			content.clearActions();

			content.addAction(Actions.parallel(Actions.moveTo(0, -content.getHeight(), duration), Actions.fadeOut(duration)));

		}
	}

	private Action makeOpenAction (PaneContent content, TabButton tabButton) {
		return makeOpenAction(content, tabButton, 0.1f);
	}

	/**
	 * The page is marked not hidden at once, but only moves after delay. Pages taller than 1000
	 * snap to y 0 in zero time; others swing up over 0.15 s with a slight overshoot.
	 */
	private Action makeOpenAction (PaneContent content, TabButton tabButton, float delay) {
		content.setHidden(false);

		Interpolation interpolation = Interpolation.swingOut;
		float duration = 0.15f;

		if (content.getHeight() > 1000) {
			interpolation = Interpolation.linear;
			duration = 0f;
		}

		return Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
			@Override
			public void run() {
				spellBar.clearActions();
				// The spell bar stays visible only over pages shorter than 600.
				if (content.getHeight() < 600) {
					spellBar.addAction(Actions.fadeIn(0.01f));
				} else {
					spellBar.addAction(Actions.fadeOut(0.01f));
				}
				currentPane = content;

				API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_PANEL_APPEAR);
			}
		}), Actions.moveTo(0, 0, duration, interpolation), Actions.run(new Runnable() {
			@Override
			public void run() {
				if(currentPane == null) {
					return;
				}

				// Uses the pane current when the slide ends, which may differ from content if
				// another page opened meanwhile; skipped if a close cleared it.
				PagePaneOpened.quickFire(currentPane.getPageName());
			}
		}));
	}

	@Override
	public void act (float delta) {
		super.act(delta);

		float y = 0;
		if (currentPane != null) {
			// Runs from 0 with the page parked at y = -height to 1 at y = 0: an 800-high page at y
			// -200 gives 0.75, so the UI offset is 1.5.
			float yAlpha = 1 - (Math.abs(currentPane.getY()) / currentPane.getHeight());
			// Move 2d camera up
			API.Instance().World.getCameraControl().setUIOffset(yAlpha * 2);

			y = (currentPane.getY() + currentPane.getHeight());
		}

		// The spell bar sits 5 above the page's top edge but never below 10 above the tab row:
		// with a 110-high row and no page it goes to 125; with the page top at 600, to 605.
		y = Math.max(buttonContainer.getHeight() + 10, y);

		spellBar.setY(y + 5);
	}


	/**
	 * Each region name is handed to that page's TabButton; EQUIP's is empty because it gets no
	 * button.
	 */
	public enum PageName {
		PARTY("head"),
		HEROES("chars"),
		INVENTORY("inv"),
		SUMMON("shrine"),
		SHOP("trolley"),
		EQUIP("");

		private String regionName;

		PageName(String regionName) {
			this.regionName = regionName;
		}

		public String getRegionName() {
			return regionName;
		}
	}

	/**
	 * Drops each tab below its row, then swings them up to y 0 one after another, 0.05 s apart:
	 * the fifth tab starts after 0.2 s.
	 */
	public void animateButtons() {
		int i = 0;
		for(TabButton tabButton : buttonList) {
			tabButton.setY(-tabButton.getHeight());
			tabButton.clearActions();
			tabButton.addAction(Actions.sequence(Actions.delay(i * 0.05f),Actions.moveTo(tabButton.getX(), 0, 0.2f, Interpolation.swingOut)));
			i++;
		}
	}

	public void closeCurrentPane() {
		if(currentPane != null) {
			closePane(currentPane);
		}
	}

	/**
	 * Always unpauses the world and unchecks the page's tab if it has one; setChecked fires no
	 * click, so the tab handler does not run again.
	 */
	public void closePane(PaneContent localPane) {
		Action action;
		action = makeCloseAction(localPane);
		localPane.clearActions();
		localPane.getColor().a = 1f;
		localPane.addAction(action);
		API.Instance().World.unPause();
		if(buttonMap.get(localPane.getPageName()) != null) {
			buttonMap.get(localPane.getPageName()).setChecked(false);
		}
	}


	public void disableAllTabs() {
		for(PageName pageName : buttonMap.keys()) {
			buttonMap.get(pageName).setDisabled(true);
		}
	}

	/**
	 * pageName must have a tab; for EQUIP, buttonMap.get returns null.
	 */
	public void disableTab(PageName pageName) {
		buttonMap.get(pageName).setDisabled(true);
	}

	/**
	 * SHOP is disabled again afterwards, so this never leaves it enabled.
	 */
	public void enableAllTabs() {
		for(PageName pageName : buttonMap.keys()) {
			buttonMap.get(pageName).setDisabled(false);
		}
		buttonMap.get(PageName.SHOP).setDisabled(true);
	}

	public void enableTab(PageName pageName) {
		buttonMap.get(pageName).setDisabled(false);
	}

	public Table getButtonContainer () {
		return this.buttonContainer;
	}
	public ObjectMap<PageName, TabButton> getButtonMap () {
		return this.buttonMap;
	}
	public Table getContainer () {
		return this.container;
	}
	public ObjectMap<PageName, PaneContent> getContentMap () {
		return this.contentMap;
	}
	public PaneContent getCurrentPane () {
		return this.currentPane;
	}
	public SpellBar getSpellBar () {
		return this.spellBar;
	}

	public Action makeCloseAction (PaneContent localPane) {
		// The pane slides down and fades over 0.1 s. Only at the end is it hidden, and, if it is
		// still the current pane, currentPane cleared and the spell bar shown.
		return Actions.parallel(Actions.sequence(Actions.moveTo(0, -localPane.getHeight(), 0.1f), Actions.run(new Runnable() {
			@Override
			public void run () {
				localPane.setHidden(true);
				// If another pane became current while this one slid away, its state and the spell
				// bar are left alone.
				if (currentPane != localPane) return;
				currentPane = null;
				spellBar.clearActions();
				spellBar.addAction(Actions.fadeIn(0.01f));
			}
		})), Actions.fadeOut(0.1f));
	}

	/**
	 * Opens any page by name, EQUIP included, without changing tab check states. Other pages slide
	 * away only when a different one is open; pages taller than 800 pause the world, but nothing
	 * here unpauses it.
	 */
	public void openPane (PageName pageName) {
		PaneContent pane = contentMap.get(pageName);
		TabButton tab = buttonMap.get(pageName);

		Action action;
		boolean hideOthers = false;

		pane.setVisible(true);
		pane.getHeight();
		action = makeOpenAction(pane, tab, 0.1f);
		if(currentPane != pane) {
			if(currentPane != null) {
				hideOthers = true;
			}
		}

		if(pane.getHeight() > 800) {
			API.Instance().World.pause();
		}
		pane.clearActions();
		pane.getColor().a = 1f;
		pane.addAction(action);

		if (hideOthers) {
			hideAllBut(pane, 0.1f);
		}
	}
}
