/*
 * Answers device and platform queries for Android and shows the update dialog and the store review
 * popup. inject keeps the launcher, which most queries and both dialogs use, and starts an
 * asynchronous review-info request whose result is cached for showRatePopup. getCountry tries the
 * SIM, then the network, then a CDMA system-property lookup and finally the configured locale, and
 * returns a lowercase two-letter code or an empty string. Several members return fixed values or
 * do nothing.
 */
package com.dralevia.idlequest.platform;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.badlogic.gdx.Gdx;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dralevia.idlequest.baseline.AndroidLauncher;
import com.dralevia.idlequest.baseline.R;

import com.google.android.play.core.review.ReviewManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

public class PlatformGeneralImpl implements IPlatformGeneral<AndroidLauncher> {

    private AndroidLauncher androidLauncher;
    private ReviewManager manager;
    private ReviewInfo taskResult;

    /**
     * Upper-cases only the first character and leaves the rest as it is; null or empty input gives
     * "", and a string that already starts upper-case comes back unchanged.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    @Override
    public void inject(AndroidLauncher injectable) {
        this.androidLauncher = injectable;

        // The request runs asynchronously, so taskResult stays null until it completes
        // successfully; a rating request made before then, or after a failure, shows nothing.
        manager = ReviewManagerFactory.create(androidLauncher.getContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    taskResult = task.getResult();
                } else {
                    Log.d("Review Popup", task.getException().getMessage());
                }
            }
        });
    }

    @SuppressLint("PrivateApi")
    private static String getCDMACountryIso() {
        try {
            // try to use SystemProperties which is a semi-private api
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // get is static, so the object passed as the receiver is ignored.
            String homeOperator = (String) systemProperties.getMethod("get",
                    String.class).invoke(systemProperties,
                    "ro.cdma.home.operator.numeric");
            if (homeOperator != null && homeOperator.length() >= 3) {
                int mcc = Integer.parseInt(homeOperator.substring(0, 3));
                switch (mcc) {
                    case 204:
                        return "NL";
                    case 232:
                        return "AT";
                    case 247:
                        return "LV";
                    case 255:
                        return "UA";
                    case 262:
                        return "DE";
                    case 283:
                        return "AM";
                    case 310:
                    case 311:
                    case 312:
                    case 316:
                        return "US";
                    case 330:
                        return "PR";
                    case 414:
                        return "MM";
                    case 434:
                        return "UZ";
                    case 450:
                        return "KR";
                    case 455:
                        return "MO";
                    case 460:
                        return "CN";
                    case 619:
                        return "SL";
                    case 634:
                        return "SD";
                    default:
                        return null;
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | NullPointerException ignored) {
        }
        return null;
    }


    @Override
    public void initRecording() {

    }

    @Override
    public void startRecording() {

    }

    @Override
    public void stopRecording() {

    }

    @Override
    public void showVersionUpdateDialog() {
        // Dialog creation is posted to the UI thread because Android views must be built there,
        // and this method may be called from another thread.
        androidLauncher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(androidLauncher);

                View viewInflated = androidLauncher.getLayoutInflater().inflate(R.layout.alert_dialog, null);

                builder.setView(viewInflated);

                Button button = viewInflated.findViewById(R.id.btn_update);

                AlertDialog dialog = builder.create();
                // Tapping outside does not close the dialog, though the builder otherwise leaves
                // it cancelable.
                dialog.setCanceledOnTouchOutside(false);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses first, then opens the store listing through libGDX's net
                        // module.
                        dialog.dismiss();
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.dralevia.idlequest");
                    }
                });

                dialog.show();
            }
        });
    }

    @Override
    public long getBootTime() {
        // Milliseconds since boot, including time spent asleep, rather than a timestamp of the
        // boot itself.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public boolean hasNotch() {
        return false;
    }

    @Override
    public int getNotchSize() {
        return 0;
    }

    @Override
    public String getMainBundlePath() {
        return null;
    }

    @Override
    public void showRatePopup() {
        if(taskResult != null) {
            // Launching the flow needs the ReviewInfo cached by the request from inject; the
            // completion listener ignores the outcome.
            Task<Void> flow = manager.launchReviewFlow(androidLauncher, taskResult);
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                }
            });
        }
    }

    @Override
    public Platform getPlatform() {
        return Platform.ANDROID;
    }

    @Override
    public String getPlatformName() {
        return "Android";
    }

    @Override
    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Avoids repeating the maker when the model already starts with it: maker "maker" with
        // model "maker X100" gives "Maker X100", and model "X100" also gives "Maker X100" by
        // joining the two.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }

        return capitalize(manufacturer) + " " + model;
    }

    @Override
    public String getCountry() {
        TelephonyManager telephonyManager = ((TelephonyManager)
                androidLauncher.getSystemService(Context.TELEPHONY_SERVICE));

        if (telephonyManager != null) {
            // try to use sim and then network country
            final String simCountry = telephonyManager.getSimCountryIso();
            // Only two-letter values are accepted, so an empty SIM code falls through to the next
            // source.
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase();
            } else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // device is not CDMA
                String networkCountry = telephonyManager.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase();
                }
            } else if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                String cdmaCountry = getCDMACountryIso();

                if (cdmaCountry != null && cdmaCountry.length() == 2) { // network country code is available
                    // The table holds upper-case codes, so "US" is returned as "us", matching the
                    // other sources.
                    return cdmaCountry.toLowerCase();
                }
            }
        }

        Locale defaultLocale;
        // From API 24 the configuration holds a locale list, and the first entry is the preferred
        // one; older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            defaultLocale = androidLauncher.getResources().getConfiguration().getLocales().get(0);
        } else {
            defaultLocale = androidLauncher.getResources().getConfiguration().locale;
        }

        String countryCode = defaultLocale.getCountry();

        if (countryCode != null && countryCode.length() == 2) {
                return countryCode.toLowerCase();
        }

        // Empty string, not null, when no source yields a two-letter country.
        return "";
    }

    @Override
    public String getNotificationId() {
        // Read from the launcher, so inject must have run first.
        return androidLauncher.getNotificationId();
    }

    @Override
    public void dispose() {

    }
}
