/*
 * Holds the login broadcast's action; sender and receiver must use this same constant to match.
 */
package com.fenrora.cellar.constant;

public class Broadcasts {
    /**
     * Sent when the login screen closes, whether or not the user logged in.
     */
    public static final String LOGIN_ACTION = "com.sunnever.app.action.LOGIN";
}
