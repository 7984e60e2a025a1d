package com.dralevia.idlequest.logic.utils;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectIntMap;

/**
 * ObjectIntMap that libGDX Json can save and load with typed keys: Json's own map handling reads
 * every key back as a String, so this writes its key class and reads each key as that type.
 */
public class SerializableObjectIntMap<K> extends ObjectIntMap<K> implements Json.Serializable {
    private Class<K> keyClass;

    /**
     * For Json, which then restores the key class from the saved data.
     */
    public SerializableObjectIntMap() {
    }

    public SerializableObjectIntMap(Class<K> keyClass) {
        this.keyClass = keyClass;
    }

    @Override
    public void write(Json json) {
        json.writeValue("keyClass", keyClass.getName());
        json.writeArrayStart("entries");
        for (Entry<K> entry : entries()) {
            json.writeObjectStart();
            json.writeValue("key", entry.key, keyClass);
            json.writeValue("value", entry.value);
            json.writeObjectEnd();
        }
        json.writeArrayEnd();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void read(Json json, JsonValue jsonData) {
        try {
            keyClass = (Class<K>) Class.forName(jsonData.getString("keyClass"));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        clear();
        for (JsonValue entry = jsonData.get("entries").child; entry != null; entry = entry.next) {
            put(json.readValue("key", keyClass, entry), entry.getInt("value"));
        }
    }
}
