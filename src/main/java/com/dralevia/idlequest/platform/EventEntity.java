/*
 * A Room row of the events table: an auto-numbered id and the event stored as one string.
 */
package com.dralevia.idlequest.platform;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "events")
public class EventEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String eventString;
}
