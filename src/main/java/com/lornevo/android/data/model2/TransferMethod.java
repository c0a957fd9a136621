/*
 * Describes one transfer method that Gson reads from JSON: a code, a display name and two nullable
 * flags for whether login and attachments are required. A separate selected flag, set through
 * setSelected, records the user's choice.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TransferMethod {

    @SerializedName(value = "code")
    @Expose
    private String code;

    @SerializedName(value = "name")
    @Expose
    private String name;

    @SerializedName(value = "required_login")
    @Expose
    private Boolean requiredLogin;

    @SerializedName(value = "required_attachments")
    @Expose
    private Boolean requiredAttachments;

    // Local UI state, never read from or written to JSON.
    @Expose(serialize = false, deserialize = false)
    private boolean selected;

    public final String getCode() {
        return code;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getName() {
        return name;
    }

    /**
     * Boxed, so null means the JSON gave no value; callers must handle that before unboxing.
     */
    public final Boolean getRequiredLogin() {
        return requiredLogin;
    }

    public final Boolean getRequiredAttachments() {
        return requiredAttachments;
    }

    public final boolean isSelected() {
        return selected;
    }

}
