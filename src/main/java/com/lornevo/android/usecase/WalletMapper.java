/*
 * Unwraps the wallet-list reply from fetchWallets into a list of WalletModel for the combine in
 * observeWallet.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

final class WalletMapper<T, R> implements io.reactivex.functions.Function {
    public static final WalletMapper INSTANCE = new WalletMapper();

    WalletMapper() {
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }

    public final List<WalletModel> unwrap(ApiResponse<List<WalletModel>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        List<WalletModel> data = apiResponse.getData();
        // Missing data becomes an empty list, so WalletCombiner's non-null check passes and a type
        // with no wallets still yields a WalletData.
        return data != null ? data : new ArrayList();
    }
}
