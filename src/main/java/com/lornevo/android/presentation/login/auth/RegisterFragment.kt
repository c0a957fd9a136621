/*
 * Registration screen that collects an email or phone, a password and a referral code through
 * three OptionInput presenters, which child InputFragments fetch by container id via
 * getOptionForId. Every action is sent to a Callback2 host, looked up on each call rather than
 * stored. The host owns the phone-or-email flag, and updateLoginMethod reads it to relabel the
 * toggle and switch the input's option. Registration is only forwarded while the agree icon is
 * selected.
 */
package com.lornevo.android.presentation.login.auth

import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.davidea.flexibleadapter.items.IFlexible
import com.intercoinx.android.cn.R
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.login.option.OptionInput
import com.lornevo.android.presentation.widgets.countryCode.CountryCodeDialog
import com.lornevo.android.presentation.widgets.countryCode.item.CountryCodeItem
import com.lornevo.android.presentation.widgets.input.InputFragment
import kotlinx.android.synthetic.main.fragment_register.*

class RegisterFragment : BaseFragment2(), View.OnClickListener,
    CountryCodeDialog.SelectorListener, InputFragment.ParentHost, InputFragment.CountryCodeListener {

    // Lazy so getString runs on first use, once the fragment is attached, not at construction.
    private val emailPhone by lazy { OptionInput(0, getString(R.string.label_enter_email)) }
    private val password by lazy { OptionInput(2, getString(R.string.label_enter_password)) }
    private val qrCode by lazy { OptionInput(4, getString(R.string.referral_code)) }

    // Looks at the parent fragment first, then the activity, then the context, and returns null
    // when none implements Callback2.
    private fun getCallback(): Callback2? {
        return parentFragment as? Callback2 ?: activity as? Callback2 ?: context as? Callback2
    }

    // Sets the mode labels, then puts the host's first country code into the email/phone input as
    // the default; getCode2() must not be null there.
    private fun initCountryCode() {
        updateLoginMethod()
        tvLoginNow.text = getString(R.string.login_now)
        if (getItems().isNotEmpty()) {
            val firstItem = getItems()[0] as CountryCodeItem
            emailPhone.getInputRef()?.get()?.onCloseClicked(firstItem.getCode2()!!)
        }
    }

    private fun bindClickListeners() {
        frmLoginBy.setOnClickListener(this)
        ivAgree.setOnClickListener(this)
        tvLoginNow.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        btnRegister.setOnClickListener(this)
        tvAgreeConditionLogin.setOnClickListener(this)
    }

    companion object {
        fun create(): RegisterFragment {
            val arguments = Bundle()
            val fragment = RegisterFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    private fun updateLoginMethod() {
        if (getCallback()?.isLoginByPhone() == true) {
            tvLoginBy.text = getString(R.string.label_register_by_phone)
            emailPhone.setHint(getString(R.string.label_enter_phone))
            emailPhone.getInputRef()?.get()?.setOption(1)
        } else {
            tvLoginBy.text = getString(R.string.label_register_by_email)
            emailPhone.setHint(getString(R.string.label_enter_email))
            emailPhone.getInputRef()?.get()?.setOption(0)
        }

        // The !! throws when no host is found, though the branches above tolerate a missing
        // callback.
        ivMethodLogin.isSelected = getCallback()?.isLoginByPhone()!!
    }

    // Maps each child container id to its presenter; unknown ids give null.
    override fun getOptionForId(optionId: Int): InputFragment.InputPresenter? {
        return when (optionId) {
            R.id.fmCode -> qrCode
            R.id.fmEmailPhone -> emailPhone
            R.id.fmPassword -> password
            else -> null
        }
    }

    // Falls back to an empty list when there is no host, so the size checks in callers stay valid.
    override fun getItems(): List<IFlexible<*>> {
        return getCallback()?.countryCodeItems ?: ArrayList()
    }

    override fun onItemSelected(position: Int) {
        // Out-of-range positions are ignored, e.g. position 5 with three items does nothing.
        if (position in 0 until getItems().size) {
            val item = getItems()[position] as CountryCodeItem
            emailPhone.getInputRef()?.get()?.onCloseClicked(item.getCode2()!!)
        }
    }

    override fun check() {
        CountryCodeDialog.show(childFragmentManager)
    }

    // The child in the referral-code slot gets the result before the default handling runs.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val codeFrag = childFragmentManager.findFragmentById(R.id.fmCode)
        codeFrag?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
        if (view == frmLoginBy) {
            // Flips the host's flag and refreshes the labels; the inner !! throws if no host
            // exists.
            getCallback()?.setLoginByPhone(!getCallback()!!.isLoginByPhone())
            updateLoginMethod()
        } else if (view == btnRegister) {
            // Taps are dropped until the terms are accepted; btnRegister's selected state only
            // mirrors ivAgree.
            if (ivAgree.isSelected) {
                getCallback()?.onRegister(emailPhone.getText(),
                    password.getText(), qrCode.getText())
            }
        } else if (view == ivAgree) {
            ivAgree.isSelected = !ivAgree.isSelected
            btnRegister.isSelected = ivAgree.isSelected
        } else if (view == ivBack || view == tvLoginNow) {
            getCallback()?.onLoginClicked()
        } else if (view == tvAgreeConditionLogin) {
            getCallback()?.onTermsClicked()
        }
    }

    // Must be implemented by the parent fragment, activity or context for any action to reach the
    // app.
    interface Callback2 {
        val countryCodeItems: List<IFlexible<*>>
        fun onRegister(email: String, password:String, qrcode:String)
        fun setLoginByPhone(isLoginByPhone: Boolean)
        fun isLoginByPhone() :Boolean
        fun onTermsClicked()
        fun onLoginClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The labels and default country code are set before the click listeners are bound.
        initCountryCode()
        bindClickListeners()
    }
}
