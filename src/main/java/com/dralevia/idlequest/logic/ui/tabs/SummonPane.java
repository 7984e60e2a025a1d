/*
 * Offers three summons, one column each, built from the parallel arrays RARITIES and PRICES, which
 * share one index. Clicking an affordable button calls summon with that index; summon spends the
 * gems, creates a random hero of the rarity, saves, fires HeroSummonedEvent and then shows the
 * result in the portrait and label above the buttons. Every button rechecks affordability on game
 * start and on each currency change.
 */
package com.dralevia.idlequest.logic.ui.tabs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.CurrencyChangedEvent;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.events.list.HeroSummonedEvent;
import com.dralevia.idlequest.logic.data.HeroData;
import com.dralevia.idlequest.logic.ui.widgets.CharacterActor;
import com.dralevia.idlequest.logic.ui.widgets.CostButton;
import com.dralevia.idlequest.logic.utils.Cost;
import com.dralevia.idlequest.logic.utils.Currency;
import com.dralevia.idlequest.logic.utils.Rarity;

/**
 * Shrine tab: one summon per rarity, each paid with its own gem. A summon gives a new hero, or one
 * more card of a hero already owned.
 */
public class SummonPane extends PaneContent implements EventListener {
    /**
     * RARITIES and PRICES must keep the same length and order: index 2 means an EPIC summon that
     * costs 1 DARK_GEM.
     */
    private static final Rarity[] RARITIES = {Rarity.COMMON, Rarity.RARE, Rarity.EPIC};
    private static final Cost[] PRICES = {Cost.make(Currency.BASIC_GEM, 3), Cost.make(Currency.RARE_GEM, 3), Cost.make(Currency.DARK_GEM, 1)};

    private final Array<CostButton> summonButtons = new Array<>();
    private final CharacterActor summonedActor;
    private final Label resultLabel;

    public SummonPane () {
        API.Instance().Events.registerEventListener(this);
        setHeight(560);

        Label title = new Label("Summon Heroes", API.Instance().Resources.getSmallFontStyle());
        title.setColor(Color.valueOf("#d5d5d5"));
        mainContainer.add(title).pad(15).row();

        Table result = new Table();
        result.setBackground(API.Instance().Resources.obtainDrawable("ui/hero-background"));
        summonedActor = new CharacterActor();
        result.add(summonedActor).size(130).pad(10);
        resultLabel = new Label("Spend gems to summon a hero", API.Instance().Resources.getMiniFontStyle());
        resultLabel.setWrap(true);
        resultLabel.setAlignment(Align.center);
        result.add(resultLabel).growX().pad(10);
        mainContainer.add(result).growX().height(150).pad(10).padLeft(20).padRight(20).row();

        Table buttons = new Table();
        for (int i = 0; i < RARITIES.length; i++) {
            // The listener needs a final copy of the loop index to know which summon it buys.
            final int index = i;
            // Turns the enum name into a title, so COMMON becomes "Common".
            String name = RARITIES[i].name().charAt(0) + RARITIES[i].name().substring(1).toLowerCase();
            Table column = new Table();
            column.add(new Label(RARITIES[i].getColoredString(name), API.Instance().Resources.getSmallFontStyle())).pad(5).row();

            CostButton button = new CostButton();
            button.setCost(PRICES[i]);
            button.addListener(new ClickListener() {
                @Override
                public void clicked (InputEvent event, float x, float y) {
                    // Buttons are disabled while the gems fall short, so a disabled button's click
                    // is ignored here.
                    if (button.isDisabled()) return;
                    summon(index);
                    API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
                }
            });
            column.add(button).height(80);
            summonButtons.add(button);
            buttons.add(column).expandX().pad(10);
        }
        mainContainer.add(buttons).growX().expandY().top();
    }

    private void reflectAffordability () {
        for (CostButton button : summonButtons) button.reflectAffordability();
    }

    @EventHandler
    public void onCurrencyChangedEvent (CurrencyChangedEvent event) {
        reflectAffordability();
    }

    @EventHandler
    public void onGameStartEvent (GameStartEvent event) {
        reflectAffordability();
    }

    /**
     * Pays the price of the summon at index (in RARITIES order) and summons; null when the player
     * cannot pay.
     */
    public HeroData summon (int index) {
        Cost price = PRICES[index];
        // When the gems cannot be spent, summon returns null before any hero is created or saved.
        if (!API.Instance().SaveData.spendFromCurrency(price.getCurrency(), price.getCount())) {
            return null;
        }
        HeroData hero = API.Instance().SaveData.createRandomHero(RARITIES[index]);
        // The new hero is saved before the event fires, so listeners see the saved state.
        API.Instance().SaveData.save();

        // The event carries the summoned hero's id to its listeners.
        HeroSummonedEvent event = API.Instance().Events.obtainFreeEvent(HeroSummonedEvent.class);
        event.setHeroId(hero.getId());
        API.Instance().Events.fireEvent(event);

        summonedActor.setFrom(hero);
        // A card count of exactly one after this summon means it was the hero's first card, which
        // picks "New hero" over "One more card".
        boolean isNew = API.Instance().SaveData.getHeroCardCount(hero.getId()) == 1;
        resultLabel.setText((isNew ? "New hero: " : "One more card: ") + hero.getRarity().getColoredString(hero.getName()));
        return hero;
    }
}
