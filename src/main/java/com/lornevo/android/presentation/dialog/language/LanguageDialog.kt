/*
 * Shows a bottom sheet that lists seven languages, marks the one whose saved code matches, and
 * applies the one the user taps. The companion show attaches a fresh instance to a
 * FragmentManager. onCreateDialog inflates the layout, fills the shared lazy adapter and wires the
 * close icon. A tap reaches onItemClick through that adapter, which sets the locale from the row
 * position, reinitializes remote services, dismisses, and reports the row's name resource to
 * whichever host implements LanguageSelectListener. The row order in onCreateDialog and the
 * position cases in onItemClick must stay in step.
 */
package com.lornevo.android.presentation.dialog.language

import android.app.Dialog
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.common.DeviceIds
import com.lornevo.android.common.resource.ViewUtils
import com.lornevo.android.presentation.LocaleManager
import com.lornevo.android.presentation.base.BaseFragment
import com.lornevo.android.usecase.ServiceLocator
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

open class LanguageDialog : BaseFragment(), FlexibleAdapter.OnItemClickListener {
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * Built with no items and this dialog as its listener, so row taps arrive in onItemClick. The
     * same instance is filled and attached later in onCreateDialog.
     */
    private val adapter by lazy {
        FlexibleAdapter<IFlexible<*>>(null, this)
    }

    companion object {
        /**
         * Passes an empty argument bundle and shows the dialog under the tag "Dialog Language".
         */
        fun show(
            fm: FragmentManager
        ) {
            val bundle = Bundle()
            LanguageDialog().apply {
                arguments = bundle
            }.show(fm, "Dialog Language")
        }
    }

    interface LanguageSelectListener {
        fun onLanguageSelected(nameRes: Int)
    }

    /**
     * Checks the parent fragment first, then the activity, then the context, and returns the first
     * one that implements the interface. A null result means the selection goes unreported.
     */
    private fun findListener(): LanguageSelectListener? {
        return parentFragment as? LanguageSelectListener
            ?: activity as? LanguageSelectListener ?: context as? LanguageSelectListener
    }

    /**
     * Each position maps to the code of the row at that index in onCreateDialog; for example,
     * position 2 is the Taiwan row and sets "zh-rTW". A position outside 0 to 6 sets no language,
     * but the remaining steps still run. activity!! throws if the dialog is no longer attached.
     */
    override fun onItemClick(position: Int): Boolean {
        // Change Language
        when (position) {
            0 -> {
                LocaleManager.INSTANCE.setLanguage(activity!!, "en")
            }
            1 -> {
                LocaleManager.INSTANCE.setLanguage(activity!!, "zh")
            }
            2 -> {
                LocaleManager.INSTANCE.setLanguage(activity!!, "zh-rTW")
            }
            3 -> {
                LocaleManager.INSTANCE.setLanguage(activity!!, "ko")
            }
            4 -> {
                LocaleManager.INSTANCE.setLanguage(activity!!, "ja")
            }
            5 -> {
                LocaleManager.INSTANCE.setLanguage(activity!!, "th")
            }
            6 -> {
                LocaleManager.INSTANCE.setLanguage(activity!!, "ru")
            }
        }
        // Runs after the locale is stored, so the services reinitialize under the new language.
        ServiceLocator.Companion.remoteSource.initServices()
        dialog.dismiss()
        // The listener receives the row's name resource, not the language code.
        val item = adapter.getItem(position) as LanguageItem
        findListener()?.onLanguageSelected(item.nameRes)
        return true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // A row is marked selected only when this value equals its code exactly, so an unknown or
        // null value leaves no row marked.
        val language = LocaleManager.INSTANCE.getSavedLanguage2(context)
        val root = View.inflate(context, R.layout.dialog_select, null)
        val root2 = root.findViewById<View>(R.id.root) as LinearLayout
        val tvTitle = root.findViewById<View>(R.id.tvTitle) as TextView
        val ivClose = root.findViewById<View>(R.id.ivClose) as ImageView
        tvTitle.text = getString(R.string.label_language)

        // Stretches the content to the full screen height reported by DeviceIds.
        val layoutParams = root2.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = DeviceIds.instance.screenHeight
        root2.layoutParams = layoutParams

        (root.findViewById<View>(R.id.recyclerView) as RecyclerView).run {
            ViewUtils.hideKeyboard(this)
            layoutManager = LinearLayoutManager(this@LanguageDialog.context, LinearLayoutManager.VERTICAL, false)
            // The list is filled before the adapter is attached below. Its order fixes the
            // positions that onItemClick handles.
            this@LanguageDialog.adapter.updateDataSet(
                listOf(
                    LanguageItem(
                        R.drawable.ic_flag_england,
                        R.string.language_english,
                        language == "en",
                    ),
                    LanguageItem(
                        R.drawable.ic_flag_china,
                        R.string.language_chinese,
                        language == "zh",
                    ),
                    LanguageItem(
                        R.drawable.ic_flag_taiwan,
                        R.string.language_taiwan,
                        language == "zh-rTW",
                    ),
                    LanguageItem(
                        R.drawable.ic_flag_south_korea,
                        R.string.language_korean,
                        language == "ko",
                    ),
                    LanguageItem(
                        R.drawable.ic_flag_japan,
                        R.string.language_japanese,
                        language == "ja",
                    ),
                    LanguageItem(
                        R.drawable.ic_flag_thailand,
                        R.string.language_thailand,
                        language == "th",
                    ),
                    LanguageItem(
                        R.drawable.ic_flag_russia,
                        R.string.language_russian,
                        language == "ru",
                    ),
                )
            )
            adapter = this@LanguageDialog.adapter
        }

        ivClose.setOnClickListener { dismiss() }
        dialog.setContentView(root)
        dialog.apply {
            // root.parent only becomes the sheet's container after setContentView, so this step
            // must come after it.
            behavior = BottomSheetBehavior.from(root.parent as View)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
