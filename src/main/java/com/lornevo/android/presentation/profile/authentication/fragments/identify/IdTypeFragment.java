/*
 * Shows the host's level-3 document types as a vertical list and lets the user pick one before
 * moving on. The host found by check supplies the list and receives each pick through
 * updateLevel3. The fragment keeps the current pick in selectedIndex and clears the visible flag
 * of the previous pick. The start button's selected state is the gate: onClick asks the host for
 * the identify-information screen only once the button is selected. View lookups go through
 * findCachedView, which works after onViewCreated and is emptied in onDestroyView.
 */
package com.lornevo.android.presentation.profile.authentication.fragments.identify;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.data.model2.DocumentType;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.profile.authentication.AuthenticationHost;
import com.lornevo.android.presentation.profile.authentication.fragments.adapter.IdentifyTypeAdapter;

import java.util.HashMap;
import java.util.List;

public final class IdTypeFragment
  extends BaseFragment2
  implements View.OnClickListener, IdentifyTypeAdapter.OnTypeSelectedListener
{
  public static final Companion companion = new Companion();
  /**
   * Maps view ids to the views found for them; created on first lookup and emptied when the view
   * is destroyed, so views from an old layout are not returned.
   */
  private HashMap viewCache;
  /**
   * Position of the current pick in the host's list; -1 means nothing is picked yet, so there is
   * no previous item to clear.
   */
  private int selectedIndex = -1;
  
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
   * Needs the fragment's view to exist, which is why onViewCreated calls it; the adapter gets the
   * host's list (or null with no host) and this fragment as its selection listener.
   */
  private final void setupRecycler()
  {
    RecyclerView recycler = (RecyclerView)findCachedView(ViewIds.Id.rcvIdType);
    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    recycler = (RecyclerView)findCachedView(ViewIds.Id.rcvIdType);
    AuthenticationHost host = check();
    recycler.setAdapter(new IdentifyTypeAdapter(getContext(), host != null ? host.getLevel3Items() : null, this));
    host = check();
    if (host != null)
    {
      List<DocumentType> types = host.getLevel3Items();
      if (types != null) {
        // enable the start button when a type is already chosen
        for (DocumentType type : types) {
          // One visible type is enough to select the button; the loop never unselects it, so the
          // button stays unselected only when no type is visible.
          if (type.isVisible()) {
            ((Button)findCachedView(ViewIds.Id.btnStartAuth)).setSelected(true);
          }
        }
      }
    }
  }
  
  private final void setupListeners()
  {
    ((Button)findCachedView(ViewIds.Id.btnStartAuth)).setOnClickListener(this);
  }
  
  /**
   * Returns null until the view exists; otherwise each id is looked up in the layout once and the
   * result reused. An id missing from the layout is stored as null, so it is looked up again on
   * every call.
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
  public void onTypeSelected(Integer position)
  {
    // Tapping the row already picked does nothing. Example: with selectedIndex 2 and position 5,
    // item 2 is cleared, the rows are redrawn, item 5 goes to the host and selectedIndex becomes
    // 5.
    if (position == null || this.selectedIndex != position.intValue())
    {
      if (this.selectedIndex != -1)
      {
        AuthenticationHost host = check();
        if (host != null)
        {
          List<DocumentType> types = host.getLevel3Items();
          if (types != null)
          {
            // Indexes the host's list by the old position, so the list must keep its order and
            // size between picks.
            DocumentType previous = types.get(this.selectedIndex);
            if (previous != null) {
              previous.setVisible(false);
            }
          }
        }
        RecyclerView.Adapter adapter = ((RecyclerView)findCachedView(ViewIds.Id.rcvIdType)).getAdapter();
        if (adapter != null) {
          // Redraws every row so the cleared item loses its marking.
          adapter.notifyDataSetChanged();
        }
      }
      AuthenticationHost host = check();
      if (host != null)
      {
        AuthenticationHost typesHost = check();
        List<DocumentType> types;
        DocumentType selected;
        if (typesHost != null && (types = typesHost.getLevel3Items()) != null) {
          selected = types.get(position);
        } else {
          selected = null;
        }
        // The host receives null when it supplies no list.
        host.updateLevel3(selected);
      }
      // Selecting the button is what lets onClick move on to the next screen.
      this.selectedIndex = position != null ? position.intValue() : 0;
      ((Button)findCachedView(ViewIds.Id.btnStartAuth)).setSelected(true);
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // The id check keeps any other view routed here from triggering navigation.
    if (view == findCachedView(ViewIds.Id.btnStartAuth))
    {
      Button startButton = (Button)findCachedView(ViewIds.Id.btnStartAuth);
      // An unselected button ignores taps, so the user cannot continue without a type.
      if (startButton.isSelected())
      {
        AuthenticationHost host = check();
        if (host != null) {
          host.showFragment(IdentifyInformationFragment.Companion.newInstance());
        }
      }
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_identify_type_auth, container, false);
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Runs after super so the next onViewCreated looks views up in the new layout.
    clearViewCache();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    setupRecycler();
    setupListeners();
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    /**
     * The bundle is empty; this screen takes no arguments.
     */
    public final IdTypeFragment newInstance()
    {
      Bundle arguments = new Bundle();
      IdTypeFragment fragment = new IdTypeFragment();
      fragment.setArguments(arguments);
      return fragment;
    }
  }
}
