package com.lornevo.android.data;

import android.text.TextUtils;

import b.a.d.g_2;

import c.n;

import com.google.a.a.b_2;
import com.lornevo.android.data.buffers.RecordRootTable;

/**
 * Copies the stored session token into ApiClient only when it is non-empty. An empty stored token
 * never overwrites the current one.
 */
final class TokenSaver implements g_2<b_2<RecordRootTable>, n> {
    public static final TokenSaver INSTANCE = new TokenSaver();

    @Override
    public n a(b_2<RecordRootTable> it) {
        if (it.b() && !TextUtils.isEmpty(it.c().token())) {
            String token = it.c().token();
            ApiClient.Companion.saveToken(token);
        }
        return n.a;
    }
}
