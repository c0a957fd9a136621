/*
 * Builds the password recovery screen, where the user enters an email or phone and asks for
 * recovery. The phone/email flag, the country code list and all navigation live in a host that
 * implements RecoverCallbacks. The host is looked up again on each access. Setup runs in
 * onViewCreated: the screen is drawn for the current mode, the first country code is sent to the
 * input, then click listeners are attached. Back and the login link both lead to onLoginClicked,
 * and the picker result returns through onItemSelected.
 */
package com.lornevo.android.presentation.login.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.Res.ViewIds
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.login.option.OptionInput
import com.lornevo.android.presentation.widgets.countryCode.CountryCodeDialog
import com.lornevo.android.presentation.widgets.countryCode.item.CountryCodeItem
import com.lornevo.android.presentation.widgets.input.InputFragment
import eu.davidea.flexibleadapter.items.IFlexible

class RecoverPasswordFragment : BaseFragment2(), View.OnClickListener,
    CountryCodeDialog.SelectorListener, InputFragment.ParentHost,

    InputFragment.CountryCodeListener {


    companion object Factory {

        /**
         * Attaches an empty Bundle so arguments is never null, even though nothing is read from
         * it.
         */
        fun create(): RecoverPasswordFragment {

            var args = Bundle()
            var fragm = RecoverPasswordFragment()
            fragm.arguments = args

            return fragm
        }
    }

    /**
     * The recovery mode uses the same isLoginByPhone flag as login, so a choice made on one screen
     * shows on the other if both share a host.
     */
    interface RecoverCallbacks {
        fun onLoginClicked()
        fun onCreateAccountClicked()
        fun onRecoverPasswordSubmit(username: String)

        fun isLoginByPhone(): Boolean
        fun setLoginByPhone(loginByPhone: Boolean)

        val countryCodeItems: List<IFlexible<*>>
    }

    /**
     * The only input on this screen. It is created lazily because getString needs an attached
     * context.
     */
    private val emailPhone: OptionInput by lazy {
        OptionInput(0, getString(R.string.label_enter_email))
    }

    // Host lookup order: parent fragment, then activity, then context
    private val callbacks: RecoverCallbacks?
        get() = parentFragment as? RecoverCallbacks ?: activity as? RecoverCallbacks
                ?: context as? RecoverCallbacks

    /**
     * Falls back to an empty list when no host is present, which turns the default and picked
     * country code steps into no-ops.
     */
    override fun getItems(): List<IFlexible<*>> =
        callbacks?.countryCodeItems ?: ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_recover_password, container, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls dereference getView()!!, so they are only valid while the view exists.
        applyDefaultCountryCode()
        setupClickListeners()
    }


    /**
     * Redraws the mode, then hands item 0's code2 to the input. Each entry must be a
     * CountryCodeItem with a non-null code2.
     */
    private fun applyDefaultCountryCode() {

        updateRecoverMethod()

        var delegate = emailPhone

        if (!getItems().isEmpty()) {
            var eg = getItems().get(0) as CountryCodeItem

            // If the input is not registered yet, the chained ?. skips this call and no error is
            // raised.
            delegate.inputRef?.get()?.onCloseClicked(eg.code2!!)
        }
    }


    private fun setupClickListeners() {

        getView()!!.findViewById<FrameLayout>(ViewIds.fmRecoverBy)!!.setOnClickListener(this)
        getView()!!.findViewById<ImageView>(ViewIds.ivBack)!!.setOnClickListener(this)
        getView()!!.findViewById<TextView>(ViewIds.tvLogin)!!.setOnClickListener(this)
        getView()!!.findViewById<TextView>(ViewIds.tvRegister)!!.setOnClickListener(this)
        getView()!!.findViewById<Button>(ViewIds.btnRecoverPassword)!!.setOnClickListener(this)
    }

    // Input option: 1 for phone, 0 for email
    private fun updateRecoverMethod() {

        if (callbacks != null && callbacks!!.isLoginByPhone()) {
            getView()!!.findViewById<TextView>(ViewIds.tvRecoverBy)!!.text =
                getString(R.string.label_recover_password_by_phone)
            emailPhone!!.setHint(getString(R.string.label_enter_phone))
            emailPhone!!.inputRef?.get()?.setOption(1)
        } else {
            getView()!!.findViewById<TextView>(ViewIds.tvRecoverBy)!!.text =
                getString(R.string.label_recover_password_by_email)
            emailPhone!!.setHint(getString(R.string.label_enter_email))
            emailPhone!!.inputRef?.get()?.setOption(0)
        }

        // With no host, the icon stays unselected, which matches the email branch.
        getView()!!.findViewById<ImageView>(ViewIds.ivMethodLogin)!!.isSelected =
            callbacks?.isLoginByPhone() ?: false
    }


    override fun onClick(view: View?) {
        if (view == getView()!!.findViewById<FrameLayout>(ViewIds.fmRecoverBy)) {
            // Flips the host's flag before redrawing, so updateRecoverMethod shows the new mode.
            callbacks?.setLoginByPhone(!callbacks!!.isLoginByPhone())
            updateRecoverMethod()
        } else if (view == getView()!!.findViewById<ImageView>(ViewIds.ivBack) || view == getView()!!.findViewById<TextView>(
                ViewIds.tvLogin
            )
        ) {
            // The back arrow and the login link share one action.
            callbacks?.onLoginClicked()
        } else if (view == getView()!!.findViewById<TextView>(ViewIds.tvRegister)) {
            callbacks?.onCreateAccountClicked()
        } else if (view == getView()!!.findViewById<Button>(ViewIds.btnRecoverPassword)) {
            // Sends the input's current text. With no host attached, nothing happens.
            callbacks?.onRecoverPasswordSubmit(emailPhone.text)
        }
    }

    /**
     * Only the email/phone container has a presenter here. Every other id returns null.
     */
    override fun getOptionForId(viewId: Int): InputFragment.InputPresenter? {
        return when (viewId) {
            R.id.fmEmailPhone -> emailPhone
            else -> null
        }
    }

    override fun check() {
        // Opened in childFragmentManager, so the picker is scoped to this fragment.
        CountryCodeDialog.show(childFragmentManager)
    }

    override fun onItemSelected(position: Int) {

        // Guards the index. With 5 items, only positions 0 to 4 update the input, and 5 or -1 are
        // ignored.
        if (position >= 0 && position < getItems().size) {
            val item = getItems()[position] as CountryCodeItem
            emailPhone.inputRef
                ?.get()
                ?.onCloseClicked(item.code2!!)

        }
    }
}
