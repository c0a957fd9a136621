package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.StatusResponse;
import com.lornevo.android.data.model2.TransferMethod;

import java.util.List;

/**
 * Gson fills both fields, so either getter returns null when its key is absent from the JSON.
 */
public final class TicketInfo
{
    /**
     * Tickets info.
     */
    @Expose
    @SerializedName("tickets")
    private StatusResponse tickets;

    /**
     * List of ticket types.
     */
    @Expose
    @SerializedName("ticketType")
    private List<TransferMethod> ticketType;

    /**
     * Gets an information on tickets.
     */
    public final StatusResponse getTickets()
    {
        return this.tickets;
    }

    /**
     * Gets a list of ticket types.
     */
    public final List<TransferMethod> getTicketType()
    {
        return this.ticketType;
    }
}
