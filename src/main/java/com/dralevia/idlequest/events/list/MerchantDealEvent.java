package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.Event;
import com.dralevia.idlequest.logic.utils.Cost;

import lombok.Getter;
import lombok.Setter;

/**
 * The player took a merchant's deal. cost is null when the deal was paid with an ad.
 */
@Getter
@Setter
public class MerchantDealEvent extends Event {
    public String merchant;
    public Cost deal;
    public Cost cost;

    public static void quickFire(String merchant, Cost deal, Cost cost) {
        MerchantDealEvent event = API.Instance().Events.obtainFreeEvent(MerchantDealEvent.class);
        event.merchant = merchant;
        event.deal = deal;
        event.cost = cost;
        API.Instance().Events.fireEvent(event);
    }

    @Override
    public void reset() {
        merchant = null;
        deal = null;
        cost = null;
    }
}
