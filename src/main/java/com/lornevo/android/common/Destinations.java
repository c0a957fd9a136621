/*
 * Two constant enums and a stateless shared instance; the private constructor keeps that instance
 * the only one.
 */
package com.lornevo.android.common;

public final class Destinations {

    private Destinations() {}

    public enum EntryType {
        MEMO, TAG
    }

    public enum Tab {
        HOME, OTC, EXCHANGE, WALLET, PROFILE
    }

    public static final Destinations instance = new Destinations();
}
