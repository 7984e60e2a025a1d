/*
 * The platforms the game targets; ANDROID is the only one listed.
 */
package com.dralevia.idlequest.platform;

public enum Platform {
    ANDROID
}
