/*
 * Shared base for the app's activities. It wraps the context for fonts and locale, picks the theme
 * from the stored setting, binds views with ButterKnife, shows loading and error dialogs, offers
 * permission helpers and opens the guard screen. onCreate applies the stored theme before super,
 * and onResume reads the setting again, recreating the activity when it differs. Permission
 * results go to BaseFragment2 fragments first, then to handlePermissionResult, then to the
 * platform.
 */
package com.lornevo.android.presentation.base

import android.annotation.TargetApi
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.inputmethod.InputMethodManager
import butterknife.ButterKnife
import butterknife.Unbinder
import com.intercoinx.android.cn.R
import com.lornevo.android.common.exception.ApiException
import com.lornevo.android.common.resource.ErrorMessages
import com.lornevo.android.common.resource.getColorCompat
import com.lornevo.android.presentation.LocaleManager
import com.lornevo.android.presentation.LornevoApp
import com.lornevo.android.presentation.TickListener
import com.lornevo.android.presentation.alert.AlertReceiver
import com.lornevo.android.presentation.dialog.DialogHelper
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.dialog.MessageDialog
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.profile.identify.guard.GuardActivity
import com.lornevo.android.usecase.ServiceLocator
import com.utilities.lib.dialog.DialogItem
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

abstract class BaseActivity : AppCompatActivity(), TickListener, BaseView {

    private var unbinder: Unbinder? = null
    private val dialogManager by lazy {
        DialogHelper(this)
    }
    private var viewIdCache: HashMap<Int, View?>? = null
    @LayoutRes
    abstract fun getLayoutId(): Int
    /**
     * The theme applied in onCreate; onResume recreates the activity when the setting differs.
     */
    protected lateinit var currentTheme: String
        private set
    @ColorInt
    open fun getStatusBarColor() = getColorCompat(R.color.colorPrimary)
    /**
     * Defaults to false, so setStatusBarColor changes nothing unless a subclass returns true.
     */
    open fun shouldColorStatusBar(): Boolean {
        return false
    }

    override fun attachBaseContext(base: Context) {
        // Calligraphy wraps first and LocaleManager wraps the result, so the locale wrapper sits
        // outermost.
        val calligraphyWrapper = CalligraphyContextWrapper.wrap(base)
        super.attachBaseContext(LocaleManager.INSTANCE.wrap(calligraphyWrapper))
    }

    override fun showLoading() {
        dialogManager.showProgress()
    }

    override fun hideLoading() {
        dialogManager.dismissProgress()
    }

    private fun applyTheme(theme: String) {
        when (theme) {
            "dark" -> setTheme(R.style.Theme_App_Dark)
            else -> setTheme(R.style.Theme_App_Light)
        }
    }

    open fun applyCurrentTheme() {
        applyTheme(currentTheme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme runs before super.onCreate and setContentView, so the chosen theme applies to
        // every inflated view. The stored value is kept so onResume can compare against it.
        currentTheme = ServiceLocator.Companion.localSource.getCurrentTheme()
        applyCurrentTheme()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Binding runs after setContentView so the annotated views exist. onDestroy releases the
        // unbinder.
        unbinder = ButterKnife.bind(this)
        initViews()
        // This takes effect only when shouldColorStatusBar returns true and the device runs
        // Lollipop or newer.
        setStatusBarColor(getStatusBarColor())
    }

    open fun initViews() {

    }

    override fun onDestroy() {
        unbinder?.apply {
            unbind()
        }
        super.onDestroy()
    }

    protected fun isDarkTheme() = currentTheme == "dark"

    open fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    open fun findCachedView(@IdRes id: Int): View? {
        // getOrPut treats a stored null as missing, so an id that finds no view is searched for
        // again on every call.
        return (viewIdCache ?: HashMap<Int, View?>().also {
            viewIdCache = it
        }).getOrPut(id) {
            findViewById(id)
        }
    }

    override fun onTick2(millisUntilFinished: Long) {
        // Ask for the guard screen when a guard or PIN is set up
        val needToGuardApp = ServiceLocator.Companion.localSource.getTouchIdEnabled() == true
                || ServiceLocator.Companion.localSource.getPattern() != null
        // toSeconds truncates. 45000 ms gives 45 and opens GuardActivity, while 30999 ms gives 30
        // and does not, because the check needs more than 30.
        if (needToGuardApp && TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) > 30) {
            startActivity(Intent(this, GuardActivity::class.java))
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with register in onResume, so the receiver is active only between onResume and
        // onPause.
        AlertReceiver.companion.unregister(this)
    }

    open fun showDialog(dialogItem: DialogItem) {
        dialogManager.showDialog(dialogItem)
    }

    override fun showError(t: Throwable) {
        // The progress dialog is closed first so it does not stay up behind the error dialog.
        hideLoading()

        val dialog = when (t) {
            is UnknownHostException -> MessageDialog(MessageText(getString(R.string.dialog_check_internet_and_retry)))
            is ApiException -> {
                // A 401 shows the token-expired message, and its click listener logs out through
                // LornevoApp. Other API errors pass the message through
                // ErrorMessages.resolveErrorMessage, or pass null when the exception has no
                // message.
                if (t.response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    MessageDialog(MessageText(getString(R.string.token_expired)), null,
                            DialogInterface.OnClickListener { dialog, which ->
                                LornevoApp.logout(this)
                            }, null, null, true, false)
                } else {
                    ErrorDialog.newInstance().setMessage(t.message?.let { ErrorMessages.resolveErrorMessage(it, this) })
                }
            }
            is SocketTimeoutException -> ErrorDialog.newInstance().setMessageResId(R.string.server_busy)
            else -> ErrorDialog.newInstance().setMessage(t.message?.let { ErrorMessages.resolveErrorMessage(it, this) })
        }
        showDialog(dialog)
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun requestPermissionsCompat(permissions: Array<out String>, requestCode: Int) {
        // Below Marshmallow nothing is requested, so no result callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode)
        }
    }


    protected open fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        return false
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Child fragments get the first chance to handle the result
        var handled = false
        // Only BaseFragment2 instances are offered the result, and offering stops once one returns
        // true.
        supportFragmentManager?.fragments?.forEach { fragment ->
            if (!handled && fragment is BaseFragment2) {
                handled = fragment.handlePermissionResult(requestCode, permissions, grantResults)
            }
        }

        if (!handled) {
            handled = handlePermissionResult(requestCode, permissions, grantResults)
            // The platform handler runs only when neither a fragment nor this activity claimed the
            // request.
            if (!handled) super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun hasPermissions(vararg permissions: String): Boolean {
        // An empty argument list returns true.
        return permissions.all {
            hasPermission(it)
        }
    }

    fun setStatusBarColor(@ColorInt color: Int) {
        if(shouldColorStatusBar()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = color
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun hasPermission(permission: String): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun onResume() {
        super.onResume()
        AlertReceiver.companion.register(this)
        LornevoApp.instance?.trackScreen("BaseActivity")
        val theme = ServiceLocator.Companion.localSource.getCurrentTheme()
        // recreate runs onCreate again, which reads and applies the new theme.
        if (currentTheme != theme) {
            recreate()
        }
    }

}
