/*
 * Tests the Android implementations of the platform services under Robolectric, with an activity
 * that is built but never created. Covered are notifications scheduled through AlarmManager, the
 * Room-backed event store, the country and device-name lookups, and the update and rate dialogs.
 * Each service is given the launcher through inject before use; getDeviceName is tested without
 * it. Shadows supply the alarms, telephony, build values and alert dialogs, and
 * ShadowReviewManagerFactory counts review-flow launches.
 */
package com.dralevia.idlequest.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.dralevia.idlequest.AlarmReceiver;
import com.dralevia.idlequest.baseline.AndroidLauncher;
import com.dralevia.idlequest.baseline.R;
import com.dralevia.idlequest.run.ShadowReviewManagerFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {

    private AndroidLauncher launcher;

    @Before
    public void setUp() {
        // attached, but not created: the game itself does not start
        launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
    }

    @Test
    public void registeredNotificationShowsItsTextsWhenTheAlarmFiresUnlessCancelled() throws Exception {
        NotificationHandlerImpl notifications = new NotificationHandlerImpl();
        notifications.inject(launcher);
        long before = System.currentTimeMillis();

        notifications.registerNotification(NotificationTypes.IDLE_REWARD, 60, "Coins", "Your chest is full");

        ShadowAlarmManager alarms = shadowOf((AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // A 60-second registration must trigger between 60 and 70 seconds after the time taken
        // just before it.
        assertTrue(alarm.getTriggerAtMs() >= before + 60_000 && alarm.getTriggerAtMs() < before + 70_000);
        // This one intent is fired again after the update and after the cancel, with the posted
        // notification checked each time.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        assertEquals("Coins", fire(fired).extras.getString(Notification.EXTRA_TITLE));

        // After the update, the same firing posts the new text.
        notifications.updateNotification(NotificationTypes.IDLE_REWARD, 30, "Gems", "A gem waits");
        assertEquals("A gem waits", fire(fired).extras.getString(Notification.EXTRA_TEXT));

        notifications.cancelNotification(NotificationTypes.IDLE_REWARD);
        // Once cancelled, firing the intent posts nothing under the type's id.
        assertNull(fire(fired));
    }

    private Notification fire(Intent intent) {
        NotificationManager manager = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing earlier notifications first means a null result shows that this firing posted
        // none.
        manager.cancelAll();
        new AlarmReceiver().onReceive(launcher, intent);
        return shadowOf(manager).getNotification(NotificationTypes.IDLE_REWARD.getNotificationId());
    }

    @Test
    public void localEventStoreKeepsRowsByIdAndSkipsRowsThatAreNotJson() throws Exception {
        LocalDBImpl db = new LocalDBImpl();
        db.inject(launcher);
        // Room refuses queries on the main thread, as on a device: the game calls it from its own.
        JSONObject all = offMainThread(() -> {
            db.insertDbRow("{\"event\":\"login\",\"n\":1}");
            // The non-JSON row is skipped; after the update and delete only row 3 is left, keyed
            // by event name and id as "logout_3".
            db.insertDbRow("not json");
            db.insertDbRow("{\"event\":\"login\",\"n\":3}");
            db.updateDbRowById("3", "{\"event\":\"logout\"}");
            db.deleteDbRowById("1");
            return db.readAllRows();
        });
        assertEquals(1, all.length());
        assertTrue(all.has("logout_3"));
        assertEquals("logout", offMainThread(() -> db.findDbRowById("3")).getString("event"));
        // A missing id gives an empty JSON object, not null.
        assertEquals(0, offMainThread(() -> db.findDbRowById("2")).length());
        assertEquals(0, offMainThread(() -> db.findDbRowById("1")).length());

        assertEquals(0, offMainThread(() -> { db.emptyDB(); return db.readAllRows(); }).length());
    }

    private static <T> T offMainThread(Callable<T> call) throws Exception {
        // Each call gets a new single-thread executor and blocks on the result; a failure in the
        // call surfaces from get.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    @Test
    public void countryComesFromSimThenNetworkThenLocale() {
        PlatformGeneralImpl general = new PlatformGeneralImpl();
        general.inject(launcher);
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) launcher.getSystemService(Context.TELEPHONY_SERVICE));

        telephony.setSimCountryIso("DE");
        telephony.setNetworkCountryIso("FR");
        // The SIM country wins over the network's and is lowercased: "DE" gives "de".
        assertEquals("de", general.getCountry());

        telephony.setSimCountryIso("");
        // An empty SIM country falls back to the network country, "FR" giving "fr".
        assertEquals("fr", general.getCountry());

        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // With a CDMA phone type and no SIM country, the lookup falls back to the first locale's
        // country, lowercased.
        assertEquals(launcher.getResources().getConfiguration().getLocales().get(0).getCountry().toLowerCase(), general.getCountry());
    }

    @Test
    public void deviceNameIsTheMakerBeforeTheModelCapitalised() {
        PlatformGeneralImpl general = new PlatformGeneralImpl();
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("acme X1");
        // The maker "acme" is capitalised; a model that already starts with "acme" keeps its text
        // after it, giving "Acme X1".
        assertEquals("Acme X1", general.getDeviceName());
        ShadowBuild.setModel("X1");
        assertEquals("Acme X1", general.getDeviceName());
        ShadowBuild.setModel("Acme X1");
        // A model starting with "Acme" is still prefixed, giving "Acme Acme X1".
        assertEquals("Acme Acme X1", general.getDeviceName());
    }

    @Test
    public void versionUpdateDialogStaysOnOutsideTouchesAndItsButtonClosesIt() {
        PlatformGeneralImpl general = new PlatformGeneralImpl();
        general.inject(launcher);

        general.showVersionUpdateDialog();
        // Running the main looper's pending work lets the posted dialog show.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        String[] opened = new String[1];
        // A proxy replaces Gdx.net and records the first argument of any call, the opened link,
        // returning true.
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[]{Net.class}, (proxy, method, args) -> {
            opened[0] = (String) args[0];
            return true;
        });
        ((Button) dialog.findViewById(R.id.btn_update)).performClick();
        assertFalse(dialog.isShowing());
        // The button closes the dialog and opens a store details link ending with the app's id.
        assertTrue(opened[0].endsWith("details?id=com.dralevia.idlequest"));
    }

    @Test
    public void ratePopupLaunchesTheReviewFlowOnlyOnceTheReviewInfoArrived() {
        PlatformGeneralImpl general = new PlatformGeneralImpl();
        general.inject(launcher);
        // The launch count is static and shared, so the test compares against the value before its
        // own calls.
        int launches = ShadowReviewManagerFactory.launches;

        general.showRatePopup();
        // Before the looper runs, the review info has not arrived, so the popup launches nothing.
        assertEquals(launches, ShadowReviewManagerFactory.launches);

        shadowOf(Looper.getMainLooper()).idle();
        general.showRatePopup();
        // Once the review info is delivered, the second popup launches the flow exactly once.
        assertEquals(launches + 1, ShadowReviewManagerFactory.launches);
    }
}
