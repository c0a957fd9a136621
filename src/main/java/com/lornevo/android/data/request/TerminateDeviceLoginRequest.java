/*
 * Wraps one user code that is set only through the constructor, with value equality. Two instances
 * are equal when their codes are equal or both null, and hashCode returns the code's hash, or 0
 * for null, so equal instances hash alike.
 */
package com.lornevo.android.data.request;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request for terminating login sessions
 */
public final class TerminateDeviceLoginRequest {

    private String userCode;

    public TerminateDeviceLoginRequest(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuits first; any other type, including null, is unequal.
        if (this != o) {
            if (o instanceof TerminateDeviceLoginRequest) {
                TerminateDeviceLoginRequest terminateDeviceLoginRequest =
                    (TerminateDeviceLoginRequest) o;
                if (Intrinsics.areEqual(userCode,
                    terminateDeviceLoginRequest.userCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.userCode;
        // A null code hashes to 0, matching equals, which treats two null codes as equal.
        int result = 0;
        if (value != null) {
            result = value.hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        return "TerminateDeviveLoginReq(user_code=" + this.userCode + ")";
    }
}
