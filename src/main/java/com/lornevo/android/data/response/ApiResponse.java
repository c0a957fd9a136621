/*
 * Generic JSON envelope that Gson fills, holding a numeric code, a message, a numeric status and a
 * payload of type T under either the data or the result key. It has no setters and no constructor
 * arguments, so only reflective deserialization puts values in its fields.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T> {
   @Expose
   @SerializedName("code")
    private Integer code;
   @Expose
   @SerializedName("message")
    private String message;
   @Expose
   @SerializedName("data")
    private T data;
   @Expose
   @SerializedName("status")
    private Integer status;
   @Expose
   @SerializedName("result")
    private T result;

    public final Integer getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final T getData() {
        return this.data;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final T getResult() {
        return this.result;
    }
}
