package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.Notice;
import java.util.List;

/**
 * Gson model pairing one Notice under data_news with a list of related Notice items; either getter
 * returns null when its key is absent.
 */
public final class NewsDetailResponse {
    @Expose
    @SerializedName("data_news")
    private Notice dataNews;
    @Expose
    @SerializedName("related")
    private List<Notice> related;

    public final Notice getDataNews() {
        return this.dataNews;
    }

    public final List<Notice> getRelated() {
        return this.related;
    }
}
