/*
 * Describes one payment option, filled by Gson from the keys id, name, code, link_icon, type and
 * active, plus a local selected flag. Instances come from JSON, from a PaymentModel through the
 * converting constructor, or from a Parcel through PaymentMethodCreator. writeToParcel and the
 * Parcel constructor share one field order. Setters let callers change every field except active
 * after construction.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings("unchecked")
public final class PaymentMethod implements Parcelable {

    public static final PaymentMethodCreator CREATOR = new PaymentMethodCreator(null);

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("link_icon")
    private String linkIcon;

    @Expose
    @SerializedName("type")
    private Integer type;

    @Expose
    @SerializedName("active")
    private Boolean active;

    /**
     * When Gson filters by Expose, selected is left out of JSON, but it is kept in the parcel as
     * one byte.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean selected;


    public PaymentMethod() {
    }


    public PaymentMethod(Parcel parcel) {
        this();
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.code = parcel.readString();
        this.linkIcon = parcel.readString();
        // readValue returns the tagged boxed value, so a null type written by writeValue comes
        // back as null rather than 0.
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        this.type = readValue instanceof Integer ? (Integer) readValue : null;
        Object value = parcel.readValue(Boolean.TYPE.getClassLoader());
        this.active = value instanceof Boolean ? (Boolean) value : null;
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        this.selected = parcel.readByte() != (byte) 0;
    }


    /**
     * A null model leaves every field null and selected false. Otherwise fields are copied one to
     * one, with the primitive active boxed into a Boolean.
     */
    public PaymentMethod(PaymentModel model) {
        this();
        this.id = model != null ? model.getId() : null;
        this.name = model != null ? model.getName() : null;
        this.code = model != null ? model.getCode() : null;
        this.linkIcon = model != null ? model.getLinkIcon() : null;
        this.type = model != null ? model.getType() : null;
        this.active = model != null ? Boolean.valueOf(model.isActive()) : null;
    }

    public final String getId() {
        return this.id;
    }


    public final void setType(Integer type) {
        this.type = type;
    }


    public final void setId(String id) {
        this.id = id;
    }


    public final void setSelected(boolean selected) {
        this.selected = selected;
    }


    public final String getName() {
        return this.name;
    }


    public final void setName(String name) {
        this.name = name;
    }


    public final String getCode() {
        return this.code;
    }


    public final void setCode(String code) {
        this.code = code;
    }


    public final String getLinkIcon() {
        return this.linkIcon;
    }


    public final void setLinkIcon(String linkIcon) {
        this.linkIcon = linkIcon;
    }


    public int describeContents() {
        return 0;
    }


    public final Integer getType() {
        return this.type;
    }


    public final boolean isSelected() {
        return this.selected;
    }


    /**
     * type and active use writeValue, which records a type tag and allows null; selected goes out
     * last as a single byte, matching the read order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.code);
        parcel.writeString(this.linkIcon);
        parcel.writeValue(this.type);
        parcel.writeValue(this.active);
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final class PaymentMethodCreator
            implements Creator {
        private PaymentMethodCreator() {
        }


        public PaymentMethodCreator(DefaultConstructorMarker marker) {
            this();
        }


        public Object createFromParcel(Parcel parcel) {
            return create(parcel);
        }


        public Object[] newArray(int i) {
            return createArray(i);
        }


        /**
         * create is the typed entry point; createFromParcel and newArray forward to create and
         * createArray.
         */
        public PaymentMethod create(Parcel parcel) {
            return new PaymentMethod(parcel);
        }


        public PaymentMethod[] createArray(int i) {
            return new PaymentMethod[i];
        }
    }
}
