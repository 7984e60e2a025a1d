/*
 * Has no fields, so Gson reading into it keeps no values.
 */
package com.brivino.model;

public class Application {
}
