/*
 * Shows the phone and email verification sections of an account screen, fills them from the host's
 * user profile and forwards button actions to that host. The host is looked up each time it is
 * needed; when none is found, every host call is skipped and the country-code list is empty.
 * onViewCreated binds the profile first and then the click listeners. The phone field is an
 * OptionInput reached through its inputRef, and its country-code choices come from the host's item
 * list. Two expand flags track the arrow state of each section.
 */
package com.lornevo.android.presentation.profile.authentication.fragments.authenticate

import eu.davidea.flexibleadapter.items.IFlexible
import android.animation.LayoutTransition
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.common.ViewAnimations
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.login.option.OptionInput
import com.lornevo.android.presentation.profile.authentication.AuthenticationHost
import com.lornevo.android.presentation.widgets.countryCode.CountryCodeDialog
import com.lornevo.android.presentation.widgets.countryCode.item.CountryCodeItem
import com.lornevo.android.presentation.widgets.input.InputFragment
import kotlinx.android.synthetic.main.fragment_account_authenticate.*
import java.util.ArrayList

class AccountAuthenticateFragment : BaseFragment2()
        , View.OnClickListener
        , CountryCodeDialog.SelectorListener
        , InputFragment.ParentHost
        , InputFragment.CountryCodeListener {

    // Only the fmInputPhone id maps to a presenter; any other id gets null.
    override fun getOptionForId(optionId: Int): InputFragment.InputPresenter? {
        return when (optionId) {
            R.id.fmInputPhone -> fmPhone
            else -> null
        }
    }

    override fun check() {
        // A missing host or profile also yields null here, which isNullOrEmpty treats as empty, so
        // the country-code dialog opens in that case too.
        if (getAuthHost()?.getUserProfile()?.getStringSlot24().isNullOrEmpty()) {
            CountryCodeDialog.show(childFragmentManager)
        }
    }

    // Falls back to a new empty list when there is no host, so index checks against it see size 0.
    override fun getItems(): List<IFlexible<*>> = getAuthHost()?.getCountryCodeItems() ?:  ArrayList<IFlexible<*>>()

    override fun onItemSelected(index: Int) {

        // getItems is re-read from the host on every call. The cast assumes each item is a
        // CountryCodeItem, and the chosen item's code2 must be non-null for the !! to pass.
        if (index >= 0 && index < getItems().size) {
            (getItems()[index] as CountryCodeItem)
                    .apply {
                        fmPhone.inputRef?.get()?.onCloseClicked(code2!!)
                    }

        }
    }

    // Created on first access, which happens after the fragment is attached because getString
    // needs a context.
    private val fmPhone: OptionInput by lazy {
        OptionInput(
                1,
                getString(R.string.label_enter_phone)
        )
    }

    private fun getPhoneInput() = fmPhone

    // False means collapsed. Each flag is passed to rotateArrow before it is flipped, so the arrow
    // animation sees the state from before the click.
    private var phoneExpanded = false
    private var emailExpanded = false

    // Marks the phone section verified, copies the typed number into the summary label and fades
    // out the edit group.
    fun showPhoneVerified() {
        tvVerifyPhone.setTextColor(ContextCompat.getColor(requireContext(), R.color.cyan))
        tvVerifyPhone.text = getString(R.string.label_verified)
        tvPhoneValue.text = fmPhone.getText()
        ViewAnimations.instance.fadeOut(groupChangePhoneNumber, null)
    }

    fun showEmailVerified() {
        tvVerifyEmail.setTextColor(ContextCompat.getColor(requireContext(), R.color.cyan))
        tvVerifyEmail.text = getString(R.string.label_verified)
        tvEmailValue.text = edtEmail.text
        ViewAnimations.instance.fadeOut(groupChangeEmail, null)
    }

    override fun onClick(clickedView: View?) {
        when {
            // Cancel runs the same toggle as the dropdown, so it flips the section and its flag
            // whichever state it is in.
            clickedView === btnDropDownPhone || clickedView === btnCancelVerifyPhone -> {
                ViewAnimations.instance.rotateArrow(ivDropDownVerifyPhone, phoneExpanded, null)
                toggleSection(groupChangePhoneNumber, tvPhoneValue)
                phoneExpanded = !phoneExpanded
            }

            // Sends the entered phone and the code from edtPhoneCode to the host's setFullName.
            clickedView === btnVerifyPhoneNumber -> getAuthHost()?.setFullName(fmPhone.getText(), edtPhoneCode.text.toString())

            clickedView === tvSendPhoneCodePhone -> getAuthHost()?.setPhone(fmPhone.getText())

            clickedView === btnDropDownEmail || clickedView === btnCancelVerifyEmail -> {
                ViewAnimations.instance.rotateArrow(ivDropDownVerifyEmail, emailExpanded, null)
                toggleSection(groupChangeEmail, tvEmailValue)
                emailExpanded = !emailExpanded
            }

            clickedView === btnVerifyEmail -> getAuthHost()?.setAddress(edtEmail.text.toString(), edtEmailCode.text.toString())

            // Only the send-code path trims the email; the verify path passes the text as typed.
            clickedView === tvSendEmailCode -> getAuthHost()?.setEmail(edtEmail.text.toString().trim())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_account_authenticate, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes container resizes animate while groups fade in and out. This relies on the layout
        // giving both containers a LayoutTransition, since layoutTransition is otherwise null.
        containerVerifyPhone.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        containerVerifyEmail.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        bindProfile()
        bindClickListeners()
    }

    private fun bindProfile() {
        getAuthHost()
                ?.getUserProfile()
                ?.let { profile ->

                    if (!profile.getStringSlot24().isNullOrEmpty()) {


                        getPhoneInput().inputRef?.get()?.onCloseClicked()

                        // Split the stored phone into the matching country code prefix and the rest
                        getItems().forEach { item ->
                            ((item as CountryCodeItem).code2)
                                    ?.let { alpha2Code ->
                                        val chunkOfLength = profile.getStringSlot24()!!.substring(0, alpha2Code.length)
                                        // For each item, the first code2.length characters of the
                                        // stored phone are the candidate prefix and the rest is
                                        // the number. For example, code2 "AB" and stored "AB123"
                                        // give prefix "AB" and number "123". Every matching item
                                        // calls setCountryCodeAndNumber, so the last match in list
                                        // order wins.
                                        val phone = profile.getStringSlot24()?.substring(chunkOfLength.length)
                                        if (alpha2Code == chunkOfLength) {
                                            getPhoneInput().inputRef?.get()?.setCountryCodeAndNumber(alpha2Code, phone)
                                        }
                                    }
                        }

                        // The summary label gets the full stored string, prefix included.
                        if (profile.getBooleanSlot48()) {
                            tvVerifyPhone.setTextColor(ContextCompat.getColor(requireContext(), R.color.cyan))
                            tvVerifyPhone.text = getString(R.string.label_verified)
                            tvPhoneValue.text = profile.getStringSlot24()
                        }
                    } else {
                        // With no stored phone, the first item's code is preselected.
                        if (getItems().isNotEmpty()) {
                            (getItems()[0] as CountryCodeItem).let { item ->
                                getPhoneInput().inputRef?.get()?.onCloseClicked(item.code2!!)
                            }
                        }
                    }

                    // A stored email locks the field so it cannot be edited.
                    if (!profile.getStringSlot18().isNullOrEmpty()) {
                        edtEmail.isEnabled = false
                        edtEmail.setText(profile.getStringSlot18())
                        if (profile.getBooleanSlot50()) {
                            tvVerifyEmail.setTextColor(ContextCompat.getColor(requireContext(), R.color.cyan))
                            tvVerifyEmail.text = getString(R.string.label_verified)
                            tvEmailValue.text = profile.getStringSlot18()
                        }
                    }
                }
    }

    private fun bindClickListeners() {
        btnDropDownPhone.setOnClickListener(this)
        btnCancelVerifyPhone.setOnClickListener(this)
        btnVerifyPhoneNumber.setOnClickListener(this)
        tvSendPhoneCodePhone.setOnClickListener(this)

        btnCancelVerifyEmail.setOnClickListener(this)
        btnDropDownEmail.setOnClickListener(this)
        btnVerifyEmail.setOnClickListener(this)
        tvSendEmailCode.setOnClickListener(this)
    }

    // Label text takes priority: if the summary label is non-empty, only the label fades in or
    // out. The group is toggled only when the label is empty, and isShown decides the direction.
    private fun toggleSection(container: Group?, label: TextView?) {
        if (!TextUtils.isEmpty(label?.text)) {
            if (label?.isShown == true) {
                ViewAnimations.instance.fadeOut(label, null)
            } else {
                ViewAnimations.instance.fadeIn(label, null)
            }
        } else if (container != null) {
            if (container.isShown) {
                ViewAnimations.instance.fadeOut(container, null)
            } else {
                ViewAnimations.instance.fadeIn(container, null)
            }
        }
    }

    // Tries the parent fragment, then the activity, then the context, and returns null if none
    // implements AuthenticationHost.
    private fun getAuthHost(): AuthenticationHost? = (parentFragment as? AuthenticationHost) ?: (activity as? AuthenticationHost)
            ?: (context as? AuthenticationHost)

    companion object {
        // Attaches an empty arguments bundle, so arguments is non-null but holds no keys.
        fun newInstance(): AccountAuthenticateFragment {
            val args = Bundle()
            val fragment = AccountAuthenticateFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
