/*
 * Mutable holder for order-history filter criteria plus the paging values limit and page. The
 * no-argument and mask constructors fill in defaults: null criteria, hideCancelOrders false, limit
 * 10, page 0. copy keeps the coin, type, create-date and hide settings but resets end date, search
 * time, limit and page to those defaults. equals and hashCode use all ten fields in the same
 * order, so instances work as map keys and LiveData values can be compared by content.
 */
package com.lornevo.android.presentation.openOrders.fragments;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterData {
    private String baseCoin;
    private Integer createDatePosition;
    private Long createDate;
    private boolean hideCancelOrders;
    private int limit;
    private int page;
    private String quoteCoin;
    private Long searchTime;
    private String type;
    private Long endDate;

    /**
     * Delegates to the mask constructor with every bit set, giving limit 10, page 0 and everything
     * else null or false.
     */
    public FilterData() {
        this(null, null, null, null, null, null, null, false, 0, 0, 1023, null);
    }

    /**
     * E.g. copying an instance with page 3 and endDate set gives page 0 and a null endDate, so the
     * copy is equal to the original only when those fields already hold their defaults.
     */
    public final FilterData copy() {
        FilterData copy = new FilterData(null, null, null, null, null, null, null, false, 0, 0, 1023, null);


        copy.setQuoteCoin(quoteCoin);
        copy.setBaseCoin(baseCoin);
        copy.setType(type);
        copy.setCreateDate(createDate);
        copy.setCreateDatePosition(createDatePosition);
        copy.setHideCancelOrders(hideCancelOrders);
        return copy;

    }

    public final int getLimit() {
        return this.limit;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }


    /**
     * Stores every value as given, with no range checks on limit or page.
     */
    public FilterData(String quoteCoin, String baseCoin, String type, Long createDate, Long endDate, Long searchTime, Integer createDatePosition, boolean hideCancelOrders, int limit, int page) {
        this.quoteCoin = quoteCoin;
        this.baseCoin = baseCoin;
        this.type = type;
        this.createDate = createDate;
        this.endDate = endDate;
        this.searchTime = searchTime;
        this.createDatePosition = createDatePosition;
        this.hideCancelOrders = hideCancelOrders;
        this.limit = limit;
        this.page = page;
    }

    public final String getQuoteCoin() {
        return this.quoteCoin;
    }

    public final void setQuoteCoin(String quoteCoin) {
        this.quoteCoin = quoteCoin;
    }

    public final String getBaseCoin() {
        return this.baseCoin;
    }

    public final void setBaseCoin(String baseCoin) {
        this.baseCoin = baseCoin;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final Long getCreateDate() {
        return this.createDate;
    }

    public final void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public final Long getEndDate() {
        return this.endDate;
    }

    public final void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public final void setSearchTime(Long searchTime) {
        this.searchTime = searchTime;
    }

    public final Integer getCreateDatePosition() {
        return this.createDatePosition;
    }

    public final void setCreateDatePosition(Integer createDatePosition) {
        this.createDatePosition = createDatePosition;
    }

    public final boolean isHideCancelOrders() {
        return this.hideCancelOrders;
    }

    public final void setHideCancelOrders(boolean hideCancelOrders) {
        this.hideCancelOrders = hideCancelOrders;
    }

    @Override
    public int hashCode() {
        String quoteCoin = this.quoteCoin;
        int positionHash = 0;
        // Each field is folded as h = (h + fieldHash) * 31, with null counting as 0 and
        // hideCancelOrders counting as 1 when true. E.g. the default instance hashes to ((0 * 31)
        // + 10) * 31 + 0 = 310.
        int afterQuote = (quoteCoin != null ? quoteCoin.hashCode() : 0) * 31;
        String baseCoin = this.baseCoin;
        int afterBase = (afterQuote + (baseCoin != null ? baseCoin.hashCode() : 0)) * 31;
        String type = this.type;
        int afterType = (afterBase + (type != null ? type.hashCode() : 0)) * 31;
        Long createDate = this.createDate;
        int afterCreateDate = (afterType + (createDate != null ? createDate.hashCode() : 0)) * 31;
        Long endDate = this.endDate;
        int afterEndDate = (afterCreateDate + (endDate != null ? endDate.hashCode() : 0)) * 31;
        Long searchTime = this.searchTime;
        int afterSearchTime = (afterEndDate + (searchTime != null ? searchTime.hashCode() : 0)) * 31;
        Integer createDatePosition = this.createDatePosition;
        if (createDatePosition != null) {
            positionHash = createDatePosition.hashCode();
        }
        int afterPosition = (afterSearchTime + positionHash) * 31;
        boolean hide = this.hideCancelOrders;
        if (hide) {
            hide = true;
        }
        return ((((afterPosition + (hide ? 1 : 0)) * 31) + this.limit) * 31) + this.page;
    }

    @Override
    public String toString() {
        return "FilterData(quoteCoin=" + this.quoteCoin + ", baseCoin=" + this.baseCoin + ", type=" + this.type + ", createDate=" + this.createDate + ", endDate=" + this.endDate + ", searchTime=" + this.searchTime + ", createDatePosition=" + this.createDatePosition + ", isHideCancelOrders=" + this.hideCancelOrders + ", limit=" + this.limit + ", page=" + this.page + ")";
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without comparing any field.
        if (this != obj) {
            if (obj instanceof FilterData) {
                FilterData filterData = (FilterData) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
                if (Intrinsics.areEqual((Object) this.quoteCoin, (Object) filterData.quoteCoin) && Intrinsics.areEqual((Object) this.baseCoin, (Object) filterData.baseCoin) && Intrinsics.areEqual((Object) this.type, (Object) filterData.type) && Intrinsics.areEqual((Object) this.createDate, (Object) filterData.createDate) && Intrinsics.areEqual((Object) this.endDate, (Object) filterData.endDate) && Intrinsics.areEqual((Object) this.searchTime, (Object) filterData.searchTime) && Intrinsics.areEqual((Object) this.createDatePosition, (Object) filterData.createDatePosition)) {
                    if (this.hideCancelOrders == filterData.hideCancelOrders) {
                        if (this.limit == filterData.limit) {
                            if (this.page == filterData.page) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public FilterData(String quoteCoin, String baseCoin, String type, Long createDate, Long endDate, Long searchTime, Integer createDatePosition, boolean hideCancelOrders, int limit, int page, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 … 512 follow the parameter order; e.g. mask 256 alone replaces only limit
        // with 10. The marker argument is not read.
        this((mask & 1) != 0 ? (String) null : quoteCoin, (mask & 2) != 0 ? (String) null : baseCoin, (mask & 4) != 0 ? (String) null : type, (mask & 8) != 0 ? (Long) null : createDate, (mask & 16) != 0 ? (Long) null : endDate, (mask & 32) != 0 ? (Long) null : searchTime, (mask & 64) != 0 ? (Integer) null : createDatePosition, (mask & 128) != 0 ? false : hideCancelOrders, (mask & 256) != 0 ? 10 : limit, (mask & 512) != 0 ? 0 : page);
    }
}
