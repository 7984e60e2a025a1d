/*
 * Stores event rows as JSON strings in a Room database and returns them as parsed JSON. inject
 * must run before any other method, because it builds the database and sets the DAO that every
 * other call forwards to; until then those calls throw a NullPointerException.
 */
package com.dralevia.idlequest.platform;

import androidx.room.Room;

import com.dralevia.idlequest.baseline.AndroidLauncher;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalDBImpl implements ILocalDB<AndroidLauncher> {

    private EventsDao eventsDao;

    /**
     * Declares a step from schema version 1 straight to 6 that runs no SQL, so Room moves an old
     * file to version 6 without altering its tables.
     */
    private static final Migration MIGRATION_SQLITE_ROOM = new Migration(1, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };

    @Override
    public void insertDbRow(String rowAsString) {
        eventsDao.insertDbRow(rowAsString);
    }

    @Override
    public JSONObject readAllRows() {
        List<EventEntity> allEventRows = eventsDao.readAllRows();
        JSONObject allEvents = new JSONObject();
        for (EventEntity eventEntity : allEventRows) {
            try {
                JSONObject rowJson = new JSONObject(eventEntity.eventString);
                // Each key joins the row's "event" field to its id, so an event "login" in row 7
                // becomes "login_7", and equal event names in different rows never collide; a row
                // that is not valid JSON or has no "event" field throws JSONException and is
                // skipped.
                allEvents.put(rowJson.getString("event") + "_" + eventEntity.id, rowJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return allEvents;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void inject(AndroidLauncher injectable) {
        eventsDao = Room.databaseBuilder(injectable.getContext(),
                        EventsDatabase.class, "events.db")
                        .addMigrations(MIGRATION_SQLITE_ROOM)
                        .build()
                        .eventsDao();
    }

    @Override
    public void updateDbRowById(String id, String rowAsString) {
        eventsDao.updateDbRowById(id, rowAsString);
    }

    @Override
    public void emptyDB() {
        eventsDao.emptyDB();
    }

    @Override
    public void deleteDbRowById(String id) {
        eventsDao.deleteDbRowById(id);
    }

    @Override
    public JSONObject findDbRowById(String id) {
        EventEntity eventEntity = eventsDao.findDbRowById(id);

        // A missing row, or one that fails to parse, comes back as an empty object instead of an
        // exception.
        try {
            return new JSONObject(eventEntity == null ? "{}" : eventEntity.eventString);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
