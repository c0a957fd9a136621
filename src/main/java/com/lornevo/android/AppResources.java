/*
 * Groups twelve view ids as int constants, each read from the app's R once when ViewIds
 * initializes. Res and ResourceIds hold other sets under the same nested name, and a name found in
 * two of them reads the same R field.
 */
package com.lornevo.android;

/**
 * View ids of the app: names under which the code reaches the app's R (com.intercoinx.android.cn.R); each holds the
 * same value as the app's own id.
 */
public final class AppResources {
    public static final class ViewIds {
        public static final int btn = com.intercoinx.android.cn.R.id.btn;
        public static final int btnBlock = com.intercoinx.android.cn.R.id.btnBlock;
        public static final int btnCancel = com.intercoinx.android.cn.R.id.btnCancel;
        public static final int btnConfirm = com.intercoinx.android.cn.R.id.btnConfirm;
        public static final int btnPlaceOrder = com.intercoinx.android.cn.R.id.btnPlaceOrder;
        public static final int image = com.intercoinx.android.cn.R.id.image;
        /**
         * Also declared in ResourceIds.ViewIds; both copy R.id.tvAmount, so the two compare equal,
         * as do tvPrice and tvQuantity.
         */
        public static final int tvAmount = com.intercoinx.android.cn.R.id.tvAmount;
        public static final int tvMessage = com.intercoinx.android.cn.R.id.tvMessage;
        public static final int tvNote = com.intercoinx.android.cn.R.id.tvNote;
        public static final int tvPrice = com.intercoinx.android.cn.R.id.tvPrice;
        public static final int tvQuantity = com.intercoinx.android.cn.R.id.tvQuantity;
        public static final int tvQuestion = com.intercoinx.android.cn.R.id.tvQuestion;
    }
}
