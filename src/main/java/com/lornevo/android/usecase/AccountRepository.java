/*
 * Runs account operations: password reset and recovery, login, registration, a cached country
 * lookup, a list fetch and device termination. Each remote call passes its response through a
 * singleton Function that pulls out the payload. The login, register, reset and recover extractors
 * throw NullPointerException on missing data, which ends the stream with an error. Login and
 * register then chain into saveUserInfo, which stores the signed account through the local source
 * and emits the stored RecordRootTable. A scheduler transformer is composed onto every remote
 * stream, while getCachedItems reads stored data synchronously.
 */
package com.lornevo.android.usecase;

import android.text.TextUtils;

import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.PrefsDataSource;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.LoginResponse;
import com.lornevo.android.data.model2.MarketLists;
import com.lornevo.android.data.model2.UserProfile;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.request.LogInRequest;
import com.lornevo.android.data.request.RecoverPasswordRequest;
import com.lornevo.android.data.request.ResetPasswordRequest;
import com.lornevo.android.data.request.TerminateDeviceLoginRequest;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.DeviceRes;
import com.lornevo.android.data.response.ForgotPasswordResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Account calls that combine the remote source and stored preferences, both taken from
 * ServiceLocator.Companion. Each call returns a stream that does nothing until subscribed.
 */
public final class AccountRepository implements ServiceLocator {
    /**
     * Emits only the data of the reset response; a response without data makes
     * ResetResultExtractor throw, so subscribers get a NullPointerException error instead of a
     * value.
     */
    public final Single<ForgotPasswordResponse> resetPassword(
            ResetPasswordRequest resetPasswordRequest) {
        Single single = ServiceLocator.Companion.getRemoteSource().resetPassword(resetPasswordRequest).map(ResetResultExtractor.INSTANCE).compose((SingleTransformer) (new ObservableSchedulerTransformer()));
        return single;
    }

    /**
     * Same shape as resetPassword, but it goes through the remote forgotPassword call and
     * RecoverResultExtractor.
     */
    public final Single<ForgotPasswordResponse> recoverPassword(
            RecoverPasswordRequest recoverPasswordRequest) {
        Single single = ServiceLocator.Companion.getRemoteSource().forgotPassword(recoverPasswordRequest).map(RecoverResultExtractor.INSTANCE).compose((SingleTransformer) (new ObservableSchedulerTransformer()));
        return single;
    }

    /**
     * The returned Single emits whatever saveSignedAccount returns, and only after the server
     * replied with data and the token and chat credentials were written.
     */
    public final Single<RecordRootTable> loginWithPushyToken(
            String userName, String password, String subscriberId, final String deviceTokenPushy) {
        ApiClient remoteSource = ServiceLocator.Companion.getRemoteSource();
        LogInRequest request = new LogInRequest();
        if (org.apache.commons.lang3.math.NumberUtils.isCreatable(userName)) {
            request.setPhone(userName);
        } else {
            request.setEmail(userName);
        }

        request.setPassword(password);
        // Order matters: map unwraps the data or errors out, and flatMap does the preference
        // writes and then the account save, so nothing is stored for a failed login.
        Single single = remoteSource
                .login(subscriberId, deviceTokenPushy, request)
                .map(UserModelExtractor.INSTANCE)
                .flatMap(new Function<LoginResponse, Single<RecordRootTable>>() {
                    @Override
                    public Single<RecordRootTable> apply(LoginResponse model) {
                        timber.log.Timber.d("Save_PushyToken");
                        // These writes run only after the server returned non-null data, so a
                        // failed or empty login stores nothing. The push token, and the user id and
                        // auth token as the chat (XMPP) credentials, are saved before the signed
                        // account is built.
                        ServiceLocator.Companion
                                .getLocalSource()
                                .saveToken(deviceTokenPushy);
                        PrefsDataSource prefs = ServiceLocator.Companion
                                .getLocalSource();
                        UserProfile profile = model.getProfile();
                        // A response without a profile stores a null chat username rather than
                        // failing.
                        prefs.saveXmppUsername(profile != null ? profile.getUserId() : null);
                        ServiceLocator.Companion
                                .getLocalSource()
                                .saveXmppPassword(model.getToken());
                        return AccountRepository.this
                                .saveUserInfo(model);
                    }
                }).compose((SingleTransformer) (new ObservableSchedulerTransformer()));
        return single;
    }

    /**
     * Builds the request the same way as login and ends in the same account save, but it stores no
     * push token or chat credentials; mToken goes as the second argument of the register call.
     */
    public final Single<RecordRootTable> register(
            String userName, String password, String referrerUserCode, String subscriberId, String mToken) {
        ApiClient remoteSource = ServiceLocator.Companion.getRemoteSource();
        LogInRequest request = new LogInRequest();
        if (org.apache.commons.lang3.math.NumberUtils.isCreatable(userName)) {
            request.setPhone(userName);
        } else {
            request.setEmail(userName);
        }

        // TextUtils.isEmpty is true for both null and "", so the referral code is sent only when
        // it has at least one character.
        if (!TextUtils.isEmpty(referrerUserCode)) {
            request.setRefUserCode(referrerUserCode);
        }

        request.setPassword(password);
        Single single = remoteSource
                .register(subscriberId, mToken, request)
                .map(RegisterModelExtractor.INSTANCE)
                .flatMap(new Function<LoginResponse, Single<RecordRootTable>>() {
                    @Override
                    public Single<RecordRootTable> apply(LoginResponse model) {
                        return AccountRepository.this.saveUserInfo(model);
                    }
                }).compose((SingleTransformer) (new ObservableSchedulerTransformer()));
        return single;
    }

    /**
     * Synchronous read of stored data: returns null, not an empty list, when no master model has
     * been saved, otherwise that model's country list.
     */
    public final List<Country> getCachedItems() {
        MarketLists masterModel = ServiceLocator.Companion.getLocalSource().getMasterModel();
        return masterModel != null ? masterModel.getCountries() : null;
    }

    /**
     * Wraps the remote getKycStatus call; the Single is converted after scheduling, so the
     * Observable emits exactly one list or one error.
     */
    public final Observable<List<DeviceRes>> fetchTerms() {
        Observable observable = ServiceLocator.Companion
                .getRemoteSource()
                .getKycStatus()
                .map(TermsListExtractor.INSTANCE)
                .compose((SingleTransformer) (new ObservableSchedulerTransformer()))
                .toObservable();
        return observable;
    }

    /**
     * Emits the server's message string, typed as Object, for the termination request.
     */
    public final Observable<Object> fetchTermination() {
        ApiClient remoteSource = ServiceLocator.Companion.getRemoteSource();
        // The shared user id is sent; a missing one is sent as an empty string, so the request is
        // always built.
        String deviceId = PrefsDataSource.Companion.getUserId();
        Observable observable = remoteSource
                .terminateDevice(new TerminateDeviceLoginRequest(deviceId == null ? "" : deviceId))
                .toObservable()
                .map(MessageExtractor.INSTANCE)
                .compose((ObservableTransformer) (new SingleSchedulerTransformer()));
        return observable;
    }

    /**
     * fromCallable defers the local write until subscription and repeats it for each subscription;
     * an exception thrown by the save reaches the subscriber as an error.
     */
    private Single<RecordRootTable> saveUserInfo(LoginResponse model) {
        Single<RecordRootTable> single = Single
                .fromCallable(new SaveUserInfoCallable(model));
        return single;
    }

    /**
     * Returns the response message as is; under RxJava 2 a null returned from map is turned into a
     * NullPointerException error.
     */
    static final class MessageExtractor implements Function<ApiResponse<Object>, String> {
        public static final MessageExtractor INSTANCE = new MessageExtractor();

        public final String extractMessage(ApiResponse<Object> it) {
            return it.getMessage();
        }

        @Override
        public String apply(ApiResponse<Object> it) {
            return extractMessage(it);
        }
    }

    /**
     * Replaces missing data with a new empty ArrayList, so fetchTerms subscribers always get a
     * non-null list.
     */
    static final class TermsListExtractor implements Function<ApiResponse<List<DeviceRes>>, List<DeviceRes>> {
        public static final TermsListExtractor INSTANCE = new TermsListExtractor();

        public final List<DeviceRes> extractList(
                ApiResponse<List<DeviceRes>> response) {
            List<DeviceRes> list = response.getData();
            if (list != null) {
                return list;
            }

            return new ArrayList<>();
        }

        @Override
        public List<DeviceRes> apply(ApiResponse<List<DeviceRes>> response) {
            return extractList(response);
        }
    }

    /**
     * A null payload throws here, inside map, so registration errors out before saveUserInfo runs.
     */
    static final class RegisterModelExtractor implements Function<ApiResponse<LoginResponse>, LoginResponse> {
        public static final RegisterModelExtractor INSTANCE = new RegisterModelExtractor();

        public final LoginResponse extractModel(ApiResponse<LoginResponse> response) {
            LoginResponse data = response.getData();
            if (data == null) {
                throw new NullPointerException();
            }

            return data;
        }

        @Override
        public LoginResponse apply(ApiResponse<LoginResponse> response) {
            return extractModel(response);
        }
    }

    /**
     * Same null check as RegisterModelExtractor, kept for the login stream; throwing here skips
     * every preference write in loginWithPushyToken.
     */
    static final class UserModelExtractor implements Function<ApiResponse<LoginResponse>, LoginResponse> {
        public static final UserModelExtractor INSTANCE = new UserModelExtractor();

        public final LoginResponse extractModel(
                ApiResponse<LoginResponse> response) {
            LoginResponse data = response.getData();
            if (data == null) {
                throw new NullPointerException();
            }

            return data;
        }

        @Override
        public LoginResponse apply(ApiResponse<LoginResponse> response) {
            return extractModel(response);
        }
    }

    /**
     * Unwraps the reset response; data missing becomes a NullPointerException error on the stream.
     */
    static final class ResetResultExtractor implements Function<ApiResponse<ForgotPasswordResponse>, ForgotPasswordResponse> {
        public static final ResetResultExtractor INSTANCE = new ResetResultExtractor();

        public final ForgotPasswordResponse extractResult(ApiResponse<ForgotPasswordResponse> response) {
            ForgotPasswordResponse data = response.getData();
            if (data == null) {
                throw new NullPointerException();
            }

            return data;
        }

        @Override
        public ForgotPasswordResponse apply(ApiResponse<ForgotPasswordResponse> response) {
            return extractResult(response);
        }
    }

    /**
     * Unwraps the forgot-password response with the same null rule as ResetResultExtractor.
     */
    static final class RecoverResultExtractor implements Function<ApiResponse<ForgotPasswordResponse>, ForgotPasswordResponse> {
        public static final RecoverResultExtractor INSTANCE = new RecoverResultExtractor();

        public final ForgotPasswordResponse extractResult(ApiResponse<ForgotPasswordResponse> response) {
            ForgotPasswordResponse data = response.getData();
            if (data == null) {
                throw new NullPointerException();
            }

            return data;
        }

        @Override
        public ForgotPasswordResponse apply(ApiResponse<ForgotPasswordResponse> response) {
            return extractResult(response);
        }
    }

    /**
     * Carries the login or register payload captured in flatMap so the save can run later, when
     * fromCallable invokes call(); under RxJava 2 a null returned from call() also ends the Single
     * with an error.
     */
    static final class SaveUserInfoCallable implements Callable<RecordRootTable> {
        final LoginResponse model;

        public final RecordRootTable saveUserInfo() {
            return ServiceLocator.Companion
                    .getLocalSource()
                    .saveSignedAccount(this.model);
        }

        @Override
        public RecordRootTable call() {
            return this.saveUserInfo();
        }

        SaveUserInfoCallable(LoginResponse model) {
            this.model = model;
        }
    }
}
