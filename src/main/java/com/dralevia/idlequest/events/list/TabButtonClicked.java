/*
 * Pooled event naming the bottom bar tab that was clicked; quickFire takes a free instance from
 * the event system, sets the name and fires it.
 */
package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.Event;
import com.dralevia.idlequest.logic.ui.BottomBar;

import lombok.Getter;
import lombok.Setter;

/**
 * A bottom bar tab was clicked.
 */
@Getter
@Setter
public class TabButtonClicked extends Event {
    public BottomBar.PageName name;

    public static void quickFire(BottomBar.PageName name) {
        TabButtonClicked event = API.Instance().Events.obtainFreeEvent(TabButtonClicked.class);
        event.name = name;
        API.Instance().Events.fireEvent(event);
    }

    @Override
    public void reset() {
        // Cleared so a reused instance does not carry the previous tab.
        name = null;
    }
}
