/*
 * Describes a submitted identity document as read by Gson: its name, status, id number, attachment
 * strings, and nested Country and DocumentType objects, all exposed through read-only getters.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class IdentityDocument {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("country")
    private Country country;
    @Expose
    @SerializedName("document_type")
    private DocumentType documentType;
    @Expose
    @SerializedName("id_number")
    private String idNumber;
    /**
     * A list of attachment strings. It is null when the JSON has no attachments key.
     */
    @Expose
    @SerializedName("attachments")
    private List<String> attachments;

    public final List<String> getAttachments() {
        return this.attachments;
    }

    public final DocumentType getDocumentType() {
        return this.documentType;
    }

    public final String getIdNumber() {
        return this.idNumber;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getName() {
        return this.name;
    }

    public final Country getCountry() {
        return this.country;
    }
}
