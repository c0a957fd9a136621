/*
 * Payment method value, built either from a com.lornevo.android.data.model2.PaymentMethod or from
 * values passed in directly. Five fields carry Gson's @Expose, so a Gson set to handle only
 * exposed fields reads and writes those and skips mAdded and selected. mCode and mAdded are final.
 * selected is the only field with a setter, and equals, hashCode and toString all leave it out.
 */
package com.lornevo.android.data.model;

import com.google.gson.annotations.Expose;

import java.util.Objects;

public final class PaymentMethod {

    @Expose
    private String mId;

    @Expose
    private final String mCode;

    @Expose
    private String mName;

    @Expose
    private Integer mType;

    @Expose
    private String mIconUrl;

    private final boolean mAdded;

    /**
     * Mutable flag kept out of equals and hashCode, so toggling it does not change how the object
     * compares or hashes in a set or map.
     */
    private boolean selected;

    public PaymentMethod(final com.lornevo.android.data.model2.PaymentMethod paymentMethodModel) {
        // The chained constructor receives only the code and leaves mAdded false. The other four
        // exposed fields are then copied from the model, with the model's link icon stored as
        // mIconUrl.
        this(codeOf(paymentMethodModel));
        this.mId = paymentMethodModel.getId();
        this.mName = paymentMethodModel.getName();
        this.mType = paymentMethodModel.getType();
        this.mIconUrl = paymentMethodModel.getLinkIcon();
    }

    // The model must carry a code; a missing one is an error.
    private static String codeOf(final com.lornevo.android.data.model2.PaymentMethod paymentMethodModel) {
        // A null code throws here, before any field of the new object is assigned.
        String code = paymentMethodModel.getCode();
        if (code == null) {
            throw new NullPointerException();
        }
        return code;
    }

    public PaymentMethod(String id, final String code, String name, Integer type, String iconUrl, boolean added) {
        mId = id;
        mCode = code;
        mName = name;
        mType = type;
        mIconUrl = iconUrl;
        mAdded = added;
    }

    public PaymentMethod(String id, String code, String name, Integer type, String iconUrl) {
        // Defaults mAdded to false.
        this(id, code, name, type, iconUrl, false);
    }

    /**
     * Only the code is set; id, name, type and icon URL stay null and mAdded is false.
     */
    public PaymentMethod(String code) {
        this(null, code, null, null, null);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getId() {
        return mId;
    }

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }

    public Integer getType() {
        return mType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof PaymentMethod) {
            PaymentMethod that = (PaymentMethod) obj;
            // Compares the five exposed fields plus mAdded, with nulls equal to each other.
            return Objects.equals(this.mId, that.mId)
                    && Objects.equals(this.mCode, that.mCode)
                    && Objects.equals(this.mName, that.mName)
                    && Objects.equals(this.mType, that.mType)
                    && Objects.equals(this.mIconUrl, that.mIconUrl)
                    && this.mAdded == that.mAdded;
        }
        return false;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public boolean isAdded() {
        return mAdded;
    }

    @Override
    public int hashCode() {
        int result = (this.mId != null ? this.mId.hashCode() : 0);
        result = 31 * result + (this.mCode != null ? this.mCode.hashCode() : 0);
        result = 31 * result + (this.mName != null ? this.mName.hashCode() : 0);
        result = 31 * result + (this.mType != null ? this.mType.hashCode() : 0);
        result = 31 * result + (this.mIconUrl != null ? this.mIconUrl.hashCode() : 0);
        // The boolean adds 1 when true and 0 when false.
        result = 31 * result + (this.mAdded ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the same six fields that equals uses; selected does not appear.
        return "PaymentMethod(" +
                "mId=" + this.mId +
                ", mCode=" + this.mCode +
                ", mName=" + this.mName +
                ", mType=" + this.mType +
                ", mIconUrl=" + this.mIconUrl +
                ", mAdded=" + this.mAdded +
                ")";
    }
}
