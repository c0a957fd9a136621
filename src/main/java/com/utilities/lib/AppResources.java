/*
 * Exposes app resource ids as nested constants, one per id, so code in this package refers to
 * root, videoFragmentContainer and asdasdasdasdwdewqe through these names.
 */
package com.utilities.lib;

/**
 * Resources of the app: names under which the code reaches the app's R (com.intercoinx.android.cn.R); each holds the
 * same value as the app's own id.
 */
public final class AppResources {
    public static final class IdResources {
        public static final int root = com.intercoinx.android.cn.R.id.root;
        public static final int videoFragmentContainer = com.intercoinx.android.cn.R.id.videoFragmentContainer;
    }
    public static final class LayoutResources {
        public static final int asdasdasdasdwdewqe = com.intercoinx.android.cn.R.layout.asdasdasdasdwdewqe;
    }
}
