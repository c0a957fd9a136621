/*
 * Pairs a symbol with an integer index as an immutable value. Equality and hashing cover both
 * fields, so two entries with the same symbol but different indexes are different values.
 */
package com.lornevo.android.data.model2;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteIndexItems {
    private final int index;
    private final String symbol;

    public FavoriteIndexItems(String symbol, int index) {
        this.symbol = symbol;
        this.index = index;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final int getIndex() {
        return this.index;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FavoriteIndexItems) {
                FavoriteIndexItems favoriteIndexItems = (FavoriteIndexItems) obj;
                // The symbol is compared null-safely, while the primitive index is compared
                // directly.
                if (Intrinsics.areEqual(this.symbol, favoriteIndexItems.symbol) && this.index == favoriteIndexItems.index) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.symbol;
        // Uses the symbol hash times 31 plus the index, with 0 for a null symbol. For example, a
        // null symbol with index 3 hashes to 0 * 31 + 3 = 3.
        return ((str != null ? str.hashCode() : 0) * 31) + this.index;
    }

    public String toString() {
        return "FavoriteIndexItems(symbol=" + this.symbol + ", index=" + this.index + ")";
    }
}
