/*
 * Holds a payment option with id, code, name, type, icon link, active flag and a free info string,
 * mapped by Gson from JSON. Its getters feed the converting constructor of PaymentMethod. It moves
 * through an Android Parcel using presence flags rather than writeValue tags. equals, hashCode and
 * toString cover all seven fields, so changing info or active through the setters changes equality
 * and hash.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public final class PaymentModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new PaymentModelCreator();

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("code")
    private final String code;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("type")
    private Integer type;

    @Expose
    @SerializedName("link_icon")
    private String linkIcon;

    @Expose
    @SerializedName("active ")
    private boolean active;

    /**
     * info has no Gson annotation, so filtering by Expose skips it, while the parcel still carries
     * it.
     */
    private String info;


    public PaymentModel(String id, String code, String name, Integer type, String linkIcon,
                        boolean active, String info) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.type = type;
        this.linkIcon = linkIcon;
        this.active = active;
        this.info = info;
    }

    public final String getId() {
        return this.id;
    }


    public final void setInfo(String info) {
        this.info = info;
    }


    public final void setActive(boolean active) {
        this.active = active;
    }


    public final String getCode() {
        return this.code;
    }


    public final String getName() {
        return this.name;
    }


    public final Integer getType() {
        return this.type;
    }


    public final String getLinkIcon() {
        return this.linkIcon;
    }


    public final boolean isActive() {
        return this.active;
    }


    public final String getInfo() {
        return this.info;
    }


    public final int describeContents() {
        return 0;
    }


    /**
     * Layout is three strings, then an int flag plus an int for type (or a lone 0 when type is
     * null), the link string, active as int 1 or 0, and finally info.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.code);
        parcel.writeString(this.name);
        if (this.type != null) {
            parcel.writeInt(1);
            Integer type = this.type;
            parcel.writeInt(type.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.linkIcon);
        parcel.writeInt(this.active ? 1 : 0);
        parcel.writeString(this.info);
    }


    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaymentModel) {
                PaymentModel dataPaymentMethod = (PaymentModel) obj;
                // Fields are compared null-safely; active is a primitive, so it is compared with
                // ==.
                if (Intrinsics.areEqual(this.id, dataPaymentMethod.id) && Intrinsics.areEqual(this.code, dataPaymentMethod.code) && Intrinsics.areEqual(this.name, dataPaymentMethod.name) && Intrinsics.areEqual(this.type, dataPaymentMethod.type) && Intrinsics.areEqual(this.linkIcon, dataPaymentMethod.linkIcon)) {
                    if ((this.active == dataPaymentMethod.active) && Intrinsics.areEqual(this.info, dataPaymentMethod.info)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }


    /**
     * Applies the 31-multiplier chain over all fields in declaration order, with null as 0 and
     * active as 1 or 0. Example: with every reference field null, active true gives
     * ((0*31+1)*31)+0 = 31, and active false gives 0.
     */
    public int hashCode() {
        int i = 0;
        String id = this.id;
        int hashCode = ((id != null ? id.hashCode() : 0) * 31) + (this.code != null ? this.code.hashCode() : 0);
        int hashCode2 = ((this.name != null ? this.name.hashCode() : 0) + (hashCode * 31)) * 31;
        Integer type = this.type;
        hashCode = (hashCode2 + (type != null ? type.hashCode() : 0)) * 31;
        String linkIcon = this.linkIcon;
        int hashCode3 = (((hashCode + (linkIcon != null ? linkIcon.hashCode() : 0)) * 31) + (this.active ? 1 : 0)) * 31;
        String info = this.info;
        if (info != null) {
            i = info.hashCode();
        }
        return hashCode3 + i;
    }


    public String toString() {
        return "PaymentModel(id=" + this.id + ", code=" + this.code + ", name=" + this.name + ", type=" + this.type + ", iconUrl=" + this.linkIcon + ", active=" + this.active + ", info=" + this.info + ")";
    }

    public static final class PaymentModelCreator
            implements Creator {
        /**
         * Java evaluates arguments left to right, so the reads run in the exact order
         * writeToParcel wrote them. Example: a null type was written as flag 0, so no second int
         * is read and type stays null; type 4 was written as 1 then 4 and reads back as 4.
         */
        public final Object createFromParcel(Parcel parcel) {
            PaymentModel dataPaymentMethod = new PaymentModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readInt() != 0, parcel.readString());
            return dataPaymentMethod;
        }


        public final Object[] newArray(int i) {
            return new PaymentModel[i];
        }
    }
}
