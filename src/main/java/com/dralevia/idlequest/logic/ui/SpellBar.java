/*
 * Shows a row of icons for every spell the save data lists at level 1 or higher, and lets the
 * player arm one spell at a time by clicking its icon. The armed icon slides up to y 20 and the
 * others rest at 0; every arm or disarm fires a SpellEquipChangeEvent and plays the matching audio
 * cue. The bar is built and rebuilt from event handlers, on game start and whenever a spell
 * unlocks. Casting a spell starts that icon's cooldown animation and clears the armed state.
 * External callers can block all clicks or restrict arming to one spell id.
 */
package com.dralevia.idlequest.logic.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.events.list.SpellEquipChangeEvent;
import com.dralevia.idlequest.events.list.SpellInvokedEvent;
import com.dralevia.idlequest.events.list.SpellUnlockedEvent;
import com.dralevia.idlequest.logic.data.SpellData;
import com.dralevia.idlequest.logic.ui.widgets.SpellIconWidget;
import com.dralevia.idlequest.utils.MiscUtils;

public class SpellBar extends Table implements EventListener {


    /**
     * Spell id to icon widget, filled by rebuild; click handling and the event handlers use it to
     * find the widget for a spell id.
     */
    private ObjectMap<String, SpellIconWidget> spellWidgetMap = new ObjectMap<>();

    /**
     * Id of the armed spell, or null when none is armed; at most one spell is armed at a time.
     */
    private String currentlyActiveId = null;
    private boolean controlsDisabled;
    /**
     * When non-null, only this spell id may be armed, and once armed it cannot be disarmed by
     * clicking it again.
     */
    private String spellUseOverride;

    public SpellBar() {


        // Registration happens before any widgets exist, so the bar stays empty until a
        // GameStartEvent triggers rebuild.
        API.Instance().Events.registerEventListener(this);

        build();
    }

    private void build () {



    }

    private void moveWidgetTo (SpellIconWidget widget, float y) {
        // Clearing first stops an unfinished slide from fighting the new one, so rapid clicks
        // always end at the latest target.
        widget.clearActions();
        widget.addAction(Actions.moveTo(widget.getX(), y,0.15f));

        // Audio is chosen by substring of the id, and y above 0 means armed: for example, a "zap"
        // id moved to 20 posts the armed cue, and moved to 0 posts the unarmed cue.
        if (widget.getData().getId().contains("zap")) {
            if (y > 0) {
                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.GODLY_ZAP_ARMED);
            } else {
                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.GODLY_ZAP_UNARMED);
            }
        }

        if (widget.getData().getId().contains("heal")) {
            if (y > 0) {
                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.GODLY_HEAL_ARMED);
            } else {
                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.GODLY_HEAL_UNARMED);
            }
        }
    }


    private void rebuild () {
        this.clear();
        // Empty expanding cell that takes the spare width, so the spell icons that follow sit at
        // the right end of the row.
        this.add().expand();

        for (SpellData spellData : API.Instance().GameData.spellList.values()) {
            int level = 0;
            ObjectMap<String, Integer> spellMap = API.Instance().SaveData.get().playerSpells;
            // A spell missing from the save map counts as level 0 and gets no icon.
            if (spellMap.containsKey(spellData.getId())) {
                level = spellMap.get(spellData.getId());
            }
            if (level >= 1) {
                SpellIconWidget spellIconWidget = new SpellIconWidget();
                spellIconWidget.setFrom(spellData);
                this.add(spellIconWidget).size(130).pad(5).right();
                // put replaces any widget stored under the same id by an earlier rebuild.
                spellWidgetMap.put(spellData.getId(), spellIconWidget);

                spellIconWidget.addListener(new ClickListener() {
                    @Override
                    public void clicked (InputEvent event, float x, float y) {
                        spellButtonClicked(spellData);
                        API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
                    }
                });

            }
        }
    }

    private void spellButtonClicked (SpellData spellData) {
        // While controls are disabled, clicks change nothing and fire no events.
        if (controlsDisabled) return;
        // spell button clicked
        SpellIconWidget clickedWidget = spellWidgetMap.get(spellData.getId());
        if (currentlyActiveId == null) {
            // nothing is active yet
            if (spellUseOverride != null) {
                if (!spellUseOverride.equals(spellData.getId())) {
                    return;
                }
            }
            // A cooldown progress of exactly 0 is the only state in which a spell can be armed.
            if (spellData.getCoolDownProgress() == 0) {
                moveWidgetTo(clickedWidget, 20);
                currentlyActiveId = spellData.getId();

                API.Instance().Events.quickFire(SpellEquipChangeEvent.class);
            }
        }  else  {
            // something is active
            if (currentlyActiveId.equals(spellData.getId())) {
                // The override spell cannot be disarmed by clicking it again, which keeps it armed
                // until it is cast.
                if (spellUseOverride != null) {
                    if (spellUseOverride.equals(spellData.getId())) {
                        return;
                    }
                }
                // click on active disables it
                moveWidgetTo(spellWidgetMap.get(currentlyActiveId), 0);
                currentlyActiveId = null;

                API.Instance().Events.quickFire(SpellEquipChangeEvent.class);
            } else {
                // we have a new spell
                if (spellData.getCoolDownProgress() != 0) {
                    return;
                }
                if (spellUseOverride != null) {
                    if (!spellUseOverride.equals(spellData.getId())) {
                        return;
                    }
                }
                // The old icon is lowered before the new one is raised, so the unarmed cue plays
                // before the armed cue.
                moveWidgetTo(spellWidgetMap.get(currentlyActiveId), 0);
                moveWidgetTo(clickedWidget, 20);
                currentlyActiveId = spellData.getId();

                API.Instance().Events.quickFire(SpellEquipChangeEvent.class);
            }
        }
    }

    public String getCurrentlyActiveId() {
        return currentlyActiveId;
    }

    public ObjectMap<String, SpellIconWidget> getSpellWidgetMap() {
        return spellWidgetMap;
    }

    @EventHandler
    public void onGameStartEvent (GameStartEvent event) {
        rebuild();
    }

    @EventHandler
    public void onSpellInvokedEvent (SpellInvokedEvent event) {
        // Called after a cast: the armed widget starts its cooldown animation, drops back to 0,
        // and the bar returns to the no-armed-spell state.
        SpellIconWidget w = spellWidgetMap.get(currentlyActiveId);
        w.animateCoolDownStart();
        moveWidgetTo(w, 0);
        currentlyActiveId = null;
    }

    @EventHandler
    public void onSpellUnlockedEvent (SpellUnlockedEvent unlockedEvent) {
        // we gotta rebuild the whole thing....
        rebuild();

        // The event's spell field is used as the widget map key; actions are cleared before
        // boinkActor so it starts on a widget with no pending actions.
        SpellIconWidget widget = spellWidgetMap.get(unlockedEvent.spell);
        widget.clearActions();
        MiscUtils.boinkActor(widget);
    }

    public void setControlsDisabled(boolean controlsDisabled) {
        this.controlsDisabled = controlsDisabled;
    }

    public void setSpellUseOverride(String spellId){
        this.spellUseOverride = spellId;
    }
}
