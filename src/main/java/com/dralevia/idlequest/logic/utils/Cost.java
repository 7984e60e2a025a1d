package com.dralevia.idlequest.logic.utils;

import lombok.Data;

/**
 * An amount of one currency: a price, a drop or a deal.
 */
@Data
public class Cost {
    private Currency currency;
    private int count;

    public Cost(Currency currency, int count) {
        set(currency, count);
    }

    public static Cost make(Currency currency, int count) {
        return new Cost(currency, count);
    }

    public void set(Currency currency, int count) {
        this.currency = currency;
        this.count = count;
    }
}
