/*
 * Builds four Retrofit services (main, file, market and order) over one shared OkHttp client, and
 * exposes each backend endpoint as an RxJava Single. Every endpoint method passes its Retrofit
 * call through callRequest. That method enqueues the call on subscription and turns a non-2xx code
 * in the body, or an HTTP error, into an ApiException; a body code of 401 also wipes the stored
 * session data and the shared token. The session token is a static field shared by all instances.
 * The constructor restores it through TokenSaver, and login and register set it through their
 * savers. Main-service endpoints receive it raw, while market and order endpoints that need it get
 * a "Bearer " prefix. The constructor calls initServices itself, so the service fields are ready
 * once it returns.
 */
package com.lornevo.android.data;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornevo.android.common.exception.ApiException;
import com.lornevo.android.data.repository.OrderRepository;
import com.lornevo.android.data.repository.PaymentMethodRepository;
import com.lornevo.android.data.repository.WalletRepository;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.Advertisement2;
import com.lornevo.android.data.model2.Announcement;
import com.lornevo.android.data.model2.AppVersionInfo;
import com.lornevo.android.data.model2.ContentImage;
import com.lornevo.android.data.model2.ExchangeVerify;
import com.lornevo.android.data.model2.ListResponse;
import com.lornevo.android.data.model2.LoginResponse;
import com.lornevo.android.data.model2.MarketLists;
import com.lornevo.android.data.model2.PaymentMethod;
import com.lornevo.android.data.model2.PriceConfig;
import com.lornevo.android.data.model2.TradeVolume;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.model2.TransferMethod;
import com.lornevo.android.data.model2.UserPhoto;
import com.lornevo.android.data.model2.UserProfile;
import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.adapter.PayMethodDeserializer;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.market.FilterTradingData;
import com.lornevo.android.data.market.KLineRecord;
import com.lornevo.android.data.market.MessageAggTradeModel;
import com.lornevo.android.data.market.MessageOrderModel;
import com.lornevo.android.data.request.AdvertisementReportRequest;
import com.lornevo.android.data.request.AdvsPurchaseRequest;
import com.lornevo.android.data.request.AvatarRequest;
import com.lornevo.android.data.request.ChangeAdvancePasswordRequest;
import com.lornevo.android.data.request.ChangePasswordRequest;
import com.lornevo.android.data.request.CreateItemRequest;
import com.lornevo.android.data.request.CreateTicketRequest;
import com.lornevo.android.data.request.EmailVerifyRequest;
import com.lornevo.android.data.request.FilterParams;
import com.lornevo.android.data.request.FilterRequest;
import com.lornevo.android.data.request.FilterWalletHistoryRequest;
import com.lornevo.android.data.request.ItemActionRequest;
import com.lornevo.android.data.request.KycRequest;
import com.lornevo.android.data.request.LogInRequest;
import com.lornevo.android.data.request.MessageAckRequest;
import com.lornevo.android.data.request.OrderRequest;
import com.lornevo.android.data.request.OrderUpdateRequest;
import com.lornevo.android.data.request.OtpVerifyRequest;
import com.lornevo.android.data.request.PageRequest;
import com.lornevo.android.data.request.PaymentMethodRequest;
import com.lornevo.android.data.request.PhoneVerifyRequest;
import com.lornevo.android.data.request.ProfileRequest;
import com.lornevo.android.data.request.RecoverPasswordRequest;
import com.lornevo.android.data.request.ReferralRequest;
import com.lornevo.android.data.request.RegistDeviceRequest;
import com.lornevo.android.data.request.ResetPasswordRequest;
import com.lornevo.android.data.request.TerminateDeviceLoginRequest;
import com.lornevo.android.data.request.TicketReplyRequest;
import com.lornevo.android.data.request.TradeConfirmRequest;
import com.lornevo.android.data.request.TradeRatingRequest;
import com.lornevo.android.data.request.TransferRequest;
import com.lornevo.android.data.request.TransferRequest2;
import com.lornevo.android.data.request.TypeRequest;
import com.lornevo.android.data.request.UserActionRequest;
import com.lornevo.android.data.request.VerifyEmailPhoneRequest;
import com.lornevo.android.data.request.WithdrawalRequest;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.CoinFiatRate;
import com.lornevo.android.data.response.CoinInfoResponse;
import com.lornevo.android.data.response.CoinPairInfoResponse;
import com.lornevo.android.data.response.ComplaintResponse;
import com.lornevo.android.data.response.ConfigResponse;
import com.lornevo.android.data.response.Country;
import com.lornevo.android.data.response.CreateOrderResponse;
import com.lornevo.android.data.response.DeviceRes;
import com.lornevo.android.data.response.ForgotPasswordResponse;
import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.data.response.MessageResponse;
import com.lornevo.android.data.response.NewsDetailResponse;
import com.lornevo.android.data.response.OrderSummaryResponse;
import com.lornevo.android.data.response.PaymentMethodItemResponse;
import com.lornevo.android.data.response.PaymentMethodResponse;
import com.lornevo.android.data.response.PhotoResponse;
import com.lornevo.android.data.response.ProfileResponse;
import com.lornevo.android.data.response.PromotionsResponse;
import com.lornevo.android.data.model2.ReasonResponse;
import com.lornevo.android.data.response.RecentTransactionsResponse;
import com.lornevo.android.data.response.RequiredDocuments;
import com.lornevo.android.data.response.RevokeResult;
import com.lornevo.android.data.response.StatusResponse;
import com.lornevo.android.data.response.TicketInfo;
import com.lornevo.android.data.response.TotalAssetResponse;
import com.lornevo.android.data.response.TransactionCodeResponse;
import com.lornevo.android.data.response.TransactionRecord;
import com.lornevo.android.data.response.TransactionResponse;
import com.lornevo.android.data.response.TransactionResponse2;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.data.response.UserResponse;
import com.lornevo.android.data.response.WalletWithdrawRes;
import com.lornevo.android.data.response.WithdrawLimit;
import com.lornevo.android.data.interceptor.AcceptLanguageInterceptor;
import com.lornevo.android.data.api.AttachmentApi;
import com.utilities.lib.BuildFlags;
import com.lornevo.android.data.api.LornevoApi;
import com.lornevo.android.data.api.OrderApi;
import com.lornevo.android.data.api.TradingApi;
import com.lornevo.android.presentation.LornevoApp;
import com.lornevo.android.presentation.openOrders.fragments.FilterData;

import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class ApiClient {
    /**
     * Static, so every ApiClient instance and the Companion see the same value. An empty string
     * means no session: sendHelpRequest and searchExchange then pick their unauthenticated
     * endpoints, and getExchangeInfo sends no authorization at all.
     */
    static String token = "";
    /**
     * Static access point for reading and replacing the shared token from outside an instance, as
     * the token savers and the 401 handling do.
     */
    public static final Companion Companion = new Companion();
    /**
     * Main backend service built from baseUrl; most endpoint methods go through it and pass the
     * raw token.
     */
    private LornevoApi service;
    /**
     * Order service; every call on it sends getBearerToken().
     */
    private OrderApi orderService;
    /**
     * Market service; some calls send the bearer token and some, like getKLines or getLastPrice,
     * send none.
     */
    private TradingApi exchangeService;
    /**
     * File service for photo uploads; its calls carry no token.
     */
    private AttachmentApi fileService;
    /**
     * Retrofit for the main service; callRequest also uses it to convert HTTP error bodies for
     * calls made on any of the four services.
     */
    private Retrofit retrofit;
    private Retrofit orderRetrofit;
    private Retrofit exchangeRetrofit;
    private Retrofit fileRetrofit;
    /**
     * Base URL of the main service only; the file, market and order services get their URLs from
     * BuildFlags.backendUrl inside initServices.
     */
    private final String baseUrl;
    /**
     * May be null; every use in this class checks for null first, so session restore, session
     * clearing and the user-code lookups are skipped without it.
     */
    private final PrefsDataSource localData;

    /**
     * Takes the main base URL from BuildFlags.backendUrl with a built-in default, then delegates
     * to the two-argument constructor.
     */
    public ApiClient(PrefsDataSource localData) {
        this(BuildFlags.backendUrl("https://api.service.example"), localData);
    }

    public ApiClient(String baseUrl, PrefsDataSource localData) {
        this.baseUrl = baseUrl;
        this.localData = localData;
        // restore the stored session token once, if none is held yet
        if (TextUtils.isEmpty(token) && this.localData != null) {
            // No scheduler is given, so this runs synchronously on the constructing thread and the
            // token is set before initServices and before any request. fromCallable may not return
            // null, so a missing stored record is passed on as an absent Optional.
            Single.fromCallable(new Callable<Optional<RecordRootTable>>() {
                @Override
                public Optional<RecordRootTable> call() {
                    return Optional.fromNullable(ApiClient.this.localData.getGson2());
                }
            }).map(TokenSaver.INSTANCE).subscribe();
        }
        // Must run before any endpoint method; until it does, the service fields are null.
        initServices();
    }

    /**
     * With no session this yields "Bearer " followed by nothing, and that is still sent to market
     * and order endpoints that use it.
     */
    private final String getBearerToken() {
        return "Bearer " + token;
    }

    /**
     * Maps the device locale to the upper-case code sent to the content endpoints (help topics,
     * news, banners, coin info). For example, Chinese with country CN gives "ZH", Chinese with
     * country TW falls through to "TW", Korean gives "KO", and any language other than zh, ko, ru,
     * ja or th gives "EN".
     */
    private final String getLanguageCode() {
        String language = Locale.getDefault().getLanguage();
        if (language.startsWith("zh")) {
            String country = Locale.getDefault().getCountry();
            if (!country.startsWith("TW")) {
                return "ZH";
            }
        } else if (!Locale.getDefault().getLanguage().startsWith("zh-rtw")) {
            if (Locale.getDefault().getLanguage().startsWith("ko")) {
                return "KO";
            }
            if (Locale.getDefault().getLanguage().startsWith("ru")) {
                return "RU";
            }
            if (Locale.getDefault().getLanguage().startsWith("ja")) {
                return "JA";
            }
            if (Locale.getDefault().getLanguage().startsWith("th")) {
                return "TH";
            }
            return "EN";
        }
        return "TW";
    }

    private final OkHttpClient getHttpClient() {
        AcceptLanguageInterceptor headerInterceptor = new AcceptLanguageInterceptor();
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor write nothing, although it stays in the chain.
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        LornevoApp app = LornevoApp.Companion.getInstance();
        // A fresh random-named cache directory is created on each call, so a second initServices
        // does not reuse the previous cache. When the app instance is null, the parent is null and
        // File treats the UUID alone as a relative path.
        File cacheDir = new File(app != null ? app.getCacheDir() : null, UUID.randomUUID().toString());
        // The cache is capped at 10485760 bytes, which is 10 MiB.
        okhttp3.Cache myCache = new okhttp3.Cache(cacheDir, 10485760L);
        // Connects time out after 30 seconds, and reads and writes after 60. The client retries on
        // connection failure, and the header interceptor adds the language header to every
        // request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(myCache).connectTimeout(30L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor((Interceptor) loggingInterceptor).addInterceptor((Interceptor) headerInterceptor).retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * Bit 0 of mask means the caller left out currency, so null is sent in its place. For example,
     * mask 1 gives getWalletsByType(null, walletType), while mask 0 passes currency through.
     * marker is ignored.
     */
    public static Single<ApiResponse<List<WalletModel>>> getWalletsByType$default(ApiClient apiClient, String currency,
            String walletType, int mask, Object marker) {
        return apiClient.getWalletsByType((mask & 1) != 0 ? (String) null : currency, walletType);
    }

    /**
     * Wraps a Retrofit call in a Single. A non-2xx code in the body or an HTTP error becomes an
     * {@link ApiException}; a 401 clears the stored session.
     */
    private <T extends ApiResponse<?>> Single<T> callRequest(final retrofit2.Call<T> call, final String errorMessage) {
        // Captured when callRequest is invoked, on the caller's thread. Errors later raised in
        // OkHttp's callback thread get this stack attached, so their traces point at the code that
        // built the request.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Nothing is sent until subscription. A Retrofit Call can be executed only once, so
        // subscribing to the same returned Single twice fails inside enqueue.
        Single<T> single = Single.create(new io.reactivex.SingleOnSubscribe<T>() {
            @Override
            public void subscribe(final SingleEmitter<T> emitter) {
                call.enqueue(new retrofit2.Callback<T>() {
                    @Override
                    public void onResponse(retrofit2.Call<T> responseCall, Response<T> response) {
                        // The success path needs both an HTTP 2xx status and a non-null parsed
                        // body. Anything else goes to the error branches below.
                        if (response != null && response.isSuccessful()) {
                            T body = response.body();
                            if (body != null) {
                                // The code field takes precedence; status is only consulted when
                                // code is absent.
                                Integer code = body.getCode();
                                if (code == null) {
                                    code = body.getStatus();
                                }
                                // a body without any code counts as unauthorized
                                int intValue;
                                // For example, {code: 200} succeeds; {status: 204} with no code
                                // also succeeds; a body with neither field is treated as 401.
                                if (code != null) {
                                    intValue = code;
                                } else {
                                    intValue = 401;
                                }
                                // The accepted range is 200 to 299 inclusive. A body code of 0 or
                                // 300 on an HTTP 200 response becomes an ApiException.
                                if (200 > intValue || 299 < intValue) {
                                    try {
                                        // keeps the catch clause below reachable
                                        if (false) {
                                            throw (com.google.gson.stream.MalformedJsonException) null;
                                        }
                                        // Once the subscriber has disposed, the result is dropped
                                        // without being delivered.
                                        if (!emitter.isDisposed()) {
                                            String message = body.getMessage();
                                            // The exception keeps the whole body, the HTTP status
                                            // (2xx on this path), and the body message. When the
                                            // body has no message it falls back to errorMessage,
                                            // which is null for most callers.
                                            ApiException exception = new ApiException(body, response.code(),
                                                    message == null ? errorMessage : message);
                                            exception.setStackTrace(stackTrace);
                                            emitter.onError((Throwable) exception);
                                            return;
                                        }
                                    } catch (com.google.gson.stream.MalformedJsonException parseError) {
                                        if (!emitter.isDisposed()) {
                                            parseError.setStackTrace(stackTrace);
                                            emitter.onError((Throwable) parseError);
                                            return;
                                        }
                                    }
                                } else if (!emitter.isDisposed()) {
                                    emitter.onSuccess(body);
                                    return;
                                }
                            } else if (!emitter.isDisposed()) {
                                // A 2xx response with an empty body is reported as a
                                // NullPointerException whose message is errorMessage, so it may be
                                // null.
                                NullPointerException exception = new NullPointerException(errorMessage);
                                exception.setStackTrace(stackTrace);
                                emitter.onError((Throwable) exception);
                                return;
                            }
                        } else {
                            try {
                                ResponseBody errorBody;
                                // Reached on a non-2xx HTTP status. A null response is handled
                                // too, and then yields the NullPointerException below.
                                if (response != null) {
                                    errorBody = response.errorBody();
                                } else {
                                    errorBody = null;
                                }
                                if (errorBody == null) {
                                    if (!emitter.isDisposed()) {
                                        NullPointerException exception = new NullPointerException(errorMessage);
                                        exception.setStackTrace(stackTrace);
                                        emitter.onError((Throwable) exception);
                                        return;
                                    }
                                } else {
                                    // The error body is parsed as a raw ApiResponse with the main
                                    // Retrofit's converters. All four Retrofits come from the same
                                    // builder and share the same converter factories.
                                    Type type = (Type) ApiResponse.class;
                                    Annotation[] annotations = new Annotation[1];
                                    ApiResponse error = (ApiResponse) retrofit.responseBodyConverter(type, annotations).convert(errorBody);
                                    if (!emitter.isDisposed()) {
                                        String message = error.getMessage();
                                        // Here response.code() is the HTTP error status, while the
                                        // 401 handling below reads the code inside the parsed
                                        // body.
                                        ApiException exception = new ApiException(error, response.code(),
                                                message == null ? errorMessage : message);
                                        exception.setStackTrace(stackTrace);
                                        emitter.onError((Throwable) exception);
                                        return;
                                    }
                                }
                            } catch (Exception parseError) {
                                if (!emitter.isDisposed()) {
                                    emitter.onError((Throwable) new SocketTimeoutException());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<T> responseCall, Throwable t) {
                        if (t != null) {
                            if (emitter.isDisposed()) {
                                return;
                            }
                            t.setStackTrace(stackTrace);
                            emitter.onError((Throwable) new SocketTimeoutException());
                        } else {
                            // Failure callbacks without a throwable are reported like an empty
                            // body: a NullPointerException carrying errorMessage.
                            if (emitter.isDisposed()) {
                                return;
                            }
                            NullPointerException exception = new NullPointerException(errorMessage);
                            exception.setStackTrace(stackTrace);
                            emitter.onError((Throwable) exception);
                        }
                    }
                });
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                if (t instanceof ApiException) {
                    // Only the body's code field is checked, not status or the HTTP status. A body
                    // carrying only {status: 401}, or one with neither field, fails the request
                    // but does not clear the session.
                    Integer code = ((ApiException) t).getResponse().getCode();
                    if (code == null) {
                        return;
                    }
                    // an unauthorized answer ends the local session
                    if (code.intValue() == 401) {
                        if (localData != null) {
                            localData.clearSession();
                        }
                        if (localData != null) {
                            localData.clearPattern();
                        }
                        if (localData != null) {
                            localData.saveTouchIdEnabled(false);
                        }
                        // Fresh repository instances are asked to drop their orders, payment
                        // methods and wallets.
                        new OrderRepository().clearOrders();
                        new PaymentMethodRepository().clearPaymentMethods();
                        new WalletRepository().clearWallets();
                        // Both the static token and the shared user id are reset, so nothing keeps
                        // acting for the ended session.
                        ApiClient.Companion.saveToken("");
                        PrefsDataSource.Companion.setUserId("");
                    }
                }
            }
        });
        return single;
    }

    /**
     * The market service takes the bearer form of the token. With no errorMessage, the exception
     * text comes only from the response body.
     */
    public final Single<ApiResponse<GetOpenOrderResponse>> getOrderDetail(long orderId) {
        return callRequest(exchangeService.getOrderDetail(getBearerToken(), orderId), null);
    }

    /**
     * A null filter sends every chart parameter as null. Otherwise the limit is boxed, and the
     * start and end times are passed as the filter holds them.
     */
    public final Single<ApiResponse<List<KLineRecord>>> getKLines(FilterTradingData filter) {
        return callRequest(
                exchangeService.getChart(filter != null ? filter.getSymbol() : null,
                        filter != null ? filter.getInterval() : null,
                        filter != null ? Integer.valueOf(filter.getLimit()) : null,
                        filter != null ? filter.getStartTime() : null, filter != null ? filter.getEndTime() : null),
                null);
    }

    public final Single<ApiResponse<String>> requestAdvance(TicketReplyRequest request) {
        // Main-service endpoints receive the raw token with no "Bearer " prefix.
        return callRequest(service.requestAdvance(token, request), null);
    }

    public final Single<ApiResponse<ForgotPasswordResponse>> resetPassword(ResetPasswordRequest request) {
        // Sent without a token, since the user resets the password while signed out. The fixed
        // text is used when the failing body has no message.
        return callRequest(service.resetPassword(request), "Reset password failed");
    }

    public final Single<ApiResponse<RevokeResult>> reviewExchange(TradeRatingRequest request) {
        return callRequest(service.reviewExchange(token, request), null);
    }

    public final Single<ApiResponse<String>> sendHelpRequest(CreateTicketRequest request) {
        retrofit2.Call<ApiResponse<String>> helpApi;
        // The empty-token test picks the unauthenticated endpoint, so a signed-out user can still
        // file a request.
        if (TextUtils.isEmpty(token)) {
            helpApi = service.sendHelpRequest(request);
        } else {
            helpApi = service.sendHelpRequestAuthorized(token, request);
        }
        return callRequest(helpApi, null);
    }

    public final Single<ApiResponse<Object>> terminateDevice(TerminateDeviceLoginRequest req) {
        return callRequest(service.terminateDevice(token, req), null);
    }

    public final Single<ApiResponse<String>> requestIdentity(KycRequest request) {
        return callRequest(service.requestIdentity(token, request), null);
    }

    public final Single<ApiResponse<Object>> uploadAvatar(AvatarRequest request) {
        return callRequest(service.uploadAvatar(token, request), null);
    }

    public final Single<ApiResponse<PromotionsResponse>> calculateDiscount(TransferRequest2 request) {
        return callRequest(service.calculateDiscount(token, request), null);
    }

    public final Single<ApiResponse<TransactionCodeResponse>> updateTransaction(TradeConfirmRequest request) {
        return callRequest(service.updateTransaction(token, request), null);
    }

    public final Single<ApiResponse<String>> verifyEmail(VerifyEmailPhoneRequest request) {
        return callRequest(service.verifyEmail(token, request), null);
    }

    public final Single<ApiResponse<WalletWithdrawRes>> withdrawWallet(WithdrawalRequest withdrawal) {
        // Returns the WalletWithdrawRes type that confirmWithdraw takes as its argument.
        return callRequest(service.withdrawWallet(token, withdrawal), "Withdraw failed");
    }

    public final Single<ApiResponse<String>> verifyAdvancePassword(ChangeAdvancePasswordRequest request) {
        return callRequest(service.verifyAdvancePassword(token, request), "Verify Advance Password Failed");
    }

    public final Single<ApiResponse<StatusResponse>> closeItem(ItemActionRequest request) {
        return callRequest(service.closeItem(token, request), null);
    }

    public final Single<ApiResponse<AdRequestResponse>> changePassword(ChangePasswordRequest request) {
        // The fallback text appears only when a failing response carries no message of its own.
        return callRequest(service.changePassword(token, request), "Change password failed!");
    }

    public final Single<ApiResponse<StatusResponse>> createItem(CreateItemRequest request) {
        return callRequest(service.createItem(token, request), null);
    }

    public final Single<ApiResponse<String>> confirmEmail(EmailVerifyRequest request) {
        return callRequest(service.confirmEmail(token, request), null);
    }

    public final Single<ApiResponse<String>> confirmPhone(PhoneVerifyRequest request) {
        return callRequest(service.confirmPhone(token, request), null);
    }

    public final Single<ApiResponse<CreateOrderResponse>> createOrder(OrderRequest request) {
        // Goes to the order service with the bearer form of the token.
        return callRequest(orderService.createOrder(getBearerToken(), request), null);
    }

    public final Single<ApiResponse<List<Advert>>> searchExchange(FilterParams filter) {
        retrofit2.Call<ApiResponse<List<Advert>>> searchApi;
        // Signed-out users search through the public endpoint, and signed-in users through the
        // authorized one.
        if (TextUtils.isEmpty(token)) {
            searchApi = service.searchExchange(filter);
        } else {
            searchApi = service.searchExchangeAuthorized(token, filter);
        }
        return callRequest(searchApi, null);
    }

    public final Single<ApiResponse<Object>> updateFavouriteCoins(OrderUpdateRequest request) {
        return callRequest(exchangeService.updateFavouriteCoins(getBearerToken(), request), null);
    }

    public final Single<ApiResponse<List<TransactionModel>>> getOrders(FilterRequest request) {
        return callRequest(service.getOrders(token, request), null);
    }

    public final Single<ApiResponse<List<TransactionRecord>>> getWalletHistory(FilterWalletHistoryRequest request) {
        return callRequest(service.getWalletHistory(token, request), null);
    }

    public final Single<ApiResponse<List<Advert>>> getMyItems(PageRequest request) {
        return callRequest(service.getMyItems(token, request), null);
    }

    public final Single<ApiResponse<List<TransactionModel>>> getTransactions(ReferralRequest request) {
        // Calls the main service's getOrderHistory endpoint with the referral request.
        return callRequest(service.getOrderHistory(token, request), null);
    }

    public final Single<ApiResponse<Object>> confirmGoogleAuthenticator(OtpVerifyRequest request) {
        return callRequest(service.confirmGoogleAuthenticator(token, request), "Confirm Google Authenticator Failed");
    }

    public final Single<ApiResponse<String>> createWalletTransfer(TransferRequest request) {
        return callRequest(service.createWalletTransfer(token, request), null);
    }

    public final Single<ApiResponse<MessageResponse>> markNotificationRead(MessageAckRequest request) {
        return callRequest(service.markNotificationRead(token, request), null);
    }

    public final Single<ApiResponse<TransactionResponse2>> createTransaction(AdvsPurchaseRequest request) {
        return callRequest(service.createTransaction(token, request), null);
    }

    public final Single<ApiResponse<PaymentMethodResponse>> addPaymentMethod(PaymentMethodRequest request) {
        return callRequest(service.addPaymentMethod(token, request), null);
    }

    public final Single<ApiResponse<ComplaintResponse>> reportItem(AdvertisementReportRequest request) {
        return callRequest(service.reportItem(token, request), null);
    }

    public final Single<ApiResponse<ForgotPasswordResponse>> forgotPassword(RecoverPasswordRequest request) {
        // Sent without a token, like resetPassword.
        return callRequest(service.forgotPassword(request), "Recover password failed");
    }

    public final Single<ApiResponse<Object>> registerDevice(RegistDeviceRequest request) {
        // Sent without a token, so a device can be registered before login.
        return callRequest(service.registerDevice(request), null);
    }

    public final Single<ApiResponse<AdRequestResponse>> performRelationshipAction(UserActionRequest request) {
        return callRequest(service.performRelationshipAction(token, request), null);
    }

    public final Single<ApiResponse<List<TradeVolume>>> getRelationships(TypeRequest request) {
        // The fallback text is used when a failing body has no message.
        return callRequest(service.getRelationships(token, request), "Get relationships failed!");
    }

    public final Single<ApiResponse<ProfileResponse>> updateAccount(ProfileRequest request) {
        return callRequest(service.updateAccount(token, request), null);
    }

    public final Single<ApiResponse<String>> confirmWithdraw(WalletWithdrawRes withdraw) {
        return callRequest(service.confirmWithdraw(token, withdraw), "Confirm confirmWithdraw failed");
    }

    public final Single<ApiResponse<List<GetOpenOrderResponse>>> getHistoryOrders(FilterData data) {
        // Every filter value is taken from data, and each one is null when data is null.
        String bearer = getBearerToken();
        String quoteCoin = data != null ? data.getQuoteCoin() : null;
        return callRequest(
                exchangeService.getHistoryOrders(bearer, data != null ? data.getBaseCoin() : null, quoteCoin,
                        data != null ? data.getCreateDate() : null, data != null ? data.getEndDate() : null,
                        Boolean.valueOf(data != null && !data.isHideCancelOrders()),
                        data != null ? data.getType() : null,
                        data != null ? Integer.valueOf(data.getPage()) : null,
                        data != null ? Integer.valueOf(data.getLimit()) : null),
                null);
    }

    public final Single<ApiResponse<UserPhoto>> uploadPhoto(okhttp3.MultipartBody.Part file) {
        // The user code comes from getStringSlot36 of the stored record. It is null when prefs,
        // the record or its RecordTable is missing, and is then sent as null.
        PrefsDataSource prefs = localData;
        RecordRootTable session;
        RecordTable user;
        String userCode;
        if (prefs != null && (session = prefs.getGson2()) != null && (user = session.getRecordTable()) != null) {
            userCode = user.getStringSlot36();
        } else {
            userCode = null;
        }
        // The file service gets no token; the user code is the only user-specific value sent.
        return callRequest(fileService.uploadPhoto(file, userCode), null);
    }

    public final Single<ApiResponse<Object>> updateOrder(Long orderId) {
        // orderId is passed through as given, including null.
        return callRequest(orderService.updateOrder(getBearerToken(), orderId), null);
    }

    public final Single<ApiResponse<Object>> logoutSession(String id) {
        // The token, the fixed platform "android", and the push token from getPushyToken are sent.
        // The local token is not cleared here; only the 401 handling and the savers change it.
        String sessionToken = token;
        PrefsDataSource prefs = localData;
        return callRequest(service.logoutSession(sessionToken, id, "android", prefs != null ? prefs.getPushyToken() : null),
                null);
    }

    public final Single<ApiResponse<List<WalletModel>>> getWalletsByType(String currency, String walletType) {
        // currency may be null when called through getWalletsByType$default.
        return callRequest(service.listWallets(token, currency, walletType), "Get Wallet Failed");
    }

    public final Single<ApiResponse<LoginResponse>> login(String key, String locale, LogInRequest request) {
        // doOnSuccess runs only after callRequest accepted a 2xx body code. A failed login leaves
        // the current token in place, while a success stores the returned token, or an empty
        // string if none came back.
        Single<ApiResponse<LoginResponse>> single = callRequest(service.authenticateSession(key, "android", locale, request),
                "Login Failed").doOnSuccess(LoginTokenSaver.INSTANCE);
        return single;
    }

    public final Single<ApiResponse<PriceConfig>> getPriceReference(String type, String pageIndex, String pageSize) {
        // Paging values are passed as strings, exactly as the caller gives them.
        return callRequest(service.getPriceReference(token, type, pageIndex, pageSize), null);
    }

    public final void initServices() {
        // PaymentMethod values go through PayMethodDeserializer. HTML escaping is off, so
        // characters such as <, > and & are written literally into request JSON.
        Gson gson = new GsonBuilder().registerTypeAdapter((Type) PaymentMethod.class, new PayMethodDeserializer())
                .disableHtmlEscaping().create();
        // One builder and one OkHttp client serve all four services. Each build below takes the
        // builder's current base URL, so the order of the baseUrl calls decides which URL each
        // Retrofit gets.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson)).addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create()).client(getHttpClient());

        // This Retrofit also converts error bodies in callRequest.
        retrofit = retrofitBuilder.baseUrl(baseUrl).build();
        service = (LornevoApi) retrofit.create(LornevoApi.class);

        // Calling initServices again replaces all four services and creates a new client with a
        // new cache directory.
        fileRetrofit = retrofitBuilder.baseUrl(BuildFlags.backendUrl("https://service.example")).build();
        fileService = (AttachmentApi) fileRetrofit.create(AttachmentApi.class);

        exchangeRetrofit = retrofitBuilder.baseUrl(BuildFlags.backendUrl("https://api-market.service.example")).build();
        exchangeService = (TradingApi) exchangeRetrofit.create(TradingApi.class);

        orderRetrofit = retrofitBuilder.baseUrl(BuildFlags.backendUrl("https://order-market.service.example")).build();
        orderService = (OrderApi) orderRetrofit.create(OrderApi.class);
    }

    public final Single<ApiResponse<AppVersionInfo>> getAppConfig() {
        // Sends only the platform name and no token, so app version info is available before
        // login.
        return callRequest(service.getAppVersion("android"), null);
    }

    public final Single<ApiResponse<String>> verifyPhone(VerifyEmailPhoneRequest request) {
        return callRequest(service.verifyPhone(token, request), null);
    }

    public final Single<ApiResponse<String>> changeAdvancePassword(ChangeAdvancePasswordRequest request) {
        return callRequest(service.changeAdvancePassword(token, request), null);
    }

    public final Single<ApiResponse<StatusResponse>> reopenItem(ItemActionRequest request) {
        return callRequest(service.reopenItem(token, request), null);
    }

    public final Single<ApiResponse<StatusResponse>> editItem(CreateItemRequest request) {
        return callRequest(service.editItem(token, request), null);
    }

    public final Single<ApiResponse<Object>> disableGoogleAuthenticator(OtpVerifyRequest request) {
        return callRequest(service.disableGoogleAuthenticator(token, request), null);
    }

    public final Single<ApiResponse<PaymentMethodResponse>> updatePaymentMethod(PaymentMethodRequest request) {
        return callRequest(service.updatePaymentMethod(token, request), null);
    }

    public final Single<ApiResponse<PhotoResponse>> uploadPublicPhoto(okhttp3.MultipartBody.Part file) {
        // Unlike uploadPhoto, no user code is sent.
        return callRequest(fileService.uploadPublicPhoto(file), null);
    }

    public final Single<ApiResponse<TraderProfile>> getAccountByCode(String code) {
        return callRequest(service.getAccountByCode(token, code), null);
    }

    public final Single<ApiResponse<TotalAssetResponse>> getTotalAsset(String currency, String walletType) {
        return callRequest(service.getTotalAsset(token, currency, walletType), null);
    }

    public final Single<ApiResponse<LoginResponse>> register(String key, String locale, LogInRequest request) {
        // Same flow as login, with RegisterTokenSaver storing the token after a successful account
        // creation.
        Single<ApiResponse<LoginResponse>> single = callRequest(service.createAccount(key, "android", locale, request),
                "Register Failed").doOnSuccess(RegisterTokenSaver.INSTANCE);
        return single;
    }

    public final Single<ApiResponse<MarketLists>> getMasterData() {
        // Market master data is requested without a token. The fallback text is used for a failing
        // body with no message.
        return callRequest(service.getExchangeData(), "Get master data failed!");
    }

    public final Single<ApiResponse<List<Announcement>>> getHelpTopics(String key) {
        // The key is passed as given, together with the code from getLanguageCode.
        return callRequest(service.getHelpTopics(key, getLanguageCode()), null);
    }

    public final Single<ApiResponse<RecentTransactionsResponse>> getRecentWalletDetail(String currency, String walletType) {
        return callRequest(service.getRecentWalletDetail(token, currency, walletType), null);
    }

    public final Single<ApiResponse<UserProfile>> getProfile() {
        // Uses the main service's getCurrentAccount endpoint; the fallback text covers failing
        // bodies without a message.
        return callRequest(service.getCurrentAccount(token), "Get Profile Failed");
    }

    public final Single<ApiResponse<NewsDetailResponse>> getNews(String id) {
        // The article id is sent with the locale code, so the content matches the device language.
        return callRequest(service.getNews(id, getLanguageCode()), null);
    }

    public final Single<ApiResponse<WalletModel>> getWalletBalance(String currency, String walletType) {
        return callRequest(service.getWalletBalance(token, currency, walletType), null);
    }

    /**
     * Switches paying the fee with the platform token (POST switch-pay-for-fee).
     */
    public final Single<ApiResponse<Object>> getGoogleVerifyMessage() {
        return callRequest(service.switchPayForFee(token), null);
    }

    public final Single<ApiResponse<Advert>> getItem(String id) {
        return callRequest(service.getItem(token, id), null);
    }

    public final Single<ApiResponse<List<ListResponse>>> getWalletList() {
        // Requests the news list for the device language through getNewsList and returns its
        // ListResponse entries.
        return callRequest(service.getNewsList(getLanguageCode()), null);
    }

    /**
     * Coins, countries and packages offered for creating an advertisement (GET /api/v1/items).
     */
    public final Single<ApiResponse<ConfigResponse>> getOptions() {
        return callRequest(service.getItems(token), null);
    }

    public final Single<ApiResponse<List<ContentImage>>> getOrderList() {
        // Requests banners for the device language through getBanners.
        return callRequest(service.getBanners(getLanguageCode()), null);
    }

    public final Single<ApiResponse<TransactionResponse>> getTransaction(String walletType) {
        return callRequest(service.getTransaction(token, walletType), null);
    }

    public final Single<ApiResponse<List<Advertisement2>>> getBalanceList() {
        // Fetches the latest advertisements without a token.
        return callRequest(service.getLatestAdvertisements(), null);
    }

    public final Single<ApiResponse<List<ReasonResponse>>> getTradeHistoryItems(String itemId) {
        return callRequest(service.getItemReports(token, itemId), null);
    }

    public final Single<ApiResponse<OrderSummaryResponse>> getGoogleAuthStatus() {
        // Calls getHomeTop without a token.
        return callRequest(service.getHomeTop(), null);
    }

    public final Single<ApiResponse<UserRatingStats>> getPublicTradingUserInfo(String code) {
        // getStringSlot4 of the stored record goes along with the token and the requested code. It
        // is null when prefs, the record or its RecordTable is missing.
        String sessionToken = token;
        PrefsDataSource prefs = localData;
        RecordRootTable session;
        RecordTable user;
        String userField;
        if (prefs != null && (session = prefs.getGson2()) != null && (user = session.getRecordTable()) != null) {
            userField = user.getStringSlot4();
        } else {
            userField = null;
        }
        return callRequest(service.getPublicTradingUserInfo(sessionToken, userField, code), null);
    }

    public final Single<ApiResponse<ExchangeVerify>> getExchangeVerify() {
        // Calls getHomeConfig without a token.
        return callRequest(service.getHomeConfig(), null);
    }

    public final Single<ApiResponse<List<TransferMethod>>> getHelpTickets(String key) {
        return callRequest(service.getHelpTickets(key), null);
    }

    public final Single<ApiResponse<RequiredDocuments>> getOpenOrders() {
        // Calls getIdentityStatus with the raw token.
        return callRequest(service.getIdentityStatus(token), null);
    }

    public final Single<ApiResponse<CoinInfoResponse>> getCoinInfo(String coinPairSymbol) {
        // Coin details are requested for the pair symbol in the device language.
        return callRequest(service.getCoinInfo(coinPairSymbol, getLanguageCode()), null);
    }

    public final Single<ApiResponse<TicketInfo>> getTradeHistory() {
        return callRequest(service.getAdvanceHistory(token), null);
    }

    public final Single<ApiResponse<List<MessageAggTradeModel>>> getTradedHistory(String symbol) {
        // Market data by symbol needs no token, so it works for signed-out users.
        return callRequest(exchangeService.getTradedHistory(symbol), null);
    }

    public final Single<ApiResponse<WithdrawLimit>> getWithdrawLimit(String walletType) {
        return callRequest(service.getWithdrawLimit(token, walletType), null);
    }

    public final Single<ApiResponse<MessageOrderModel>> getOrdersList(String symbol) {
        // Sends only the symbol to the market service's getOrdersList.
        return callRequest(exchangeService.getOrdersList(symbol), null);
    }

    public final Single<ApiResponse<Country>> getGoogleAuthSecret() {
        // Calls setupGoogleAuthenticator; the fallback text covers failing bodies without a
        // message.
        return callRequest(service.setupGoogleAuthenticator(token), "Get Google Authenticator Failed");
    }

    public final Single<ApiResponse<MessageAggTradeModel>> getLastPrice(String symbol) {
        // Sends only the symbol, with no token.
        return callRequest(exchangeService.getLastPrice(symbol), null);
    }

    public final Single<ApiResponse<String>> getDepositAddress() {
        // Calls sendAdvancePasswordOtp with the raw token.
        return callRequest(service.sendAdvancePasswordOtp(token), null);
    }

    public final Single<ApiResponse<Object>> sendOtp() {
        // The fallback text is used if the body reports failure without a message.
        return callRequest(service.sendAuthenticateCode(token), "Sent OTP Authenticate Failed");
    }

    public final Single<ApiResponse<Object>> getSecurityStatus() {
        // Calls resendAuthenticateCode with the raw token.
        return callRequest(service.resendAuthenticateCode(token), null);
    }

    public final Single<ApiResponse<List<MessageResponse>>> getBankList() {
        // Calls getNotifications with the raw token.
        return callRequest(service.getNotifications(token), null);
    }

    public final Single<ApiResponse<Object>> requestRecovery() {
        // Builds a MessageAckRequest whose only field set here is the user code from
        // getStringSlot36, then sends it to markAllNotificationsRead.
        String sessionToken = token;
        MessageAckRequest request = new MessageAckRequest();
        PrefsDataSource prefs = localData;
        RecordRootTable session;
        RecordTable user;
        String userCode;
        if (prefs != null && (session = prefs.getGson2()) != null && (user = session.getRecordTable()) != null) {
            userCode = user.getStringSlot36();
        } else {
            userCode = null;
        }
        request.setUserCode(userCode);
        return callRequest(service.markAllNotificationsRead(sessionToken, request), null);
    }

    public final Single<ApiResponse<List<PaymentMethodItemResponse>>> getRelations() {
        // Calls getPaymentMethods with the raw token.
        return callRequest(service.getPaymentMethods(token), null);
    }

    public final Single<ApiResponse<CoinPairInfoResponse>> getExchangeInfo() {
        // With no session the authorization value is null rather than a bare "Bearer ". For
        // example, token "" sends null, and token "abc" sends "Bearer abc".
        return callRequest(exchangeService.getTradingCoinInfo(token.length() == 0 ? null : getBearerToken()), null);
    }

    public final Single<ApiResponse<List<CoinFiatRate>>> getFavorites() {
        // Calls getUserPriceReferences with the raw token.
        return callRequest(service.getUserPriceReferences(token), null);
    }

    public final Single<ApiResponse<UserResponse>> getExchangeBalances() {
        // Calls the market service's getTradeInfo with the bearer form of the token.
        return callRequest(exchangeService.getTradeInfo(getBearerToken()), null);
    }

    public final Single<ApiResponse<List<GetOpenOrderResponse>>> getExchangeOrdersOpen() {
        return callRequest(exchangeService.getOpenOrders(getBearerToken()), null);
    }

    public final Single<ApiResponse<Object>> getOrderServiceStatus() {
        // Calls the order service's cancelAllOrders endpoint with the bearer form of the token.
        return callRequest(orderService.cancelAllOrders(getBearerToken()), null);
    }

    public final Single<ApiResponse<List<DeviceRes>>> getKycStatus() {
        // Calls getDevices with the raw token.
        return callRequest(service.getDevices(token), null);
    }

    public static final class Companion {
        private Companion() {}

        public final String getToken() {
            return token;
        }

        /**
         * Replaces the token for every ApiClient instance at once. An empty string signs all of
         * them out of authenticated calls.
         */
        public final void saveToken(String token) {
            ApiClient.token = token;
        }
    }
}
