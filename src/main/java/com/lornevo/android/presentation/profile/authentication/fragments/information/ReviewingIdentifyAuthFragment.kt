/*
 * Shows a read-only summary of an identity verification request, choosing between the host's
 * server-side level2 record and the values gathered locally in the earlier steps. A level2 record
 * whose status is anything other than "REJECTED" is displayed with status-specific handling. With
 * no record, or a rejected one, the screen shows the locally gathered document type, country,
 * name, number and the front and back image files. All binding happens once, from onViewCreated.
 */
package com.lornevo.android.presentation.profile.authentication.fragments.information

import android.net.Uri
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.R.id as ViewIds
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.profile.authentication.AuthenticationHost
import com.utilities.lib.glide.ImageUtils

class ReviewingIdentifyAuthFragment : BaseFragment2() {

    companion object {
        fun newInstance(): ReviewingIdentifyAuthFragment {
            val bundle = Bundle()
            val fragment = ReviewingIdentifyAuthFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Same lookup order as the input screen: parent fragment, then activity, then context, giving
     * null when none is an AuthenticationHost.
     */
    private fun getAuthHost(): AuthenticationHost? =
            parentFragment as? AuthenticationHost ?: (activity as? AuthenticationHost ?: (context as? AuthenticationHost))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reviewing_identify_auth, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindReviewState() {
        // A null level2 or a "REJECTED" status skips the whole block and falls through to the
        // locally gathered values below.
        if (getAuthHost()?.level2 != null) {
            if (getAuthHost()?.level2?.status != "REJECTED") {
                val level2 = getAuthHost()?.level2
                requireView().findViewById<TextView>(ViewIds.tvIdentifyType)!!.text = level2?.documentType?.name
                requireView().findViewById<TextView>(ViewIds.tvCountry)!!.text = ViewHelper.getCountryName(context, level2?.country?.code)
                requireView().findViewById<TextView>(ViewIds.tvFullName)!!.text = level2?.name

                // A null status returns here, leaving only type, country and name filled; any
                // other unlisted status also ends at the return below.
                when (level2?.status ?: return) {
                    "IN_PROCESS" -> {
                        requireView().findViewById<TextView>(ViewIds.tvMessage)!!.text = getString(R.string.text_wait_for_reviewing_identity_auth)
                        requireView().findViewById<TextView>(ViewIds.tvMessage)!!.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(ViewIds.tvIdentifyNumber)!!.text = level2.idNumber
                        requireView().findViewById<Group>(ViewIds.groupAttachmentId)!!.visibility = View.VISIBLE
                        val pics = level2.attachments

                        // Passes when the list is null or non-empty; the size checks below then
                        // treat null as 0, so nothing loads for a null list.
                        if (pics?.isEmpty() != true) {
                            // Loads images in order, front first and back second; a one-element
                            // list fills only the front image.
                            if ((pics?.size ?: 0) > 0) {
                                ImageUtils.loadImage(context!!, pics?.get(0),
                                        requireView().findViewById<ImageView>(ViewIds.ivFontIdCard)!!)
                            }
                            if ((pics?.size ?: 0) > 1) {
                                ImageUtils.loadImage(context!!, pics?.get(1),
                                        requireView().findViewById<ImageView>(ViewIds.ivBackIdCard)!!)
                            }
                        }
                    }

                    "ACCEPTED" -> {
                        requireView().findViewById<TextView>(ViewIds.tvMessage)!!.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(ViewIds.tvMessage)!!.text = getString(R.string.text_request_accepted)
                        requireView().findViewById<TextView>(ViewIds.tvMessage)!!.setTextColor(ContextCompat.getColor(context!!, R.color.cyan))

                        val idNumber = level2.idNumber!!
                        requireView().findViewById<TextView>(ViewIds.tvIdentifyNumber)!!
                                .text = idNumber.substring(0, idNumber.length - 3) + "***"
                        // Accepted requests hide the document photos entirely, unlike in-process
                        // ones.
                        requireView().findViewById<Group>(ViewIds.groupAttachmentId)!!.visibility = View.GONE
                    }
                    else -> {
                    }
                }
                // Prevents the local-data fallback from overwriting the server values just bound.
                return
            }
        }

        // Fallback display: level3's name as document type, the chosen attachment's name as
        // country, firstName as full name and lastName as ID number.
        requireView().findViewById<TextView>(ViewIds.tvIdentifyType)!!.text = getAuthHost()?.level3?.name
        requireView().findViewById<TextView>(ViewIds.tvCountry)!!.text = getAuthHost()?.attachment?.data?.name
        requireView().findViewById<TextView>(ViewIds.tvFullName)!!.text = getAuthHost()?.firstName
        requireView().findViewById<TextView>(ViewIds.tvIdentifyNumber)!!.text = getAuthHost()?.lastName
        requireView().findViewById<Group>(ViewIds.groupAttachmentId)!!.visibility = View.VISIBLE
        // Local images are files, shown by URI, whereas the server attachments above go through
        // ImageUtils.loadImage.
        getAuthHost()?.frontImage?.let {
            requireView().findViewById<ImageView>(ViewIds.ivFontIdCard)!!.setImageURI(Uri.fromFile(it))
        }

        getAuthHost()?.backImage?.let {
            requireView().findViewById<ImageView>(ViewIds.ivBackIdCard)!!.setImageURI(Uri.fromFile(it))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindReviewState()
    }
}
