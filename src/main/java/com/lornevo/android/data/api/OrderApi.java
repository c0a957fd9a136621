/*
 * Retrofit declarations for order calls, each taking the raw Authorization header value: two PUTs
 * without a body, one on the collection path and one on a single order id, and a POST whose
 * OrderRequest body returns a CreateOrderResponse.
 */
package com.lornevo.android.data.api;

import com.lornevo.android.data.request.OrderRequest;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.CreateOrderResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface OrderApi {
    @PUT("/api/orders")
    Call<ApiResponse<Object>> cancelAllOrders(@Header("Authorization") String accessToken);

    @PUT("/api/orders/{orderId}")
    Call<ApiResponse<Object>> updateOrder(@Header("Authorization") String accessToken, @Path("orderId") Long orderId);

    @POST("/api/orders")
    Call<ApiResponse<CreateOrderResponse>> createOrder(@Header("Authorization") String accessToken, @Body OrderRequest orderRequest);
}
