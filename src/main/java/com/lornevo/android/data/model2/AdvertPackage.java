/*
 * Describes a package offered for adverts, filled by Gson from JSON and passed between Android
 * components as a Parcelable. Besides the server fields, it keeps two client-side values,
 * sortIndex and selected. These are marked to be skipped by Gson's @Expose handling but are still
 * written to and read from the Parcel, so a list's ordering and selection survive parcelling.
 * writeToParcel and the Parcel constructor must move fields in the same order.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents an advertisement package.
 */
public final class AdvertPackage implements Parcelable {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "code")
    private String code;

    @Expose
    @SerializedName(value = "duration")
    private Integer duration;

    @SerializedName(value = "unit")
    private String unit;

    @Expose
    @SerializedName(value = "currency_id")
    private String currencyId;

    @SerializedName(value = "currency_code")
    private String currencyCode;

    @SerializedName(value = "value")
    private String value;

    @SerializedName(value = "fee")
    private Double fee;

    @SerializedName(value = "active")
    private Boolean active;

    @Expose
    @SerializedName(value = "package_id")
    private String packageId;

    @Expose
    @SerializedName(value = "package_code")
    private String packageCode;

    @Expose(serialize = false, deserialize = false)
    private Integer sortIndex;

    /**
     * Primitive, so it starts false. In the Parcel it is stored as one byte: 1 for true, 0 for
     * false.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean selected;

    @SerializedName(value = "created_at")
    private Long createdAt;

    @SerializedName(value = "updated_at")
    private Long updatedAt;

    /**
     * Reads in the write order of writeToParcel, which differs from declaration order; for
     * example, id comes after currencyCode. Reordering either side alone misaligns every later
     * field.
     */
    public AdvertPackage(Parcel parcel) {
        this();
        name = parcel.readString();
        code = parcel.readString();
        unit = parcel.readString();
        value = parcel.readString();
        // A stored null, or a value of an unexpected type, becomes a null field rather than a cast
        // failure.
        Object objFee = parcel.readValue(Double.class.getClassLoader());
        fee = objFee instanceof Double ? (Double) objFee : null;
        Object objActive = parcel.readValue(Boolean.class.getClassLoader());
        active = objActive instanceof Boolean ? (Boolean) objActive : null;
        Object objCreatedAt = parcel.readValue(Long.class.getClassLoader());
        createdAt = objCreatedAt instanceof Long ? (Long) objCreatedAt : null;
        Object objUpdatedAt = parcel.readValue(Long.class.getClassLoader());
        updatedAt = objUpdatedAt instanceof Long ? (Long) objUpdatedAt : null;
        currencyCode = parcel.readString();
        id = parcel.readString();
        Object objDuration = parcel.readValue(Integer.class.getClassLoader());
        duration = objDuration instanceof Integer ? (Integer) objDuration : null;
        currencyId = parcel.readString();
        packageId = parcel.readString();
        packageCode = parcel.readString();
        Object objSortIndex = parcel.readValue(Integer.class.getClassLoader());
        sortIndex = objSortIndex instanceof Integer ? (Integer) objSortIndex : null;
        // Any non-zero byte counts as true, matching the 1/0 written for selected.
        selected = parcel.readByte() != 0;
    }

    public AdvertPackage() {
    }

    public final String getUnit() {
        return unit;
    }

    /**
     * sortIndex may be null, and null is kept through the Parcel because writeValue records it.
     */
    public final void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final Double getFee() {
        return fee;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Integer getSortIndex() {
        return sortIndex;
    }

    public final boolean isSelected() {
        return selected;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeString(unit);
        parcel.writeString(value);
        // Nullable boxed values go through writeValue so that null is preserved.
        parcel.writeValue(fee);
        parcel.writeValue(active);
        parcel.writeValue(createdAt);
        parcel.writeValue(updatedAt);
        parcel.writeString(currencyCode);
        parcel.writeString(id);
        parcel.writeValue(duration);
        parcel.writeString(currencyId);
        parcel.writeString(packageId);
        parcel.writeString(packageCode);
        parcel.writeValue(sortIndex);
        parcel.writeByte((byte) (selected ? 1 : 0));
    }

    public static final class PackageCreator implements Parcelable.Creator<AdvertPackage> {
        @Override
        public AdvertPackage createFromParcel(Parcel parcel) {
            return new AdvertPackage(parcel);
        }

        @Override
        public AdvertPackage[] newArray(int i) {
            return new AdvertPackage[i];
        }
    }

    /**
     * Android finds this field by the name CREATOR to rebuild packages from a Parcel.
     */
    public static final PackageCreator CREATOR = new PackageCreator();

}
