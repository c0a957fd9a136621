/*
 * Gives each support-chat row kind a fixed view type number, a side and a layout, and lets
 * fromValue map a number back to its kind.
 */
package com.lornevo.android.presentation.chat.list.item;

import com.intercoinx.android.cn.R;

/**
 * Row types of the support chat list. The value is the adapter's view type; isAgent picks the
 * holder frame (agent, visitor, or none for the rating row) and layoutRes is inflated into it.
 */
public enum ChatItemType {
    /**
     * Values 0 to 4 must stay distinct, since fromValue returns the first constant whose value
     * matches.
     */
    AGENT_MESSAGE(0, Boolean.TRUE, R.layout.item_other_message),
    AGENT_ATTACHMENT(1, Boolean.TRUE, R.layout.item_other_image_message),
    VISITOR_MESSAGE(2, Boolean.FALSE, R.layout.item_my_message),
    VISITOR_ATTACHMENT(3, Boolean.FALSE, R.layout.item_my_image_message),
    /**
     * The rating row has no side, so callers must test isAgent for null before using it as a
     * boolean.
     */
    CHAT_RATING(4, null, R.layout.item_notify_message);

    private final int value;

    private final Boolean isAgent;

    private final int layoutRes;

    ChatItemType(int value, Boolean isAgent, int layoutRes) {
        this.value = value;
        this.isAgent = isAgent;
        this.layoutRes = layoutRes;
    }

    public final int getValue() {
        return value;
    }

    /**
     * True for agent rows, false for visitor rows and null for the rating row.
     */
    public final Boolean isAgent() {
        return isAgent;
    }

    public final int getLayoutRes() {
        return layoutRes;
    }

    /**
     * The type with this view type value, or null when none has it.
     */
    public static ChatItemType fromValue(int value) {
        // Scans the five constants: fromValue(3) gives VISITOR_ATTACHMENT, and fromValue(7) gives
        // null.
        for (ChatItemType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
