/*
 * Holds app version data that Gson reads from JSON, each field filled from the key named in its
 * SerializedName annotation. There are no setters, so the getters return only what was read, and
 * any key the JSON omits leaves its field null.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AppVersionInfo {

    @Expose
    @SerializedName(value = "lastVersion")
    private String lastVersion;

    @Expose
    @SerializedName(value = "appId")
    private String appId;

    @Expose
    @SerializedName(value = "newId")
    private String newId;

    @Expose
    @SerializedName(value = "actionSchema")
    private String actionSchema;

    public AppVersionInfo() {
    }

    public final String getLastVersion() {
        return this.lastVersion;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getNewId() {
        return this.newId;
    }

    public final String getActionSchema() {
        return this.actionSchema;
    }
}
