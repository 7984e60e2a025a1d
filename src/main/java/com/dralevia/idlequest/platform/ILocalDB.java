/*
 * A platform store of event strings keyed by id. Reads return JSON objects, and emptyDB clears
 * every row.
 */
package com.dralevia.idlequest.platform;

import org.json.JSONObject;

public interface ILocalDB<T> extends LauncherInjectable<T> {
    void insertDbRow(String rowAsString);
    JSONObject readAllRows();
    JSONObject findDbRowById(String id);
    void updateDbRowById(String id, String rowAsString);
    void deleteDbRowById(String id);
    void emptyDB();
}
