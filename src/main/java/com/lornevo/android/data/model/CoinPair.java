/*
 * Holds one market pair's settings and its latest ticker prices as raw longs, and turns them into
 * display text. A pair is built from a CoinPairResponse, from the full constructor, or through the
 * mask constructor, which swaps chosen arguments for defaults. The response path copies
 * identifiers, precision, the favourite flag and any ticker prices. Rates, fiat and rounding are
 * set later through setters. recalculate must be called after prices change, because the text
 * getters only return what its last run stored. getFormattedRate and the value getters read the
 * raw fields directly.
 */
package com.lornevo.android.data.model;

import com.lornevo.android.common.resource.DateTimeUtils;
import com.lornevo.android.common.resource.NumberUtils;
import com.lornevo.android.data.model2.CoinPairResponse;
import com.lornevo.android.data.market.MessageMarketUpdateModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoinPair {

	/**
	 * The only final field and the only argument the constructors reject when null.
	 */
	private final String symbol;

	private Integer id;
	private String status;
	private String baseSymbol;
	private String quoteSymbol;
	/**
	 * Precision for converting prices and volume in recalculate, getFormattedRate and
	 * getClosePriceValue; quoteDecimal is read only by getMinPlaceOrderValue.
	 */
	private Integer baseDecimal;
	private Integer quoteDecimal;
	private Long minPlaceOrder;
	private Integer factorMultiply;
	/**
	 * selected has a setter, while roomJoined is set only by constructors and favourite only by
	 * constructors.
	 */
	private boolean selected;
	private boolean roomJoined;
	private boolean favourite;
	/**
	 * Direction of the latest move, written by recalculate as 1, -1 or 0; it is part of equals and
	 * hashCode.
	 */
	private int deltaPrice;
	/**
	 * Assigned only by constructors; recalculate compares it with closePrice but never moves it
	 * forward.
	 */
	private Long lastClosePrice;
	private Long closePrice;
	private Long openPrice;
	private Long highPrice;
	private Long lowPrice;
	private Long volume;
	/**
	 * Conversion rates read by getFormattedRate, where a quote rate takes precedence over a base
	 * rate.
	 */
	private Double rateQuoteCoin;
	private Double rateBaseCoin;
	private Integer fiatRoundTo;
	private String fiat;
	/**
	 * Set through setRank but left out of equals, hashCode and toString.
	 */
	private Integer rank;
	/**
	 * rising and the text fields from here to changeRatioText are derived by recalculate, stay
	 * null or false until its first run, and take no part in equality.
	 */
	private String changePercentText;
	private String openPriceText;
	private String changeText;
	private boolean rising;
	private String closePriceText;
	private String highPriceText;

	private String lowPriceText;

	private String volumeText;

	private String changeRatioText;

	/**
	 * The symbol is checked inside the this(...) call, so a null response or symbol fails before
	 * any field is set. Mask 8388605 has every bit from 1 to 0x400000 set except 2, so every
	 * argument but symbol takes its default, and the lines below then overwrite the copied fields.
	 */
	public CoinPair(CoinPairResponse coinAsset) {
		this(null, requireSymbol(coinAsset), null, null, null, null, null, null, null, false, false, false, 0, null, null, null, null, null, null, null, null, null, null, 8388605, null);

		this.id = coinAsset.getId();
		this.status = coinAsset.getStatus();
		this.baseSymbol = coinAsset.getBaseAsset();
		this.quoteSymbol = coinAsset.getQuoteAsset();
		this.baseDecimal = coinAsset.getBaseDecimal();
		this.quoteDecimal = coinAsset.getQuoteDecimal();
		this.minPlaceOrder = coinAsset.getMinPlaceOrder();
		this.factorMultiply = coinAsset.getFactorMultiply();
		Boolean favourite = coinAsset.getFavourite();
		// A missing favourite flag in the response counts as false.
		this.favourite = favourite != null ? favourite.booleanValue() : false;

		// Ticker prices are copied only when the response carries them, otherwise they stay null;
		// lastClosePrice is not filled from the response in either case.
		MessageMarketUpdateModel lastPrice = coinAsset.getTicketLastPrice();
		if (lastPrice != null) {
			this.closePrice = lastPrice.getClosePrice();
			this.highPrice = lastPrice.getHighPrice();
			this.lowPrice = lastPrice.getLowPrice();
			this.openPrice = lastPrice.getOpenPrice();
			this.volume = lastPrice.getVolume();
		}
	}

	/**
	 * Runs as an argument of the delegating constructor call, so it must be static; both a null
	 * response and a null symbol throw through Intrinsics.
	 */
	private static String requireSymbol(CoinPairResponse coinAsset) {
		Intrinsics.checkParameterIsNotNull(coinAsset, "coinAsset");
		String symbol = coinAsset.getSymbol();
		if (symbol == null) {
			Intrinsics.throwNpe();
		}
		return symbol;
	}

	/**
	 * Only symbol is checked for null; every other argument is stored as given.
	 */
	public CoinPair(Integer id, String symbol, String status, String baseSymbol, String quoteSymbol, Integer baseDecimal, Integer quoteDecimal, Long minPlaceOrder, Integer factorMultiply, boolean selected, boolean roomJoined, boolean favourite, int deltaPrice, Long lastClosePrice, Long closePrice, Long openPrice, Long highPrice, Long lowPrice, Long volume, Double rateQuoteCoin, Double rateBaseCoin, Integer fiatRoundTo, String fiat) {
		Intrinsics.checkParameterIsNotNull(symbol, "symbol");

		this.id = id;
		this.symbol = symbol;
		this.status = status;
		this.baseSymbol = baseSymbol;
		this.quoteSymbol = quoteSymbol;
		this.baseDecimal = baseDecimal;
		this.quoteDecimal = quoteDecimal;
		this.minPlaceOrder = minPlaceOrder;
		this.factorMultiply = factorMultiply;
		this.selected = selected;
		this.roomJoined = roomJoined;
		this.favourite = favourite;
		this.deltaPrice = deltaPrice;
		this.lastClosePrice = lastClosePrice;
		this.closePrice = closePrice;
		this.openPrice = openPrice;
		this.highPrice = highPrice;
		this.lowPrice = lowPrice;
		this.volume = volume;
		this.rateQuoteCoin = rateQuoteCoin;
		this.rateBaseCoin = rateBaseCoin;
		this.fiatRoundTo = fiatRoundTo;
		this.fiat = fiat;
	}

	// Each bit set in mask replaces the matching argument with its default value
	public CoinPair(Integer id, String symbol, String status, String baseSymbol, String quoteSymbol, Integer baseDecimal, Integer quoteDecimal, Long minPlaceOrder, Integer factorMultiply, boolean selected, boolean roomJoined, boolean favourite, int deltaPrice,
					Long lastClosePrice, Long closePrice, Long openPrice, Long highPrice, Long lowPrice, Long volume, Double rateQuoteCoin, Double rateBaseCoin, Integer fiatRoundTo, String fiat, int mask, DefaultConstructorMarker marker) {
		// Bit 2, the symbol's slot, is never tested, so symbol always passes through and still
		// meets the null check; booleans default to false and deltaPrice to 0.
		this((mask & 1) != 0 ? null : id, symbol, (mask & 4) != 0 ? null : status,
				(mask & 8) != 0 ? null : baseSymbol, (mask & 0x10) != 0 ? null : quoteSymbol,
				(mask & 0x20) != 0 ? null : baseDecimal, (mask & 0x40) != 0 ? null : quoteDecimal,
				(mask & 0x80) != 0 ? null : minPlaceOrder, (mask & 0x100) != 0 ? null : factorMultiply,
				(mask & 0x200) != 0 ? false : selected, (mask & 0x400) != 0 ? false : roomJoined,
				(mask & 0x800) != 0 ? false : favourite, (mask & 0x1000) != 0 ? 0 : deltaPrice,
				(mask & 0x2000) != 0 ? null : lastClosePrice, (mask & 0x4000) != 0 ? null : closePrice,
				(mask & 0x8000) != 0 ? null : openPrice, (mask & 0x10000) != 0 ? null : highPrice,
				(mask & 0x20000) != 0 ? null : lowPrice, (mask & 0x40000) != 0 ? null : volume,
				(mask & 0x80000) != 0 ? null : rateQuoteCoin, (mask & 0x100000) != 0 ? null : rateBaseCoin,
				(mask & 0x200000) != 0 ? null : fiatRoundTo, (mask & 0x400000) != 0 ? null : fiat);
	}

	// Bit 2 of mask drops the decimals argument
	static String formatAmount(CoinPair coinPair, Long amount, Integer decimals, int mask, Object marker) {
		// recalculate calls this with mask 2 for the open price, so the decimals argument is
		// dropped and the 8-digit fallback applies.
		return coinPair.formatAmount(amount, (mask & 2) != 0 ? null : decimals);
	}

	/**
	 * A null amount, or a null result from formatDecimal, yields an empty string rather than null.
	 * decimals drive both the conversion of the raw long and the digits shown, with 8 digits when
	 * decimals is null.
	 */
	private final String formatAmount(Long amount, Integer decimals) {
		if (amount != null) {
			String text = NumberUtils.formatDecimal$default(DateTimeUtils.toRoundedDouble(amount.longValue(), decimals), decimals == null ? Integer.valueOf(8) : decimals, false, null, 4, null);
			if (text != null) {
				return text;
			}
		}
		return "";
	}

	public final Long getLastClosePrice() {
		return this.lastClosePrice;
	}

	public final Long getClosePrice() {
		return this.closePrice;
	}

	public final Long getOpenPrice() {
		return this.openPrice;
	}

	public final Long getHighPrice() {
		return this.highPrice;
	}

	public final Long getLowPrice() {
		return this.lowPrice;
	}

	public final Long getVolume() {
		return this.volume;
	}

	public final Double getRateQuoteCoin() {
		return this.rateQuoteCoin;
	}

	public final Double getRateBaseCoin() {
		return this.rateBaseCoin;
	}

	public final Integer getFiatRoundTo() {
		return this.fiatRoundTo;
	}

	public final String getFiat() {
		return this.fiat;
	}

	/**
	 * Prefers rateQuoteCoin, formatted with fiatRoundTo digits (2 when unset) and followed by a
	 * space and the fiat. For example, rate 1.5 with no fiatRoundTo and fiat USD formats 1.5 to 2
	 * digits, then appends a space and USD. A null formatter result shows as --.
	 */
	public final String getFormattedRate() {
		if (this.rateQuoteCoin != null) {
			StringBuilder builder = new StringBuilder();
			Double rate = this.rateQuoteCoin;
			String text;
			if (rate != null) {
				double value = rate.doubleValue();
				Integer roundTo = this.fiatRoundTo;
				text = NumberUtils.formatDecimal$default(value, roundTo != null ? roundTo : Integer.valueOf(2), false, null, 6, null);
				if (text == null) {
					text = "--";
				}
			} else {
				text = "--";
			}

			return builder.append(text).append(' ').append(this.fiat).toString();
		} else if (this.rateBaseCoin != null) {
			Long closePrice = this.closePrice;
			Double fiatValue;
			if (closePrice != null) {
				double price = DateTimeUtils.toRoundedDouble(closePrice.longValue(), this.baseDecimal);
				Double rate = this.rateBaseCoin;
				fiatValue = price * (rate != null ? rate.doubleValue() : 0.0);
			} else {
				fiatValue = null;
			}

			StringBuilder builder = new StringBuilder();
			String text;
			if (fiatValue != null) {
				double value = fiatValue.doubleValue();
				Integer roundTo = this.fiatRoundTo;
				text = NumberUtils.formatDecimal$default(value, roundTo == null ? Integer.valueOf(2) : roundTo, false, null, 6, null);
				if (text == null) {
					text = "--";
				}
			} else {
				text = "--";
			}

			return builder.append(text).append(' ').append(this.fiat).toString();
		} else {
			// With neither rate set, the result is a bare -- with no fiat after it.
			return "--";
		}
	}

	public final void setRateQuoteCoin(Double rateQuoteCoin) {
		this.rateQuoteCoin = rateQuoteCoin;
	}

	public final void setRank(Integer rank) {
		this.rank = rank;
	}

	public final void setFiat(String fiat) {
		this.fiat = fiat;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Converts with quoteDecimal, unlike the price conversions, which use baseDecimal; a null
	 * minimum gives 0.0.
	 */
	public final double getMinPlaceOrderValue() {
		Long minPlaceOrder = this.minPlaceOrder;
		return minPlaceOrder != null ? DateTimeUtils.toRoundedDouble(minPlaceOrder.longValue(), this.quoteDecimal) : (double)0;
	}

	public final void setRateBaseCoin(Double rateBaseCoin) {
		this.rateBaseCoin = rateBaseCoin;
	}

	public final void setFiatRoundTo(Integer fiatRoundTo) {
		this.fiatRoundTo = fiatRoundTo;
	}

	/**
	 * A null close price gives 0.0 rather than null.
	 */
	public final double getClosePriceValue() {
		Long closePrice = this.closePrice;
		return closePrice != null ? DateTimeUtils.toRoundedDouble(closePrice.longValue(), this.baseDecimal) : (double)0;
	}

	/**
	 * Run this after any price or decimal change that should show in the texts. It also rewrites
	 * deltaPrice, which equals and hashCode include, so a pair held in a hash set or used as a map
	 * key changes its hash here.
	 */
	public final void recalculate() {
		Long closePrice = this.closePrice;
		int delta = 1;
		double changePercent;
		if (closePrice != null) {
			double closeValue = DateTimeUtils.toRoundedDouble(closePrice.longValue(), this.baseDecimal);
			Long openPrice = this.openPrice;
			// A converted open of 2.0 and close of 2.1 give (1.05 - 1) * 100, about 5.0. A null
			// open price divides by 0.0, which in double arithmetic gives an infinite or NaN
			// percent instead of throwing.
			changePercent = (closeValue / (openPrice != null ? DateTimeUtils.toRoundedDouble(openPrice.longValue(), this.baseDecimal) : 0.0) - 1) * 100;
		} else {
			// With no close price the change counts as 0, which reads as rising.
			changePercent = 0.0;
		}
		// NaN compares false here, so a zero close over a null open reads as not rising.
		this.rising = changePercent >= 0;

		this.changePercentText = NumberUtils.formatFixed(changePercent, 2);

		// 1 when the price went up since the last close, -1 when it went down, 0 when unchanged
		long lastClose = this.lastClosePrice != null ? this.lastClosePrice.longValue() : 0L;
		long currentClose = this.closePrice != null ? this.closePrice.longValue() : 0L;
		// Null prices count as 0. Last 100 and current 105 keep 1, last 105 and current 100 give
		// -1, and equal values give 0.
		if (lastClose >= currentClose) {
			delta = lastClose > currentClose ? -1 : 0;
		}

		this.deltaPrice = delta;

		Long change;
		if (closePrice != null) {
			Long openPrice = this.openPrice;
			// The change is taken on raw longs, so raw close 105 and open 100 give 5; with no open
			// price the change equals the close price itself.
			change = closePrice.longValue() - (openPrice != null ? openPrice.longValue() : 0L);
		} else {
			change = null;
		}

		// A null change, which comes from a missing close price, formats to an empty string.
		this.changeText = formatAmount(change, this.baseDecimal);
		Double changeRatio;
		if (change != null) {
			double changeValue = DateTimeUtils.toRoundedDouble(change.longValue(), this.baseDecimal);
			Long openPrice = this.openPrice;
			// Uses the same denominator as the percent above, so it shares the 0.0 behaviour when
			// openPrice is null.
			changeRatio = changeValue / (openPrice != null ? DateTimeUtils.toRoundedDouble(openPrice.longValue(), this.baseDecimal) : 0.0) * 100;
		} else {
			changeRatio = null;
		}

		// Unlike the other texts, this one stays null when there is no close price.
		this.changeRatioText = changeRatio != null ? NumberUtils.formatFixed(changeRatio.doubleValue(), 2) : null;
		this.closePriceText = formatAmount(this.closePrice, this.baseDecimal);
		// Goes through the masked helper with mask 2, so the open price is formatted with null
		// decimals and 8 digits rather than with baseDecimal like the lines around it.
		this.openPriceText = formatAmount(this, this.openPrice, null, 2, null);
		this.highPriceText = formatAmount(this.highPrice, this.baseDecimal);
		this.lowPriceText = formatAmount(this.lowPrice, this.baseDecimal);
		this.volumeText = formatAmount(this.volume, this.baseDecimal);
	}

	public final Integer getRank() {
		return this.rank;
	}

	public final String getClosePriceText() {
		return this.closePriceText;
	}

	public final String getHighPriceText() {
		return this.highPriceText;
	}

	public final String getLowPriceText() {
		return this.lowPriceText;
	}

	public final String getVolumeText() {
		return this.volumeText;
	}

	public final String getChangePercentText() {
		return this.changePercentText;
	}

	public final String getChangeText() {
		return this.changeText;
	}

	public final boolean isRising() {
		return this.rising;
	}

	public final Integer getId() {
		return this.id;
	}

	public final String getSymbol() {
		return this.symbol;
	}

	public final String getStatus() {
		return this.status;
	}

	public final String getBaseSymbol() {
		return this.baseSymbol;
	}

	public final String getQuoteSymbol() {
		return this.quoteSymbol;
	}

	public final Integer getBaseDecimal() {
		return this.baseDecimal;
	}

	public final Integer getQuoteDecimal() {
		return this.quoteDecimal;
	}

	public final Long getMinPlaceOrder() {
		return this.minPlaceOrder;
	}

	public final Integer getFactorMultiply() {
		return this.factorMultiply;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final boolean isRoomJoined() {
		return this.roomJoined;
	}

	public final boolean isFavourite() {
		return this.favourite;
	}

	public final int getDeltaPrice() {
		return this.deltaPrice;
	}

	/**
	 * Compares every constructor field, including selected and the price fields, but not rank,
	 * rising or any derived text.
	 */
	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof CoinPair) {
				CoinPair other = (CoinPair)o;
				if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.symbol, other.symbol) && Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.baseSymbol, other.baseSymbol) && Intrinsics.areEqual(this.quoteSymbol, other.quoteSymbol) && Intrinsics.areEqual(this.baseDecimal, other.baseDecimal) && Intrinsics.areEqual(this.quoteDecimal, other.quoteDecimal) && Intrinsics.areEqual(this.minPlaceOrder, other.minPlaceOrder) && Intrinsics.areEqual(this.factorMultiply, other.factorMultiply) && this.selected == other.selected && this.roomJoined == other.roomJoined && this.favourite == other.favourite && this.deltaPrice == other.deltaPrice && Intrinsics.areEqual(this.lastClosePrice, other.lastClosePrice) && Intrinsics.areEqual(this.closePrice, other.closePrice) && Intrinsics.areEqual(this.openPrice, other.openPrice) && Intrinsics.areEqual(this.highPrice, other.highPrice) && Intrinsics.areEqual(this.lowPrice, other.lowPrice) && Intrinsics.areEqual(this.volume, other.volume) && Intrinsics.areEqual(this.rateQuoteCoin, other.rateQuoteCoin) && Intrinsics.areEqual(this.rateBaseCoin, other.rateBaseCoin) && Intrinsics.areEqual(this.fiatRoundTo, other.fiatRoundTo) && Intrinsics.areEqual(this.fiat, other.fiat)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public final String getChangeRatioText() {
		return this.changeRatioText;
	}

	@Override
	public int hashCode() {
		// Folds the same fields as equals, in the same order, with the multiplier 31; setters such
		// as setSelected or setFiat change the hash of a live object.
		int result = this.id != null ? this.id.hashCode() : 0;
		result = result * 31 + (this.symbol != null ? this.symbol.hashCode() : 0);
		result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
		result = result * 31 + (this.baseSymbol != null ? this.baseSymbol.hashCode() : 0);
		result = result * 31 + (this.quoteSymbol != null ? this.quoteSymbol.hashCode() : 0);
		result = result * 31 + (this.baseDecimal != null ? this.baseDecimal.hashCode() : 0);
		result = result * 31 + (this.quoteDecimal != null ? this.quoteDecimal.hashCode() : 0);
		result = result * 31 + (this.minPlaceOrder != null ? this.minPlaceOrder.hashCode() : 0);
		result = result * 31 + (this.factorMultiply != null ? this.factorMultiply.hashCode() : 0);
		result = result * 31 + (this.selected ? 1 : 0);
		result = result * 31 + (this.roomJoined ? 1 : 0);
		result = result * 31 + (this.favourite ? 1 : 0);
		result = result * 31 + this.deltaPrice;
		result = result * 31 + (this.lastClosePrice != null ? this.lastClosePrice.hashCode() : 0);
		result = result * 31 + (this.closePrice != null ? this.closePrice.hashCode() : 0);
		result = result * 31 + (this.openPrice != null ? this.openPrice.hashCode() : 0);
		result = result * 31 + (this.highPrice != null ? this.highPrice.hashCode() : 0);
		result = result * 31 + (this.lowPrice != null ? this.lowPrice.hashCode() : 0);
		result = result * 31 + (this.volume != null ? this.volume.hashCode() : 0);
		result = result * 31 + (this.rateQuoteCoin != null ? this.rateQuoteCoin.hashCode() : 0);
		result = result * 31 + (this.rateBaseCoin != null ? this.rateBaseCoin.hashCode() : 0);
		result = result * 31 + (this.fiatRoundTo != null ? this.fiatRoundTo.hashCode() : 0);
		return result * 31 + (this.fiat != null ? this.fiat.hashCode() : 0);
	}

	@Override
	public String toString() {
		// Lists only the fields that equals compares, and labels selected and roomJoined as
		// isSelected and isRoomJoined.
		return "CoinPair(id=" + this.id + ", symbol=" + this.symbol + ", status=" + this.status + ", baseSymbol=" + this.baseSymbol + ", quoteSymbol=" + this.quoteSymbol + ", baseDecimal=" + this.baseDecimal + ", quoteDecimal=" + this.quoteDecimal + ", minPlaceOrder=" + this.minPlaceOrder + ", factorMultiply=" + this.factorMultiply + ", isSelected=" + this.selected + ", isRoomJoined=" + this.roomJoined + ", favourite=" + this.favourite + ", deltaPrice=" + this.deltaPrice + ", lastClosePrice=" + this.lastClosePrice + ", closePrice=" + this.closePrice + ", openPrice=" + this.openPrice + ", highPrice=" + this.highPrice + ", lowPrice=" + this.lowPrice + ", volume=" + this.volume + ", rateQuoteCoin=" + this.rateQuoteCoin + ", rateBaseCoin=" + this.rateBaseCoin + ", fiatRoundTo=" + this.fiatRoundTo + ", fiat=" + this.fiat + ")";
	}
}
