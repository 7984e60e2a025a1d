/*
 * Pooled command carrying the Cost to add.
 */
package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.Event;
import com.dralevia.idlequest.logic.utils.Cost;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks SaveData to add a currency amount to the player's balance.
 */
@Getter
@Setter
public class CollectCurrencyCommand extends Event {
    public Cost cost;

    /**
     * Obtains, fills and fires in one call; the bus frees the command afterwards, so handlers must
     * not keep a reference to it.
     */
    public static void fire(Cost cost) {
        CollectCurrencyCommand command = API.Instance().Events.obtainFreeEvent(CollectCurrencyCommand.class);
        command.cost = cost;
        API.Instance().Events.fireEvent(command);
    }

    @Override
    public void reset() {
        cost = null;
    }
}
