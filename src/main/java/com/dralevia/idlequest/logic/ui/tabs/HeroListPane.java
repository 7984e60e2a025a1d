/*
 * Manages heroes in two views: an eight-cell grid of portraits for the deployed party, above a
 * vertical scroll list with one row per hero. rebuild recreates every list row from the sorted
 * hero list and the save data and wires the deploy, undeploy and open-details listeners.
 * updateParty fills the portrait grid from the saved party order. Deploying, undeploying, game
 * start and party updates call both methods; a summon only rebuilds the list. Clicking a portrait
 * or a row hands the hero id to the bottom bar's EQUIP pane and opens it, unless
 * disableHeroClicking is set.
 */
package com.dralevia.idlequest.logic.ui.tabs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.events.list.HeroSummonedEvent;
import com.dralevia.idlequest.events.list.PartyUpdatedEvent;
import com.dralevia.idlequest.logic.data.HeroData;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.logic.ui.BottomBar;
import com.dralevia.idlequest.logic.ui.widgets.CharacterActor;
import com.dralevia.idlequest.logic.ui.widgets.CustomScrollPane;
import com.dralevia.idlequest.logic.ui.widgets.HeroRowGeneralWidget;

public class HeroListPane extends PaneContent implements EventListener {


    /**
     * Portrait cell for one party member. heroId is null until setFrom is called, and setEmpty
     * hides the portrait and clears it.
     */
    public class PartySlot extends Table {

        private String heroId;
        CharacterActor characterActor;
        public PartySlot () {
            setBackground(API.Instance().Resources.obtainDrawable("ui/hero-background"));
            characterActor = new CharacterActor();
            characterActor.setVisible(false);
            add(characterActor).grow().pad(20);
        }

        public String getHeroId() {
            return heroId;
        }

        public void setEmpty() {
            characterActor.setVisible(false);
            heroId = null;
        }

        public void setFrom(HeroData data) {
            characterActor.setFrom(data);
            characterActor.setVisible(true);
            heroId = data.getId();
        }
    }

    /**
     * List row widgets from the last rebuild, not counting the 'Hero Locked' rows;
     * onPartyUpdatedEvent reloads each one.
     */
    private Array<HeroRowGeneralWidget> widgets = new Array<>();

    private CustomScrollPane scrollPane;
    /**
     * Scroll pane content, which rebuild clears and refills.
     */
    Table content;

    /**
     * Portrait cells in grid order; updateParty indexes them by party position.
     */
    private Array<PartySlot> slots = new Array<>();

    /**
     * When true, openHeroDetails returns at once, so neither portraits nor rows open the equip
     * pane.
     */
    private boolean disableHeroClicking = false;

    public HeroListPane () {
        API.Instance().Events.registerEventListener(this);

        // The pane is 100 units shorter than the UI stage.
        setHeight(API.Instance().getUIStage().getHeight() - 100f);

        build();
    }

    private void build() {
        Table table = new Table();
        // A 2 x 4 grid of 8 slots, which matches MAX_PARTY_SIZE in updateParty.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                PartySlot partySlot = new PartySlot();
                table.add(partySlot).size(150).pad(11);
                slots.add(partySlot);

                partySlot.addListener(new ClickListener(){
                   @Override
                   public void clicked(InputEvent event, float x, float y) {
                       // Empty portrait cells have no hero id, so clicks on them do nothing.
                       if (partySlot.getHeroId() == null) return;
                       openHeroDetails(partySlot.getHeroId());
                       API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
                   }
                });
            }
            table.row();
        }

        content = new Table();
        this.scrollPane = new CustomScrollPane(content);

        // Only vertical scrolling is allowed, and elastic overscroll is turned on.
        this.scrollPane.setupElasticOverscroll(7, 500f, 4f);
        scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setElasticOverscroll(true);

        Label partyTitle = new Label("Currently Deployed: 0/8", API.Instance().Resources.getSmallFontStyle());
        partyTitle.setColor(Color.valueOf("#d5d5d5"));
        mainContainer.add(partyTitle).center().pad(20f).padBottom(0);
        mainContainer.row();
        mainContainer.add(table).growX().pad(20f);
        mainContainer.row();
        // size(0) keeps the tall row list from setting the cell's size, and grow then lets the
        // scroll pane take the remaining space.
        mainContainer.add(scrollPane).size(0).grow().pad(10).padTop(20);

    }

    /**
     * The party change goes through the world's party first, and only then are the list and
     * portraits redrawn, so button states and portraits match the new party.
     */
    private void deploy(String heroId) {
        API.Instance().World.getParty().addHeroToParty(heroId);
        rebuild();
        updateParty();
    }
    private void unDeploy(String heroId) {
        API.Instance().World.getParty().removeHeroFromParty(heroId);
        rebuild();
        updateParty();
    }

    /**
     * Fills the slots in party order and empties the rest. Example: a party of 3 shows portraits
     * in cells 0 to 2 and clears cells 3 to 7. It reads slots up to MAX_PARTY_SIZE, so slots must
     * hold at least that many cells.
     */
    private void updateParty () {
        Array<String> party = API.Instance().SaveData.get().party;

        for (int i = 0; i < HeroRowGeneralWidget.MAX_PARTY_SIZE; i++) {

            PartySlot partySlot = slots.get(i);

            if (i < party.size) {
                HeroData heroData = API.Instance().GameData.heroList.get(party.get(i));
                partySlot.setFrom(heroData);
            } else {
                partySlot.setEmpty();
            }
        }
    }

    public CustomScrollPane getScrollPane() {
        return scrollPane;
    }

    public Array<PartySlot> getSlots() {
        return slots;
    }

    public Array<HeroRowGeneralWidget> getWidgets() {
        return widgets;
    }

    public boolean isDisableHeroClicking() {
        return disableHeroClicking;
    }

    @EventHandler
    public void onGameStartEvent(GameStartEvent e) {
        rebuild();
        updateParty();
    }

    @EventHandler
    public void onHeroSummonedEvent(HeroSummonedEvent e) {
        rebuild();
    }

    /**
     * rebuild creates fresh widgets before reload runs on them.
     */
    @EventHandler
    public void onPartyUpdatedEvent(PartyUpdatedEvent e) {
        rebuild();
        updateParty();
        for (int i = 0; i < widgets.size; i++) {
            widgets.get(i).reload();
        }
    }

    /**
     * The hero is set on the equip pane before the pane opens, so it shows that hero's data when
     * it appears.
     */
    public void openHeroDetails(String heroId) {
        if (disableHeroClicking) return;
        BottomBar bottomBar = API.Instance().getUIStage().getGameUI().getBottomBar();

        EquipPane equipPane = (EquipPane) bottomBar.getContentMap().get(BottomBar.PageName.EQUIP);

        equipPane.setHero(heroId);

        bottomBar.openPane(BottomBar.PageName.EQUIP);
    }

    /**
     * Recreates every list row, so listeners on earlier rows are dropped along with their widgets.
     * Heroes with a level above 0 get an interactive row; the others get a plain 'Hero Locked'
     * row.
     */
    public void rebuild() {
        content.clearChildren();

        widgets.clear();

        Array<HeroData> sortedHeroesList = API.Instance().GameData.getSortedHeroesList();

        // With a single deployed hero, every undeploy button is disabled, so the party cannot be
        // emptied from this list.
        boolean onlyOneDeployed = API.Instance().SaveData.get().party.size == 1;

        for(HeroData heroData : sortedHeroesList) {
            Integer level = API.Instance().SaveData.getHeroLevel(heroData.getId());
            if (level > 0) {
                HeroRowGeneralWidget widget = new HeroRowGeneralWidget();
                widget.setHero(heroData);

                content.add(widget).growX().pad(0).height(130).padBottom(10f).padLeft(15f).padRight(15f);
                content.row();

                widgets.add(widget);

                widget.addListener(new ClickListener(){
                   @Override
                   public void clicked(InputEvent event, float x, float y) {
                       // The undeploy button marks its event handled. The event bubbles from the
                       // button up to this row, so this check stops an undeploy click from also
                       // opening hero details.
                       if (event.isHandled()) return;
                       openHeroDetails(heroData.getId());
                       API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
                   }
                });

                Button unDeployButton = widget.getUnDeployButton();

                if (onlyOneDeployed) {
                    unDeployButton.setDisabled(true);
                } else {
                    unDeployButton.setDisabled(false);
                }

                HeroCharacter hero = API.Instance().World.getParty().findHero(heroData.getId());

                // A hero found in the party with less than 30% of max HP cannot be undeployed.
                // Example: 20 of 100 HP gives 0.2, so the button is disabled even when more than
                // one hero is deployed.
                if (hero != null) {
                    float hpFraction = hero.getHp() / hero.getMaxHP(hero.getLevel());
                    if (hpFraction < 0.3f) {
                        widget.getUnDeployButton().setDisabled(true);
                    }
                }

                widget.getDeployButton().addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Listeners added to a Button still receive clicks while it is disabled,
                        // so each listener checks isDisabled itself.
                        if (widget.getDeployButton().isDisabled()) return;
                        deploy(heroData.getId());
                        API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
                    }
                });

                widget.getUnDeployButton().addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (widget.getUnDeployButton().isDisabled()) return;
                        event.handle();

                        unDeploy(heroData.getId());
                        API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
                    }
                });

            } else {
                Table widget = new Table();
                widget.setBackground(API.Instance().Resources.obtainDrawable("ui/hero-background", Color.WHITE));
                Label textLabel = new Label("Hero Locked", API.Instance().Resources.getSmallFontStyle());
                textLabel.setColor(Color.valueOf("#a4a4a4"));
                widget.add(textLabel).center().expand();

                content.add(widget).growX().pad(0).height(130).padBottom(10f).padLeft(15f).padRight(15f);
                content.row();
            }
        }
        for (int i = 0; i < 65; i++) {
            Table widget = new Table();
            widget.setBackground(API.Instance().Resources.obtainDrawable("ui/hero-background", Color.WHITE));
            Label textLabel = new Label("Hero Locked", API.Instance().Resources.getSmallFontStyle());
            textLabel.setColor(Color.valueOf("#a4a4a4"));

            widget.add(textLabel).center().expand();

            content.add(widget).growX().pad(0).height(130).padBottom(10f).padLeft(15f).padRight(15f);
            content.row();
        }
        // An expanding empty cell at the end keeps the rows packed at the top when they do not
        // fill the pane.
        content.add().expand();
    }

    public void setDisableHeroClicking(boolean disableHeroClicking) {
        this.disableHeroClicking = disableHeroClicking;
    }
}
