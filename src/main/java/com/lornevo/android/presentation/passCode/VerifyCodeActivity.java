/*
 * Screen that gives BaseActivity its verify-code layout and does no view setup of its own, plus a
 * lazily built cache of views by id.
 */
package com.lornevo.android.presentation.passCode;

import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseActivity;

import java.util.HashMap;

public final class VerifyCodeActivity
  extends BaseActivity
{
  private HashMap _$_findViewCache;
  
  /**
   * The cache map is created on first use; the first lookup of an id calls findViewById and stores
   * the result. A stored null counts as a miss, so an id not yet in the layout is looked up again
   * on the next call.
   */
  @Override
  public View findCachedView(int viewId)
  {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View cachedView = (View)_$_findViewCache.get(Integer.valueOf(viewId));
    View view = cachedView;
    if (cachedView == null)
    {
      view = findViewById(viewId);
      _$_findViewCache.put(Integer.valueOf(viewId), view);
    }
    return view;
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.activity_verify_code;
  }
  
  @Override
  public void initViews() {}
}
