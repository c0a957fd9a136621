/*
 * Unwraps the wallet list for the dashboard so that absent data never fails the stream.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

// Falls back to an empty list when the response carries no wallets.
final class WalletsMapper implements Function<ApiResponse<List<WalletModel>>, List<WalletModel>> {

    /**
     * Stateless, so one shared instance serves every wallet fetch.
     */
    public static final WalletsMapper INSTANCE = new WalletsMapper();

    @Override
    public final List<WalletModel> apply(ApiResponse<List<WalletModel>> response) {
        List<WalletModel> wallets = response.getData();
        // Each fallback is a new mutable ArrayList, so combineLatest still receives a wallet value
        // when the payload is missing.
        return wallets != null ? wallets : new ArrayList<>();
    }
}
