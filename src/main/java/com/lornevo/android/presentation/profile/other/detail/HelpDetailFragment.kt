/*
 * Shows one help entry, a title and an HTML body, which arrives as a serialized Announcement
 * together with an OtherPage type. newInstance puts both into the arguments bundle, and
 * onViewCreated reads them back through bindArguments. bindArguments must run after the layout is
 * inflated because it touches the synthetic views. The back and submit buttons do nothing on their
 * own; they forward to whichever host implements HelpDetailListener.
 */
package com.lornevo.android.presentation.profile.other.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.intercoinx.android.cn.R
import com.lornevo.android.common.WebViewHelper
import com.lornevo.android.data.model2.Announcement
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.profile.other.page.OtherPage
import kotlinx.android.synthetic.main.fragment_faq_term_detail.*

class HelpDetailFragment: BaseFragment2() {

    // Callbacks a host implements to handle the two buttons, since the fragment never navigates by
    // itself.
    interface HelpDetailListener {
        fun onSubmitClicked()
        fun onBackClicked()
    }

    // Runs on every click rather than being cached. It searches the parent fragment first, then
    // the activity, then the context, so a parent fragment that implements the interface wins over
    // the activity. If none implements it, the click is silently ignored.
    private fun check(): HelpDetailListener? {
        return (parentFragment as? HelpDetailListener) ?:
                (activity as? HelpDetailListener) ?:
                (context as? HelpDetailListener)
    }

    /**
     * Use arguments to bind view.
     */
    private fun bindArguments() {
        val args = arguments
        val explode = args?.getSerializable("TYPE")
        // FAQ shows the submit button and TERM hides it. A missing or other type leaves the
        // visibility set in the layout.
        if (explode == OtherPage.FAQ) {
            btnSubmitRequest.apply {
                visibility = View.VISIBLE
            }
        } else if (explode == OtherPage.TERM) {
            btnSubmitRequest.apply {
                visibility = View.GONE
            }
        }
        // Without MODEL the title and web view stay unfilled. Anything other than an Announcement
        // fails the cast.
        args?.getSerializable("MODEL")?.let { explode ->
            tvTitle.apply {
                val model = explode as Announcement
                text = model.title
                val content = model.content
                wvDescription.apply {
                    // The body is rendered as HTML, and the fragment's own isDarkTheme() result is
                    // passed along with it.
                    WebViewHelper.instance.loadHtmlContent(content, this, isDarkTheme())
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_faq_term_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindArguments()
        ivBack.setOnClickListener {
            check()?.onBackClicked()
        }
        btnSubmitRequest.setOnClickListener {
            check()?.onSubmitClicked()
        }
    }

    companion object {

        fun newInstance(type: OtherPage, model: Announcement): HelpDetailFragment {
            val args = Bundle()
            val fragment = HelpDetailFragment()
            // The bundle is attached before it is filled. This still works because the fragment
            // holds the same Bundle object that the puts below write into.
            fragment.arguments = args
            args.putSerializable("TYPE", type)
            args.putSerializable("MODEL", model)
            return fragment
        }
    }
}
