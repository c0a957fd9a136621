package com.lornevo.android.usecase;

/**
 * Side-effect step in the logout chain; the emitted message string is not used.
 */
final class CacheClearer<T> implements io.reactivex.functions.Consumer<String> {
    public static final CacheClearer INSTANCE = new CacheClearer();

    CacheClearer() {
    }

    // Clears the stored token once the call has succeeded.
    @Override
    public final void accept(String str) {
        ServiceLocator.Companion.getLocalSource().saveToken("");
    }
}
