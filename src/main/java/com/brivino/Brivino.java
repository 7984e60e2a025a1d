package com.brivino;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brivino.model.UserConfig;

/**
 * Entry point of the support client: sets the user up with the support server and opens the support screen.
 */
public class Brivino {

    private static Brivino instance;

    private BrivinoUser user;
    private BrivinoCallback callback;

    public static synchronized Brivino getInstance() {
        if (instance == null) {
            instance = new Brivino();
        }
        return instance;
    }

    public BrivinoUser getUser() {
        return user;
    }

    /**
     * Authenticates user with the application token. On success later calls carry the access
     * token, callback hears onInitialised and, if support wrote since the user last looked,
     * onNewMessages; otherwise it hears onException.
     */
    public void initSupport(String token, BrivinoUser user, BrivinoCallback callback) {
        this.user = user;
        this.callback = callback;
        APIWrapper.authenticate(user, token, result -> {
            if (!result.isOk() || result.getResult().getAccessToken() == null) {
                callback.onException(new BrivinoException("Support authentication refused for user " + user.getUserId()));
                return;
            }
            APIWrapper.getApi().getApiClient().setAccessToken(result.getResult().getAccessToken());
            callback.onInitialised();
            UserConfig config = result.getResult().getConfig();
            if (config != null && config.getNewMessageCount() != null && config.getNewMessageCount() > 0) {
                callback.onNewMessages(config.getNewMessageCount());
            }
        });
    }

    /**
     * Passes e to the callback given to initSupport, on the main thread.
     */
    void reportException(BrivinoException e) {
        BrivinoCallback target = callback;
        if (target == null) {
            Log.w("Brivino", e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> target.onException(e));
    }

    public void showSupport(Activity activity) {
        activity.startActivity(new Intent(activity, SupportActivity.class));
    }
}
