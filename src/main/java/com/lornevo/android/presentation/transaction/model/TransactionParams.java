/*
 * Mutable holder for four optional query values (timestamp, page size, keyword and cursor), set
 * and read through plain accessors.
 */
package com.lornevo.android.presentation.transaction.model;

public final class TransactionParams {
    /**
     * Boxed types let each field stay null until its setter is called, and the setters accept any
     * value, including null, without checks.
     */
    private Long timestamp;
    private Integer pageSize;
    private String keyword;
    private String cursor;


    public final void setCursor(final String str) {
        cursor = str;
    }

    public final void setKeyword(final String str) {
        keyword = str;
    }


    public final String getKeyword() {

        return keyword;
    }


    public final void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final Long getTimestamp() {

        return timestamp;
    }

    public final Integer getPageSize() {

        return pageSize;
    }

    public final String getCursor() {

        return cursor;
    }
    public final void setTimestamp(final Long timestamp) {
        this.timestamp = timestamp;

    }
}
