/*
 * Shows a coin's advertisement list in a RecyclerView and forwards item, user and paging events to
 * an OTCItemListener host. The host is looked up on the parent fragment, then the activity, then
 * the context, each time it is needed. onViewCreated builds the adapter, the layout manager and a
 * scroll listener; when the last row becomes visible and no load is pending, the listener sets the
 * loading flag and asks the host for more. The host hands data back through showItems, which shows
 * either the list or the empty-state view, replaces the adapter items and clears the loading flag.
 * Views are looked up through a per-fragment id cache that is emptied in onDestroyView.
 */
package com.lornevo.android.presentation.main.fragments.otc.advertisements;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds.ids;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.presentation.advertisement.list.adapter.AdvertisementAdapter;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.main.fragments.otc.OTCItemListener;
import com.lornevo.android.presentation.transaction.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public final class AdListFragment extends BaseFragment2 implements ViewHelper.ScrollChecker, AdvertisementAdapter.CoinExchangeClickListener {

  /**
   * Both this and the adapter are set in onViewCreated and are null before it, so every reader
   * below checks for null.
   */
  private LinearLayoutManager layoutManager;
  private AdvertisementAdapter adapter;

  /**
   * Stays true from the moment onLoadMore is requested until showItems runs, so scroll events in
   * between do not request a second page.
   */
  private boolean loading;
  /**
   * Maps a view id to the view found under the fragment's root; see findCachedView.
   */
  private HashMap viewCache;
  public static final Companion companion = new Companion(null);

  /**
   * These static accessors give the anonymous scroll listener in onViewCreated access to the
   * private fields and the host lookup.
   */
  public static final LinearLayoutManager getLayoutManager(AdListFragment fragment) {
    return fragment.layoutManager;
  }

  public static final boolean isLoading(AdListFragment fragment) {
    return fragment.loading;
  }

  public static final void setLoading(AdListFragment fragment, boolean value){
    fragment.loading = value;
  }

  // Looks for the listener on the parent fragment, then the activity, then the context.
  private final OTCItemListener findHost() {
    OTCItemListener host;
    Fragment parent = this.getParentFragment();
    Object parentCandidate;
    if(!(parent instanceof OTCItemListener)) {
      parentCandidate = null;
    } else {
      parentCandidate = parent;
    }

    host = (OTCItemListener)parentCandidate;
    if(host == null) {
      FragmentActivity activity = this.getActivity();
      Object activityCandidate;
      if(!(activity instanceof OTCItemListener)) {
        activityCandidate = null;
      } else {
        activityCandidate = activity;
      }

      host = (OTCItemListener)activityCandidate;
      if(host == null) {
        Context context = this.getContext();
        Object contextCandidate;
        if(!(context instanceof OTCItemListener)) {
          contextCandidate = null;
        } else {
          contextCandidate = context;
        }

        host = (OTCItemListener)contextCandidate;
      }
    }
    // Null when none of the three implements OTCItemListener, so every caller checks the result
    // before using it.
    return host;
  }

  public static final OTCItemListener findHost(AdListFragment fragment) {
    return fragment.findHost();
  }

  public static final AdvertisementAdapter getAdapter(AdListFragment fragment) {
    return fragment.adapter;
  }

  @Override
  public View findCachedView(int viewId) {
    // The cache map is created lazily, on the first lookup.
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cached = (View)this.viewCache.get(Integer.valueOf(viewId));
    // A stored null counts as a miss, so a view that was absent earlier is searched for again on
    // the next call.
    if(cached == null) {
      View root = this.getView();
      // Before onCreateView, or after the view is destroyed, there is no root, so nothing is
      // cached and null is returned.
      if(root == null) {
        return null;
      }

      cached = root.findViewById(viewId);
      this.viewCache.put(Integer.valueOf(viewId), cached);
    }

    return cached;
  }

  @Override
  public void clearViewCache() {
    if(this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_list_data, container, false);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Context context = this.getContext();
    // Fails with a NullPointerException when the fragment is not attached to a context.
    if(context == null) {
      Intrinsics.throwNpe();
    }

    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
    AdvertisementAdapter.CoinExchangeClickListener listener = (AdvertisementAdapter.CoinExchangeClickListener)this;
    // The adapter starts without items and reports taps back to this fragment through
    // onActionClicked and onUserClicked.
    this.adapter = new AdvertisementAdapter(context, null, 0, null, listener);
    Context layoutContext = this.getContext();
    // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed; the field keeps this manager so
    // the scroll listener can ask it for the last visible position.
    this.layoutManager = (LinearLayoutManager)(new WrapContentLinearLayoutManager(layoutContext, 1, false));
    ((RecyclerView) this.findCachedView(ids.rcv)).setLayoutManager((RecyclerView.LayoutManager)this.layoutManager);
    ((RecyclerView)this.findCachedView(ids.rcv)).setAdapter((RecyclerView.Adapter)this.adapter);
    ((RecyclerView)this.findCachedView(ids.rcv)).addOnScrollListener((RecyclerView.OnScrollListener)(new RecyclerView.OnScrollListener() {
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
      }

      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        LinearLayoutManager manager = getLayoutManager(AdListFragment.this);
        Integer lastVisibleItemPos = manager != null ? Integer.valueOf(manager.findLastVisibleItemPosition()) : null;
        AdvertisementAdapter currentAdapter = getAdapter(AdListFragment.this);
        // Example: with 20 items lastPosition is 19, so paging triggers once row 19 is on screen.
        // With no adapter or no items it is -1, which is also the value
        // findLastVisibleItemPosition returns when no row is visible.
        int lastPosition = (currentAdapter != null ? currentAdapter.getItemCount() : 0) - 1;
        if(lastVisibleItemPos == null) {
          return;
        }

        // Once the last item is visible, ask the host for the next page if it has more.
        if(lastVisibleItemPos.intValue() == lastPosition && !isLoading(AdListFragment.this)) {
          OTCItemListener host = findHost(AdListFragment.this);
          // The host's check() gates the request. The host is looked up again before onLoadMore,
          // so a host that is gone by then is skipped.
          if(host != null && host.check()) {
            setLoading(AdListFragment.this, true);
            OTCItemListener loadHost = findHost(AdListFragment.this);
            if(loadHost != null) {
              loadHost.onLoadMore();
            }
          }
        }
      }
    }));
  }

  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * The coin code goes into the argument bundle under "COIN_CODE", and these arguments survive
     * fragment recreation.
     */
    public final AdListFragment newInstance(String coinCode) {
      Bundle args = new Bundle();
      AdListFragment fragment = new AdListFragment();
      args.putString("COIN_CODE", coinCode);
      fragment.setArguments(args);
      return fragment;

    }
  }

  @Override
  public boolean check() {
    ViewHelper helper = ViewHelper.INSTANCE;
    AdvertisementAdapter advertisementAdapter = adapter;
    int itemCount;
    itemCount = advertisementAdapter != null ? advertisementAdapter.getItemCount() : 0;
    RecyclerView recyclerView = (RecyclerView) this.findCachedView(ids.rcv);
    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcv");
    return helper.isAtTop(itemCount, recyclerView);
  }

  @Override
  public void onActionClicked(int position) {
    Advert selected;
    AdvertisementAdapter currentAdapter = this.adapter;
    if (currentAdapter != null) {
      List<Advert> currentItems = currentAdapter.getItems();
      // List.get throws IndexOutOfBoundsException for a position outside the items; a missing list
      // or a null entry ends the call without notifying the host.
      if (currentItems == null || currentItems.get(position) == null) {
        return;
      }

      OTCItemListener mListener = findHost();
      if (mListener != null) {
        currentAdapter = this.adapter;
        List<Advert> items;
        // The items are read a second time here, and if the adapter or its list is gone by now,
        // the host receives null.
        if (currentAdapter != null && (items = currentAdapter.getItems()) != null) {
          selected = items.get(position);
        }else{
          selected =null;
        }
        mListener.onItemClick(selected);
      }
    }
  }

  public void showItems(List<Advert> items) {

    // A null or empty list shows the no-data container and hides the list; otherwise the list is
    // shown and the container hidden.
    if( items != null && !items.isEmpty()){

      LinearLayout   linearLayout = ((LinearLayout)this.findCachedView(ids.containerNoData));
      if(linearLayout != null ){
        linearLayout.setVisibility(View.GONE);

      }
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(ids.rcv);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcv");
      recyclerView.setVisibility(View.VISIBLE);
    }else{
      LinearLayout   linearLayout = ((LinearLayout)this.findCachedView(ids.containerNoData));
      if(linearLayout != null ){
        linearLayout.setVisibility(View.VISIBLE);

      }

      RecyclerView recyclerView = (RecyclerView)this.findCachedView(ids.rcv);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcv");
      recyclerView.setVisibility(View.GONE);
    }


    // The list is handed to the adapter in either case, null included, and the whole adapter is
    // then redrawn.
    AdvertisementAdapter currentAdapter = this.adapter;
    if (currentAdapter!= null) {
      currentAdapter.setItems(items);
    }

    currentAdapter = this.adapter;
    if (currentAdapter != null) {
      currentAdapter.notifyDataSetChanged();
    }

    // Clearing the flag re-enables the paging check in the scroll listener, so each onLoadMore
    // needs a later showItems call before another page can be requested.
    this.loading = false;
  }

  @Override
  public void onUserClicked(int position) {
    AdvertisementAdapter currentAdapter = this.adapter;
    if(currentAdapter  != null) {
      List<Advert> items = currentAdapter.getItems();
      if(items != null) {
        Advert advert = items.get(position);
        if(advert  != null) {
          OTCItemListener host = findHost();
          if(host != null) {
            TraderProfile traderProfile = advert.getAccount() ;

            if(traderProfile != null){
              host.onCloseClicked(traderProfile.getUserCode());
            }else{
              host.onCloseClicked(null);
            }
          }
        }
      }
    }
  }
}
