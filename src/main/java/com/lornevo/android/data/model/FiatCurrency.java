/*
 * Holds a fiat currency with a required code and an optional id, name, symbol and rounding digit
 * count. It is built directly, through the mask constructor, or from a model2 Currency. The
 * converting constructor checks the code first, delegates with the optional fields nulled, then
 * copies them from the model.
 */
package com.lornevo.android.data.model;

import com.lornevo.android.data.model2.Currency;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FiatCurrency {
	private String id;

	private String name;

	/**
	 * The only required field; equals and hashCode include it with the others.
	 */
	private final String code;

	private String symbol;

	/**
	 * Copied from the model's getRoundTo; it stays null when the source has none.
	 */
	private Integer roundNumber;

	public final String getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final String getCode() {
		return this.code;
	}

	public final String getSymbol() {
		return this.symbol;
	}

	public final Integer getRoundNumber() {
		return this.roundNumber;
	}

	public FiatCurrency(String id, String name, String code, String symbol, Integer roundNumber) {
		Intrinsics.checkParameterIsNotNull(code, "mCode");
		this.id = id;
		this.name = name;
		this.code = code;
		this.symbol = symbol;
		this.roundNumber = roundNumber;
	}

	// Each bit set in mask replaces the matching argument with null
	public FiatCurrency(String id, String name, String code, String symbol, Integer roundNumber, int mask, DefaultConstructorMarker marker) {
		// Bit 4 is never tested, so code always reaches the null check.
		this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, code,
				(mask & 8) != 0 ? null : symbol, (mask & 16) != 0 ? null : roundNumber);
	}

	public FiatCurrency(Currency currencyModel) {
		// requireCode runs first, so a null model or code throws before any field is written. Mask
		// 27 sets bits 1, 2, 8 and 16, leaving every optional field null until the lines below
		// fill it.
		this(null, null, requireCode(currencyModel), null, null, 27, null);

		this.id = currencyModel.getId();
		this.name = currencyModel.getName();
		this.symbol = currencyModel.getSymbol();
		this.roundNumber = currencyModel.getRoundTo();
	}

	private static String requireCode(Currency currencyModel) {
		Intrinsics.checkParameterIsNotNull(currencyModel, "currencyModel");
		String code = currencyModel.getCode();
		if (code == null) {
			Intrinsics.throwNpe();
		}
		return code;
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof FiatCurrency) {
				FiatCurrency other = (FiatCurrency)o;
				if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.symbol, other.symbol) && Intrinsics.areEqual(this.roundNumber, other.roundNumber)) {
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
		int roundNumberHash = 0;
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

		value = this.symbol;
		int symbolHash;
		if (value != null) {
			symbolHash = value.hashCode();
		} else {
			symbolHash = 0;
		}

		Integer roundNumber = this.roundNumber;
		if (roundNumber != null) {
			roundNumberHash = roundNumber.hashCode();
		}

		// Folds the five hashes with 31 in declaration order, matching the fields equals compares.
		return ((((idHash * 31 + nameHash) * 31 + codeHash) * 31 + symbolHash) * 31 + roundNumberHash);
	}

	@Override
	public String toString() {
		return "FiatCurrency(mId=" + this.id + ", mName=" + this.name + ", mCode=" + this.code + ", mSymbol=" + this.symbol + ", mRoundNumber=" + this.roundNumber + ")";
	}

}
