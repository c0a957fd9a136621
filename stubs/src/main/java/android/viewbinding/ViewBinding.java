package android.viewbinding;

import android.view.View;

/**
 * Stand-in for com.android.databinding:viewbinding, which is not served: the one interface that
 * android.databinding.ViewDataBinding (com.android.databinding:library 9.5.0) implements.
 */
public interface ViewBinding {
    View getRoot();
}
