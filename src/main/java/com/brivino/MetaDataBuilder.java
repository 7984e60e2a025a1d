/*
 * Collects metadata entries in insertion order; each named method is addMetadata with a fixed key,
 * and build returns a copy, so the builder can keep being used without changing maps it has
 * already handed out.
 */
package com.brivino;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the metadata map of a BrivinoUser: the well-known keys plus any the app adds.
 */
public class MetaDataBuilder {

    private final Map<String, String> metadata = new LinkedHashMap<>();

    /**
     * Putting a key that is already present replaces its value but keeps its first position,
     * because LinkedHashMap keeps insertion order.
     */
    public MetaDataBuilder addMetadata(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    public MetaDataBuilder appVersion(String appVersion) {
        return addMetadata("app_version", appVersion);
    }

    public Map<String, String> build() {
        return new LinkedHashMap<>(metadata);
    }

    public MetaDataBuilder country(String country) {
        return addMetadata("country", country);
    }

    public MetaDataBuilder device(String device) {
        return addMetadata("device", device);
    }

    public MetaDataBuilder locale(String locale) {
        return addMetadata("locale", locale);
    }

    public MetaDataBuilder platform(String platform) {
        return addMetadata("platform", platform);
    }

    public MetaDataBuilder username(String username) {
        return addMetadata("username", username);
    }
}
