/*
 * Holds a JSON payload of a time zone string, a server time and a list of coin pairs, mapped to
 * JSON keys through Gson annotations, and passes it between Android components as a Parcelable.
 * writeToParcel and the nested creator work as a pair: the creator must read fields in exactly the
 * order and shape they were written, so adding or reordering a field means changing both. equals,
 * hashCode and toString cover all three fields and treat null as an ordinary value.
 */
package com.lornevo.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.CoinPairsResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoinPairInfoResponse implements Parcelable {
    /**
     * Mapped from the JSON key Z; no default is set, so it stays null when nothing assigns it.
     */
    @SerializedName("Z")
    @Expose
    private String timeZone;

    @SerializedName("serverTime")
    @Expose
    private Long serverTime;

    @SerializedName("symbols")
    @Expose
    private List<CoinPairsResponse> symbols;

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new CoinPairInfoResponseCreator();

    public CoinPairInfoResponse() {
        this(null, null, null);
    }

    public CoinPairInfoResponse(String timeZone, Long serverTime, List<CoinPairsResponse> symbols) {
        this.timeZone = timeZone;
        this.serverTime = serverTime;
        this.symbols = symbols;
    }

    // Default-argument constructor: each set bit in i replaces the matching argument with null.
    public CoinPairInfoResponse(String str, Long l, List list, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? (String) null : str, (i & 2) != 0 ? (Long) null : l, (i & 4) != 0 ? (List) null : list);
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public final List<CoinPairsResponse> getSymbols() {
        return symbols;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CoinPairInfoResponse) {
                CoinPairInfoResponse other = (CoinPairInfoResponse) obj;
                if (!Intrinsics.areEqual((Object) this.timeZone, (Object) other.timeZone) || !Intrinsics.areEqual(this.serverTime, other.serverTime) || !Intrinsics.areEqual(this.symbols, other.symbols)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Combines field hashes with multiplier 31, with null counting as 0; for example timeZone
     * null, serverTime 5 and symbols null give (0*31+5)*31+0 = 155.
     */
    @Override
    public int hashCode() {
        String str = this.timeZone;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Long l = this.serverTime;
        int hashCode2 = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        List<CoinPairsResponse> list = this.symbols;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "CoinPairInfoResponse(timeZone=" + this.timeZone + ", serverTime=" + this.serverTime + ", symbols=" + this.symbols + ")";
    }

    /**
     * The flags argument is ignored. The layout is the string, then a 1/0 presence int followed by
     * the long only when present, then a 1/0 presence int followed by the size and each element.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.timeZone);
        Long l = this.serverTime;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        // Each element is written by its own writeToParcel, so elements must be non-null; a null
        // list writes only 0, which the creator reads back as null rather than as an empty list.
        Collection<CoinPairsResponse> collection = this.symbols;
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            for (CoinPairsResponse symbol : collection) {
                symbol.writeToParcel(parcel, 0);
            }
            return;
        }
        parcel.writeInt(0);
    }

    public static final class CoinPairInfoResponseCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            String readString = parcel.readString();
            // A 0 presence int leaves serverTime null and reads no long, which keeps the next read
            // aligned.
            Long l = null;
            if (parcel.readInt() != 0) {
                l = Long.valueOf(parcel.readLong());
            }
            ArrayList arrayList = null;
            // The count read here sizes the list and drives the loop, with one CoinPairsResponse
            // read per remaining count; an empty list round-trips as empty, not null.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                while (readInt != 0) {
                    arrayList.add(CoinPairsResponse.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
            }
            return new CoinPairInfoResponse(readString, l, (List<CoinPairsResponse>) arrayList);
        }

        @Override
        public Object[] newArray(int i) {
            return new CoinPairInfoResponse[i];
        }
    }
}
