/*
 * Immutable value pairing a required base symbol with an integer order; equality, hashing and text
 * all use both fields.
 */
package com.lornevo.android.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class CoinBaseExchange {
	private final String baseSymbol;
	private final int order;

	public final String getBaseSymbol() {
		return this.baseSymbol;
	}

	public final int getOrder() {
		return this.order;
	}

	public CoinBaseExchange(String baseSymbol, int order) {
		// A null baseSymbol fails here, so the field is never null once built.
		Intrinsics.checkParameterIsNotNull(baseSymbol, "baseSymbol");
		this.baseSymbol = baseSymbol;
		this.order = order;
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof CoinBaseExchange) {
				CoinBaseExchange other = (CoinBaseExchange)o;
				if (Intrinsics.areEqual(this.baseSymbol, other.baseSymbol) && this.order == other.order) {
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
		String baseSymbol = this.baseSymbol;
		// Equal symbols with orders 1 and 2 hash exactly one apart, since the order is added after
		// multiplying the symbol hash by 31.
		return (baseSymbol != null ? baseSymbol.hashCode() : 0) * 31 + this.order;
	}

	@Override
	public String toString() {
		return "CoinBaseExchange(baseSymbol=" + this.baseSymbol + ", order=" + this.order + ")";
	}
}
