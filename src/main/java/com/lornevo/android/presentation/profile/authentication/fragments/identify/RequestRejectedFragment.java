/*
 * Offers a single re-authentication button that restarts the flow by asking the host, found
 * through check, to show a new IdTypeFragment so the user picks a document type again. Views are
 * found through findCachedView, which works only while the fragment's view exists and is emptied
 * in onDestroyView.
 */
package com.lornevo.android.presentation.profile.authentication.fragments.identify;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.profile.authentication.AuthenticationHost;

import java.util.HashMap;

public final class RequestRejectedFragment
  extends BaseFragment2
{
  public static final Companion companion = new Companion();
  /**
   * Id-to-view cache, filled on first lookup and emptied when the view is destroyed.
   */
  private HashMap viewCache;
  
  // The host is the parent fragment, else the activity, else the context.
  private final AuthenticationHost check()
  {
    Fragment parentFragment = getParentFragment();
    AuthenticationHost host = parentFragment instanceof AuthenticationHost ? (AuthenticationHost)parentFragment : null;
    if (host == null)
    {
      FragmentActivity activity = getActivity();
      host = activity instanceof AuthenticationHost ? (AuthenticationHost)activity : null;
    }
    if (host != null) {
      return host;
    }
    Context context = getContext();
    return context instanceof AuthenticationHost ? (AuthenticationHost)context : null;
  }
  
  /**
   * Returns null before the view exists; otherwise the first lookup of an id searches the layout
   * and later ones reuse the result.
   */
  public View findCachedView(int id)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View)this.viewCache.get(id);
    if (view == null)
    {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }
  
  @Override
  public void clearViewCache()
  {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_request_rejected, container, false);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing after super means a later view is searched fresh.
    clearViewCache();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    ((Button)findCachedView(ViewIds.Id.btnReAuth)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // With no host found the tap does nothing.
        AuthenticationHost host = RequestRejectedFragment.this.check();
        if (host != null) {
          // A new instance starts with selectedIndex at -1, so no earlier pick carries over.
          host.showFragment(IdTypeFragment.companion.newInstance());
        }
      }
    });
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public final RequestRejectedFragment newInstance()
    {
      // The bundle stays empty; this screen takes no arguments.
      Bundle arguments = new Bundle();
      RequestRejectedFragment fragment = new RequestRejectedFragment();
      fragment.setArguments(arguments);
      return fragment;
    }
  }
}
