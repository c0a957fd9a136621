/*
 * Holds nineteen view ids as int constants, each copied from the app's R when ViewIds first
 * initializes. The names match R.id fields exactly, and the build depends on that: a name with no
 * matching R.id field fails compilation here.
 */
package com.lornevo.android;

/**
 * View ids of the app: names under which the code reaches the app's R (com.intercoinx.android.cn.R); each holds the
 * same value as the app's own id.
 */
public final class ResourceIds {
    public static final class ViewIds {
        public static final int btnViewTransaction = com.intercoinx.android.cn.R.id.btnViewTransaction;
        public static final int ivUser = com.intercoinx.android.cn.R.id.ivUser;
        /**
         * tvAmount, tvPrice and tvQuantity are also in AppResources.ViewIds; both copies read the
         * same R field, so either may be used for the same view id.
         */
        public static final int tvAmount = com.intercoinx.android.cn.R.id.tvAmount;
        public static final int tvAuthLevel = com.intercoinx.android.cn.R.id.tvAuthLevel;
        public static final int tvBlock = com.intercoinx.android.cn.R.id.tvBlock;
        public static final int tvDisplayName = com.intercoinx.android.cn.R.id.tvDisplayName;
        public static final int tvDistrust = com.intercoinx.android.cn.R.id.tvDistrust;
        public static final int tvFee = com.intercoinx.android.cn.R.id.tvFee;
        public static final int tvPrice = com.intercoinx.android.cn.R.id.tvPrice;
        public static final int tvQuantity = com.intercoinx.android.cn.R.id.tvQuantity;
        /**
         * tvStatus reads the same R field that MethodItemBinding registers for its tvStatus view,
         * so both hold the same id value.
         */
        public static final int tvStatus = com.intercoinx.android.cn.R.id.tvStatus;
        public static final int tvTime = com.intercoinx.android.cn.R.id.tvTime;
        public static final int tvTotal = com.intercoinx.android.cn.R.id.tvTotal;
        public static final int tvTradeHistory = com.intercoinx.android.cn.R.id.tvTradeHistory;
        public static final int tvTradeId = com.intercoinx.android.cn.R.id.tvTradeId;
        public static final int tvTradeWithValue = com.intercoinx.android.cn.R.id.tvTradeWithValue;
        public static final int tvTrust = com.intercoinx.android.cn.R.id.tvTrust;
        public static final int tvUnblock = com.intercoinx.android.cn.R.id.tvUnblock;
        public static final int tvVolumeValue = com.intercoinx.android.cn.R.id.tvVolumeValue;
    }
}
