/*
 * Gson model type with no fields of its own.
 */
package com.brivino.model;

public class TicketChatMessage {
}
