/*
 * Holds what Gson reads from the keys document, docType and country, returning each stored value
 * through a getter, null when its key is absent.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.DocumentType;
import com.lornevo.android.data.model2.IdentityDocument;

import java.util.List;

public final class RequiredDocuments
{
    @SerializedName("document")
    private IdentityDocument document;
    @SerializedName("docType")
    private List<DocumentType> docType;
    /**
     * Country resolves to the imported model2.Country, since a single-type import wins over the
     * same-named class in this package.
     */
    @SerializedName("country")
    private List<Country> country;

    public final IdentityDocument getDocument()
    {
        return this.document;
    }

    public final List<DocumentType> getDocType()
    {
        return this.docType;
    }

    public final List<Country> getCountry() {
        return this.country;
    }
}
