/*
 * Declares the trading service's endpoints as a Retrofit interface, each returning an unexecuted
 * Call wrapped in ApiResponse. User-specific calls take the token as an Authorization header,
 * while the market-data calls (chart, traded history, order list and last price) send no header at
 * all.
 */
package com.lornevo.android.data.api;

import com.lornevo.android.data.market.KLineRecord;
import com.lornevo.android.data.market.MessageAggTradeModel;
import com.lornevo.android.data.market.MessageOrderModel;
import com.lornevo.android.data.request.OrderUpdateRequest;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.CoinPairInfoResponse;
import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.data.response.UserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface TradingApi {
    @GET("/trading/coinInfo")
    Call<ApiResponse<CoinPairInfoResponse>> getTradingCoinInfo(@Header("Authorization") String token);

    /**
     * The long orderId is written into the path in decimal.
     */
    @GET("/trading/order/orderDetail/{orderId}")
    Call<ApiResponse<GetOpenOrderResponse>> getOrderDetail(@Header("Authorization") String token, @Path("orderId") long orderId);

    @POST("/trading/user/updateCoinFairFavourite")
    Call<ApiResponse<Object>> updateFavouriteCoins(@Header("Authorization") String token, @Body OrderUpdateRequest body);

    /**
     * The parameters are boxed so that any of them can be null, and Retrofit omits null query
     * parameters. For example, ("S","1h",50,null,null) requests
     * /trading/get_chart?symbol=S&interval=1h&limit=50.
     */
    @GET("/trading/get_chart")
    Call<ApiResponse<List<KLineRecord>>> getChart(@Query("symbol") String symbol, @Query("interval") String interval,
                                                  @Query("limit") Integer limit, @Query("startTime") Long startTime, @Query("endTime") Long endTime);

    /**
     * Every filter is nullable and dropped when null. displayCancel is sent as true or false, and
     * page and limit as decimal text.
     */
    @GET("/trading/order/historyOrder")
    Call<ApiResponse<List<GetOpenOrderResponse>>> getHistoryOrders(@Header("Authorization") String token, @Query("baseAsset") String baseAsset,
                                                                   @Query("quoteAsset") String quoteAsset, @Query("startDate") Long startDate,
                                                                   @Query("endDate") Long endDate, @Query("displayCancel") Boolean displayCancel,
                                                                   @Query("side") String side, @Query("page") Integer page,
                                                                   @Query("limit") Integer limit);
    /**
     * The trailing 20 is a fixed literal segment, so callers cannot vary it. Changing it means
     * changing the annotation.
     */
    @GET("/trading/get_traded_history/{symbol}/20")
    Call<ApiResponse<List<MessageAggTradeModel>>> getTradedHistory(@Path("symbol") String pairCoin);
    @GET("/trading/order/openOrders")
    Call<ApiResponse<List<GetOpenOrderResponse>>> getOpenOrders(@Header("Authorization") String token);
    /**
     * The trailing 100 is likewise fixed in the annotation, and only the symbol varies.
     */
    @GET("/trading/get_orders_list/{symbol}/100")
    Call<ApiResponse<MessageOrderModel>> getOrdersList(@Path("symbol") String pairCoin);
    @GET("/trading/coinPairLastPrice/{symbol}")
    Call<ApiResponse<MessageAggTradeModel>> getLastPrice(@Path("symbol") String pairCoin);
    @GET("/trading/user/trade-info")
    Call<ApiResponse<UserResponse>> getTradeInfo(@Header("Authorization") String token);
}
