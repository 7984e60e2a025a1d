package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.Event;
import com.dralevia.idlequest.logic.utils.Currency;

import lombok.Getter;
import lombok.Setter;

/**
 * The player's balance of a currency changed; the new total is read from SaveData.
 */
@Getter
@Setter
public class CurrencyChangedEvent extends Event {
    public Currency currency;

    public static void quickFire(Currency currency) {
        CurrencyChangedEvent event = API.Instance().Events.obtainFreeEvent(CurrencyChangedEvent.class);
        event.currency = currency;
        API.Instance().Events.fireEvent(event);
    }

    @Override
    public void reset() {
        currency = null;
    }
}
