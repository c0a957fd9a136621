/*
 * Immutable link between one country code and one payment method code; both are required, and the
 * pair together defines equality, hashing and text.
 */
package com.lornevo.android.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class CountryPaymentMethodJoin {
	private final String countryCode;
	private final String paymentMethodCode;

	public final String getCountryCode() {
		return this.countryCode;
	}

	public final String getPaymentMethodCode() {
		return this.paymentMethodCode;
	}

	public CountryPaymentMethodJoin(String countryCode, String paymentMethodCode) {
		// Either null code fails construction at once through Intrinsics.
		Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
		Intrinsics.checkParameterIsNotNull(paymentMethodCode, "paymentMethodCode");
		this.countryCode = countryCode;
		this.paymentMethodCode = paymentMethodCode;
	}

	@Override
	public int hashCode() {
		String value = this.countryCode;
		int paymentMethodHash = 0;
		int countryHash;
		if (value != null) {
			countryHash = value.hashCode();
		} else {
			countryHash = 0;
		}

		value = this.paymentMethodCode;
		if (value != null) {
			paymentMethodHash = value.hashCode();
		}

		// The codes are positional: swapping them usually changes the hash, and equals compares
		// each code only with its counterpart.
		return countryHash * 31 + paymentMethodHash;
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof CountryPaymentMethodJoin) {
				CountryPaymentMethodJoin other = (CountryPaymentMethodJoin)o;
				if (Intrinsics.areEqual(this.countryCode, other.countryCode) && Intrinsics.areEqual(this.paymentMethodCode, other.paymentMethodCode)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public String toString() {
		return "CountryPaymentMethodJoin(countryCode=" + this.countryCode + ", paymentMethodCode=" + this.paymentMethodCode + ")";
	}
}
