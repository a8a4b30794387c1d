/*
 * Holds two int constants and nothing else. No constant here matches MODE_EDIT's value of 2.
 */
package com.fenrora.cellar.adapter;

/**
 * Modes for AddressListAdapter.setMode: SINGLE shows the chosen address alone (MODE_NONE), ALL shows
 * every address with its radio and edit area (MODE_SELECT).
 */
public class AddressMode {
    public static final int SINGLE = 0;
    public static final int ALL = 1;
}
