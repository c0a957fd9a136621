/*
 * A panel about the counterparty of an order. It shows the trader profile (avatar, name,
 * verification icon, trade, rating and trust counts, level), their trade-count and volume stats,
 * and buttons to block, unblock, trust, distrust, view history or view the transaction. All data
 * and actions go through a Host interface found on the parent fragment, the activity or the
 * context. onViewCreated binds the data and then the clicks. Which trust and block buttons are
 * visible is set only by the public check(), which nothing in this class calls. Views are read
 * through a lazy id cache that onDestroyView clears.
 */
package com.lornevo.android.presentation.order.fragments.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jakewharton.rxbinding.view.RxView;
import com.intercoinx.android.cn.R;
import com.lornevo.android.ResourceIds.ViewIds;
import com.lornevo.android.common.NumberFormatter;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.model2.UserTypeParcel;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.dialog.BlockUserDialog;
import com.utilities.lib.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.functions.Action1;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class UserTrustFragment extends BaseFragment2 {
    /**
     * Shared factory, reached statically, that callers use to create new instances.
     */
    public static final Factory factory = new Factory();
    /**
     * Maps a view id to its View; it is created lazily and cleared in onDestroyView.
     */
    private HashMap _$_findViewCache;

    /**
     * Everything this panel shows or does comes from its host. check() returns the trader profile,
     * getTrustStatus() the relationship type read by check(), and getRating() the trade stats.
     * updateTrust receives two integers that the trust and distrust buttons choose.
     */
    public interface Host {
        TraderProfile check();

        TransactionModel getTrade();

        UserTypeParcel getTrustStatus();

        UserRatingStats getRating();

        void onTradeHistoryClick();

        void onTransactionClick();

        void updateTrust(Integer num, Integer num2);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Arguments stay empty; all state comes from the host.
         */
        public final UserTrustFragment newInstance() {
            Bundle bundle = new Bundle();
            UserTrustFragment userTrustFragment = new UserTrustFragment();
            userTrustFragment.setArguments(bundle);
            return userTrustFragment;
        }
    }

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Returns the first Host found among the parent fragment, the activity and the context, in
     * that order, or null if none implements it.
     */
    private final Host findHost() {
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof Host)) {
            parentFragment = null;
        }
        Host host = (Host) parentFragment;
        if (host == null) {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof Host)) {
                activity = null;
            }
            host = (Host) activity;
            if (host == null) {
                Context context = getContext();
                if (!(context instanceof Host)) {
                    context = null;
                }
                return (Host) context;
            }
        }
        return host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_order_type, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Data is bound before listeners. Both use the view cache, so they need the view already
        // attached, as it is by the time onViewCreated runs.
        bindUserInfo();
        bindActions();
    }

    // Click streams are throttled to one event per 500 ms.
    private final void bindActions() {
        ((Button) _$_findCachedViewById(ViewIds.btnViewTransaction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Host host = findHost();
                if (host != null) {
                    host.onTransactionClick();
                }
            }
        });
        // Block and unblock open the same dialog class in the child fragment manager: argument 0
        // with tag "Block", or argument 1 with tag "unBlock".
        RxView.clicks((TextView) _$_findCachedViewById(ViewIds.tvBlock)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1) new Action1<Void>() {
            @Override
            public final void call(Void v) {
                new BlockUserDialog(0).show(UserTrustFragment.this.getChildFragmentManager(), "Block");
            }
        });
        RxView.clicks((TextView) _$_findCachedViewById(ViewIds.tvUnblock)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1) new Action1<Void>() {
            @Override
            public final void call(Void v) {
                new BlockUserDialog(1).show(UserTrustFragment.this.getChildFragmentManager(), "unBlock");
            }
        });
        // The trust action calls updateTrust(0, 1) and the distrust action calls updateTrust(0,
        // 0); the host decides what the values mean.
        RxView.clicks((TextView) _$_findCachedViewById(ViewIds.tvTrust)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1) new Action1<Void>() {
            @Override
            public final void call(Void v) {
                Host host = findHost();
                if (host != null) {
                    host.updateTrust(0, 1);
                }
            }
        });
        RxView.clicks((TextView) _$_findCachedViewById(ViewIds.tvDistrust)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1) new Action1<Void>() {
            @Override
            public final void call(Void v) {
                Host host = findHost();
                if (host != null) {
                    host.updateTrust(0, 0);
                }
            }
        });
        RxView.clicks((TextView) _$_findCachedViewById(ViewIds.tvTradeHistory)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1) new Action1<Void>() {
            @Override
            public final void call(Void v) {
                Host host = findHost();
                if (host != null) {
                    host.onTradeHistoryClick();
                }
            }
        });
    }

    /**
     * Sets button visibility from the host's trust type. "TRUST" shows block and distrust and
     * hides trust, leaving unblock as it was. "BLOCK" shows unblock and hides block, trust and
     * distrust. Any other value, including a missing host or status, shows block and trust and
     * hides unblock and distrust.
     */
    public final void check() {
        TextView textView;
        String string;
        String str = null;
        Host findHost = findHost();
        UserTypeParcel trustStatus = findHost != null ? findHost.getTrustStatus() : null;
        if (trustStatus != null) {
            str = trustStatus.getType();
        }
        // Comparing str.equals after a null check keeps a null status in the default branch
        // instead of throwing.
        if (str != null && str.equals("TRUST")) {
            textView = (TextView) _$_findCachedViewById(ViewIds.tvBlock);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvBlock");
            textView.setVisibility(0);
            textView = (TextView) _$_findCachedViewById(ViewIds.tvDistrust);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvDistrust");
            textView.setVisibility(0);
            textView = (TextView) _$_findCachedViewById(ViewIds.tvTrust);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvTrust");
            textView.setVisibility(8);
            return;
        }
        if (str != null && str.equals("BLOCK")) {
            textView = (TextView) _$_findCachedViewById(ViewIds.tvUnblock);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvUnblock");
            textView.setVisibility(0);
            textView = (TextView) _$_findCachedViewById(ViewIds.tvBlock);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvBlock");
            textView.setVisibility(8);
            textView = (TextView) _$_findCachedViewById(ViewIds.tvTrust);
            string = "tvTrust";
        } else {
            textView = (TextView) _$_findCachedViewById(ViewIds.tvBlock);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvBlock");
            textView.setVisibility(0);
            textView = (TextView) _$_findCachedViewById(ViewIds.tvTrust);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvTrust");
            textView.setVisibility(0);
            textView = (TextView) _$_findCachedViewById(ViewIds.tvUnblock);
            string = "tvUnblock";
        }
        // The shared tail hides whichever view the branch picked (tvTrust for BLOCK, tvUnblock
        // otherwise) and then always hides tvDistrust.
        Intrinsics.checkExpressionValueIsNotNull(textView, string);
        textView.setVisibility(8);
        textView = (TextView) _$_findCachedViewById(ViewIds.tvDistrust);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvDistrust");
        textView.setVisibility(8);
    }

    /**
     * Fills the view in two separate passes. Profile fields come from host.check() and the stats
     * from host.getRating(). A null from either source skips only its own pass.
     */
    private final void bindUserInfo() {
        TraderProfile traderProfile;
        Host findHost = findHost();
        if (findHost != null) {
            traderProfile = findHost.check();
            if (traderProfile != null) {
                TextView textView;
                ImageUtils imageUtils = ImageUtils.INSTANCE;
                Context context = getContext();
                // A null context here makes the method throw a NullPointerException, not skip the
                // profile.
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    CircleImageView ivUser = (CircleImageView) _$_findCachedViewById(ViewIds.ivUser);
                    Intrinsics.checkExpressionValueIsNotNull(ivUser, "ivUser");
                    // Default-argument bridge: mask 8 leaves the fourth argument at its default value.
                    ImageUtils.loadImage$default(imageUtils, context, traderProfile.getAvatar(), (ImageView) ivUser, false, 8, null);
                    String displayName = traderProfile.getDisplayName();
                    if (displayName != null) {
                        textView = (TextView) _$_findCachedViewById(ViewIds.tvDisplayName);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tvDisplayName");
                        textView.setText(displayName);
                    }
                    Integer level = traderProfile.getLevel();
                    if (level != null) {
                        // A level below 2 removes any drawable from the name. A level of 2 or more
                        // puts the verify icon at the end (right) position. A null level leaves
                        // the drawables unchanged.
                        if (level < 2) {
                            ((TextView) _$_findCachedViewById(ViewIds.tvDisplayName)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        } else {
                            TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.tvDisplayName);
                            Context context2 = getContext();
                            if (context2 != null) {
                                textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context2, R.drawable.ic_verify), null);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    }
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvQuantity);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvQuantity");
                    // One string combines the trade count, the rating rounded to 2 digits by
                    // formatWithDigits, and the trusted count.
                    textView.setText(getString(R.string.trade_rating_trust, traderProfile.getTradeCount(), NumberFormatter.formatWithDigits(traderProfile.getRatings(), Integer.valueOf(2)), traderProfile.getTrusted()));
                    textView = (TextView) _$_findCachedViewById(ViewIds.tvAuthLevel);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvAuthLevel");
                    // The level is passed as is, so a null level still goes into the format as a
                    // null argument.
                    textView.setText(getString(R.string.label_level_with_number, traderProfile.getLevel()));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        findHost = findHost();
        if (findHost != null) {
            UserRatingStats userRatingStats = findHost.getRating();
            if (userRatingStats != null) {
                TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.tvTradeWithValue);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "tvTradeWithValue");
                // String.valueOf turns the transaction count into text; a null boxed count would
                // show as "null".
                textView3.setText(String.valueOf(userRatingStats.getTransactionCount()));
                TextView textView4 = (TextView) _$_findCachedViewById(ViewIds.tvVolumeValue);
                Intrinsics.checkExpressionValueIsNotNull(textView4, "tvVolumeValue");
                Object[] objArr2 = new Object[2];
                objArr2[0] = NumberFormatter.formatTrimmed(userRatingStats.getTotalVolume());
                // The volume unit is the coin code of the host's current trade. It stays null if
                // the host, trade or coin is missing.
                String coinCode = null;
                Host findHost2 = findHost();
                if (findHost2 != null) {
                    TransactionModel transactionModel = findHost2.getTrade();
                    if (transactionModel != null) {
                        Coin coin = transactionModel.getCoin();
                        if (coin != null) {
                            coinCode = coin.getCode();
                        }
                    }
                }
                objArr2[1] = coinCode;
                textView4.setText(getString(R.string.volume_code, objArr2));
            }
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
