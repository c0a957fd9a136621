/*
 * Gives bottom-sheet dialog fragments the same loading, error, keyboard, view-cache and permission
 * helpers as the activity base. Found views are cached per id until onDestroyView clears the
 * cache. Permission results go to BaseFragment2 children first, then to handlePermissionResult,
 * then to the platform.
 */
package com.lornevo.android.presentation.base

import android.content.Context
import android.support.annotation.IdRes
import android.support.design.widget.BottomSheetDialogFragment
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lornevo.android.common.exception.ApiException
import com.lornevo.android.presentation.LornevoApp
import com.lornevo.android.presentation.dialog.DialogHelper
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.utilities.lib.dialog.DialogItem

abstract class BaseFragment : BottomSheetDialogFragment(), BaseView {

    private val dialogManager by lazy {
        // The helper is built on first use from the host activity, so the first loading or dialog
        // call must come while the fragment is attached, or the !! throws.
        DialogHelper(activity!!)
    }
    private var viewCache: HashMap<Int, View?>? = null

    override fun showLoading() {
        dialogManager.showProgress()
    }

    override fun hideLoading() {
        dialogManager.dismissProgress()
    }

    open fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    open fun findCachedView(@IdRes id: Int): View? {
        return (viewCache ?: HashMap<Int, View?>().also {
            viewCache = it
        }).getOrPut(id) {
            // getOrPut is inline, so this return exits findCachedView with null before anything is
            // stored. A fragment with no view therefore caches nothing.
            val root = view ?: return null
            root.findViewById(id)
        }
    }

    /**
     * The fragment's view, or IllegalStateException when there is none yet or any more.
     */
    fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    open fun showDialog(dialogItem: DialogItem) {
        dialogManager.showDialog(dialogItem)
    }

    override fun showError(t: Throwable) {
        hideLoading()
        when (t) {
            is ApiException -> {
                when {
                    // A 401 logs out at once with no dialog. Any other error shows the exception
                    // message as is, without passing it through ErrorMessages.
                    t.response.code == 401 -> {
                        LornevoApp.logout(context)

                    }
                    else -> {
                        showDialog(ErrorDialog.newInstance().setMessage(t.message))
                    }
                }
            }
            else -> showDialog(ErrorDialog.newInstance().setMessage(t.message))
        }

    }

    open fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after each view teardown means the next lookup searches the new hierarchy
        // instead of returning views from the destroyed one.
        clearViewCache()
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Child fragments get the first chance to handle the result
        var handled = false
        // Only this fragment's own child fragments are offered the result.
        childFragmentManager.fragments?.forEach { fragment ->
            if (!handled && fragment is BaseFragment2) {
                handled = fragment.handlePermissionResult(requestCode, permissions, grantResults)
            }
        }

        if (!handled) {
            handled = handlePermissionResult(requestCode, permissions, grantResults)
            if (!handled) super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
