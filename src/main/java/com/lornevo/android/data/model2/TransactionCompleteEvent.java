/*
 * Immutable event carrying a single count, with value equality, so two events with the same count
 * are equal. There is no setter, so the count is fixed at construction.
 */
package com.lornevo.android.data.model2;

public final class TransactionCompleteEvent {
    private final int count;

    public TransactionCompleteEvent(int count) {
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TransactionCompleteEvent) {
                TransactionCompleteEvent complete = (TransactionCompleteEvent) obj;
                if (count == complete.count) {
                    return true;
                }
            }
            return false;

        }
        return true;

    }

    @Override
    public int hashCode() {
        // The count itself is the hash, which stays consistent with equals comparing only the
        // count.
        return count;
    }

    @Override
    public String toString() {
        return "TransactionMessageCompleteEvent(count=" + count + ")";
    }
}
