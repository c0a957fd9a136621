/*
 * Shows trusted-by, trusting and blocked lists as three pager tabs, each a TrustedListFragment2
 * built from a type key. setupTabs fills the adapter once and sets it on the pager, and
 * onViewCreated then links the tab strip to that pager before it wires any listeners. Selecting a
 * tab updates the heading message, and the back icon is passed to the first BackNavigator found
 * among the parent fragment, activity and context.
 */
package com.lornevo.android.presentation.trusted.list

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.ViewIds
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.tabs.FragmentTabAdapter

class TrustedFragment: BaseFragment2() {

    /**
     * Lazy and held by the fragment instance, so it persists when the view is destroyed and
     * rebuilt.
     */
    private val adapter: FragmentTabAdapter by lazy {
        FragmentTabAdapter(childFragmentManager)
    }

    /**
     * Checks the parent fragment, then the activity, then the context; null when none implements
     * it, and the click then does nothing.
     */
    private fun check(): BackNavigator? {
        val fgmA = this.parentFragment?.run { this as? BackNavigator }
        val actA = activity as? BackNavigator
        return fgmA ?: actA ?: context as? BackNavigator
    }

    private fun setupListeners() {
        requireView().findViewById<ImageView>(ViewIds.id.ivBack)!!
            .setOnClickListener {
                check()
                    ?.onBack()
            }

        requireView().findViewById<TabLayout>(ViewIds.id.tabs)!!
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Besides the message, the selected tab's page's check() runs if its view exists;
                    // a page made later loads its own list. The cast holds because setupTabs only
                    // ever adds TrustedListFragment pages.
                    requireView().findViewById<TextView>(ViewIds.id.tvMessage)!!
                        .text =
                        getString(
                            when {
                                // Compares the shown tab text with the labels setupTabs used, so
                                // any other text, including a null tab, maps to the blocked title.
                                tab?.text == getString(R.string.label_trusted_by) -> R.string.title_list_trusted_by
                                tab?.text == getString(R.string.label_trusting) -> R.string.title_list_trusting
                                else -> R.string.title_list_blocked
                            }
                        )

                    (adapter
                        .fragments[tab!!.position] as TrustedListFragment2)
                        .takeIf { it.view != null }
                        ?.check()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}

            })
    }

    private fun setupTabs() {
        // Keeps the three pages from being added again when the view is recreated; this order
        // fixes positions 0, 1 and 2, which onTabSelected indexes by.
        if(adapter.fragments.isEmpty()) {
            adapter.addFragment(
                TrustedListFragment2.Companion.newInstance("trusted_by"),
                getString(R.string.label_trusted_by)
            )

            adapter.addFragment(
                TrustedListFragment2.Companion.newInstance("trusted"),
                getString(R.string.label_trusting)
            )

            adapter.addFragment(
                TrustedListFragment2.Companion.newInstance("block"),
                getString(R.string.label_blocked)
            )
        }

        requireView().findViewById<ViewPager>(ViewIds.id.pager)!!
            .adapter = adapter
    }

    /**
     * TrustedActivity implements this by running normal back handling.
     */
    interface BackNavigator {
        fun onBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_trusted, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTabs()
        // setupWithViewPager builds tabs from the pager's adapter, so setupTabs must run first.
        requireView().findViewById<TabLayout>(ViewIds.id.tabs)!!
            .setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.id.pager)!!)
        ViewHelper.setTabPadding(requireView().findViewById<TabLayout>(ViewIds.id.tabs)!!, 32, 32)
        // Listeners are wired last, once the tabs and pager are linked.
        setupListeners()
    }

    companion object {
        /**
         * The argument bundle stays empty; the fragment takes no inputs.
         */
        fun newInstance(): TrustedFragment {
            val args = Bundle()
            val fgm = TrustedFragment()
            fgm.arguments = args
            return fgm
        }
    }
}
