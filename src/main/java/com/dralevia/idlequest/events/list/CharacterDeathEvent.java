package com.dralevia.idlequest.events.list;

import com.dralevia.idlequest.events.Event;
import com.dralevia.idlequest.logic.character.Character;

import lombok.Getter;
import lombok.Setter;

/**
 * A hero or NPC died. name is the NPC id (e.g. "sheep") or the hero id.
 */
@Getter
@Setter
public class CharacterDeathEvent extends Event {
    public Character character;
    public boolean isNPC;
    public String name;

    @Override
    public void reset() {
        character = null;
        isNPC = false;
        name = null;
    }
}
