/*
 * Pairs a device type with a device token. Both are fixed at construction, since no setters exist,
 * and equals and hashCode compare both with null-safe checks.
 */
package com.lornevo.android.data.request;

import kotlin.jvm.internal.Intrinsics;

public final class RegistDeviceRequest {
    private String deviceType;
    private String deviceToken;

    public RegistDeviceRequest(String deviceType, String deviceToken) {
        this.deviceType = deviceType;
        this.deviceToken = deviceToken;
    }

    @Override
    public boolean equals(Object obj) {
        RegistDeviceRequest req;
        if (this == obj) {
            return true;
        }

        if (obj instanceof RegistDeviceRequest) {
            req = (RegistDeviceRequest) obj;
            if (Intrinsics.areEqual(this.deviceType, req.deviceType) &&
                    Intrinsics.areEqual(this.deviceToken, req.deviceToken)
            ) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The type hash times 31 plus the token hash, with nulls as 0. For type "a" and token "b"
        // the result is 97 × 31 + 98 = 3105.
        return ((this.deviceType != null ? this.deviceType.hashCode() : 0)) * 31
                + (this.deviceToken != null ? this.deviceToken.hashCode() : 0)
        ;
    }

    @Override
    public String toString() {
        return "RegistDeviceReq(device_type=" + deviceType + ", device_token=" + deviceToken + ")";
    }
}
