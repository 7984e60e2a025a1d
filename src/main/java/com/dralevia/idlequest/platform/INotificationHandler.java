/*
 * The platform side of local notifications. Each call names a NotificationTypes channel, and
 * delays are given in seconds.
 */
package com.dralevia.idlequest.platform;

public interface INotificationHandler<T> extends LauncherInjectable<T> {
    void registerNotification(NotificationTypes channel, int delayInSeconds, String title, String message);
    void cancelNotification(NotificationTypes channel);
    void updateNotification(NotificationTypes type, int delayInSeconds, String title, String text);
    void didBecomeActive(Object postNotificationName);
}
