/*
 * Connects the player to the Brivino support SDK and opens its support screen. initUser gathers
 * the player's user id, attribution source, app version, country, device name and language into
 * metadata and initialises Brivino with them. startSupport shows support using the launcher from
 * inject. initUser reads country and device name from PlatformUtils.Misc(), which needs that
 * service to have been injected first.
 */
package com.dralevia.idlequest.platform;

import com.brivino.Brivino;
import com.brivino.BrivinoCallback;
import com.brivino.BrivinoException;
import com.brivino.BrivinoUser;
import com.brivino.MetaDataBuilder;
import com.dralevia.idlequest.BUILD_CONFIG_DATA;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.baseline.AndroidLauncher;
import com.dralevia.idlequest.logic.data.AttributionData;
import com.dralevia.idlequest.logic.data.PlayerData;

import java.util.Locale;
import java.util.Map;

public class SupportImpl implements ISupport<AndroidLauncher> {

    private static final String API_TOKEN = "YOUR_BRIVINO_API_TOKEN";

    private AndroidLauncher injectable;
    private BrivinoUser user;

    @Override
    public void initUser() {
        PlayerData playerData = API.Instance().SaveData.get();
        AttributionData attributionData = API.Instance().SaveData.getAttributionData();
        Locale locale = Locale.getDefault();
        Map metaData = new MetaDataBuilder()
                .platform("Android")
                .appVersion(BUILD_CONFIG_DATA.getVersion())
                .country(API.Instance().PlatformUtils.Misc().getCountry())
                .device(API.Instance().PlatformUtils.Misc().getDeviceName())
                .locale(locale.getLanguage())
                .username("")
                .addMetadata("utm_source", attributionData.getSource())
                .build();
        this.user = new BrivinoUser(playerData.userId).metadata(metaData);

        try {
            // Errors reported asynchronously reach onException and are printed, while anything
            // thrown by the call itself is swallowed by the catch below.
            Brivino.getInstance().initSupport(API_TOKEN, this.user, new BrivinoCallback() {
                @Override
                public void onInitialised() {
                    // do nothing
                }

                @Override
                public void onException(BrivinoException e) {
                    e.printStackTrace();
                }

                @Override
                public void onNewMessages(int count) {
                    // do nothing
                }
            });

        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void inject(AndroidLauncher injectable) {
        this.injectable = injectable;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void startSupport() {
        // Uses the activity stored by inject, which is null before inject runs.
        Brivino.getInstance().showSupport(injectable);
    }
}
