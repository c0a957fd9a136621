/*
 * Holds an immutable reference to a list of favourite symbol and index entries, with value
 * equality, hashing and toString based only on that list.
 */
package com.lornevo.android.data.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteIndex {
    private final List<FavoriteIndexItems> items;

    public FavoriteIndex(List<FavoriteIndexItems> list) {
        this.items = list;
    }

    public final List<FavoriteIndexItems> getItems() {
        return this.items;
    }

    /**
     * Equal when the two lists are equal under Intrinsics.areEqual, which also treats two null
     * lists as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FavoriteIndex) {
                FavoriteIndex favoriteIndex = (FavoriteIndex) obj;
                if (Intrinsics.areEqual(this.items, favoriteIndex.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List list = this.items;
        // A null list hashes to 0, which matches equals treating two null lists as equal.
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        return "FavoriteIndex(items=" + this.items + ")";
    }
}
