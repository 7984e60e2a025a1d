/*
 * Contract for device and platform queries and actions supplied by a launcher-injected layer:
 * identity, country, boot clock, notch data, an update dialog and a rating popup.
 */
package com.dralevia.idlequest.platform;

public interface IPlatformGeneral<T> extends LauncherInjectable<T> {
    Platform getPlatform();
    String getPlatformName();
    String getOSVersion();
    String getDeviceName();
    String getCountry();
    String getNotificationId();
    void initRecording();
    void startRecording();
    void stopRecording();
    void showVersionUpdateDialog();

    long getBootTime();

    boolean hasNotch();

    int getNotchSize();

    String getMainBundlePath();
    void showRatePopup();
}
