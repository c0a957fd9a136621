/*
 * Copies the session token from a login response into ApiClient's shared static token; login
 * attaches it with doOnSuccess. A response with no data or no token stores an empty string, which
 * clears any held session.
 */
package com.lornevo.android.data;

import io.reactivex.functions.Consumer;

import com.lornevo.android.data.model2.LoginResponse;
import com.lornevo.android.data.response.ApiResponse;

final class LoginTokenSaver implements Consumer<ApiResponse<LoginResponse>> {
    public static final LoginTokenSaver INSTANCE = new LoginTokenSaver();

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
