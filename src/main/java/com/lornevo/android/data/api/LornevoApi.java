/*
 * Declares the main backend's HTTP endpoints as a Retrofit interface. Each method returns an
 * unexecuted Call that wraps the typed payload in ApiResponse, and nothing is sent until the
 * caller runs execute or enqueue. Most methods take the access token as an X-Access-Token header
 * parameter. Account creation and sign-in instead send device_id, platform and device_token
 * headers, and logout sends all four. Paths start with a slash, so Retrofit resolves them from the
 * host root of the base URL rather than below its path.
 */
package com.lornevo.android.data.api;

import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.Advertisement2;
import com.lornevo.android.data.model2.Announcement;
import com.lornevo.android.data.model2.AppVersionInfo;
import com.lornevo.android.data.model2.ContentImage;
import com.lornevo.android.data.model2.ExchangeVerify;
import com.lornevo.android.data.model2.ListResponse;
import com.lornevo.android.data.model2.LoginResponse;
import com.lornevo.android.data.model2.MarketLists;
import com.lornevo.android.data.model2.PriceConfig;
import com.lornevo.android.data.model2.ReasonResponse;
import com.lornevo.android.data.model2.TradeVolume;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.model2.TransferMethod;
import com.lornevo.android.data.model2.UserProfile;
import com.lornevo.android.data.model2.WalletModel;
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
import com.lornevo.android.data.response.ComplaintResponse;
import com.lornevo.android.data.response.ConfigResponse;
import com.lornevo.android.data.response.Country;
import com.lornevo.android.data.response.DeviceRes;
import com.lornevo.android.data.response.ForgotPasswordResponse;
import com.lornevo.android.data.response.MessageResponse;
import com.lornevo.android.data.response.NewsDetailResponse;
import com.lornevo.android.data.response.OrderSummaryResponse;
import com.lornevo.android.data.response.PaymentMethodItemResponse;
import com.lornevo.android.data.response.PaymentMethodResponse;
import com.lornevo.android.data.response.ProfileResponse;
import com.lornevo.android.data.response.PromotionsResponse;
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
import com.lornevo.android.data.response.WalletWithdrawRes;
import com.lornevo.android.data.response.WithdrawLimit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

/**
 * A Call object can run only once, so a caller that retries must clone it or call the method
 * again.
 */
public interface LornevoApi {
    /**
     * Takes no token and no parameters, so it can be called before sign-in.
     */
    @GET("/api/v1/exchange/data-master")
    Call<ApiResponse<MarketLists>> getExchangeData();

    /**
     * Sends no token header and returns the same ForgotPasswordResponse type as forgotPassword.
     */
    @POST("/api/v1/accounts/account/reset-password")
    Call<ApiResponse<ForgotPasswordResponse>> resetPassword(@Body ResetPasswordRequest body);

    /**
     * Posts to the same path as sendHelpRequestAuthorized. The only difference is that this
     * variant sends no X-Access-Token header.
     */
    @POST("/api/v1/help/send-request")
    Call<ApiResponse<String>> sendHelpRequest(@Body CreateTicketRequest body);

    /**
     * Unauthenticated twin of searchExchangeAuthorized: same path, same FilterParams body and the
     * same list of Advert, but no token header.
     */
    @POST("/api/v1/exchange/search")
    Call<ApiResponse<List<Advert>>> searchExchange(@Body FilterParams body);

    @POST("/api/v1/accounts/account/forgot-password")
    Call<ApiResponse<ForgotPasswordResponse>> forgotPassword(@Body RecoverPasswordRequest body);

    /**
     * The payload is typed as Object, so callers get whatever the converter builds, with no
     * dedicated model.
     */
    @POST("/api/v1/accounts/sessions/register-device")
    Call<ApiResponse<Object>> registerDevice(@Body RegistDeviceRequest body);

    /**
     * Retrofit URL-encodes the platform value into the path, so a slash in it becomes %2F rather
     * than an extra segment, and a null value makes Retrofit throw.
     */
    @GET("/api/v1/opt/mobileapp/version/{platform}")
    Call<ApiResponse<AppVersionInfo>> getAppVersion(@Path("platform") String platform);

    @POST("/api/v1/accounts/advance/request")
    Call<ApiResponse<String>> requestAdvance(@Header("X-Access-Token") String token, @Body TicketReplyRequest body);

    /**
     * Sends a TradeRatingRequest and returns a RevokeResult.
     */
    @POST("/api/v1/transactions/review-exchange")
    Call<ApiResponse<RevokeResult>> reviewExchange(@Header("X-Access-Token") String token, @Body TradeRatingRequest body);

    @POST("/api/v1/help/send-request")
    Call<ApiResponse<String>> sendHelpRequestAuthorized(@Header("X-Access-Token") String token, @Body CreateTicketRequest body);

    @POST("/api/v1/accounts/devices/terminate")
    Call<ApiResponse<Object>> terminateDevice(@Header("X-Access-Token") String token, @Body TerminateDeviceLoginRequest body);

    @POST("/api/v1//accounts/wallets/transfer/create")
    Call<ApiResponse<String>> createWalletTransfer(@Header("X-Access-Token") String token, @Body TransferRequest body);

    /**
     * There is no multipart annotation, so the avatar travels inside the converter-serialized
     * AvatarRequest body.
     */
    @POST("/api/v1/accounts/account/avatar")
    Call<ApiResponse<Object>> uploadAvatar(@Header("X-Access-Token") String token, @Body AvatarRequest body);

    @POST("/api/v1/accounts/account/update")
    Call<ApiResponse<ProfileResponse>> updateAccount(@Header("X-Access-Token") String token, @Body ProfileRequest body);

    /**
     * Sends a TradeConfirmRequest and returns a TransactionCodeResponse rather than a full
     * transaction.
     */
    @POST("/api/v1/transactions/update")
    Call<ApiResponse<TransactionCodeResponse>> updateTransaction(@Header("X-Access-Token") String token, @Body TradeConfirmRequest body);

    /**
     * Shares VerifyEmailPhoneRequest with verifyEmail, while the confirm calls take separate
     * EmailVerifyRequest and PhoneVerifyRequest bodies.
     */
    @POST("/api/v1/accounts/phone/verify")
    Call<ApiResponse<String>> verifyPhone(@Header("X-Access-Token") String token, @Body VerifyEmailPhoneRequest body);

    /**
     * The WalletWithdrawRes returned here has the same type as the body confirmWithdraw expects.
     * Note that the confirm path uses wallet in the singular.
     */
    @POST("/api/v1/accounts/wallets/withdraw")
    Call<ApiResponse<WalletWithdrawRes>> withdrawWallet(@Header("X-Access-Token") String token, @Body WithdrawalRequest body);

    /**
     * Shares ChangeAdvancePasswordRequest with changeAdvancePassword. The related OTP call
     * sendAdvancePasswordOtp takes no body.
     */
    @POST("/api/v1/accounts/verify/advance-password")
    Call<ApiResponse<String>> verifyAdvancePassword(@Header("X-Access-Token") String token, @Body ChangeAdvancePasswordRequest body);

    /**
     * POST /items creates, PUT /items/edit updates with the same CreateItemRequest, and GET /items
     * (getItems) returns a ConfigResponse. The HTTP verb alone separates create from fetch on this
     * path.
     */
    @POST("/api/v1/items")
    Call<ApiResponse<StatusResponse>> createItem(@Header("X-Access-Token") String token, @Body CreateItemRequest body);

    /**
     * Returns AdRequestResponse, the same type performRelationshipAction returns.
     */
    @POST("/api/v1/accounts/account/password")
    Call<ApiResponse<AdRequestResponse>> changePassword(@Header("X-Access-Token") String token, @Body ChangePasswordRequest body);

    /**
     * closeItem and reopenItem both use PUT with an ItemActionRequest and differ only in the final
     * path segment.
     */
    @PUT("/api/v1/items/close")
    Call<ApiResponse<StatusResponse>> closeItem(@Header("X-Access-Token") String token, @Body ItemActionRequest body);

    @POST("/api/v1/accounts/email/confirm")
    Call<ApiResponse<String>> confirmEmail(@Header("X-Access-Token") String token, @Body EmailVerifyRequest body);

    @POST("/api/v1/accounts/phone/confirm")
    Call<ApiResponse<String>> confirmPhone(@Header("X-Access-Token") String token, @Body PhoneVerifyRequest body);

    /**
     * Same path and body as searchExchange, plus the token header.
     */
    @POST("/api/v1/exchange/search")
    Call<ApiResponse<List<Advert>>> searchExchangeAuthorized(@Header("X-Access-Token") String token, @Body FilterParams body);

    /**
     * Filtering travels in the JSON body rather than as query parameters, which is why a listing
     * call uses POST.
     */
    @POST("/api/v1/transactions/order")
    Call<ApiResponse<List<TransactionModel>>> getOrders(@Header("X-Access-Token") String token, @Body FilterRequest body);

    @POST("/api/v1/accounts/wallets/history")
    Call<ApiResponse<List<TransactionRecord>>> getWalletHistory(@Header("X-Access-Token") String token, @Body FilterWalletHistoryRequest body);

    /**
     * Paging values go in the PageRequest body. This path is POST, while GET /items/{advs_code} is
     * getItem.
     */
    @POST("/api/v1/items/me")
    Call<ApiResponse<List<Advert>>> getMyItems(@Header("X-Access-Token") String token, @Body PageRequest body);

    /**
     * The body type is ReferralRequest, although the call returns a list of TransactionModel like
     * getOrders.
     */
    @POST("/api/v1/transactions/order-history")
    Call<ApiResponse<List<TransactionModel>>> getOrderHistory(@Header("X-Access-Token") String token, @Body ReferralRequest body);

    /**
     * confirmGoogleAuthenticator and disableGoogleAuthenticator both take an OtpVerifyRequest,
     * while setupGoogleAuthenticator takes only the token and returns a Country.
     */
    @POST("/api/v1/accounts/sessions/confirm-google-authenticator")
    Call<ApiResponse<Object>> confirmGoogleAuthenticator(@Header("X-Access-Token") String token, @Body OtpVerifyRequest body);

    /**
     * The matching status read is getIdentityStatus, which returns RequiredDocuments.
     */
    @POST("/api/v1/accounts/identity/request")
    Call<ApiResponse<String>> requestIdentity(@Header("X-Access-Token") String token, @Body KycRequest body);

    /**
     * Notification paths use the singular account prefix, unlike the accounts prefix used
     * elsewhere. markAllNotificationsRead and getNotifications share that prefix.
     */
    @POST("/api/v1/account/notification/has-read")
    Call<ApiResponse<MessageResponse>> markNotificationRead(@Header("X-Access-Token") String token, @Body MessageAckRequest body);

    /**
     * POSTs to /transactions, while getTransaction GETs /transactions/{trade_id} for a single
     * trade.
     */
    @POST("/api/v1/transactions")
    Call<ApiResponse<TransactionResponse2>> createTransaction(@Header("X-Access-Token") String token, @Body AdvsPurchaseRequest body);

    /**
     * /accounts/payment-method is shared by this POST, the PUT in updatePaymentMethod and the GET
     * in getPaymentMethods, so the annotation verb selects the operation.
     */
    @POST("/api/v1/accounts/payment-method")
    Call<ApiResponse<PaymentMethodResponse>> addPaymentMethod(@Header("X-Access-Token") String token, @Body PaymentMethodRequest body);

    @POST("/api/v1/promotion/calculate-discount")
    Call<ApiResponse<PromotionsResponse>> calculateDiscount(@Header("X-Access-Token") String token, @Body TransferRequest2 body);

    /**
     * performRelationshipAction changes a relationship, while getRelationships filters by a
     * TypeRequest and returns a list of TradeVolume.
     */
    @POST("/api/v1/accounts/relationships/action")
    Call<ApiResponse<AdRequestResponse>> performRelationshipAction(@Header("X-Access-Token") String token, @Body UserActionRequest body);

    @POST("/api/v1/accounts/relationships")
    Call<ApiResponse<List<TradeVolume>>> getRelationships(@Header("X-Access-Token") String token, @Body TypeRequest body);

    /**
     * POST /items/report files a report, while GET on the same path (getItemReports) returns a
     * list of ReasonResponse for one advs_code query value.
     */
    @POST("/api/v1/items/report")
    Call<ApiResponse<ComplaintResponse>> reportItem(@Header("X-Access-Token") String token, @Body AdvertisementReportRequest body);

    @POST("/api/v1/accounts/wallet/withdraw/confirm-withdraw")
    Call<ApiResponse<String>> confirmWithdraw(@Header("X-Access-Token") String token, @Body WalletWithdrawRes body);

    /**
     * The user code fills the last path segment, so a code of "me" produces the same GET URL as
     * getCurrentAccount.
     */
    @GET("/api/v1/accounts/account/{user_code}")
    Call<ApiResponse<TraderProfile>> getAccountByCode(@Header("X-Access-Token") String token, @Path("user_code") String userCode);

    /**
     * The query keys are camelCase here. Retrofit omits a query parameter whose value is null, so
     * either filter may be left out.
     */
    @GET("/api/v1/accounts/list-wallets")
    Call<ApiResponse<List<WalletModel>>> listWallets(@Header("X-Access-Token") String token, @Query("currencyCode") String currencyCode, @Query("walletType") String walletType);

    /**
     * Sends no X-Access-Token. Retrofit skips a header whose value is null, so a missing
     * device_token simply drops that header.
     */
    @POST("/api/v1/accounts/sessions/auth")
    Call<ApiResponse<LoginResponse>> authenticateSession(@Header("device_id") String deviceId, @Header("platform") String platform, @Header("device_token") String deviceToken, @Body LogInRequest body);

    @POST("/api/v1/accounts/sessions/logout")
    Call<ApiResponse<Object>> logoutSession(@Header("X-Access-Token") String token, @Header("device_id") String deviceId, @Header("platform") String platform, @Header("device_token") String deviceToken);

    @GET("/api/v1/home/latest-advertisement")
    Call<ApiResponse<List<Advertisement2>>> getLatestAdvertisements();

    @GET("/api/v1/accounts/account/me")
    Call<ApiResponse<UserProfile>> getCurrentAccount(@Header("X-Access-Token") String token);

    @POST("/api/v1/accounts/email/verify")
    Call<ApiResponse<String>> verifyEmail(@Header("X-Access-Token") String token, @Body VerifyEmailPhoneRequest body);

    /**
     * Uses the same ChangeAdvancePasswordRequest body as verifyAdvancePassword but a path ending
     * in /change.
     */
    @POST("/api/v1/accounts/verify/advance-password/change")
    Call<ApiResponse<String>> changeAdvancePassword(@Header("X-Access-Token") String token, @Body ChangeAdvancePasswordRequest body);

    @PUT("/api/v1/items/edit")
    Call<ApiResponse<StatusResponse>> editItem(@Header("X-Access-Token") String token, @Body CreateItemRequest body);

    @PUT("/api/v1/items/reopen")
    Call<ApiResponse<StatusResponse>> reopenItem(@Header("X-Access-Token") String token, @Body ItemActionRequest body);

    @POST("/api/v1/accounts/sessions/off-google-authenticator")
    Call<ApiResponse<Object>> disableGoogleAuthenticator(@Header("X-Access-Token") String token, @Body OtpVerifyRequest body);

    /**
     * Marking all notifications read still takes a MessageAckRequest body.
     */
    @POST("/api/v1/account/notification/has-read/all")
    Call<ApiResponse<Object>> markAllNotificationsRead(@Header("X-Access-Token") String token, @Body MessageAckRequest body);

    @PUT("/api/v1/accounts/payment-method")
    Call<ApiResponse<PaymentMethodResponse>> updatePaymentMethod(@Header("X-Access-Token") String token, @Body PaymentMethodRequest body);

    /**
     * The lg language query key is also used by getNews, getNewsList, getBanners and getCoinInfo,
     * and no token is sent.
     */
    @GET("/api/v1/help")
    Call<ApiResponse<List<Announcement>>> getHelpTopics(@Query("type") String type, @Query("lg") String lang);

    /**
     * The path repeats wallet twice and sits outside the accounts prefix used by the other wallet
     * calls.
     */
    @GET("/api/v1/wallet/wallet/get-total-asset")
    Call<ApiResponse<TotalAssetResponse>> getTotalAsset(@Header("X-Access-Token") String token, @Query("currencyCode") String currencyCode, @Query("walletType") String walletType);

    /**
     * Takes the same device headers and LogInRequest body as authenticateSession and returns the
     * same LoginResponse type.
     */
    @POST("/api/v1/accounts/account")
    Call<ApiResponse<LoginResponse>> createAccount(@Header("device_id") String deviceId, @Header("platform") String platform, @Header("device_token") String deviceToken, @Body LogInRequest body);

    /**
     * The Java names differ from the query keys: adType is sent as type. For example,
     * ("A","C","F") gives ?type=A&coin_code=C&currency_code=F.
     */
    @GET("/api/v1/items/price-reference")
    Call<ApiResponse<PriceConfig>> getPriceReference(@Header("X-Access-Token") String token, @Query("type") String adType,
                                                     @Query("coin_code") String coinCode, @Query("currency_code") String currencyCode);

    @GET("/api/v1/home/config")
    Call<ApiResponse<ExchangeVerify>> getHomeConfig();

    @POST("/api/v1/accounts/switch-pay-for-fee")
    Call<ApiResponse<Object>> switchPayForFee(@Header("X-Access-Token") String token);

    /**
     * newsId fills {code_news}, and lg is a query parameter.
     */
    @GET("/api/v1/news/{code_news}")
    Call<ApiResponse<NewsDetailResponse>> getNews(@Path("code_news") String newsId, @Query("lg") String lang);

    /**
     * One call mixes a snake_case key (wallet_code) with a camelCase key (walletType), so callers
     * must match each key exactly.
     */
    @GET("/api/v1/accounts/wallet/detail-recent")
    Call<ApiResponse<RecentTransactionsResponse>> getRecentWalletDetail(@Header("X-Access-Token") String token, @Query("wallet_code") String walletCode, @Query("walletType") String walletType);

    @GET("/api/v1/home/top")
    Call<ApiResponse<OrderSummaryResponse>> getHomeTop();

    @GET("/api/v1/news")
    Call<ApiResponse<List<ListResponse>>> getNewsList(@Query("lg") String lang);

    /**
     * productId fills {advs_code}. A value of "report" would give the same GET URL as
     * getItemReports without its query.
     */
    @GET("/api/v1/items/{advs_code}")
    Call<ApiResponse<Advert>> getItem(@Header("X-Access-Token") String token, @Path("advs_code") String productId);

    /**
     * The literal dots belong to one path segment. The two uuid values are placed in the order
     * given, so swapping the arguments changes the request.
     */
    @GET("/api/v1/transaction/trading.users.public/info/{uuid1}/{uuid2}")
    Call<ApiResponse<UserRatingStats>> getPublicTradingUserInfo(@Header("X-Access-Token") String token, @Path("uuid1") String userUuid1, @Path("uuid2") String userUuid2);

    @GET("/api/v1/home/banners")
    Call<ApiResponse<List<ContentImage>>> getBanners(@Query("lg") String lang);

    @GET("/api/v1/accounts/wallets/withdraw-limit")
    Call<ApiResponse<WithdrawLimit>> getWithdrawLimit(@Header("X-Access-Token") String token, @Query("walletType") String walletType);

    /**
     * The Java parameter named code is sent as coin_code.
     */
    @GET("/api/v1/accounts/wallet/detail/wallet-balance")
    Call<ApiResponse<WalletModel>> getWalletBalance(@Header("X-Access-Token") String token, @Query("coin_code") String code, @Query("walletType") String walletType);

    @GET("/api/v1/accounts/identity/status")
    Call<ApiResponse<RequiredDocuments>> getIdentityStatus(@Header("X-Access-Token") String token);

    @GET("/api/v1/transactions/{trade_id}")
    Call<ApiResponse<TransactionResponse>> getTransaction(@Header("X-Access-Token") String token, @Path("trade_id") String tradeId);

    /**
     * Returns a single TicketInfo rather than a list.
     */
    @GET("/api/v1/accounts/advance/history")
    Call<ApiResponse<TicketInfo>> getAdvanceHistory(@Header("X-Access-Token") String token);

    @GET("/api/v1/items/report")
    Call<ApiResponse<List<ReasonResponse>>> getItemReports(@Header("X-Access-Token") String token, @Query("advs_code") String productId);

    @GET("/api/v1/items")
    Call<ApiResponse<ConfigResponse>> getItems(@Header("X-Access-Token") String token);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * rather than from the host root.
     */
    @GET("api/v1/exchange/coin-info")
    Call<ApiResponse<CoinInfoResponse>> getCoinInfo(@Query("coin_pair") String coinPair, @Query("lg") String lang);

    /**
     * categoryId is sent under the query key type.
     */
    @GET("/api/v1/help/ticket")
    Call<ApiResponse<List<TransferMethod>>> getHelpTickets(@Query("type") String categoryId);

    @POST("/api/v1/accounts/sessions/google-authenticator")
    Call<ApiResponse<Country>> setupGoogleAuthenticator(@Header("X-Access-Token") String token);

    @POST("/api/v1/accounts/verify/advance-password/sent-otp")
    Call<ApiResponse<String>> sendAdvancePasswordOtp(@Header("X-Access-Token") String token);

    /**
     * sendAuthenticateCode and resendAuthenticateCode declare the same verb, path and header, so
     * they issue identical requests.
     */
    @POST("/api/v1/accounts/sent-authenticate-code")
    Call<ApiResponse<Object>> sendAuthenticateCode(@Header("X-Access-Token") String token);

    @POST("/api/v1/accounts/sent-authenticate-code")
    Call<ApiResponse<Object>> resendAuthenticateCode(@Header("X-Access-Token") String token);

    /**
     * Lists the devices that terminateDevice acts on.
     */
    @GET("/api/v1/accounts/devices")
    Call<ApiResponse<List<DeviceRes>>> getDevices(@Header("X-Access-Token") String token);

    @GET("/api/v1/account/notification/all")
    Call<ApiResponse<List<MessageResponse>>> getNotifications(@Header("X-Access-Token") String token);

    @GET("/api/v1/accounts/payment-method")
    Call<ApiResponse<List<PaymentMethodItemResponse>>> getPaymentMethods(@Header("X-Access-Token") String token);

    /**
     * The path sits directly under /api/v1 with no accounts or items prefix.
     */
    @GET("/api/v1/user-price-reference")
    Call<ApiResponse<List<CoinFiatRate>>> getUserPriceReferences(@Header("X-Access-Token") String token);
}
