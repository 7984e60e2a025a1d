/*
 * Shows the saved party as one row per hero, each pairing a portrait with the hero's level, live
 * HP and a coin-priced upgrade button. The pane registers for events in its constructor: game
 * start and party updates rebuild every row from SaveData's party list, while currency changes and
 * hero upgrades only refresh the rows already built. Level and price come from SaveData and
 * GameData, but HP comes from the live World party and is checked every frame. The rows array
 * mirrors the rows added to the content table, so the refresh handlers can reach them directly.
 */
package com.dralevia.idlequest.logic.ui.tabs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.CurrencyChangedEvent;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.events.list.HeroUpgradedEvent;
import com.dralevia.idlequest.events.list.PartyUpdatedEvent;
import com.dralevia.idlequest.logic.data.HeroData;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.logic.ui.widgets.CharacterActor;
import com.dralevia.idlequest.logic.ui.widgets.CostButton;
import com.dralevia.idlequest.logic.ui.widgets.CustomScrollPane;
import com.dralevia.idlequest.logic.utils.Cost;
import com.dralevia.idlequest.logic.utils.Currency;

/**
 * Party tab: one row per deployed hero with its level, its HP and a button that buys the next
 * level with coins.
 */
public class PartyPane extends PaneContent implements EventListener {

    /**
     * Row for one party member. HP is redrawn every frame, level and price on refresh.
     */
    public class HeroRow extends Table {
        /**
         * Only the id is kept, so refresh and act look up the current level and the live hero each
         * time instead of holding a HeroData snapshot.
         */
        private final String heroId;
        private final Label levelLabel;
        private final Label hpLabel;
        private final CostButton upgradeButton;
        /**
         * The -1 never equals a shown hp, which is clamped to zero or more, so the first act with
         * a live hero always writes the label.
         */
        private int shownHp = -1;
        private int shownMaxHp = -1;

        public HeroRow (HeroData data) {
            heroId = data.getId();
            setBackground(API.Instance().Resources.obtainDrawable("ui/hero-background"));

            CharacterActor portrait = new CharacterActor();
            portrait.setFrom(data);
            add(portrait).size(90).pad(10);

            Table info = new Table();
            info.add(new Label(data.getName(), API.Instance().Resources.getSmallFontStyle())).left().row();
            levelLabel = new Label("", API.Instance().Resources.getMiniFontStyle());
            info.add(levelLabel).left().row();
            hpLabel = new Label("", API.Instance().Resources.getMiniFontStyle());
            hpLabel.setColor(Color.valueOf("#d97a7a"));
            info.add(hpLabel).left();
            add(info).expandX().left().padLeft(10);

            upgradeButton = new CostButton();
            upgradeButton.addListener(new ClickListener() {
                @Override
                public void clicked (InputEvent event, float x, float y) {
                    // reflectAffordability disables the button exactly when the coins fall short,
                    // so this check keeps a click from buying an upgrade the player cannot pay
                    // for.
                    if (upgradeButton.isDisabled()) return;
                    API.Instance().SaveData.upgradeHero(heroId);
                    // The row updates its own level text and next price at once after the upgrade.
                    refresh();
                    API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
                }
            });
            add(upgradeButton).height(80).pad(10).right();
            // Called here so a new row shows its level and price without waiting for an event.
            refresh();
        }

        public void refresh () {
            int level = API.Instance().SaveData.getHeroLevel(heroId);
            levelLabel.setText("Level " + level);
            // The price is the cost of leaving the current level, for example
            // getLevelUpgradeCost(3) coins for a level 3 hero; setCost has to come first because
            // reflectAffordability checks the stored cost.
            upgradeButton.setCost(Cost.make(Currency.COINS, API.Instance().GameData.getLevelUpgradeCost(level)));
            upgradeButton.reflectAffordability();
        }

        @Override
        public void act (float delta) {
            super.act(delta);
            HeroCharacter hero = API.Instance().World.getParty().findHero(heroId);
            // With no hero of this id in the world party, the HP label keeps its last text, which
            // is empty before the first match.
            if (hero == null) return;
            // Negative HP shows as 0, and the cast drops the fraction, so 12.7 HP shows as 12.
            int hp = (int) Math.max(0, hero.getHp());
            int maxHp = (int) hero.getMaxHP(hero.getLevel());
            // The text is rebuilt only when a number changes, not every frame.
            if (hp != shownHp || maxHp != shownMaxHp) {
                shownHp = hp;
                shownMaxHp = maxHp;
                hpLabel.setText("HP " + hp + "/" + maxHp);
            }
        }
    }

    private final Table content;
    private final Array<HeroRow> rows = new Array<>();

    public PartyPane () {
        API.Instance().Events.registerEventListener(this);
        setHeight(560);

        Label title = new Label("Party", API.Instance().Resources.getSmallFontStyle());
        title.setColor(Color.valueOf("#d5d5d5"));
        mainContainer.add(title).pad(15).row();

        content = new Table();
        CustomScrollPane scrollPane = new CustomScrollPane(content);
        scrollPane.setScrollingDisabled(true, false);
        // A preferred size of 0 keeps the scroll pane's content from pushing the layout larger;
        // grow then fills the space that is left. Scrolling is vertical only.
        mainContainer.add(scrollPane).size(0).grow().pad(10).padTop(0);
    }

    /**
     * One row per hero in the saved party, in party order.
     */
    public void rebuild () {
        // The table and the rows array are cleared together, so the refresh handlers never reach
        // rows that are no longer shown.
        content.clearChildren();
        rows.clear();
        for (String heroId : API.Instance().SaveData.get().party) {
            HeroRow row = new HeroRow(API.Instance().GameData.heroList.get(heroId));
            content.add(row).growX().height(120).padBottom(10).row();
            rows.add(row);
        }
        // An empty expanding cell after the rows takes the leftover height and keeps a short list
        // pinned to the top.
        content.add().expand();
    }

    @EventHandler
    public void onCurrencyChangedEvent (CurrencyChangedEvent event) {
        // Any balance change can make an upgrade affordable or unaffordable, so every row rechecks
        // its price.
        for (HeroRow row : rows) row.refresh();
    }

    @EventHandler
    public void onGameStartEvent (GameStartEvent event) {
        rebuild();
    }

    @EventHandler
    public void onHeroUpgradedEvent (HeroUpgradedEvent event) {
        for (HeroRow row : rows) row.refresh();
    }

    @EventHandler
    public void onPartyUpdatedEvent (PartyUpdatedEvent event) {
        rebuild();
    }
}
