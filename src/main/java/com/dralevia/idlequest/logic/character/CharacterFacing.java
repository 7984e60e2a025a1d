package com.dralevia.idlequest.logic.character;

/**
 * Which way a character looks; LEFT draws its outfit mirrored.
 */
public enum CharacterFacing {
    FRONT,
    LEFT,
    RIGHT
}
