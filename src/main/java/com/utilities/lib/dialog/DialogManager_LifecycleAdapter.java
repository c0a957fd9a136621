/*
 * Routes lifecycle events to DialogManager: ON_CREATE, ON_RESUME and ON_PAUSE each call one
 * method. ON_ANY dispatches and all other events do nothing.
 */
package com.utilities.lib.dialog;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class DialogManager_LifecycleAdapter
  implements GeneratedAdapter
{
  final DialogManager manager;
  
  DialogManager_LifecycleAdapter(DialogManager dialogManager)
  {
    this.manager = dialogManager;
  }
  
  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
  {
    int hasLogger = 0;
    if (logger != null) {
      hasLogger = 1;
    }
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE)
    {
      // When a logger is supplied, approveCall lets each method run at most once for the current
      // event, so a method reached by more than one path is not called twice.
      if ((hasLogger == 0) || (logger.approveCall("onActivityCreated$libUtilities_release", 1))) {
        this.manager.onActivityCreated$libUtilities_release();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME)
    {
      if ((hasLogger == 0) || (logger.approveCall("onResume$libUtilities_release", 1))) {
        this.manager.onResume$libUtilities_release();
      }
      return;
    }
    if ((event == Lifecycle.Event.ON_PAUSE) && ((hasLogger == 0) || (logger.approveCall("onPause$libUtilities_release", 1)))) {
      this.manager.onPause$libUtilities_release();
    }
  }
}
