/*
 * Sorts wallet display rows alphabetically by short name for buildWalletItems, casting both
 * arguments to WalletItem; Kotlin's compareValues puts a null name before any non-null one.
 */
package com.lornevo.android.presentation.main.fragments.walletNew;

import com.lornevo.android.presentation.main.fragments.walletNew.adapter.WalletItem;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((WalletItem) t).getShortName(), (Comparable) ((WalletItem) t2).getShortName());
    }
}
