/*
 * Shows a three-level account verification screen and routes taps on each level to the next
 * screen. The fragment finds an AuthenticationHost (parent fragment, activity or context) and asks
 * it to load data when the view is created. check() later reads the step number from the host's
 * profile and restyles the levels. The level status labels come from the host's identity document
 * and status response. View lookups go through a per-fragment cache that is emptied when the view
 * is destroyed.
 */
package com.lornevo.android.presentation.profile.authentication;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.R.ViewIds;
import com.lornevo.android.data.model2.IdentityDocument;
import com.lornevo.android.data.model2.StatusResponse;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.profile.authentication.fragments.advance.AdvanceAuthenticateFragment;
import com.lornevo.android.presentation.profile.authentication.fragments.identify.IdTypeFragment;
import com.lornevo.android.presentation.profile.authentication.fragments.identify.RequestRejectedFragment;
import com.lornevo.android.presentation.profile.authentication.fragments.information.ReviewingIdentifyAuthFragment;
import com.lornevo.android.presentation.widgets.pulseview.PulseLayout;

import java.util.HashMap;

/**
 * Implements the click listener itself so one onClick serves all three level buttons, told apart
 * by view identity.
 */
public final class AuthenticationFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Single Factory instance; the Factory constructor is private, so callers get newInstance
     * through this field.
     */
    public static final Factory Companion = new Factory();

    /**
     * Returns silently when no host or no profile is found; otherwise passes the profile's integer
     * slot to showStep as the step number.
     */
    public final void check() {
        AuthenticationHost host = findHost();
        if (host == null)
            return;

        RecordTable profile = host.getUserProfile();
        if (profile == null)
            return;

        showStep(profile.getIntSlot16());
    }

    // Updates the level indicators for the current authentication step
    private final void showStep(int step) {
        // Step values 0 to 3 are handled and any other value leaves the views unchanged. Earlier
        // levels are shown verified and the current one active, e.g. step 1 verifies level 1,
        // pulses level 2 and disables the level 3 button.
        switch (step) {
            case 0:
                markActive((PulseLayout) findCachedView(ViewIds.btnAuthLv1), (ImageView) findCachedView(ViewIds.ivCircleAuthLv1), (TextView) findCachedView(ViewIds.tvLv1));
                ((PulseLayout) findCachedView(ViewIds.btnAuthLv2)).setEnabled(false);
                break;
            case 1:
                View lineLv1 = findCachedView(ViewIds.lineLv1);
                lineLv1.setSelected(true);
                TextView tvLv2 = (TextView) findCachedView(ViewIds.tvLv2);
                tvLv2.setSelected(true);
                markVerified((PulseLayout) findCachedView(ViewIds.btnAuthLv1), (ImageView) findCachedView(ViewIds.ivCircleAuthLv1), (TextView) findCachedView(ViewIds.tvStatusLv1));
                markActive((PulseLayout) findCachedView(ViewIds.btnAuthLv2), (ImageView) findCachedView(ViewIds.ivCircleAuthLv2), (TextView) findCachedView(ViewIds.tvLv2));
                ((PulseLayout) findCachedView(ViewIds.btnAuthLv3)).setEnabled(false);

                AuthenticationHost host2 = findHost();
                if (host2 == null)
                    return;
                IdentityDocument level22 = host2.getLevel2();
                if (level22 == null)
                    return;

                // The level 2 status label is overwritten from the host's identity document only
                // after the level views are styled; with no document the label stays as it was.
                setLevel2Status(level22);
                break;
            case 2:
                View lineLv2 = findCachedView(ViewIds.lineLv2);
                lineLv2.setSelected(true);
                TextView tvLv2_ = (TextView) findCachedView(ViewIds.tvLv2);
                tvLv2_.setSelected(true);
                TextView tvLv3 = (TextView) findCachedView(ViewIds.tvLv3);
                tvLv3.setSelected(true);
                markVerified((PulseLayout) findCachedView(ViewIds.btnAuthLv1), (ImageView) findCachedView(ViewIds.ivCircleAuthLv1), (TextView) findCachedView(ViewIds.tvStatusLv1));
                markVerified((PulseLayout) findCachedView(ViewIds.btnAuthLv2), (ImageView) findCachedView(ViewIds.ivCircleAuthLv2), (TextView) findCachedView(ViewIds.tvStatusLv2));
                markActive((PulseLayout) findCachedView(ViewIds.btnAuthLv3), (ImageView) findCachedView(ViewIds.ivCircleAuthLv3), (TextView) findCachedView(ViewIds.tvLv3));

                AuthenticationHost host3 = findHost();
                if (host3 == null)
                    return;
                StatusResponse level1 = host3.getLevel1();
                if (level1 == null)
                    return;

                // At step 2 the host's level-one status response drives the level 3 status label,
                // because setLevel1Status writes tvStatusLv3.
                setLevel1Status(level1);
                break;
            case 3:
                TextView tvLv2__ = (TextView) findCachedView(ViewIds.tvLv2);
                tvLv2__.setSelected(true);
                TextView tvLv3_ = (TextView) findCachedView(ViewIds.tvLv3);
                tvLv3_.setSelected(true);
                markVerified((PulseLayout) findCachedView(ViewIds.btnAuthLv1), (ImageView) findCachedView(ViewIds.ivCircleAuthLv1), (TextView) findCachedView(ViewIds.tvStatusLv1));
                markVerified((PulseLayout) findCachedView(ViewIds.btnAuthLv2), (ImageView) findCachedView(ViewIds.ivCircleAuthLv2), (TextView) findCachedView(ViewIds.tvStatusLv2));
                // Step 3 marks all three levels verified and starts no pulse.
                markVerified((PulseLayout) findCachedView(ViewIds.btnAuthLv3), (ImageView) findCachedView(ViewIds.ivCircleAuthLv3), (TextView) findCachedView(ViewIds.tvStatusLv3));
                break;
        }
    }

    // Highlights the level that is currently to be completed and starts its pulse
    private final void markActive(PulseLayout layout, ImageView imageView, TextView tvTitle) {
        Context context = getContext();
        Resources res = context.getResources();
        // Converts 10 dp to pixels, rounded to nearest: at density 2.75 this is (int)(27.5 + 0.5)
        // = 28 px, at density 1.5 it is (int)(15.5) = 15.
        int size = (int) ((10 * res.getDisplayMetrics().density) + 0.5f);

        if (tvTitle != null)
            tvTitle.setSelected(true);

        if (layout != null)
            layout.setSelected(true);

        // Height and width are changed in place on the existing LayoutParams and take effect only
        // when requestLayout below runs.
        if (imageView != null) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp != null)
                lp.height = size;
        }

        if (imageView != null) {
            ViewGroup.LayoutParams lp2 = imageView.getLayoutParams();
            if (lp2 != null)
                lp2.width = size;
        }

        if (imageView != null)
            imageView.requestLayout();

        // The pulse starts last, after the button is selected and the circle is resized.
        if (layout != null)
            layout.startPulse();
    }

    // Shows a level as verified and stops its pulse if running
    private final void markVerified(PulseLayout layout, ImageView imageView, TextView tvTitle) {
        Context context = getContext();
        Resources resources = context.getResources();
        // 16 dp in pixels, larger than the 10 dp circle of the active level; at density 1.5, 24 +
        // 0.5 truncates to 24.
        int size = (int) ((16 * resources.getDisplayMetrics().density) + 0.5f);

        if (tvTitle != null)
            tvTitle.setText(getString(R.string.label_verify));

        if (tvTitle != null) {
            Context context2 = getContext();
            tvTitle.setTextColor(ContextCompat.getColor(context2, R.color.cyan));
        }

        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams != null)
                layoutParams.height = size;
        }

        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
            if (layoutParams2 != null)
                layoutParams2.width = size;
        }

        if (imageView != null) {
            Context context3 = getContext();
            imageView.setImageDrawable(ContextCompat.getDrawable(context3, R.drawable.ic_small_success));
        }

        // Stops the pulse only when one is running.
        Boolean isActive = layout != null ? Boolean.valueOf(layout.isPulsing()) : null;
        if (isActive)
            layout.stopPulse();
    }

    /**
     * Sets the level 3 status label: "cancel" shows rejected text in red, "draft" shows processing
     * text in orange, and a null or any other status leaves the label unchanged.
     */
    private final void setLevel1Status(StatusResponse status) {
        TextView tvTitle;
        int colorRes;
        String status2 = status.getStatus();
        if (status2 == null)
            return;
        TextView tvTitle3;
        // The switch narrows on the string's hash and the equals check confirms the exact value,
        // since different strings can share a hash.
        switch (status2.hashCode()) {
            case -1367724422:
                if (!status2.equals("cancel"))
                    return;

                tvTitle3 = (TextView) findCachedView(ViewIds.tvStatusLv3);
                tvTitle3.setText(getString(R.string.text_rejected));
                tvTitle = (TextView) findCachedView(ViewIds.tvStatusLv3);
                Context ctx = getContext();
                colorRes = R.color.red;
                tvTitle.setTextColor(ContextCompat.getColor(ctx, colorRes));
                break;
            case 95844769:
                if (!status2.equals("draft"))
                    return;

                tvTitle3 = (TextView) findCachedView(ViewIds.tvStatusLv3);
                tvTitle3.setText(getString(R.string.text_processing));
                tvTitle = (TextView) findCachedView(ViewIds.tvStatusLv3);
                Context ctx2 = getContext();
                colorRes = R.color.orange;
                tvTitle.setTextColor(ContextCompat.getColor(ctx2, colorRes));
                break;
        }
    }

    /**
     * Same scheme for the level 2 label: "REJECTED" gives red rejected text, "IN_PROCESS" gives
     * orange processing text, and anything else changes nothing. Matching is case-sensitive.
     */
    private final void setLevel2Status(IdentityDocument document) {
        TextView tvTitle;
        String status = document.getStatus();
        if (status == null)
            return;
        TextView tvTitle2;
        int colorRes;
        switch (status.hashCode()) {
            case 174130302:
                if (!status.equals("REJECTED"))
                    return;

                tvTitle2 = (TextView) findCachedView(ViewIds.tvStatusLv2);
                tvTitle2.setText(getString(R.string.text_rejected));
                tvTitle = (TextView) findCachedView(ViewIds.tvStatusLv2);
                Context context = getContext();
                colorRes = R.color.red;
                int c = ContextCompat.getColor(context, colorRes);
                tvTitle.setTextColor(c);
                break;
            case 2058577205:
                if (!status.equals("IN_PROCESS"))
                    return;

                tvTitle2 = (TextView) findCachedView(ViewIds.tvStatusLv2);
                tvTitle2.setText(getString(R.string.text_processing));
                tvTitle = (TextView) findCachedView(ViewIds.tvStatusLv2);
                Context ctx = getContext();
                colorRes = R.color.orange;
                int c2 = ContextCompat.getColor(ctx, colorRes);
                tvTitle.setTextColor(c2);
                break;
            default:
        }
    }

    // The host may be the parent fragment, the activity or the context
    private final AuthenticationHost findHost() {
        // The parent fragment is tried first, so a host fragment takes precedence over a host
        // activity. The context is the last fallback, and null is returned if none of the three
        // implements the interface.
        Fragment pf = getParentFragment();
        AuthenticationHost host = pf instanceof AuthenticationHost ? (AuthenticationHost) pf : null;
        if (host == null) {
            FragmentActivity act = getActivity();
            host = act instanceof AuthenticationHost ? (AuthenticationHost) act : null;
        }
        if (host != null)
            return host;

        Context ctx = getContext();
        return ctx instanceof AuthenticationHost ? (AuthenticationHost) ctx : null;
    }

    /**
     * Needs the view to exist, since findCachedView returns null when there is no root view.
     */
    private final void bindClickListeners() {
        ((PulseLayout) findCachedView(ViewIds.btnAuthLv1)).setOnClickListener(this);
        ((PulseLayout) findCachedView(ViewIds.btnAuthLv2)).setOnClickListener(this);
        ((PulseLayout) findCachedView(ViewIds.btnAuthLv3)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity with the cached instances, so the cache must hold the
        // same views the listeners were set on.
        if (view == (PulseLayout) findCachedView(ViewIds.btnAuthLv1)) {
            AuthenticationHost host = findHost();
            if (host != null) {
                host.startLevel1();
            }
        } else if (view == (PulseLayout) findCachedView(ViewIds.btnAuthLv2)) {
            BaseFragment2 fragment;
            AuthenticationHost host2 = findHost();
            // With no level 2 document the user starts by choosing an ID type.
            if ((host2 != null ? host2.getLevel2() : null) == null) {
                AuthenticationHost host3 = findHost();
                if (host3 != null) {
                    fragment = IdTypeFragment.companion.newInstance();
                    host3.showFragment(fragment);
                } else {
                    return;
                }
            } else {
                AuthenticationHost host4 = findHost();
                IdentityDocument level2 = host4 != null ? host4.getLevel2() : null;
                String status = level2 != null ? level2.getStatus() : null;
                // A null status or any status other than exactly "REJECTED", including
                // "IN_PROCESS", opens the reviewing screen.
                if (status == null || !status.equals("REJECTED")) {
                    AuthenticationHost host6 = findHost();
                    if (host6 != null) {
                        fragment = ReviewingIdentifyAuthFragment.Companion.newInstance();
                        host6.showFragment((Fragment) fragment);
                    } else {
                        return;
                    }
                } else {
                    AuthenticationHost host5 = findHost();
                    if (host5 != null) {
                        fragment = RequestRejectedFragment.companion.newInstance();
                        host5.showFragment(fragment);
                    } else {
                        return;
                    }
                }
            }
        } else if (view == (PulseLayout) findCachedView(ViewIds.btnAuthLv3)) {
            AuthenticationHost host7 = findHost();
            if (host7 != null) {
                // When a host exists, the level 3 button opens the advanced authentication screen
                // whatever the current step.
                host7.showFragment(AdvanceAuthenticateFragment.Companion.newInstance());
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_authentication, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops references to the destroyed views, so a recreated view
        // hierarchy is looked up afresh.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the listeners first, then asks the host to load authentication data; this fragment
        // never calls check() itself.
        bindClickListeners();

        AuthenticationHost host = findHost();
        if (host != null)
            host.loadAuthInfo();
    }

    /**
     * Maps view ids to views found under getView(). It is created on first lookup and emptied by
     * clearViewCache.
     */
    private HashMap viewCache50;

    public View findCachedView(int id) {
        if (viewCache50 == null)
            viewCache50 = new HashMap();
        HashMap cache = viewCache50;
        // The int id is autoboxed to an Integer key for the map.
        View view = (View) cache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view is created or after it is gone there is no root, so null is returned
            // and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            cache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache50 != null)
            viewCache50.clear();
    }

    public static final class Factory {

        /**
         * Creates the fragment with an empty arguments Bundle, so no parameters are passed in.
         */
        public final AuthenticationFragment newInstance() {
            Bundle args = new Bundle();
            AuthenticationFragment fragment = new AuthenticationFragment();
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }
    }
}
