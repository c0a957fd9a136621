package me.pushy.sdk.model;

/** Stand-in for the Pushy SDK's device credentials (see me.pushy.sdk.Pushy). */
public class PushyDeviceCredentials {
    /**
     * Holds only the token; the SDK's credentials also carry an auth key.
     */
    public String token;
}
