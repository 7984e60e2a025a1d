/*
 * Fixed settings for each notification channel, read through Lombok-generated getters. Handlers
 * receive one of these constants to pick the channel.
 */
package com.dralevia.idlequest.platform;

import lombok.Getter;

/**
 * One notification channel each: channel id, notification id, name and description.
 */
@Getter
public enum NotificationTypes {
    /**
     * IDLE_REWARD is the only constant, so every notification call uses this channel and
     * notification id.
     */
    IDLE_REWARD("idle_reward", 1, "Idle rewards", "Tells when the idle rewards are ready to collect");

    private final String channelId;
    private final int notificationId;
    private final String name;
    private final String description;

    NotificationTypes(String channelId, int notificationId, String name, String description) {
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.name = name;
        this.description = description;
    }
}
