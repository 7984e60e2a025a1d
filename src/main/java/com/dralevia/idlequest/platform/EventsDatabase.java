/*
 * A Room database with only the events table, handing out its DAO through eventsDao.
 */
package com.dralevia.idlequest.platform;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * With exportSchema false, Room writes no schema file at build time.
 */
@Database(entities = {EventEntity.class}, version = 6, exportSchema = false)
public abstract class EventsDatabase extends RoomDatabase {
    public abstract EventsDao eventsDao();
}
