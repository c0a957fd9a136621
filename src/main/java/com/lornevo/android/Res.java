/*
 * Holds twelve view ids as int constants, copied from the app's R when ViewIds initializes, under
 * names that match R.id exactly, so code can use Res.ViewIds.x or R.id.x and get the same value.
 */
package com.lornevo.android;

/**
 * View ids of the app: names under which the code reaches the app's R (com.intercoinx.android.cn.R); each holds the
 * same value as the app's own id.
 */
public final class Res {
    public static final class ViewIds {
        /**
         * None of these names occurs in AppResources or ResourceIds, so this set overlaps neither.
         */
        public static final int btnLogin = com.intercoinx.android.cn.R.id.btnLogin;
        public static final int btnRecoverPassword = com.intercoinx.android.cn.R.id.btnRecoverPassword;
        /**
         * fmRecoverBy and frmLoginBy keep their differing prefixes because each must name an
         * existing R.id field exactly.
         */
        public static final int fmRecoverBy = com.intercoinx.android.cn.R.id.fmRecoverBy;
        public static final int frmLoginBy = com.intercoinx.android.cn.R.id.frmLoginBy;
        public static final int ivBack = com.intercoinx.android.cn.R.id.ivBack;
        public static final int ivMethodLogin = com.intercoinx.android.cn.R.id.ivMethodLogin;
        public static final int tvCreateNewAccount = com.intercoinx.android.cn.R.id.tvCreateNewAccount;
        public static final int tvForgetPassword = com.intercoinx.android.cn.R.id.tvForgetPassword;
        public static final int tvLogin = com.intercoinx.android.cn.R.id.tvLogin;
        public static final int tvLoginBy = com.intercoinx.android.cn.R.id.tvLoginBy;
        public static final int tvRecoverBy = com.intercoinx.android.cn.R.id.tvRecoverBy;
        public static final int tvRegister = com.intercoinx.android.cn.R.id.tvRegister;
    }
}
