/*
 * Shows a stored profile record in an edit form, lets the user pick a country and a birthday, and
 * hands the collected values to a host for saving. The host is found through EditProfileCallback,
 * which supplies the profile, the country list, back navigation and saving. onViewCreated first
 * fills the form from the profile and then wires the click listeners. Clicks go through onClick to
 * the country SelectDialog, the DatePickerDialog or submitProfile. The chosen birth date and
 * country code stay in fields until submitProfile passes them on.
 */
package com.lornevo.android.presentation.profile.personal.edit

import android.app.DatePickerDialog
import android.os.Bundle
import android.support.constraint.Group
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.R.id as ViewIds
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.data.buffers.RecordTable
import com.lornevo.android.data.model2.SimpleDate
import com.lornevo.android.presentation.base.BaseFragment
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.widgets.list.item.TextItem
import java.util.Calendar

class EditProfileFragment: BaseFragment(), DatePickerDialog.OnDateSetListener, View.OnClickListener,
        SelectDialog.SelectCallbacks {

    companion object EditProfileFactory {
        /**
         * Arguments are set to an empty Bundle, so any later read of arguments gets a Bundle
         * rather than null.
         */
        fun newInstance() =  EditProfileFragment().apply { arguments = Bundle() }
    }

    /**
     * Holds a 1-based month, and only onDateSet assigns it, so it is null until the user picks a
     * date.
     */
    private var birthDate: SimpleDate? = null
    private var countryCode: String? = null

    /**
     * Looks for the host in the parent fragment, then the activity, then the context. It returns
     * null when none of them implements the interface, so every caller's ?. call does nothing.
     */
    private fun getCallback(): EditProfileCallback? {
        return parentFragment as? EditProfileCallback
                ?: activity as? EditProfileCallback
                ?: context as? EditProfileCallback

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        populateViews()
        bindListeners()
    }

    private fun populateViews() {
        // With no host or no profile the form keeps its layout defaults.
        val profile = getCallback()?.getProfile() ?: return
        // If a name already exists, it is shown read-only and the edit group is hidden; otherwise
        // only the edit group is shown.
        if (!profile.stringSlot28.isNullOrEmpty()) {
            requireView().findViewById<TextView>(ViewIds.tvName)!!.text = profile.stringSlot28
            requireView().findViewById<Group>(ViewIds.groupEditName)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ViewIds.tvName)!!.visibility = View.GONE
            requireView().findViewById<Group>(ViewIds.groupEditName)!!.visibility = View.VISIBLE
        }

        // Country views change only when the profile carries a country value; otherwise the
        // layout's choose prompt and warning stay as they are.
        if (!profile.nestedSlot46?.subtitle.isNullOrEmpty()) {
            requireView().findViewById<TextView>(ViewIds.tvValueCountry)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.tvValueCountry)!!.text = ViewHelper
                    .getCountryName(context, profile.nestedSlot46?.subtitle)
            requireView().findViewById<TextView>(ViewIds.tvChooseCountry)!!.visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.tvWarningCountry)!!.visibility = View.GONE
        }

        if (!profile.stringSlot38.isNullOrEmpty()) {
            requireView().findViewById<TextView>(ViewIds.tvPickBirthday)!!.text = profile.stringSlot38
        }

        (profile.stringSlot34 == "male").also {
            // Any gender value other than exactly "male", null included, leaves Female checked.
            requireView().findViewById<RadioButton>(ViewIds.rdMale)!!.isChecked = it
            requireView().findViewById<RadioButton>(ViewIds.rdFemale)!!.isChecked = !it
        }

        requireView().findViewById<EditText>(ViewIds.edtAddress)!!.setText(profile.stringSlot40)
        requireView().findViewById<EditText>(ViewIds.edtCity)!!.setText(profile.stringSlot42)
        requireView().findViewById<EditText>(ViewIds.edtZipCode)!!.setText(profile.stringSlot44)
    }

    private fun bindListeners() {
        requireView().findViewById<ImageView>(ViewIds.ivBack)!!.setOnClickListener(this)
        if (getCallback()?.getProfile()?.nestedSlot46?.subtitle == null) {
            requireView().findViewById<TextView>(ViewIds.tvChooseCountry)!!.setOnClickListener(this)
        }
        requireView().findViewById<TextView>(ViewIds.tvChooseCountry)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tvPickBirthday)!!.setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.btnSaveChanges)!!.setOnClickListener(this)
    }

    private fun showBirthdayPicker() {
        val now = System.currentTimeMillis()
        if (birthDate != null) {
            val birth = birthDate!!
            // DatePickerDialog months are 0-based and SimpleDate months are 1-based, so a stored
            // month 3 (March) opens the picker at month 2.
            val picker = DatePickerDialog(context!!, this, birth.getYear()!!,
                    birth.getMonth()!! - 1, birth.getDay()!!)
            // Capping at the current time stops a future birthday from being chosen.
            picker.datePicker.maxDate = now
            picker.show()
        } else {
            // With no date picked yet, the dialog opens on today's date.
            val calendar = Calendar.getInstance()
            val picker = DatePickerDialog(
                    context!!, this,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            )
            picker.datePicker?.maxDate = now
            picker.show()
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Converts back to 1-based: January arrives as 0 and is stored as 1.
        birthDate = SimpleDate(year, month + 1, dayOfMonth)
        requireView().findViewById<TextView>(ViewIds.tvPickBirthday)!!.text = birthDate.toString()
    }

    private fun submitProfile() {
        // tvName has text only when populateViews filled it from an existing profile name. In that
        // case the typed name is ignored and null is sent.
        val isExistName = requireView().findViewById<TextView>(ViewIds.tvName)!!.text.isNotEmpty()
        val isExistCountry = requireView().findViewById<TextView>(ViewIds.tvValueCountry)!!.text.isNotEmpty()
        val name = requireView().findViewById<EditText>(ViewIds.edtDisplayName)!!.text.toString().trim()
        val gender = if (requireView().findViewById<RadioButton>(ViewIds.rdMale)!!.isChecked) "male" else "female"
        val address = requireView().findViewById<EditText>(ViewIds.edtAddress)!!.text.toString().trim()
        val city = requireView().findViewById<EditText>(ViewIds.edtCity)!!.text.toString().trim()
        val zipCode = requireView().findViewById<EditText>(ViewIds.edtZipCode)!!.text.toString().trim()
        val country = requireView().findViewById<TextView>(ViewIds.tvChooseCountry)!!.text.toString()

        // Name is checked before country, so at most one error dialog appears per tap and nothing
        // is saved while either check fails.
        if (name.isEmpty() && !isExistName)
            showDialog(ErrorDialog.create().setMessageResId(R.string.message_display_name_not_must_empty))
        else if (country.isEmpty() && !isExistCountry)
            showDialog(ErrorDialog.create().setMessageResId(R.string.message_country_not_must_empty))
        else {
            // countryCode stays null unless a country was chosen in the dialog. birthDate is sent
            // in SimpleDate's string form, or null if none was picked.
            getCallback()?.saveProfile(if (isExistName) null else name, gender, birthDate?.toString(),
                    address, city, zipCode, countryCode)
        }
    }

    /**
     * Each click is matched against views looked up again from the current view. Clicks from other
     * views fall through and do nothing.
     */
    override fun onClick(view: View?) {
        if (view == requireView().findViewById<ImageView>(ViewIds.ivBack)!!)
            getCallback()?.navigateBack()
        else if (view == requireView().findViewById<TextView>(ViewIds.tvChooseCountry)!!)
            SelectDialog(MessageText(getString(R.string.label_country))).show(childFragmentManager, getString(R.string.label_country))
        else if (view == requireView().findViewById<TextView>(ViewIds.tvPickBirthday)!!)
            showBirthdayPicker()
        else if (view == requireView().findViewById<Button>(ViewIds.btnSaveChanges)!!)
            submitProfile()
    }

    /**
     * Asks the host for a fresh list on each call and falls back to an empty list, so without a
     * host every selection index is out of range.
     */
    override fun check() = getCallback()?.getCountryItems() ?: arrayListOf()

    /**
     * -1 means no country has been selected in this fragment yet.
     */
    private var selectedCountryIndex = -1

    /**
     * Positions outside the list are ignored. Otherwise the previous item is disabled before the
     * new one is enabled, so only the latest choice stays flagged. For example, picking 2 and then
     * 5 disables item 2, enables item 5 and stores 5.
     */
    override fun onItemSelected(position: Int) {
        if (position >= 0 && position < check().size) {
            if (selectedCountryIndex > -1) {
                val item = check()[selectedCountryIndex] as TextItem
                item.getData().setEnabled(false)
            }
            selectedCountryIndex = position
            val item = check()[position] as TextItem
            countryCode = item.getData().getCode()
            item.getData().setEnabled(true)
            requireView().findViewById<TextView>(ViewIds.tvChooseCountry)?.text = ViewHelper.getCountryName(context, item.getData().getCode())
            // Clears the left, top, right and bottom drawables, because each of the four resource
            // ids is 0.
            requireView().findViewById<TextView>(ViewIds.tvChooseCountry)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    interface EditProfileCallback {
        fun getProfile(): RecordTable?
        fun navigateBack()
        fun getCountryItems(): List<TextItem>
        /**
         * A null displayName means the existing name is kept. gender is always "male" or "female",
         * and the address fields arrive trimmed.
         */
        fun saveProfile(
            displayName: String?, gender: String,
            birthDate: String?, address: String,
            city: String, zipCode: String, countryCode: String?
        )
    }
}
