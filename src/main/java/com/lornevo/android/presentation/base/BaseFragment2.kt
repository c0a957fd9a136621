/*
 * Abstract fragment base that gives subclasses a shared progress/error dialog helper, a lookup
 * cache for views by id, RxJava subscription cleanup and runtime-permission helpers. In
 * onViewCreated it binds views with ButterKnife, marks the root view activated for the dark theme,
 * hides any progress and then calls the onViewReady hook. Teardown follows the lifecycle:
 * onDestroyView empties the view cache, onDetach disposes subscriptions and onDestroy unbinds.
 * showError maps the exception type to a dialog and routes it through showDialog. Permission
 * results go first to BaseFragment2 children, then to this fragment, and reach the framework only
 * when neither claims them.
 */
package com.lornevo.android.presentation.base

import android.annotation.TargetApi
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.view.View
import android.view.inputmethod.InputMethodManager
import butterknife.ButterKnife
import butterknife.Unbinder
import com.intercoinx.android.cn.R
import com.lornevo.android.common.exception.ApiException
import com.lornevo.android.common.resource.ErrorMessages
import com.lornevo.android.presentation.LornevoApp
import com.lornevo.android.presentation.dialog.DialogHelper
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.dialog.MessageDialog
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.usecase.ServiceLocator
import com.utilities.lib.dialog.DialogItem
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Обертка над все фрагментами
 */
abstract class BaseFragment2 : Fragment(), BaseView {

  /**
   * Lazy, so the activity is read on first dialog use; calling any dialog method while detached
   * throws from the !! on activity.
   */
  private val dialogManager: DialogHelper by lazy {
    DialogHelper(activity!!)
  }

  /**
   * Assigned in onViewCreated and released in onDestroy.
   */
  private var unbinder: Unbinder? = null

  /**
   * Created on the first findCachedView call and emptied, not dropped, in onDestroyView.
   */
  private var viewCache: HashMap<Int, View?>? = null

  /**
   * Подписки
   */
  open val disposables = CompositeDisposable()

  override fun showLoading() {
    dialogManager.showProgress()
  }

  override fun hideLoading() {
    dialogManager.dismissProgress()
  }

  open fun showDialog(holder: DialogItem) {
    dialogManager.showDialog(holder)
  }

  /**
   * Progress is hidden first so the error dialog does not sit under it. The when branches are
   * checked top to bottom, and the first match picks the dialog.
   */
  override fun showError(error: Throwable) {
    hideLoading()

    val dialogHolder: DialogItem = when {
      error is UnknownHostException -> {
        MessageDialog(
          MessageText(
            getString(R.string.dialog_check_internet_and_retry)
          )
        )
      }
      // A 401 from the API shows a message dialog whose click listener logs the user out through
      // LornevoApp.
      error is ApiException && error.response.code == 401 -> {
        MessageDialog(
          MessageText(
            getString(R.string.token_expired)
          ),
          null,
          DialogInterface.OnClickListener { _, _ ->
            LornevoApp.logout(context)
          },
          null, null, true, false
        )
      }
      error is SocketTimeoutException -> {
        ErrorDialog.newInstance()
          .setMessageResId(R.string.server_busy)
      }
      else -> ErrorDialog.newInstance()
        .setMessage(error.message?.let {
          ErrorMessages.resolveErrorMessage(it, context)
        })
    }

    showDialog(dialogHolder)
  }

  override fun onDestroy() {
    unbinder?.unbind()
    super.onDestroy()
  }

  /**
   * The cache is cleared once the view is gone, so a recreated view hierarchy is never served
   * views from the old one.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  /**
   * Example: the first call for an id runs findViewById and stores the result, and a second call
   * returns the stored view. getOrPut treats a stored null as absent, so ids that were not found
   * are searched again on every call. With no fragment view, the return inside the lambda leaves
   * the whole function with null and stores nothing, because getOrPut is inline.
   */
  open fun findCachedView(@IdRes id: Int): View? {
    return (viewCache ?: HashMap<Int, View?>().also {
      viewCache = it
    }).getOrPut(id) {
      val root = view ?: return null
      root.findViewById(id)
    }
  }

  open fun clearViewCache() {
    viewCache?.clear()
  }

  /**
   * After dispose, RxJava's CompositeDisposable disposes anything added later right away, so
   * subscriptions added after detach do not stay alive.
   */
  override fun onDetach() {
    disposables.dispose()
    disposables.clear()
    super.onDetach()
  }

  /*
   * Permissions
   * ---------------------------------------------------------------------------------------------
   */

  /**
   * Метод в котором нужно обработать результаты полученные от системы
   *
   * @param requestCode код запроса результата
   * @param permissions списко запрошенных разрешений
   * @param grantResults результаты разрешений
   * @return Вернуть `true` если результат обработан, `false` если нет
   */
  open fun handlePermissionResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ): Boolean {
    // Default reports the result as unhandled; subclasses override it and return true for their
    // own request codes.
    return false
  }

  /**
   * True only if every permission is granted; an empty array gives true.
   */
  fun hasPermissions(permissions: Array<String>): Boolean {
    permissions.forEach {
      if (!checkPermission(it)) return false
    }
    return true
  }

  /**
   * Проверка наличия разрешения
   *
   * @param permission имя проверяемого разрешения
   * @return `true` если разрешение предоставленно, `false` - нет
   */
  @TargetApi(Build.VERSION_CODES.M)
  private fun checkPermission(permission: String): Boolean {
    // Below API 23 permissions are granted at install, so the check is skipped; on newer versions
    // a detached fragment reports false.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      activity != null && activity!!.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    } else {
      return true
    }
  }

  /**
   * Запрос разрешений
   *
   * @param permissions имя разрешения
   * @param requestCode код запроса
   */
  @TargetApi(Build.VERSION_CODES.M)
  fun requestPermissionsCompat(permissions: Array<String>, requestCode: Int) {
    // Below API 23 nothing is requested, so no result callback arrives.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestPermissions(permissions, requestCode)
    }
  }

  /**
   * Следим за результатами всех фрагментов управляемых из этого
   */
  final override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {

    // Only direct children of type BaseFragment2 are asked; any stops at the first child that
    // returns true.
    val childResult = childFragmentManager.fragments.any {
      it is BaseFragment2 &&
          it.handlePermissionResult(requestCode, permissions, grantResults)
    }

    // This fragment's own handler runs only when no child claimed the result.
    if (!childResult && !handlePermissionResult(requestCode, permissions, grantResults)) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  /**
   * Сработает как только будет закончен onCreateView(...)
   */
  open fun onViewReady() = Unit

  /**
   * Views are bound before onViewReady, so subclass code in that hook can use the bound fields.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    unbinder = ButterKnife.bind(this, view)

    // The theme name is exposed to the view tree through the root view's activated state.
    view.isActivated = ServiceLocator.Companion.localSource.getCurrentTheme() == "dark"

    hideLoading()
    onViewReady()
  }

  /**
   * The fragment's view, or IllegalStateException when there is none yet or any more.
   */
  fun requireView(): View {
    return view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
  }

  /**
   * Uses the same comparison as onViewCreated.
   */
  protected fun isDarkTheme(): Boolean {
    return ServiceLocator.Companion.localSource.getCurrentTheme() == "dark"
  }

  /**
   * The window token comes from the activity's currently focused view; with nothing focused, the
   * token passed is null.
   */
  open fun hideKeyboard() {
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
  }
}
