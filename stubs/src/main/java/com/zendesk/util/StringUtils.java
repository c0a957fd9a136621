package com.zendesk.util;

/** Stand-in for the Zendesk java-common utility (not served): the member the chat screens call. */
public final class StringUtils {
    private StringUtils() {}

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
