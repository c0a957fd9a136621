/*
 * Shows one trader's advertisements under a title naming that trader, taking the profile from a
 * host that check() finds. onViewCreated sets the title, builds a TradeAdsAdapter over the host's
 * profile and wires the back button. Tapping a row's action shows loading and asks the presenter
 * to load that ad by its code. The presenter is created and attached to this fragment on first
 * use, and it answers through openAdDetail, which hides loading and opens the ad detail screen.
 * Views are found through a per-fragment cache that onDestroyView empties.
 */
package com.lornevo.android.presentation.trusted.user.tradeAds;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.Advertisement;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.otc.AdDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TradeAdsFragment extends BaseFragment2 implements TradeAdsView {
    /**
     * Property reference for the lazily delegated presenter; getPresenter reads its first entry,
     * but the returned value comes from the lazy itself.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradeAdsFragment.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/trusted/user/tradeAds/TradeAdsPresenter;"))};
    public static final Companion companion = new Companion(null);
    private TradeAdsAdapter adapter;
    /**
     * Created on the first getPresenter call, which happens only when a row's action button is
     * tapped; later calls return the same presenter.
     */
    private final kotlin.Lazy presenter = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new PresenterFactory());
    /**
     * Maps view ids to found views for findCachedView; it stays null until the first lookup.
     */
    private HashMap viewCache79;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a fragment with an empty argument bundle, because the trader data comes from the
         * host rather than from arguments.
         */
        public final TradeAdsFragment newInstance() {
            Bundle bundle = new Bundle();
            TradeAdsFragment tradeAdsFragment = new TradeAdsFragment();
            tradeAdsFragment.setArguments(bundle);
            return tradeAdsFragment;
        }
    }

    /**
     * Implemented by the parent fragment, activity or context that owns the trader profile shown
     * here.
     */
    public interface TradeHost {
        TraderProfile getTrade();
    }

    final class PresenterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        PresenterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return createPresenter();
        }

        public final TradeAdsPresenter createPresenter() {
            // ViewModelProviders scopes the presenter to this fragment. attachView registers this
            // fragment as its TradeAdsView, so success reaches openAdDetail and failure reaches
            // showError.
            TradeAdsPresenter tradeAdsPresenter = ViewModelProviders.of((Fragment) TradeAdsFragment.this).get(TradeAdsPresenter.class);
            tradeAdsPresenter.attachView(TradeAdsFragment.this);
            return tradeAdsPresenter;
        }
    }

    /**
     * Looks for a TradeHost in this order: parent fragment, then hosting activity, then context,
     * returning null when none of them implements it. The search runs again on every call, so each
     * caller reads the host's current profile.
     */
    private final TradeHost check() {
        TradeHost tradeHost = null;
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof TradeHost)) {
            parentFragment = null;
        }
        TradeHost host = (TradeHost) parentFragment;
        if (host == null) {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof TradeHost)) {
                activity = null;
            }
            host = (TradeHost) activity;
        }
        if (host != null) {
            return host;
        }
        Context context = getContext();
        if (context instanceof TradeHost) {
            tradeHost = (TradeHost) context;
        }
        return tradeHost;
    }

    private final TradeAdsPresenter getPresenter() {
        kotlin.Lazy lazy = this.presenter;
        KProperty property = delegatedProperties[0];
        return (TradeAdsPresenter) lazy.getValue();
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache79 == null) {
            this.viewCache79 = new HashMap();
        }
        View view = (View) this.viewCache79.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache79.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache79 != null) {
            this.viewCache79.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade_ads, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing after the view is destroyed drops references to the old view hierarchy, so a
        // recreated view gets fresh lookups.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The title uses the display name when it is not empty, otherwise the shortened user code,
        // formatted into ads_by.
        TradeHost tradeHost = check();
        TraderProfile trade;
        String displayName;
        if (tradeHost != null && (trade = tradeHost.getTrade()) != null) {
            displayName = trade.getDisplayName();
        } else {
            displayName = null;
        }
        TextView textView;
        Object[] titleArgs;
        if (!TextUtils.isEmpty(displayName)) {
            textView = (TextView) findCachedView(ViewIds.id.tvTitle);
            titleArgs = new Object[1];
            TradeHost host = check();
            TraderProfile hostTrade;
            String name;
            if (host != null && (hostTrade = host.getTrade()) != null) {
                name = hostTrade.getDisplayName();
            } else {
                name = null;
            }
            titleArgs[0] = name;
        } else {
            textView = (TextView) findCachedView(ViewIds.id.tvTitle);
            titleArgs = new Object[1];
            TradeHost host = check();
            TraderProfile hostTrade;
            String userCode;
            String shortAddress;
            if (host != null && (hostTrade = host.getTrade()) != null && (userCode = hostTrade.getUserCode()) != null) {
                shortAddress = StringUtilsKt.shortAddress(userCode);
            } else {
                shortAddress = null;
            }
            titleArgs[0] = shortAddress;
        }
        textView.setText(getString(R.string.ads_by, titleArgs));
        TradeHost adapterHost = check();
        // The adapter keeps the profile fetched here, while the tap handler reads the host's
        // profile again to find the ad. Both must hold the same advertisement list for a tapped
        // position to name the right ad.
        this.adapter = new TradeAdsAdapter(getContext(), adapterHost != null ? adapterHost.getTrade() : null, new TradeAdsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Loading stays visible until openAdDetail hides it.
                TradeAdsFragment.this.showLoading();
                TradeAdsPresenter tradeAdsPresenter = TradeAdsFragment.this.getPresenter();
                TradeHost host = TradeAdsFragment.this.check();
                TraderProfile hostTrade;
                List<Advertisement> advertisements;
                Advertisement advertisement;
                String id;
                // The tapped position selects the ad, whose advs code is sent to the presenter; a
                // missing host, profile or list passes null to loadAd.
                if (host != null && (hostTrade = host.getTrade()) != null && (advertisements = hostTrade.getAdvertisements()) != null && (advertisement = advertisements.get(position)) != null) {
                    id = advertisement.getAdvsCode();
                } else {
                    id = null;
                }
                tradeAdsPresenter.loadAd(id);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.id.rcvTrade);
        // Orientation 1 is vertical, and false means not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        recyclerView = (RecyclerView) findCachedView(ViewIds.id.rcvTrade);
        recyclerView.setAdapter(this.adapter);
        TradeAdsAdapter tradeAdsAdapter = this.adapter;
        if (tradeAdsAdapter != null) {
            tradeAdsAdapter.notifyDataSetChanged();
        }
        // throttleFirst passes only the first back tap in each 500 ms window, so quick repeated
        // taps call onBackPressed once.
        com.jakewharton.rxbinding.view.RxView.clicks((ImageView) findCachedView(ViewIds.id.ivBack)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1) new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void ignored) {
                FragmentActivity activity = TradeAdsFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    public void openAdDetail(Advert ad, UserRatingStats rating) {
        // Ends the loading started by the row tap, then launches AdDetailActivity with the ad and
        // its owner's rating stats.
        hideLoading();
        AdDetailActivity.Companion.startAdDetail((Fragment) this, ad, rating);
    }
}
