/*
 * Android activity that hosts the game and reports which notification launched it.
 */
package com.dralevia.idlequest.baseline;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dralevia.idlequest.AlarmReceiver;
import com.dralevia.idlequest.IdleQuestGame;
import com.dralevia.idlequest.api.API;

public class AndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before initialize, which starts IdleQuestGame, so the platform utilities already
        // hold this activity when the game is set up.
        API.Instance().PlatformUtils.inject(this);
        initialize(new IdleQuestGame(), new AndroidApplicationConfiguration());
    }

    /**
     * The notification that opened the game, or "" when it was opened otherwise.
     */
    public String getNotificationId() {
        String id = getIntent().getStringExtra(AlarmReceiver.NOTIFICATION_ID);
        return id == null ? "" : id;
    }
}
