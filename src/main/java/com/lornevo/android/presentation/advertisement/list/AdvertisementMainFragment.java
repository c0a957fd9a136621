/*
 * Shows the user's advertisements in a paged list that switches between buy and sell types and can
 * be filtered by an active switch. Setup starts in onActivityCreated, which calls initViews. If
 * the presenter reports hasMinimumAds, initViews prepares the list, binds the actions and loads
 * the first page; otherwise it shows an identity prompt, and the result of that prompt (request
 * 501) runs initViews again. The presenter is obtained lazily through ViewModelProviders. Results
 * come back through the view callbacks check, onAdvertisementActivated and
 * onAdvertisementDeactivated, which hide loading and rebuild the adapter from the presenter's
 * filtered items. adType and loading are the shared state that every reload reads.
 */
package com.lornevo.android.presentation.advertisement.list;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornevo.android.ViewIds;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.presentation.advertisement.create.AdvertisementActivity;
import com.lornevo.android.presentation.advertisement.list.adapter.AdvertisementAdapter;
import com.lornevo.android.presentation.advertisement.list.adapter.AdvertisementAdapter.AdvertisementClickListener;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.profile.authentication.AuthenticationActivity;
import com.lornevo.android.presentation.transaction.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AdvertisementMainFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, AdvertisementMainView, AdvertisementClickListener {
   /**
    * Property descriptors for the two lazy delegates: index 0 is presenter and index 1 is adapter.
    * The getters read them, but only the Lazy values decide what they return.
    */
   static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvertisementMainFragment.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/advertisement/list/AdvertisementMainPresenter;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvertisementMainFragment.class), "adapter", "getAdapter()Lcom/lornevo/android/presentation/advertisement/list/adapter/AdvertisementAdapter;"))};
   /**
    * Always "buy" or "sell" in this code. It starts as "buy" and is passed to every loadNextPage
    * call and to the create screen.
    */
   private String adType;
   /**
    * Assigned in setupRecyclerView. The scroll listener reads it to find the last visible position
    * and throws an uninitialized-property exception if it is unset.
    */
   private LinearLayoutManager layoutManager;
   /**
    * Guards paging. The scroll listener sets it true when it requests the next page, and check
    * resets it, so repeated scroll events at the bottom send only one request at a time.
    */
   private boolean loading;
   private HashMap _$_findViewCache;
   private final Lazy presenterDelegate$delegate;
   private final Lazy adapterDelegate$delegate;
   public static final AdvertisementMainFragment.Companion Companion = new AdvertisementMainFragment.Companion((DefaultConstructorMarker)null);

   /**
    * Only the two Lazy delegates are built here. Neither the presenter nor the adapter exists
    * until first accessed, which must happen while the fragment is attached.
    */
   public AdvertisementMainFragment() {
      // Lazily obtains the presenter and attaches this fragment as its view
      final class PresenterInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
         PresenterInitializer() {
            super(0);
         }

         @Override
         public Object invoke() {
            return create();
         }

         public final AdvertisementMainPresenter create() {
            // ViewModelProviders keeps one presenter per fragment scope across configuration
            // changes. attachView runs once per fragment instance, when this lazy value is first
            // computed.
            AdvertisementMainPresenter presenter = ViewModelProviders.of((Fragment)AdvertisementMainFragment.this).get(AdvertisementMainPresenter.class);
            presenter.attachView((BaseView)AdvertisementMainFragment.this);
            return presenter;
         }
      }
      this.presenterDelegate$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0)(new PresenterInitializer()));
      // Lazily creates the adapter backed by the presenter's ad list
      final class AdapterInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
         AdapterInitializer() {
            super(0);
         }

         @Override
         public Object invoke() {
            return create();
         }

         public final AdvertisementAdapter create() {
            Context context = AdvertisementMainFragment.this.getContext();
            // The adapter needs a context, so first access before the fragment is attached, or
            // after it is detached, throws a NullPointerException here.
            if(context == null) {
               Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            // The initial items are the presenter's getCompositeDisposable result cast to a list.
            // This fragment receives clicks for every row.
            List<Advert> ads = (List)AdvertisementMainFragment.this.getPresenter().getCompositeDisposable();
            AdvertisementClickListener listener = (AdvertisementClickListener)AdvertisementMainFragment.this;
            return new AdvertisementAdapter(context, ads, 1, listener, null);
         }
      }
      this.adapterDelegate$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0)(new AdapterInitializer()));
      this.adType = "buy";
   }

   /**
    * The first call creates the presenter and attaches this fragment as its view; later calls
    * return the same instance.
    */
   private final AdvertisementMainPresenter getPresenter() {
      Lazy delegate = this.presenterDelegate$delegate;
      KProperty property = delegatedProperties[0];
      return (AdvertisementMainPresenter)delegate.getValue();
   }

   private final AdvertisementAdapter getAdapter() {
      Lazy delegate = this.adapterDelegate$delegate;
      KProperty property = delegatedProperties[1];
      return (AdvertisementAdapter)delegate.getValue();
   }

   private final void initViews() {
      // Both branches set groupAds and containerInvalidConditionAds to opposite visibilities, so
      // only one of the list area and the invalid-condition panel shows.
      if(this.getPresenter().hasMinimumAds()) {
         Group group = (Group)this._$_findCachedViewById(ViewIds.Id.groupAds);
         Intrinsics.checkExpressionValueIsNotNull(group, "groupAds");
         group.setVisibility(0);
         ConstraintLayout container = (ConstraintLayout)this._$_findCachedViewById(ViewIds.Id.containerInvalidConditionAds);
         Intrinsics.checkExpressionValueIsNotNull(container, "containerInvalidConditionAds");
         container.setVisibility(8);
         // The order matters. The recycler view and layoutManager must exist before bindActions
         // adds the scroll listener that reads layoutManager, and loading is shown before the
         // first page request.
         this.setupRecyclerView();
         this.bindActions();
         this.showLoading();
         this.getPresenter().loadNextPage(this.adType);
      } else {
         Group group = (Group)this._$_findCachedViewById(ViewIds.Id.groupAds);
         Intrinsics.checkExpressionValueIsNotNull(group, "groupAds");
         group.setVisibility(8);
         ConstraintLayout container = (ConstraintLayout)this._$_findCachedViewById(ViewIds.Id.containerInvalidConditionAds);
         Intrinsics.checkExpressionValueIsNotNull(container, "containerInvalidConditionAds");
         container.setVisibility(0);
         // A 500 ms throttleFirst means only the first click in each half-second window is
         // handled. The identity screen starts with request code 501, which onActivityResult
         // answers by running initViews again.
         com.jakewharton.rxbinding.view.RxView.clicks((ImageView)this._$_findCachedViewById(ViewIds.Id.ivBack)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void ignored) {
               FragmentActivity activity = AdvertisementMainFragment.this.getActivity();
               if(activity != null) {
                  activity.onBackPressed();
               }

            }
         }));
         com.jakewharton.rxbinding.view.RxView.clicks((Button)this._$_findCachedViewById(ViewIds.Id.btnGotoIdentity)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void ignored) {
               AuthenticationActivity.Companion.startFromForResult((BaseFragment2)AdvertisementMainFragment.this, 501);
            }
         }));
      }

   }

   private final void setupRecyclerView() {
      // Vertical orientation without reverse layout. The manager is kept in a field because the
      // scroll listener needs it later.
      WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this.getContext(), 1, false);
      this.layoutManager = (LinearLayoutManager)manager;
      LinearLayoutManager currentManager = this.layoutManager;
      if(currentManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
      }

      RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(ViewIds.Id.rcvAds);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcvAds");
      recyclerView.setLayoutManager((RecyclerView.LayoutManager)currentManager);
      recyclerView = (RecyclerView)this._$_findCachedViewById(ViewIds.Id.rcvAds);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcvAds");
      recyclerView.setNestedScrollingEnabled(true);
      recyclerView = (RecyclerView)this._$_findCachedViewById(ViewIds.Id.rcvAds);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcvAds");
      recyclerView.setAdapter((RecyclerView.Adapter)this.getAdapter());
      Button buyButton = (Button)this._$_findCachedViewById(ViewIds.Id.btnBuy);
      Intrinsics.checkExpressionValueIsNotNull(buyButton, "btnBuy");
      // Buy starts selected to match the initial adType of "buy".
      buyButton.setSelected(true);
   }

   private final void bindActions() {
      com.jakewharton.rxbinding.view.RxView.clicks((ImageView)this._$_findCachedViewById(ViewIds.Id.ivBack)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
         @Override
         public final void call(Void ignored) {
            FragmentActivity activity = AdvertisementMainFragment.this.getActivity();
            if(activity != null) {
               activity.onBackPressed();
            }

         }
      }));
      // Choosing buy swaps the selection of both buttons and sets adType. It then clears the
      // presenter's list, so the new type starts empty, and requests buy ads.
      com.jakewharton.rxbinding.view.RxView.clicks((Button)this._$_findCachedViewById(ViewIds.Id.btnBuy)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
         @Override
         public final void call(Void ignored) {
            Button button = (Button)AdvertisementMainFragment.this._$_findCachedViewById(ViewIds.Id.btnBuy);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnBuy");
            button.setSelected(true);
            button = (Button)AdvertisementMainFragment.this._$_findCachedViewById(ViewIds.Id.btnSell);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnSell");
            button.setSelected(false);
            AdvertisementMainFragment.this.adType = "buy";
            AdvertisementMainFragment.this.showLoading();
            AdvertisementMainFragment.this.getPresenter().getCompositeDisposable().clear();
            AdvertisementMainFragment.this.getPresenter().loadNextPage("buy");
         }
      }));
      // Mirror of the buy handler for "sell": it selects sell, clears the presenter's list and
      // requests sell ads.
      com.jakewharton.rxbinding.view.RxView.clicks((Button)this._$_findCachedViewById(ViewIds.Id.btnSell)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
         @Override
         public final void call(Void ignored) {
            Button button = (Button)AdvertisementMainFragment.this._$_findCachedViewById(ViewIds.Id.btnBuy);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnBuy");
            button.setSelected(false);
            button = (Button)AdvertisementMainFragment.this._$_findCachedViewById(ViewIds.Id.btnSell);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnSell");
            button.setSelected(true);
            AdvertisementMainFragment.this.adType = "sell";
            AdvertisementMainFragment.this.showLoading();
            AdvertisementMainFragment.this.getPresenter().getCompositeDisposable().clear();
            AdvertisementMainFragment.this.getPresenter().loadNextPage("sell");
         }
      }));
      com.jakewharton.rxbinding.view.RxView.clicks((TextView)this._$_findCachedViewById(ViewIds.Id.tvCreate)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
         @Override
         public final void call(Void ignored) {
            // Request code 11 makes onActivityResult reload the list when the create screen
            // returns. The current adType is passed as the preset type.
            AdvertisementActivity.launcher.launchForType((Fragment)AdvertisementMainFragment.this, AdvertisementMainFragment.this.adType, 11);
         }
      }));
      ((SwitchButton)this._$_findCachedViewById(ViewIds.Id.switchActive)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            AdvertisementMainFragment.this.getAdapter().setItems(AdvertisementMainFragment.this.getPresenter().getFilteredAdItems(isChecked));
            AdvertisementMainFragment.this.getAdapter().notifyDataSetChanged();
         }
      }));
      ((SwipeRefreshLayout)this._$_findCachedViewById(ViewIds.Id.swipeRefresh)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)this);
      ((RecyclerView)this._$_findCachedViewById(ViewIds.Id.rcvAds)).addOnScrollListener((RecyclerView.OnScrollListener)(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            LinearLayoutManager manager = AdvertisementMainFragment.this.layoutManager;
            if(manager == null) {
               Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            }

            // Load the next page once the last item is visible and more items are available
            if(manager.findLastVisibleItemPosition() == AdvertisementMainFragment.this.getAdapter().getItemCount() - 1 && !AdvertisementMainFragment.this.loading && AdvertisementMainFragment.this.getPresenter().getDisposableList()) {
               AdvertisementMainFragment.this.loading = true;
               AdvertisementMainFragment.this.showLoading();
               AdvertisementMainFragment.this.getPresenter().loadNextPage(AdvertisementMainFragment.this.adType);
            }

         }

         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
         }
      }));
   }

   /**
    * Reads the switch state at call time so each callback reapplies the filter the user chose. The
    * items always come from getFilteredAdItems, not from the raw list.
    */
   private final void refreshAdapter() {
      AdvertisementAdapter adapter = this.getAdapter();
      AdvertisementMainPresenter presenter = this.getPresenter();
      SwitchButton switchActive = (SwitchButton)this._$_findCachedViewById(ViewIds.Id.switchActive);
      Intrinsics.checkExpressionValueIsNotNull(switchActive, "switchActive");
      adapter.setItems(presenter.getFilteredAdItems(switchActive.isChecked()));
      this.getAdapter().notifyDataSetChanged();
   }

   @Override
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      if(view == null) {
         View root = this.getView();
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   @Override
   public void showAdvertisement(Advert data, boolean isOwnAd) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hideLoading();
      AdvertisementActivity.launcher.launch((Fragment)this, data, isOwnAd, 11);
   }

   @Override
   public void onCloseClicked(String adId) {
      this.showLoading();
      this.getPresenter().activateAdvertisement(adId);
   }

   @Override
   public void check() {
      this.hideLoading();
      if(this.getPresenter().getCompositeDisposable().isEmpty()) {
         LinearLayout container = (LinearLayout)this._$_findCachedViewById(ViewIds.Id.containerNoItem);
         Intrinsics.checkExpressionValueIsNotNull(container, "containerNoItem");
         container.setVisibility(0);
      } else {
         LinearLayout container = (LinearLayout)this._$_findCachedViewById(ViewIds.Id.containerNoItem);
         Intrinsics.checkExpressionValueIsNotNull(container, "containerNoItem");
         container.setVisibility(8);
      }

      this.refreshAdapter();
      this.loading = false;
   }

   @Override
   public void onItemClicked(int position) {
      // Negative positions such as RecyclerView.NO_POSITION are ignored. indexOf maps the adapter
      // position to an index in the presenter's list, because the two differ when the filter is
      // on: adapter item 0 may be presenter index 3.
      if(position < 0) {
         return;
      }
      this.showLoading();
      this.getPresenter().loadAdvertisement(this.getPresenter().getCompositeDisposable().indexOf(this.getAdapter().getItems().get(position)), true);
   }

   @Override
   public void onReopenClicked(String adId) {
      this.showLoading();
      this.getPresenter().deactivateAdvertisement(adId);
   }

   @Override
   public void onAdvertisementActivated() {
      this.hideLoading();
      this.refreshAdapter();
   }

   @Override
   public void onUserClicked(int position) {
      if(position < 0) {
         return;
      }
      this.showLoading();
      this.getPresenter().loadAdvertisement(this.getPresenter().getCompositeDisposable().indexOf(this.getAdapter().getItems().get(position)), false);
   }

   @Override
   public void onRefresh() {
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)this._$_findCachedViewById(ViewIds.Id.swipeRefresh);
      Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "swipeRefresh");
      swipeRefresh.setRefreshing(false);
      this.showLoading();
      this.getPresenter().getCompositeDisposable().clear();
      this.getPresenter().loadNextPage(this.adType);
   }

   @Override
   public void onAdvertisementDeactivated() {
      this.hideLoading();
      this.refreshAdapter();
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.initViews();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request 11 (create or advertisement screen): result code 22 switches to the sell list, any
      // other result switches to buy, and the list reloads either way. Request 501 (identity
      // screen) runs initViews whatever the result. Other codes go to the base class.
      switch(requestCode) {
      case 11:
         this.showLoading();
         this.getPresenter().getCompositeDisposable().clear();
         if(resultCode == 22) {
            this.adType = "sell";
            Button button = (Button)this._$_findCachedViewById(ViewIds.Id.btnBuy);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnBuy");
            button.setSelected(false);
            button = (Button)this._$_findCachedViewById(ViewIds.Id.btnSell);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnSell");
            button.setSelected(true);
         } else {
            this.adType = "buy";
            Button button = (Button)this._$_findCachedViewById(ViewIds.Id.btnBuy);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnBuy");
            button.setSelected(true);
            button = (Button)this._$_findCachedViewById(ViewIds.Id.btnSell);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnSell");
            button.setSelected(false);
         }

         this.getPresenter().loadNextPage(this.adType);
         break;
      case 501:
         this.initViews();
         break;
      default:
         super.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(com.intercoinx.android.cn.R.layout.fragment_advertisement_main, container, false);
   }

   @Override
   public void onDestroyView() {
      // The cache is cleared after the view is torn down, so the next view hierarchy fills it
      // afresh.
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
