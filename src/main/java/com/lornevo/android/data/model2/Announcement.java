/*
 * Holds one announcement that Gson fills from JSON: the title, content and group strings are
 * matched by their serialized names and exposed through read-only getters, with no setters and no
 * constructor logic.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Announcement implements Serializable {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("group")
    private String group;

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getGroup() {
        return this.group;
    }
}
