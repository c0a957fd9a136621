/*
 * Sets up process-wide services when the app process starts: locale wrapping, analytics, the chat
 * SDK, the service locator, fonts, push-token registration and EventBus. The companion holds state
 * shared across the app: the instance, a foreground flag, and a SparseArray of resumed activities.
 * ActivityTracker adds activities to that array on resume and removes them on pause.
 * onListenOrderNotify reads the array to show order dialogs, and logout resets the session and
 * restarts MainActivity on a fresh task.
 */
package com.lornevo.android.presentation

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.ProcessLifecycleOwner
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.multidex.MultiDexApplication
import android.text.TextUtils
import android.util.SparseArray
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.intercoinx.android.cn.R
import com.lornevo.android.common.DeviceIds
import com.lornevo.android.common.NoOpHolder
import com.lornevo.android.data.PrefsDataSource
import com.lornevo.android.data.event.OrderNotifyEvent
import com.lornevo.android.data.event.OrderStatus
import com.lornevo.android.presentation.analyticTrackers.AnalyticsTrackers
import com.lornevo.android.presentation.base.BaseActivity
import com.lornevo.android.presentation.chat.ApplicationObserver
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.main.MainActivity
import com.lornevo.android.presentation.splash.SplashActivity
import com.lornevo.android.smack.SmackConnectionService
import com.lornevo.android.usecase.HomeRepositoryImpl
import com.lornevo.android.usecase.ServiceLocator
import com.zopim.android.sdk.api.ZopimChat
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import me.pushy.sdk.Pushy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uk.co.chrisjenx.calligraphy.CalligraphyConfig

class LornevoApp : MultiDexApplication() {

  companion object {
    /**
     * The getter is synchronized, and the private setter means only onCreate assigns it.
     */
    @get:Synchronized
    var instance: LornevoApp? = null
      private set

    /**
     * ActivityTracker sets this to true when any activity other than SplashActivity resumes;
     * nothing in this class sets it back to false.
     */
    var foreground = false

    /**
     * Keys are Activity.hashCode(); an activity is kept only between its onResume and onPause.
     */
    private val activities = SparseArray<Activity>()

    fun getActivities() = activities

    fun isForeground() = foreground

    /**
     * Read by MainActivity.checkGuard: while false, a stored pattern or fingerprint setting opens
     * the guard screen. GuardActivity sets it when it lets the user through.
     */
    var isUnlocked = false

    /**
     * The same sign-out as MainActivity's logout: the logout endpoint (result ignored), the local
     * caches, the chat connection service, then MainActivity alone on a fresh task.
     */
    fun logout(context: Context?) {
      val useCase = HomeRepositoryImpl()
      if (context != null) {
        useCase.logEvent(DeviceIds.instance.getDeviceId(context)).subscribe({ }, { })
        context.stopService(Intent(context, SmackConnectionService::class.java))
      }
      // Caches are cleared even when context is null, but then no activity is started.
      useCase.clearAllCaches()
      startMainActivity(context)
    }
    fun startMainActivity(context: Context?) {
      if (context != null) {
        val moveToLogin = Intent(context, MainActivity::class.java)
        // NEW_TASK lets a non-Activity context such as this Application start the activity;
        // together with CLEAR_TASK it drops every activity already in the task.
        moveToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(moveToLogin)
      }
    }
  }

  /**
   * Sends a screen view under this name, then asks Google Analytics to dispatch queued hits at
   * once instead of waiting for its next batch.
   */
  fun trackScreen(screenName: String) {
    val t = getTracker()
    t.setScreenName(screenName)
    t.send(HitBuilders.ScreenViewBuilder().build())
    GoogleAnalytics.getInstance(this).dispatchLocalHits()
  }

  @Synchronized
  private fun getTracker(): Tracker {
    return AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP)
  }

  override fun attachBaseContext(base: Context?) {
    // Wraps the base context before anything else runs, so resources resolve through
    // LocaleManager's locale from the start.
    super.attachBaseContext(LocaleManager.INSTANCE.wrap(base))
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Applies the LocaleManager wrapping to this Application again after a configuration change.
    LocaleManager.INSTANCE.wrap(this)
  }

  /*
  Init in onCreate method
  */
  override fun onCreate() {
    super.onCreate()
    // Set first, so code that runs later during startup can reach the Application through
    // instance.
    instance = this
    registerActivityLifecycleCallbacks(ActivityTracker())

    // Two separate ApplicationObserver instances: one watches the process lifecycle and one gets
    // activity callbacks; they share no state through this code.
    ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
    registerActivityLifecycleCallbacks(ApplicationObserver())

    //Google analytics
    AnalyticsTrackers.initialize(this)
    // Fetching the tracker here creates it before the first trackScreen call.
    AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP)
    ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY")

    ServiceLocator.Companion.setApplication(this)
    NoOpHolder.empty.noOp()

    CalligraphyConfig.initDefault(
        CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/Roboto-Regular.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build()
    )

    // Gets the push token on the io scheduler, then sends it to the backend; registerDevice's
    // result is ignored, and token errors are only printed.
    registerPushToken()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .toObservable()
        .subscribe({
          HomeRepositoryImpl()
              .registerDevice(it)
              .subscribe { _, _ -> }
        }, { it.printStackTrace() })

    // Enables the @Subscribe methods below; onListenOrderNotify runs on the main thread.
    EventBus.getDefault().register(this)

    // Swallow errors that reach RxJava without a handler
    RxJavaPlugins.setErrorHandler { }
  }

  /**
   * Reuses a stored token when one exists; otherwise registers with Pushy and saves the new token,
   * so later starts skip registration. Any exception is passed to onError instead of being thrown.
   */
  private fun registerPushToken(): Single<String> {
    return Single.create { it ->
      try {
        val prefsDataSource = PrefsDataSource(this)
        val token =
          if (TextUtils.isEmpty(prefsDataSource.getPushyToken())) {
            Pushy.setAppId("YOUR_PUSHY_APP_ID", this)
            Pushy.getDeviceCredentials(this)
            val deviceToken = Pushy.register(this)
            val dataSource = PrefsDataSource(this)
            dataSource.saveToken(deviceToken)
            deviceToken
          } else {
            PrefsDataSource(this).getPushyToken() ?: "token"
          }

        it.onSuccess(token)
      } catch (e: Exception) {
        it.onError(e)
      }
    }
  }

  /**
   * Keeps the resumed-activity array current and measures how long the app had no resumed
   * activity.
   */
  class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Null while the app is in use; holds the stop time once the last activity has been paused and
     * stopped.
     */
    private var backgroundSince: Long? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
      if (activity !is SplashActivity) {
        foreground = true
      }
      if (activity != null) {
        getActivities().put(activity.hashCode(), activity)
        // The elapsed time is passed only to TickListener activities, e.g. stopped at 1000 ms and
        // resumed at 6000 ms gives onTick2(5000). The mark is cleared on any resume.
        if (backgroundSince != null && activity is TickListener) {
          val backgroundTime = System.currentTimeMillis() - backgroundSince!!
          activity.onTick2(backgroundTime)
        }
        backgroundSince = null
      }
    }

    override fun onActivityPaused(activity: Activity) {
      if (activity != null) {
        getActivities().remove(activity.hashCode())
      }
    }

    override fun onActivityStopped(activity: Activity) {

      // Pause runs before stop, so the array is empty here only when no other activity resumed in
      // between; moving between screens resumes the next activity first, so the clock does not
      // start.
      if (getActivities().size() == 0) {
        backgroundSince = System.currentTimeMillis()
      }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onListenOrderNotify(event: OrderNotifyEvent) {
    // Statuses not listed here show no dialog.
    when (event.status) {
      OrderStatus.NEW_ORDER ->
        showTopActivityDialog(R.layout.dialog_success, R.string.place_order_success)
      OrderStatus.CANCEL_ORDER ->
        showTopActivityDialog(R.layout.dialog_success, R.string.place_order_cancelled_success)
      OrderStatus.REJECT_BALANCE_ORDER ->
        showTopActivityDialog(R.layout.dialog_error, R.string.place_order_reject_balance)
      OrderStatus.REJECT_ORDER ->
        showTopActivityDialog(R.layout.dialog_error, R.string.place_order_reject)
    }
  }

  private fun showTopActivityDialog(layoutId: Int, messageResId: Int) {
    // With no resumed activity the event is dropped.
    if (getActivities().size() == 0) return
    // SparseArray keeps its entries sorted by key, so this takes the activity with the largest
    // hashCode.
    val activity = getActivities().valueAt(getActivities().size() - 1) as BaseActivity
    activity.showDialog(ErrorDialog.newInstance().setLayoutId(layoutId).setMessageResId(messageResId))
  }

}
