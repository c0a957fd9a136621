/*
 * Carries the result of one model update: either a reset flag with empty index lists, or lists of
 * changed and inserted positions. Instances come only from the shared factory.
 */
package com.lornevo.android.presentation.chat.adapter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChatUpdate {

    private final List<Integer> updatedIndex;

    private final List<Integer> insertedIndex;

    private final boolean reset;

    /**
     * The lists are kept by reference, not copied.
     */
    private ChatUpdate(List<Integer> updatedIndex, List<Integer> insertedIndex, boolean reset) {
        this.updatedIndex = updatedIndex;
        this.insertedIndex = insertedIndex;
        this.reset = reset;
    }

    public final List<Integer> getUpdatedIndex() {
        return updatedIndex;
    }

    public final List<Integer> getInsertedIndex() {
        return insertedIndex;
    }

    public final boolean isReset() {
        return reset;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Used when positions are not reported; both lists are empty, so the reset flag alone
         * carries the change.
         */
        public final ChatUpdate empty() {
            return new ChatUpdate(CollectionsKt.emptyList(), CollectionsKt.emptyList(), true);
        }

        /**
         * Throws if either list is null, and the reset flag is always false here.
         */
        public final ChatUpdate of(List<Integer> updatedIndex, List<Integer> insertedIndex) {
            Intrinsics.checkParameterIsNotNull(updatedIndex, "updatedIndex");
            Intrinsics.checkParameterIsNotNull(insertedIndex, "insertedIndex");
            return new ChatUpdate(updatedIndex, insertedIndex, false);
        }
    }

    public static final Factory factory = new Factory();
}
