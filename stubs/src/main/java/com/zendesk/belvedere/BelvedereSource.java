package com.zendesk.belvedere;

/**
 * Stand-in for the picker library's source enum (com.zendesk.belvedere is not served by any
 * registry). Where a BelvedereIntent picks files from; the app only picks from the gallery.
 */
public enum BelvedereSource {
    Gallery
}
