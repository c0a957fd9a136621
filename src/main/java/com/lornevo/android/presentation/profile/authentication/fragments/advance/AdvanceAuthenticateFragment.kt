/*
 * Fragment for advance authentication that shows either the status of an existing request or a
 * form to pick a ticket type and enter a message. The host, a parent fragment, activity or context
 * implementing AuthenticationHost, supplies the profile, the selectable items from pendingUploads
 * and the level1 request, and receives the submission through setBirthDetails. onItemSelected
 * records the chosen index and code in shared fields. The submit button's selected flag acts as
 * the gate: it is recomputed on each text change and each selection, and the click handler checks
 * it before submitting.
 */
package com.lornevo.android.presentation.profile.authentication.fragments.advance

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.davidea.flexibleadapter.items.IFlexible
import com.intercoinx.android.cn.R
import com.lornevo.android.common.NumberFormatter
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.profile.authentication.AuthenticationHost
import com.lornevo.android.presentation.profile.authentication.fragments.item.IdTypeItem
import kotlinx.android.synthetic.main.fragment_advance_authenticate.*

class AdvanceAuthenticateFragment() :
    BaseFragment2(),
    TextWatcher,
    SelectDialog.SelectCallbacks {

    // Index into the list from check() of the item currently marked; -1 means nothing chosen, so
    // there is no earlier flag to clear.
    private var selectedIndex = -1
    // Code of the chosen item; while null, isSubmittable stays false.
    private var selectedTicketType: String? = null

    companion object {
        fun newInstance(): AdvanceAuthenticateFragment {
            val args = Bundle()
            val fragment = AdvanceAuthenticateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Shows the status message for a known request status, otherwise falls back to the request form.
    private fun onCloseClicked(status: String?) {

        // Lower-casing lets "Draft" or "CANCEL" match; a null or unknown status takes the else
        // branch and shows the form again.
        when (status?.toLowerCase()) {
            "draft" -> {
                tvStatusMessage.setTextColor(ContextCompat.getColor(context!!, R.color.orange))
                tvStatusMessage.text = getString(R.string.message_request_reviewing)
            }
            "approve" -> {
                tvStatusMessage.setTextColor(ContextCompat.getColor(context!!, R.color.cyan))
                tvStatusMessage.text = getString(R.string.message_advance_verified)
            }
            "cancel" -> {
                tvStatusMessage.gravity = Gravity.CENTER_HORIZONTAL

                tvStatusMessage.setTextColor(ContextCompat.getColor(context!!, R.color.red))
                tvStatusMessage.text = getString(R.string.message_advance_info_rejected)

                // Only the cancel case reveals this button, whose listener switches back to the
                // form.
                btnReAuth.visibility = View.VISIBLE
            }
            else -> {
                containerContentAdvance.visibility = View.VISIBLE
                containStatusAdvance.visibility = View.GONE
            }
        }
    }

    // The host is looked up on the parent fragment first, then the activity, then the context.
    private fun findHost(): AuthenticationHost? {
        val parentFrag = parentFragment
        // Checked in order, so a parent fragment implementing the host wins over the activity, and
        // the activity over the context.
        return if (parentFrag is AuthenticationHost) {
            parentFrag
        } else {
            if (activity is AuthenticationHost)
                activity as AuthenticationHost
            else
                context as? AuthenticationHost
        }
    }

    private fun bindAccountInfo() {
        // With no host or no profile the fields keep their layout text.
        findHost()?.userProfile?.let {
            tvAccountID.text = it.stringSlot4
            tvFullName.text = it.stringSlot60

            tvStatistics.text = getString(
                R.string.trade_rating_trust_with_text,
                it.intSlot10,
                NumberFormatter.formatWithDigits(it.doubleSlot12, 2),
                it.intSlot14
            )
        }
    }

    // Trimming means a message of only spaces, e.g. "   ", counts as empty, so submission stays
    // blocked even with a type chosen.
    private fun isSubmittable() = selectedTicketType != null && !TextUtils.isEmpty(edtMessage.text.trim())

    override fun afterTextChanged(s: Editable?) {
        // The selected flag, not enabled, marks readiness; the button stays clickable.
        btnSubmitRequest.isSelected = isSubmittable()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun check(): List<IFlexible<*>> {
        // With no host or no pending uploads this is an empty list, so onItemSelected ignores
        // every index.
        return findHost()?.pendingUploads ?: ArrayList<IFlexible<*>>()
    }

    override fun onItemSelected(index: Int) {
        val select = check()
        // Rejects out-of-range indexes, e.g. index 2 on a two-item list does nothing.
        if (index >= 0 && index < select.size) {
            // Unmarks the earlier item so only one carries isSelected; each call looks up check()
            // again, so this relies on the host returning the same list.
            if (selectedIndex > -1) {
                (check()[selectedIndex] as IdTypeItem).data.isSelected = false
            }
            selectedIndex = index
            (check()[selectedIndex] as IdTypeItem).let {
                it.data.isSelected = true
                tvChooseAdAuth?.text = it.data.name
                selectedTicketType = it.data.code
                btnSubmitRequest.isSelected = isSubmittable()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_advance_authenticate, container, false)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        btnSubmitRequest.setOnClickListener {
            if (btnSubmitRequest.isSelected) {
                // The trimmed message text is sent together with the selected code.
                findHost()?.setBirthDetails(selectedTicketType, edtMessage.text.trim().toString())
            }
        }

        tvChooseAdAuth.setOnClickListener {
            SelectDialog(MessageText(getString(R.string.ticket_type))).show(childFragmentManager, "Ticket")
        }
        btnReAuth.setOnClickListener {
            containerContentAdvance.visibility = View.VISIBLE
            containStatusAdvance.visibility = View.GONE
        }
        // The fragment itself is the watcher, so afterTextChanged re-checks submittability on
        // every edit.
        edtMessage.addTextChangedListener(this)

        bindAccountInfo()

        // Runs last in setup, so the panel it picks overrides any earlier visibility.
        showAuthStatus()
    }

    private fun showAuthStatus() {
        // A non-null level1 means a request already exists, so its status is shown instead of the
        // form.
        if (findHost()?.level1 != null) {
            containerContentAdvance.visibility = View.GONE
            containStatusAdvance.visibility = View.VISIBLE
            onCloseClicked(findHost()?.level1?.status)
        } else {
            containerContentAdvance.visibility = View.VISIBLE
            containStatusAdvance.visibility = View.GONE
        }
    }
}
