package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.Event;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks SaveData to put an item of the given level into the first free inventory slot.
 */
@Getter
@Setter
public class CollectItemCommand extends Event {
    public String item;
    public int level;

    public static void fire(String item, int level) {
        CollectItemCommand command = API.Instance().Events.obtainFreeEvent(CollectItemCommand.class);
        command.item = item;
        command.level = level;
        API.Instance().Events.fireEvent(command);
    }

    @Override
    public void reset() {
        item = null;
        level = 0;
    }
}
