/*
 * Shows an unbind screen with one button, throttled to one handled click per 500 ms, which calls
 * onUnbind on the first of parent fragment, activity or context that implements
 * SetupGoogleAuthListener. The listener is looked up again on every click, so a detached fragment
 * finds none and the click does nothing. Views are fetched through a per-id cache that
 * onDestroyView empties.
 */
package com.lornevo.android.presentation.profile.security.googleAuthenticator.binding;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.ViewIds;
import com.lornevo.android.presentation.base.BaseFragment2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class SetupGoogleAuthFragment extends BaseFragment2 {

    /**
     * Id-to-View cache, filled by findCachedView and emptied by clearViewCache.
     */
    private HashMap viewCache;

    /**
     * Checks the parent fragment, then the activity, then the context, reusing candidate as a
     * holder and setting each to null when it does not implement the listener. It returns null
     * when none of the three does.
     */
    private SetupGoogleAuthFragment.SetupGoogleAuthListener check() {
        Fragment parent = this.getParentFragment();
        Object candidate;
        if (!(parent instanceof SetupGoogleAuthFragment.SetupGoogleAuthListener)) {
            parent = null;
        }

        candidate = parent;
        SetupGoogleAuthFragment.SetupGoogleAuthListener setupGoogleAuthListener = (SetupGoogleAuthFragment.SetupGoogleAuthListener) candidate;
        if (setupGoogleAuthListener == null) {
            FragmentActivity activity = this.getActivity();
            if (!(activity instanceof SetupGoogleAuthFragment.SetupGoogleAuthListener)) {
                activity = null;
            }

            candidate = activity;
        } else {
            candidate = setupGoogleAuthListener;
        }

        setupGoogleAuthListener = (SetupGoogleAuthFragment.SetupGoogleAuthListener) candidate;
        if (setupGoogleAuthListener != null) {
            return setupGoogleAuthListener;
        } else {
            Context context = this.getContext();
            if (!(context instanceof SetupGoogleAuthFragment.SetupGoogleAuthListener)) {
                context = null;
            }

            return (SetupGoogleAuthFragment.SetupGoogleAuthListener) context;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(com.intercoinx.android.cn.R.layout.fragment_google_authenticator_unbind, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops findCachedView from returning views of the destroyed hierarchy
        // after the view is created again.
        clearViewCache();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Only the first click in each 500 ms window reaches the listener lookup.
        com.jakewharton.rxbinding.view.RxView.clicks((Button) this.findCachedView(ViewIds.id.btnUnBind)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1) new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void it) {
                SetupGoogleAuthFragment.SetupGoogleAuthListener listener = check();
                if (listener != null) {
                    listener.onUnbind();
                }

            }
        });
    }


    /**
     * Its newInstance returns a fragment with an empty arguments bundle, and the marker
     * constructor lets the static field below create the one instance.
     */
    public static final class Factory2 {
        private Factory2() {
        }

        public final SetupGoogleAuthFragment newInstance() {
            Bundle args = new Bundle();
            SetupGoogleAuthFragment fragment = new SetupGoogleAuthFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Factory2(DefaultConstructorMarker marker) {
            this();


        }

    }


    public static final Factory2 factory = new Factory2(null);

    /**
     * Looks the id up in a lazily created cache and falls back to the root view on a miss,
     * returning null when there is no view. A stored null is looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);


            this.viewCache.put(id, view);

        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * The host implements this interface; onUnbind receives no data.
     */
    public interface SetupGoogleAuthListener {
        void onUnbind();
    }



}
