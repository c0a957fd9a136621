/*
 * Feeds a pager from two parallel lists: addFragment appends a fragment and its title together, so
 * index i in both lists describes page i. The page count is the fragment count, and an index
 * outside the lists throws IndexOutOfBoundsException.
 */
package com.lornevo.android.presentation.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentTabAdapter
    extends FragmentPagerAdapter {
  private final ArrayList<Fragment> fragments = new ArrayList();
  private final ArrayList<String> titles = new ArrayList();

  // Returns the fragment shown at the given page.
  @Override
  public Fragment getItem(int position) {
    Object fragment = fragments.get(position);
    Intrinsics.checkExpressionValueIsNotNull(fragment,
        "mFragmentList[position]");
    return (Fragment) fragment;
  }

  public final void addFragment(Fragment fragment, String title) {
    Intrinsics.checkParameterIsNotNull(fragment,
        "fragment");
    Intrinsics.checkParameterIsNotNull(title,
        "title");
    fragments.add(fragment);
    titles.add(title);
  }

  // Number of pages.
  @Override
  public int getCount() {
    return fragments.size();
  }

  // Title of the given page.
  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }

  /**
   * Returns the adapter's own list, not a copy; adding to it or to getTitles directly can make the
   * lengths differ, after which getPageTitle may throw.
   */
  public final ArrayList<Fragment> getFragments() {
    return fragments;
  }

  public final ArrayList<String> getTitles() {
    return titles;
  }

  public FragmentTabAdapter(FragmentManager manager) {
    super(manager);
    Intrinsics.checkParameterIsNotNull(manager,
        "manager");
  }
}
