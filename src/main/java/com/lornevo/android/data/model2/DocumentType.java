/*
 * Describes one kind of identity document, with its name, icon link and code, as read by Gson. It
 * also carries a visible flag that the app sets itself and that is kept out of JSON.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DocumentType {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("link_icon")
    private String linkIcon;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose(serialize = false, deserialize = false)
    private boolean visible;

    public final String getName() {
        return this.name;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getLinkIcon() {
        return this.linkIcon;
    }

    public final boolean isVisible() {
        return this.visible;
    }
}
