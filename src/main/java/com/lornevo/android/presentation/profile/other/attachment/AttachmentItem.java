/*
 * Holds an attachment's name, which can be changed after creation, and its fixed link. Equality
 * and hashing both use the two fields, and a null field counts as a value.
 */
package com.lornevo.android.presentation.profile.other.attachment;

public final class AttachmentItem {
    private String name;
    private final String url;

    public AttachmentItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AttachmentItem) {
                AttachmentItem other = (AttachmentItem) o;
                if ((name == null ? other.name == null : name.equals(other.name))
                        && (url == null ? other.url == null : url.equals(other.url))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Gives 31 * hash(name) + hash(url), with a null field counting as 0. Renaming an item that is
     * kept in a hash set or map changes its hash.
     */
    @Override
    public int hashCode() {
        String name = this.name;
        int result = (name != null ? name.hashCode() : 0) * 31;
        String url = this.url;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AttachmentItem(name=" + name + ", url=" + url + ")";
    }
}
