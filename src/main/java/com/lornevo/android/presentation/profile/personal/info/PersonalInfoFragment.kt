/*
 * Shows the signed-in profile as read-only text, with a back button and an edit button. The
 * profile record comes from a Host found by resolveHost. bindProfile runs once from onViewCreated
 * and copies record slots into text views. It then replaces the gender text with a localized label
 * when the value matches. Edit swaps the shared container for EditProfileFragment.
 */
package com.lornevo.android.presentation.profile.personal.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.ViewIds
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.data.buffers.RecordTable
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.profile.personal.edit.EditProfileFragment

class PersonalInfoFragment : BaseFragment2() {



    interface Host {

        fun navigateBack();

        fun getProfile(): RecordTable?

    }

    companion object Factory {
        /**
         * The bundle is empty, but setting it gives the fragment non-null arguments.
         */
        fun newInstance(): PersonalInfoFragment {
            val bundle = Bundle()
            val fragment = PersonalInfoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(R.layout.fragment_personal_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The host may be the parent fragment, the activity or the context.
    private fun resolveHost(): Host? {
        // The parent fragment is tried first, so a nested fragment's parent wins over the
        // activity.
        return (parentFragment as? Host)
                ?: (activity as? Host)
                ?: context as? Host
    }

    private fun bindProfile() {
        // With no host or a null profile it returns early, and the views keep their layout text.
        val pm =  resolveHost()?.getProfile() ?: return
        view!!.findViewById<TextView>( ViewIds.tvValueDisplayName)!!.text = pm.stringSlot28;
        view!!.findViewById<TextView>( ViewIds.tvValueGender)!!.text = pm.stringSlot34;
        view!!.findViewById<TextView>( ViewIds.tvValueAddress)!!.text = pm.stringSlot40;
        // nestedSlot46 may be null, in which case a null code is passed to ViewHelper.
        view!!.findViewById<TextView>(ViewIds.tvValueCountry)!!.text = ViewHelper.getCountryName(context, pm.nestedSlot46?.subtitle);
        view!!.findViewById<TextView>( ViewIds.tvValueBirthday)!!.text = pm.stringSlot38;

        // Matching ignores case, so "Male" becomes the gender_male label. Any other value, such as
        // "other", keeps the raw text set above.
        val gender = pm.stringSlot34.toLowerCase()
        when (gender) {
            "male" -> view!!.findViewById<TextView>( ViewIds.tvValueGender)!!.text = getString(R.string.gender_male);
            "female" -> view!!.findViewById<TextView>( ViewIds.tvValueGender)!!.text = getString(R.string.gender_female);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindProfile()
        // Navigation is delegated to the host, so the tap does nothing if no host is found.
        view.findViewById<ImageView>(ViewIds.ivBack)!!.setOnClickListener{
            resolveHost()?.navigateBack();
        }

        view.findViewById<TextView>(ViewIds.tvEdit)!!.setOnClickListener {
            // This needs a view with id frmContainer in this fragmentManager. The back-stack entry
            // lets Back return here.
            fragmentManager?.beginTransaction()?.replace(R.id.frmContainer, EditProfileFragment.newInstance())
                ?.addToBackStack("BACK_STACK")?.commit()
        }
    }
}
