/*
 * Wraps a country record from the model2 layer, with a required country code and currency code
 * plus an optional id, name and phone code. The converting constructor pulls out both codes and
 * checks them before delegating, then copies the optional fields. Equality, hashing and text cover
 * all five fields.
 */
package com.lornevo.android.data.model;

import com.lornevo.android.data.model2.Currency;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Country {
	private String  id;
	private String name;

	private final String code;

	private String phoneCode;

	private final String currency;

	public final String getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final String getCode() {
		return this.code;
	}

	public final String getPhoneCode() {
		return this.phoneCode;
	}

	public final String getCurrency() {
		return this.currency;
	}

	public Country(com.lornevo.android.data.model2.Country countryModel) {
		// Arguments are evaluated left to right, so requireCode checks the model for null before
		// requireCurrencyCode reads it. Mask 11 sets bits 1, 2 and 8, leaving id, name and
		// phoneCode null until the lines below copy them.
		this(null, null, requireCode(countryModel), null, requireCurrencyCode(countryModel), 11, null);

		this.id = countryModel.getId();
		this.name = countryModel.getName();
		this.phoneCode = countryModel.getPhoneCode();
	}

	private static String requireCode(com.lornevo.android.data.model2.Country countryModel) {
		Intrinsics.checkParameterIsNotNull(countryModel, "countryModel");
		String code = countryModel.getCode();
		if (code == null) {
			Intrinsics.throwNpe();
		}
		return code;
	}

	/**
	 * Throws when the currency object is missing or has no code, so a country without a currency
	 * code cannot be converted.
	 */
	private static String requireCurrencyCode(com.lornevo.android.data.model2.Country countryModel) {
		Currency currency = countryModel.getCurrency();
		String currencyCode = currency != null ? currency.getCode() : null;
		if (currencyCode == null) {
			Intrinsics.throwNpe();
		}
		return currencyCode;
	}

	public Country(String id, String name, String code, String phoneCode, String currency) {
		// The check labels mCode and mCurrency are the names that appear in failure messages and
		// in toString.
		Intrinsics.checkParameterIsNotNull(code, "mCode");
		Intrinsics.checkParameterIsNotNull(currency, "mCurrency");
		this.id = id;
		this.name = name;
		this.code = code;
		this.phoneCode = phoneCode;
		this.currency = currency;
	}

	// Each bit set in mask replaces the matching argument with null
	public Country(String id, String name, String code, String phoneCode, String currency, int mask, DefaultConstructorMarker marker) {
		// Bits 4 and 16 are never tested, so code and currency always pass through to the null
		// checks.
		this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, code,
				(mask & 8) != 0 ? null : phoneCode, currency);
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof Country) {
				Country other = (Country)o;
				if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.phoneCode, other.phoneCode) && Intrinsics.areEqual(this.currency, other.currency)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		String value = this.id;
		int currencyHash = 0;
		int idHash;
		if (value != null) {
			idHash = value.hashCode();
		} else {
			idHash = 0;
		}

		value = this.name;
		int nameHash;
		if (value != null) {
			nameHash = value.hashCode();
		} else {
			nameHash = 0;
		}

		value = this.code;
		int codeHash;
		if (value != null) {
			codeHash = value.hashCode();
		} else {
			codeHash = 0;
		}

		value = this.phoneCode;
		int phoneCodeHash;
		if (value != null) {
			phoneCodeHash = value.hashCode();
		} else {
			phoneCodeHash = 0;
		}

		value = this.currency;
		if (value != null) {
			currencyHash = value.hashCode();
		}

		// Folds the hashes with 31 in the order id, name, code, phoneCode, currency; after the
		// constructor checks, code and currency never take the null branch.
		return ((((idHash * 31 + nameHash) * 31 + codeHash) * 31 + phoneCodeHash) * 31 + currencyHash);
	}

	@Override
	public String toString() {
		return "Country(mId=" + this.id + ", mName=" + this.name + ", mCode=" + this.code + ", mPhoneCode=" + this.phoneCode + ", mCurrency=" + this.currency + ")";
	}
}
