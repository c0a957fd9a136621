/*
 * Gson model of the applied promotion codes and their total discount. Both fields are boxed, so a
 * missing key gives null rather than an empty list or zero.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.CodeResponse;
import java.util.List;

public final class PromotionsResponse {

	@Expose
	@SerializedName("promotions")
	private List<CodeResponse> promotions;

	@Expose
	@SerializedName("total_discount_fee")
	private Double totalDiscountFee;

	public final List<CodeResponse> getPromotions() {
		return promotions;
	}

	public final Double getTotalDiscountFee() {
		return totalDiscountFee;
	}
}
