package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Identity-check request body. Each key is sent exactly as annotated, so documentTypeCode stays
 * camel case while the other keys use underscores.
 */
public final class KycRequest {

    @Expose
    @SerializedName("documentTypeCode")
    private String documentTypeCode;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("full_name")
    private String fullName;
    @Expose
    @SerializedName("identity_number")
    private String identityNumber;
    /**
     * A list of attachment strings. Under Gson's default settings a null list is left out of the
     * JSON.
     */
    @Expose
    @SerializedName("attachment_file")
    private List<String> attachmentFile;

    public final void setDocumentTypeCode(String documentTypeCode) {
        this.documentTypeCode = documentTypeCode;
    }

    public final void setAttachmentFile(List<String> attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }
}
