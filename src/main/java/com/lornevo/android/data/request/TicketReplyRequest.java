/*
 * Write-only body for replying to a ticket, holding a ticket code and a body that Gson maps to
 * ticket_code and body.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TicketReplyRequest {

    @SerializedName("ticket_code")
    @Expose
    private String ticketCode;

    @SerializedName("body")
    @Expose
    private String body;

    public final void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public final void setBody(String body) {
        this.body = body;
    }

}
