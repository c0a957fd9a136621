/*
 * Used inside map: copies getStringSlot6 of a stored session record into ApiClient's shared token
 * and returns Unit. An absent record or an empty value leaves the current token unchanged; the
 * ApiClient constructor runs it only while no token is held.
 */
package com.lornevo.android.data;

import android.text.TextUtils;

import io.reactivex.functions.Function;

import kotlin.Unit;

import com.google.common.base.Optional;
import com.lornevo.android.data.buffers.RecordRootTable;

final class TokenSaver implements Function<Optional<RecordRootTable>, Unit> {
    public static final TokenSaver INSTANCE = new TokenSaver();

    @Override
    public Unit apply(Optional<RecordRootTable> it) {
        if (it.isPresent() && !TextUtils.isEmpty(it.get().getStringSlot6())) {
            String token = it.get().getStringSlot6();
            ApiClient.Companion.saveToken(token);
        }
        return Unit.INSTANCE;
    }
}
