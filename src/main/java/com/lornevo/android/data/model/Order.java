/*
 * Holds one order's thirteen fields: an id plus twelve nullable values. There are three ways to
 * build it: every value passed in, values copied from a GetOpenOrderResponse, or an id alone with
 * every other field null. No method here changes a field after construction. equals, hashCode and
 * toString all cover the same thirteen fields, so two orders built from the same values compare
 * equal and hash alike.
 */
package com.lornevo.android.data.model;

import com.lornevo.android.data.response.GetOpenOrderResponse;

import java.util.Objects;

public final class Order {

    /**
     * The only primitive field, so an order always has an id even when every other field is null.
     */
    private final long id;
    /**
     * The remaining fields are boxed or String so they can be null. The id-only constructor leaves
     * all of them null, and equals and hashCode treat null as a value of its own.
     */
    private String symbolName;
    private String orderType;
    private String orderStatus;
    private Long price;
    private Long volume;
    private Long filledSize;
    private Long createdAt;
    private String orderAction;
    private Boolean isGreater;
    private Long avgPrice;
    private Long stopPrice;
    private Long total;

    public Order(long id, String symbolName, String orderType, String orderStatus, Long price, Long volume, Long filledSize, Long createdAt, String orderAction, Boolean isGreater, Long avgPrice, Long stopPrice, Long total) {
        this.id = id;
        this.symbolName = symbolName;
        this.orderType = orderType;
        this.orderStatus = orderStatus;
        this.price = price;
        this.volume = volume;
        this.filledSize = filledSize;
        this.createdAt = createdAt;
        this.orderAction = orderAction;
        this.isGreater = isGreater;
        this.avgPrice = avgPrice;
        this.stopPrice = stopPrice;
        this.total = total;
    }

    public Order(final GetOpenOrderResponse orderResponse) {
        // A chained this(...) call must come first, so the id check runs inside the static helper
        // as its argument. The chained constructor sets the other twelve fields to null, and the
        // lines below then overwrite each one with the response's value. A null orderResponse
        // fails inside idOf on the getId call.
        this(idOf(orderResponse));
        this.symbolName = orderResponse.getSymbolName();
        this.orderType = orderResponse.getOrderType();
        this.orderStatus = orderResponse.getOrderStatus();
        this.price = orderResponse.getPrice();
        this.volume = orderResponse.getVolume();
        this.filledSize = orderResponse.getFilledSize();
        this.createdAt = orderResponse.getCreatedAt();
        this.orderAction = orderResponse.getOrderAction();
        this.isGreater = orderResponse.getIsGreater();
        this.avgPrice = orderResponse.getAvgPrice();
        this.stopPrice = orderResponse.getStopPrice();
        this.total = orderResponse.getTotal();
    }

    // The response must carry an id; a missing one is an error.
    private static long idOf(final GetOpenOrderResponse orderResponse) {
        // The check turns a missing id into a NullPointerException before any field is assigned.
        Long id = orderResponse.getId();
        if (id == null) {
            throw new NullPointerException();
        }
        return id;
    }

    /**
     * Every field except id is null here; the response constructor relies on this before filling
     * the fields in.
     */
    public Order(long id) {
        this(id, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public long getId() {
        return id;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public Long getPrice() {
        return price;
    }

    public Long getVolume() {
        return volume;
    }

    public Long getFilledSize() {
        return filledSize;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getOrderAction() {
        return orderAction;
    }

    public Boolean getIsGreater() {
        return isGreater;
    }

    public Long getAvgPrice() {
        return avgPrice;
    }

    public Long getStopPrice() {
        return stopPrice;
    }

    public Long getTotal() {
        return total;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof Order) {
            Order that = (Order) obj;
            // The id is compared with == because it is a primitive long; Objects.equals on the
            // rest makes two nulls equal and a null unequal to any value.
            return this.id == that.id
                    && Objects.equals(this.symbolName, that.symbolName)
                    && Objects.equals(this.orderType, that.orderType)
                    && Objects.equals(this.orderStatus, that.orderStatus)
                    && Objects.equals(this.price, that.price)
                    && Objects.equals(this.volume, that.volume)
                    && Objects.equals(this.filledSize, that.filledSize)
                    && Objects.equals(this.createdAt, that.createdAt)
                    && Objects.equals(this.orderAction, that.orderAction)
                    && Objects.equals(this.isGreater, that.isGreater)
                    && Objects.equals(this.avgPrice, that.avgPrice)
                    && Objects.equals(this.stopPrice, that.stopPrice)
                    && Objects.equals(this.total, that.total);
        }
        return false;
    }

    @Override
    public int hashCode() {
        long value = this.id;
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. For example, id
        // 4294967297 (2^32 + 1) gives 0x100000001 ^ 0x1 = 0x100000000, which casts to 0.
        int result = (int) (value ^ (value >>> 32));

        // Each field in turn multiplies the running result by 31 and adds the field's hash, or 0
        // for null. The fields are the same ones equals compares, so equal orders get equal
        // hashes.
        result = 31 * result + (this.symbolName != null ? this.symbolName.hashCode() : 0);
        result = 31 * result + (this.orderType != null ? this.orderType.hashCode() : 0);
        result = 31 * result + (this.orderStatus != null ? this.orderStatus.hashCode() : 0);
        result = 31 * result + (this.price != null ? this.price.hashCode() : 0);
        result = 31 * result + (this.volume != null ? this.volume.hashCode() : 0);
        result = 31 * result + (this.filledSize != null ? this.filledSize.hashCode() : 0);
        result = 31 * result + (this.createdAt != null ? this.createdAt.hashCode() : 0);
        result = 31 * result + (this.orderAction != null ? this.orderAction.hashCode() : 0);
        result = 31 * result + (this.isGreater != null ? this.isGreater.hashCode() : 0);
        result = 31 * result + (this.avgPrice != null ? this.avgPrice.hashCode() : 0);
        result = 31 * result + (this.stopPrice != null ? this.stopPrice.hashCode() : 0);
        result = 31 * result + (this.total != null ? this.total.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, because string concatenation converts a null
        // reference that way.
        return "Order(" +
                "id=" + this.id +
                ", symbolName=" + this.symbolName +
                ", orderType=" + this.orderType +
                ", orderStatus=" + this.orderStatus +
                ", price=" + this.price +
                ", volume=" + this.volume +
                ", filledSize=" + this.filledSize +
                ", createdAt=" + this.createdAt +
                ", orderAction=" + this.orderAction +
                ", isGreater=" + this.isGreater +
                ", avgPrice=" + this.avgPrice +
                ", stopPrice=" + this.stopPrice +
                ", total=" + this.total +
                ")";
    }
}
