package com.dralevia.idlequest.logic.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.dralevia.idlequest.logic.spells.ISpell;
import lombok.Getter;

/**
 * One spell from data/spells.xml: its icon ("ui/" + icon), colour, cooldown and logic class (a
 * simple class name in the spells package).
 */
@Getter
public class SpellData {
    private final String id;
    private final String icon;
    private final Color color;
    private final float coolDown;
    private final ISpell spell;
    /**
     * 1 right after a cast, falling to 0 when the spell can be cast again.
     */
    private float coolDownProgress;

    public SpellData(XmlReader.Element spellEl) {
        id = spellEl.getAttribute("id");
        icon = spellEl.getAttribute("icon");
        color = Color.valueOf(spellEl.getAttribute("color", "#ffffff"));
        coolDown = spellEl.getFloatAttribute("cooldown");
        try {
            spell = (ISpell) ClassReflection.newInstance(ClassReflection.forName("com.dralevia.idlequest.logic.spells." + spellEl.getAttribute("class")));
        } catch (ReflectionException e) {
            throw new GdxRuntimeException("Unknown spell class for " + id, e);
        }
    }

    public void startCoolDown() {
        coolDownProgress = 1;
    }

    public void tick(float delta) {
        coolDownProgress = Math.max(0, coolDownProgress - delta / coolDown);
    }
}
