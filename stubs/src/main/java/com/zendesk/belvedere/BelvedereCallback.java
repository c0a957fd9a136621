package com.zendesk.belvedere;

/**
 * Stand-in for the picker library's result callback (com.zendesk.belvedere is not served by any
 * registry). Belvedere.getFilesFromActivityOnResult calls {@link #success} on the main thread.
 */
public abstract class BelvedereCallback<E> {

    public abstract void success(E result);
}
