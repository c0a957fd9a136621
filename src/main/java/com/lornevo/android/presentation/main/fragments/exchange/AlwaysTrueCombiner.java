/*
 * Combines two Boolean emissions into true whatever their values, so a combineLatest only signals
 * that both sources have emitted.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

final class AlwaysTrueCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction {
    public static final AlwaysTrueCombiner INSTANCE = new AlwaysTrueCombiner<>();

    @Override
    public Object apply(Object first, Object second) {
        return combine((Boolean) first, (Boolean) second);
    }

    public final boolean combine(Boolean first, Boolean second) {
        return true;
    }
}
