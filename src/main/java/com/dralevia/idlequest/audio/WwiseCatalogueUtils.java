package com.dralevia.idlequest.audio;

import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

/**
 * Looks up WwiseCatalogue.EVENTS ids by constant name.
 */
public class WwiseCatalogueUtils {

    private static WwiseCatalogueUtils instance;

    public static WwiseCatalogueUtils getInstance() {
        if (instance == null) instance = new WwiseCatalogueUtils();
        return instance;
    }

    /**
     * @param name the constant's name, e.g. "UI_BUTTON_CLICK"
     * @throws ReflectionException when EVENTS holds no such constant
     */
    public long getAudioResourceByName(String name) throws ReflectionException {
        return (Long) ClassReflection.getField(WwiseCatalogue.EVENTS.class, name).get(null);
    }
}
