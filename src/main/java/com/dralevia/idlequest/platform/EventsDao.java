/*
 * Room queries over the events table, named like ILocalDB's operations. An insert supplies only
 * the string.
 */
package com.dralevia.idlequest.platform;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface EventsDao {
    /**
     * The id column is left out, so the autoGenerate key numbers the new row.
     */
    @Query("INSERT INTO events (eventString) VALUES (:rowAsString)")
    void insertDbRow(String rowAsString);

    @Query("SELECT * FROM events")
    List<EventEntity> readAllRows();

    @Query("SELECT * FROM events WHERE id = :id")
    EventEntity findDbRowById(String id);

    @Query("UPDATE events SET eventString = :rowAsString WHERE id = :id")
    void updateDbRowById(String id, String rowAsString);

    @Query("DELETE FROM events WHERE id = :id")
    void deleteDbRowById(String id);

    /**
     * Removes every row but keeps the table.
     */
    @Query("DELETE FROM events")
    void emptyDB();
}
