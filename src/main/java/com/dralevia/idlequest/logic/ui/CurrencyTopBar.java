/*
 * Shows one widget per tracked currency, each on its own row, and keeps them in step with the save
 * data: a currency change updates and animates its widget, and game start sets every widget
 * without animation.
 */
package com.dralevia.idlequest.logic.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.ObjectMap;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.EventHandler;
import com.dralevia.idlequest.events.EventListener;
import com.dralevia.idlequest.events.list.CurrencyChangedEvent;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.logic.ui.widgets.CurrencyWidget;
import com.dralevia.idlequest.logic.utils.Currency;

public class CurrencyTopBar extends Table implements EventListener {

	private ObjectMap<Currency, CurrencyWidget> widgetMap = new ObjectMap<>();

	public CurrencyTopBar () {
		API.Instance().Events.registerEventListener(this);

		build();
	}

	private void build () {
		registerCurrency(Currency.COINS);
		registerCurrency(Currency.BASIC_GEM);
		registerCurrency(Currency.RARE_GEM);
	}

	private void registerCurrency (Currency type) {
		CurrencyWidget widget = new CurrencyWidget(type);
		add(widget).expand().left();
		row();
		widgetMap.put(type, widget);
	}

	@EventHandler
	public void onCurrencyChangedEvent (CurrencyChangedEvent event) {
		Currency currency = event.getCurrency();
		// Currencies without a widget are ignored; only COINS, BASIC_GEM and RARE_GEM get one.
		if (widgetMap.get(currency) == null) {
			return;
		}
		widgetMap.get(currency).setValue(API.Instance().SaveData.getCurrencyCount(currency));
		widgetMap.get(currency).animate();
	}

	@EventHandler
	public void onGameStartEvent (GameStartEvent event) {
		for (Currency currency : widgetMap.keys()) {
			widgetMap.get(currency).setValue(API.Instance().SaveData.getCurrencyCount(currency));
		}
	}
}
