/*
 * Builds the login screen and keeps no login state of its own: the email-or-phone choice, the
 * country code list and every action (back, forgot password, create account, submit) go to a host
 * that implements LoginCallbacks. The host is found anew on each access to callbacks. After the
 * view is created, the screen is drawn for the host's current mode, the first country code is
 * pushed into the email/phone input, and click listeners are wired. InputFragment children ask
 * getOptionForId for their presenter, and check opens the country code picker, whose choice comes
 * back through onItemSelected.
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

class LoginFragment : BaseFragment2(), View.OnClickListener,
    CountryCodeDialog.SelectorListener, InputFragment.ParentHost,

    InputFragment.CountryCodeListener {


    companion object Factory {

        /**
         * Always attaches an empty Bundle, so arguments is non-null even though no values are
         * stored.
         */
        fun create(): LoginFragment {

            var args = Bundle()
            var fragm = LoginFragment()
            fragm.arguments = args

            return fragm
        }
    }

    /**
     * The host owns the phone-or-email flag; this fragment only reads and flips it through these
     * methods and redraws after each change.
     */
    interface LoginCallbacks {
        fun onBackClicked()
        fun onForgetPasswordClicked()
        fun onCreateAccountClicked()
        fun onLoginSubmit(login: String, password: String)

        fun isLoginByPhone(): Boolean
        fun setLoginByPhone(loginByPhone: Boolean)

        val countryCodeItems: List<IFlexible<*>>
    }

    /**
     * Shared by the render, submit and country-code paths. It is lazy because getString needs the
     * fragment to be attached to a context.
     */
    private val emailPhone: OptionInput by lazy {
        OptionInput(0, getString(R.string.label_enter_email))
    }

    private val password: OptionInput by lazy {
        OptionInput(2, getString(R.string.label_enter_password))
    }


    // Host lookup order: parent fragment, then activity, then context
    private val callbacks: LoginCallbacks?
        get() = parentFragment as? LoginCallbacks ?: activity as? LoginCallbacks
                ?: context as? LoginCallbacks

    /**
     * With no host attached this yields an empty list, so the country-code steps below become
     * no-ops.
     */
    override fun getItems(): List<IFlexible<*>> =
        callbacks?.countryCodeItems ?: ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run after the view exists, because both steps call getView()!! and would throw
        // before onViewCreated or after onDestroyView.
        applyDefaultCountryCode()
        setupClickListeners()
    }


    /**
     * Draws the current login mode, then seeds the input with the first country code. The list
     * must hold CountryCodeItem entries with a non-null code2, or the cast and the !! throw.
     */
    private fun applyDefaultCountryCode() {

        updateLoginMethod()

        getView()!!.findViewById<TextView>(ViewIds.tvCreateNewAccount)!!.text = getString(R.string.create_new_account)


        var delegate = emailPhone

        if (!getItems().isEmpty()) {
            var eg = getItems().get(0) as CountryCodeItem

            // If the input has not registered itself yet, inputRef or its get() is null and the
            // default code is skipped silently.
            delegate.inputRef?.get()?.onCloseClicked(eg.code2!!)
        }
    }


    private fun setupClickListeners() {

        getView()!!.findViewById<FrameLayout>(ViewIds.frmLoginBy)!!.setOnClickListener(this)
        getView()!!.findViewById<TextView>(ViewIds.tvForgetPassword)!!.setOnClickListener(this)
        getView()!!.findViewById<TextView>(ViewIds.tvCreateNewAccount)!!.setOnClickListener(this)
        getView()!!.findViewById<Button>(ViewIds.btnLogin)!!.setOnClickListener(this)
        getView()!!.findViewById<ImageView>(ViewIds.ivBack)!!.setOnClickListener(this)
    }

    // Input option: 1 for phone, 0 for email
    private fun updateLoginMethod() {

        if (callbacks != null && callbacks!!.isLoginByPhone()) {
            getView()!!.findViewById<TextView>(ViewIds.tvLoginBy)!!.text =
                getString(R.string.label_login_by_phone)
            emailPhone!!.setHint(getString(R.string.label_enter_phone))
            emailPhone!!.inputRef?.get()?.setOption(1)
        } else {
            getView()!!.findViewById<TextView>(ViewIds.tvLoginBy)!!.text =
                getString(R.string.label_login_by_email)
            emailPhone!!.setHint(getString(R.string.label_enter_email))
            emailPhone!!.inputRef?.get()?.setOption(0)
        }

        // Without a host the toggle icon is shown unselected, which matches the email branch
        // above.
        getView()!!.findViewById<ImageView>(ViewIds.ivMethodLogin)!!.isSelected =
            callbacks?.isLoginByPhone() ?: false
    }

    private fun submitLogin() {
        // Reads both inputs at click time. With no host the submit is dropped.
        callbacks?.onLoginSubmit(emailPhone.text, password.text)
    }

    override fun onClick(view: View?) {

        if (view == getView()!!.findViewById<FrameLayout>(ViewIds.frmLoginBy)) {
            // The flag is flipped on the host first, so updateLoginMethod reads the new value when
            // it redraws.
            callbacks?.setLoginByPhone(!callbacks!!.isLoginByPhone())
            updateLoginMethod()
        } else if (view == getView()!!.findViewById<TextView>(ViewIds.tvForgetPassword)) {
            callbacks?.onForgetPasswordClicked()
        } else if (view == getView()!!.findViewById<TextView>(ViewIds.tvCreateNewAccount)) {
            callbacks?.onCreateAccountClicked()
        } else if (view == getView()!!.findViewById<Button>(ViewIds.btnLogin)) {
            submitLogin()
        } else if (view == getView()!!.findViewById<ImageView>(ViewIds.ivBack)) {
            callbacks?.onBackClicked()
        }
    }

    /**
     * Each child input asks for its presenter by container id. Any other id gets null.
     */
    override fun getOptionForId(viewId: Int): InputFragment.InputPresenter? {

        return when (viewId) {
            R.id.fmEmailPhone -> emailPhone
            R.id.fmPassword -> password
            else -> null
        }
    }

    override fun check() {
        // Shown in childFragmentManager, so the dialog lives inside this fragment.
        CountryCodeDialog.show(childFragmentManager)
    }

    override fun onItemSelected(position: Int) {

        // Out-of-range positions are ignored. With 3 items, -1 and 3 do nothing, while 2 pushes
        // the last item's code2 into the input.
        if (position >= 0 && position < getItems().size) {
            val item = getItems()[position] as CountryCodeItem
            emailPhone.inputRef
                ?.get()
                ?.onCloseClicked(item.code2!!)

        }
    }
}
