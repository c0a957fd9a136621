/*
 * Hosts the change-password screen. It supplies the layout resource and asks the base activity to
 * tint the status bar with the theme's background color attribute. It also caches each looked-up
 * view for this activity instance. Other screens open it through the static launcher, which builds
 * a plain intent with no extras from the calling fragment's context.
 */
package com.lornevo.android.presentation.profile.security.changePassword;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.presentation.base.BaseActivity;

import java.util.HashMap;

public final class ChangePasswordActivity extends BaseActivity {
   public static final ChangePasswordActivity.Launcher launcher = new ChangePasswordActivity.Launcher((DefaultConstructorMarker)null);
   /**
    * Created on the first lookup. An id that findViewById cannot resolve is stored as null, so
    * that id is looked up again on every later call.
    */
   private HashMap viewCache;

   // Looks each view up once and keeps it by id.
   @Override
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_change_password;
   }

   @Override
   public boolean shouldColorStatusBar() {
      return true;
   }

   @Override
   public int getStatusBarColor() {
      return ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor);
   }

   public static final class Launcher {
      private Launcher() {
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }

      public final void start(Fragment fragment) {
         // Throws at once if the fragment is null, before any intent is built.
         Intrinsics.checkParameterIsNotNull(fragment, "fragment");
         Intent intent = new Intent(fragment.getContext(), ChangePasswordActivity.class);
         fragment.startActivity(intent);
      }
   }
}
