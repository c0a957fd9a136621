/*
 * A plain holder that pairs a category name with its list of announcements. The getters return
 * whatever references were last set, and both fields stay null until their setters run.
 */
package com.lornevo.android.presentation.profile.other.category;

import com.lornevo.android.data.model2.Announcement;

import java.util.ArrayList;

public final class FaqCategory {

    private String name;

    private ArrayList<Announcement> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(ArrayList<Announcement> items) {
        this.items = items;
    }

    public ArrayList<Announcement> getItems() {
        return items;
    }
}
