/*
 * Shows the host's advertisement packages in a vertical list and tracks which one the user picked.
 * The host is looked up on every use (parent fragment, then activity, then context), and the
 * package list is read from it. The adapter is built lazily from that list, with this fragment as
 * its click listener. A tapped row flags its package and calls onPackageClick, which passes the
 * package id to the host, unflags the earlier pick, stores the new index, redraws the list and
 * sets the host title. When the view is created, selectedIndex is restored from the packages'
 * selected flags.
 */
package com.lornevo.android.presentation.advertisement.create.fragments.specialPackage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.intercoinx.android.cn.R;
import com.lornevo.android.data.model2.AdvertPackage;
import com.lornevo.android.presentation.advertisement.create.AdvertisementCreateHost;
import com.lornevo.android.presentation.advertisement.create.fragments.specialPackage.adapter.SpecialPackageAdapter;
import com.lornevo.android.presentation.base.BaseFragment2;

import java.util.HashMap;
import java.util.List;

/**
 * Special package selection
 *
 */
public final class SpecialPackageFragment extends BaseFragment2 implements SpecialPackageAdapter.PackageClickListener {
    /**
     * Views found by id, filled lazily by findCachedView and emptied in onDestroyView so views
     * from a destroyed layout are not handed out again.
     */
    private HashMap _$_findViewCache;
    /**
     * Holds the adapter, which Companion2 builds on the first getAdapter call; that call needs the
     * fragment to be attached to a context.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(new Companion2());
    /**
     * Position of the current pick in the host's package list; -1 means nothing has been picked
     * yet.
     */
    private int selectedIndex = -1;

    public static final Companion Companion = new Companion();

    private final SpecialPackageAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        return (SpecialPackageAdapter) lazy.getValue();
    }

    /**
     * Returns the first of parent fragment, activity or context that implements
     * AdvertisementCreateHost, or null when none does, so every caller checks for null.
     */
    private final AdvertisementCreateHost findHost() {
        Fragment parentFragment = getParentFragment();
        AdvertisementCreateHost advertisementCreateHost = (AdvertisementCreateHost) (!(parentFragment instanceof AdvertisementCreateHost) ? null : parentFragment);
        if (advertisementCreateHost == null) {
            FragmentActivity activity = getActivity();
            advertisementCreateHost = (AdvertisementCreateHost) (!(activity instanceof AdvertisementCreateHost) ? null : activity);
        }
        if (advertisementCreateHost != null) {
            return advertisementCreateHost;
        }
        Context context = getContext();
        return (AdvertisementCreateHost) (!(context instanceof AdvertisementCreateHost) ? null : context);
    }

    /**
     * Searches the view tree once per id and caches the result. A miss stores null, and null reads
     * as absent, so the next call searches again. Returns null before a view has been created.
     */
    @Override
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Redraws every row from the packages' current selected flags.
     */
    public final void check() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPackageClick(int selectedPosition) {
        if (selectedPosition < 0) {
            return;
        }
        AdvertisementCreateHost host = findHost();
        AdvertPackage previousPackage = null;
        if (host != null) {
            AdvertisementCreateHost currentHost = findHost();
            List<AdvertPackage> paymentItems;
            AdvertPackage advertPackage;
            // Passes the id of the package at the tapped position to setCurrency, or null when the
            // host, the list or the item is missing.
            host.setCurrency((currentHost == null || (paymentItems = currentHost.getPaymentItems()) == null || (advertPackage = paymentItems.get(selectedPosition)) == null) ? null : advertPackage.getId());
        }
        // Only a different, earlier pick is unflagged, so tapping the same row again keeps its
        // flag.
        if (this.selectedIndex > -1 && this.selectedIndex != selectedPosition) {
            AdvertisementCreateHost previousHost = findHost();
            if (previousHost != null) {
                List<AdvertPackage> list = previousHost.getPaymentItems();
                if (list != null) {
                    previousPackage = list.get(selectedIndex);
                }
            }
            if (previousPackage != null) {
                previousPackage.setSelected(false);
            }
        }
        selectedIndex = selectedPosition;
        // A full redraw is needed so the earlier row's circle icon shows as unselected.
        getAdapter().notifyDataSetChanged();
        AdvertisementCreateHost titleHost = findHost();
        if (titleHost != null) {
            String string = getString(R.string.btn_create_my_ad);
            titleHost.setTitle(string);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_special_package, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Sets up the list, then restores selectedIndex from the packages' flags. If several packages
     * are flagged, the last one in the list wins.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        RecyclerView rcvPackage = (RecyclerView) findCachedView(com.lornevo.android.R.id.rcvPackage);
        rcvPackage.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView rcvPackage2 = (RecyclerView) findCachedView(com.lornevo.android.R.id.rcvPackage);
        rcvPackage2.setAdapter(getAdapter());
        AdvertisementCreateHost host = findHost();
        if (host != null) {
            List<AdvertPackage> paymentItems = host.getPaymentItems();
            if (paymentItems != null) {
                for (AdvertPackage advertPackage : paymentItems) {
                    if (advertPackage.isSelected()) {
                        AdvertisementCreateHost currentHost = findHost();
                        List<AdvertPackage> paymentItems2;
                        // indexOf returns the first equal element, so equal duplicates resolve to
                        // the earliest index. A null result, which happens only without a host or
                        // list, throws NullPointerException.
                        Integer valueOf = (currentHost == null || (paymentItems2 = currentHost.getPaymentItems()) == null) ? null : Integer.valueOf(paymentItems2.indexOf(advertPackage));
                        if (valueOf == null) {
                            throw new NullPointerException();
                        }
                        selectedIndex = valueOf.intValue();
                    }
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        public final SpecialPackageFragment newInstance() {
            Bundle bundle = new Bundle();
            SpecialPackageFragment specialPackageFragment = new SpecialPackageFragment();
            specialPackageFragment.setArguments(bundle);
            return specialPackageFragment;
        }
    }

    /**
     * Builds the package adapter on first use.
     */
    final class Companion2 extends Lambda implements Function0 {
        Companion2() {
            super(0);
        }

        @Override
        public Object invoke() {
            return createAdapter();
        }

        /**
         * Throws NullPointerException when the fragment has no context. A missing host gives a
         * null list, which the adapter shows as zero rows.
         */
        public final SpecialPackageAdapter createAdapter() {
            Context context = SpecialPackageFragment.this.getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            AdvertisementCreateHost host = findHost();
            return new SpecialPackageAdapter(context, host != null ? host.getPaymentItems() : null, SpecialPackageFragment.this);
        }
    }
}
