/*
 * Write-only body for creating a support ticket, with six fields that Gson names by their
 * @SerializedName keys in camelCase. Each setter stores its argument without checks, and unset
 * fields stay null, which a default Gson instance omits.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CreateTicketRequest {

    @SerializedName("ticketCode")
    @Expose
    private String ticketCode;

    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("accountEmail")
    @Expose
    private String accountEmail;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("attachFile")
    @Expose
    private List<String> attachFile;

    @SerializedName("transactionCode")
    @Expose
    private String transactionCode;

    public final void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * up when the request is serialised.
     */
    public final void setAttachFile(List<String> attachFile) {
        this.attachFile = attachFile;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

}
