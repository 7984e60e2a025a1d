package com.dralevia.idlequest.platform;

public class NotificationUpdater {

    /**
     * Replaces what the channel will show and when: the saved title and text are overwritten and
     * a new alarm is set, so an alarm set earlier shows the new texts too.
     */
    public static void updateNotification(INotificationHandler<?> handler, NotificationTypes type, int delayInSeconds, String title, String text) {
        handler.registerNotification(type, delayInSeconds, title, text);
    }
}
