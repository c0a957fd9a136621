/*
 * Collects the user's real name, ID number and country for identity verification, and hands them
 * to an AuthenticationHost before moving on to the ID-photo upload screen. The country list comes
 * from the host's attachments and is shown through a SelectDialog. The fragment handles its choice
 * in onItemSelected, which keeps one entry enabled, shows its country name and registers it with
 * the host. Text changes in either field recompute the Next button's selected state. onClick reads
 * that state, so the button advances only when both fields are non-blank and a country is chosen.
 */
package com.lornevo.android.presentation.profile.authentication.fragments.identify

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import eu.davidea.flexibleadapter.items.IFlexible
import com.intercoinx.android.cn.R
import com.lornevo.android.R.id as ViewIds
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.profile.authentication.AuthenticationHost
import com.lornevo.android.presentation.widgets.list.item.TextItem
import java.util.ArrayList

/**
 * Acts as its own text watcher, click listener and selection callback, so every view event lands
 * in this one object.
 */
class IdentifyInformationFragment : BaseFragment2(), TextWatcher, View.OnClickListener, SelectDialog.SelectCallbacks {

    companion object {
        fun newInstance(): IdentifyInformationFragment {
            val bundle = Bundle()
            val fragment = IdentifyInformationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Position in check() of the currently enabled country, or -1 before any choice;
     * onItemSelected uses it to disable the previous entry.
     */
    private var selectedIndex = -1

    /**
     * Looks for the host on the parent fragment first, then the activity, then the context; if
     * none matches, every host call below becomes a no-op through the safe calls.
     */
    private fun getAuthHost(): AuthenticationHost? =
            parentFragment as? AuthenticationHost ?: (activity as? AuthenticationHost ?: (context as? AuthenticationHost))

    /**
     * Supplies the country entries from the host, or an empty list without a host, which makes
     * every position fail the bounds check in onItemSelected.
     */
    override fun check(): List<IFlexible<*>> {
        return getAuthHost()?.attachments ?: ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_identify_information, container, false)
    }

    /**
     * Uses isSelected as the enabled flag: trimmed text must be non-empty in both fields, so "  "
     * counts as empty; country choice is not part of this test.
     */
    private fun updateNextButton() {
        val btn = requireView().findViewById<Button>(ViewIds.btnNext)!!
        btn.isSelected = !TextUtils.isEmpty(requireView().findViewById<EditText>(ViewIds.edtRealName)!!.text.trim().toString())
                && !TextUtils.isEmpty(requireView().findViewById<EditText>(ViewIds.edtIdNumber)!!.text.trim().toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Recomputes on every keystroke in either field, since both EditTexts register this same
     * watcher.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateNextButton()
    }

    override fun onItemSelected(position: Int) {
        // Ignores out-of-range positions; with 5 entries, positions 0 to 4 pass and -1 or 5 change
        // nothing.
        if (position >= 0 && position < check().size) {

            //Unselect before one
            if (selectedIndex > -1) {
                // Keeps a single enabled item: the previous choice is disabled before the new one
                // is enabled. Both casts assume every entry is a TextItem.
                val beforeItem = check()[selectedIndex] as TextItem
                beforeItem.data.isEnabled = false
            }

            //Select new one
            selectedIndex = position
            val item = check()[position] as TextItem
            item.data.isEnabled = true

            val countryText = view?.findViewById<TextView>(ViewIds.tvChooseCountry)
            if (countryText != null)
                // Shows the name derived from the entry's code, while onViewCreated restores the
                // stored entry's name field directly.
                countryText.text = ViewHelper.getCountryName(context, item.data.code)

            getAuthHost()?.addAttachment(item)

            updateNextButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores a country chosen earlier, for example when the view is recreated after
        // returning from the next screen.
        getAuthHost()?.attachment?.let {
                requireView().findViewById<TextView>(ViewIds.tvChooseCountry)!!.text = it.data.name
        }

        // Sets the button's starting state before listeners are attached, so it matches whatever
        // text the fields already hold.
        this.updateNextButton()
        requireView().findViewById<Button>(ViewIds.btnNext)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tvChooseCountry)!!.setOnClickListener(this)

        requireView().findViewById<EditText>(ViewIds.edtRealName)!!.addTextChangedListener(this)
        requireView().findViewById<EditText>(ViewIds.edtIdNumber)!!.addTextChangedListener(this)
    }

    override fun onClick(v: View?) {
        if (v == requireView().findViewById<Button>(ViewIds.btnNext)!!) {

            // Pushes both trimmed values to the host before the selected check, so the host gets
            // them even when the click does not advance.
            getAuthHost()?.firstName = requireView().findViewById<EditText>(ViewIds.edtRealName)!!.text.trim().toString()
            getAuthHost()?.setMessage(requireView().findViewById<EditText>(ViewIds.edtIdNumber)!!.text.trim().toString())

            if (requireView().findViewById<Button>(ViewIds.btnNext)!!.isSelected) {
                // A selected button only proves both fields are filled; a missing country still
                // blocks navigation with an error dialog.
                if (getAuthHost()?.attachment == null) {
                    showDialog(ErrorDialog.create().setMessageResId(R.string.please_choose_country))
                } else {
                    getAuthHost()?.showFragment(UploadIdPaperFragment.factory.newInstance())
                }
            }
        } else if (v == requireView().findViewById<TextView>(ViewIds.tvChooseCountry)!!) {
            // Opens the country picker as a child dialog; this fragment implements
            // SelectDialog.SelectCallbacks through onItemSelected.
            SelectDialog(MessageText(getString(R.string.label_country)))
                    .show(childFragmentManager, getString(R.string.label_country))
        }
    }
}
