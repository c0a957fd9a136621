/*
 * Final confirmation step: the user must tick an agreement image before the submit button finishes
 * authentication through the host. The agree image's selected state holds the choice and the
 * submit button's selected state mirrors it, but submit checks the image, not the button. The host
 * comes from check, and views come from findCachedView, which works between onViewCreated and
 * onDestroyView.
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
import android.widget.ImageView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.profile.authentication.AuthenticationHost;

import java.util.HashMap;

public final class IdentifyConfirmFragment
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
   * Returns null before the view exists; the first lookup of an id searches the layout and later
   * ones reuse the stored view.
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
    return inflater.inflate(R.layout.fragment_identify_confirm, container, false);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing after super means the next layout's views are looked up fresh.
    clearViewCache();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    ((Button)findCachedView(ViewIds.Id.btnSubmitIdAuth)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        ImageView agree = (ImageView)IdentifyConfirmFragment.this.findCachedView(ViewIds.Id.ivAgree);
        // Without the agreement ticked, or with no host found, a tap does nothing.
        if (agree.isSelected())
        {
          AuthenticationHost host = IdentifyConfirmFragment.this.check();
          if (host != null) {
            host.finishAuthentication();
          }
        }
      }
    });
    ((ImageView)findCachedView(ViewIds.Id.ivAgree)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        ImageView agree = (ImageView)IdentifyConfirmFragment.this.findCachedView(ViewIds.Id.ivAgree);
        // Flips the state: unticked becomes ticked and ticked becomes unticked.
        agree.setSelected(!((ImageView)IdentifyConfirmFragment.this.findCachedView(ViewIds.Id.ivAgree)).isSelected());
        Button submit = (Button)IdentifyConfirmFragment.this.findCachedView(ViewIds.Id.btnSubmitIdAuth);
        // Runs after the flip, so the button copies the new state; a ticked image gives a selected
        // button.
        submit.setSelected(((ImageView)IdentifyConfirmFragment.this.findCachedView(ViewIds.Id.ivAgree)).isSelected());
      }
    });
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public final IdentifyConfirmFragment newInstance()
    {
      // No arguments are passed; the bundle stays empty.
      Bundle arguments = new Bundle();
      IdentifyConfirmFragment fragment = new IdentifyConfirmFragment();
      fragment.setArguments(arguments);
      return fragment;
    }
  }
}
