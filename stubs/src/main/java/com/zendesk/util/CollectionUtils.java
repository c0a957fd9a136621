package com.zendesk.util;

import java.util.Collection;

/** Stand-in for the Zendesk java-common utility (not served): the member the chat screens call. */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
