/*
 * Copies the session token from a registration response into ApiClient's shared static token;
 * register attaches it with doOnSuccess. Missing data or a missing token stores an empty string,
 * which clears any held session.
 */
package com.lornevo.android.data;

import io.reactivex.functions.Consumer;

import com.lornevo.android.data.model2.LoginResponse;
import com.lornevo.android.data.response.ApiResponse;

final class RegisterTokenSaver implements Consumer<ApiResponse<LoginResponse>> {
    public static final RegisterTokenSaver INSTANCE = new RegisterTokenSaver();

    @Override
    public final void accept(ApiResponse<LoginResponse> response) {
        LoginResponse data = response.getData();
        String token;
        if (data == null || (token = data.getToken()) == null) {
            token = "";
        }
        ApiClient.Companion.saveToken(token);
    }
}
