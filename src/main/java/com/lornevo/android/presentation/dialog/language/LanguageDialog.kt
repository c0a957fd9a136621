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
import com.lornevo.android.common.resource.hideKeyboard
import com.lornevo.android.presentation.LocaleManager
import com.lornevo.android.presentation.base.BaseFragment
import com.lornevo.android.usecase.ServiceLocator
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Bottom sheet listing seven languages. Picking one saves that locale, starts a sync, closes the
 * sheet and tells whichever host implements LanguageSelectListener.
 */
open class LanguageDialog : BaseFragment(), FlexibleAdapter.OnItemClickListener {
    private var behavior: BottomSheetBehavior<View>? = null
    private val adapter by lazy {
        FlexibleAdapter<IFlexible<*>>(null, this)
    }

    companion object {
        fun show(
            fm: FragmentManager
        ) {
            // No arguments are passed; the sheet reads the saved language itself in
            // onCreateDialog.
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
     * Hosts are tried in order: parent fragment, then activity, then context. The first that
     * implements the interface is used; if none does, nobody is notified.
     */
    private fun findListener(): LanguageSelectListener? {
        return parentFragment as? LanguageSelectListener
            ?: activity as? LanguageSelectListener ?: context as? LanguageSelectListener
    }

    /**
     * Positions must follow the item order built in onCreateDialog: 0 en, 1 zh, 2 zh-rTW, 3 ko, 4
     * ja, 5 th, 6 ru. Any other position saves nothing but still syncs, dismisses and notifies.
     */
    override fun onItemClick(position: Int): Boolean {
        // Change Language
        when (position) {
            0 -> {
                // activity!! throws if the fragment is detached when the click arrives.
                LocaleManager.setLanguage(activity!!, "en")
            }
            1 -> {
                LocaleManager.setLanguage(activity!!, "zh")
            }
            2 -> {
                LocaleManager.setLanguage(activity!!, "zh-rTW")
            }
            3 -> {
                LocaleManager.setLanguage(activity!!, "ko")
            }
            4 -> {
                LocaleManager.setLanguage(activity!!, "ja")
            }
            5 -> {
                LocaleManager.setLanguage(activity!!, "th")
            }
            6 -> {
                LocaleManager.setLanguage(activity!!, "ru")
            }
        }
        ServiceLocator.syncManager().sync()
        dialog.dismiss()
        // The result for this position is cast to LanguageItem; anything else throws here.
        val item = adapter.getItem(position) as LanguageItem
        findListener()?.onLanguageSelected(item.nameRes)
        return true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // These codes must match the strings passed to setLanguage. Then at most one item is
        // checked, and none if the saved code is not in the list.
        val language = LocaleManager.getSavedLanguage2(context)
        val root = View.inflate(context, R.layout.dialog_select, null)
        val root2 = root.findViewById<View>(R.id.root) as LinearLayout
        val tvTitle = root.findViewById<View>(R.id.tvTitle) as TextView
        val ivClose = root.findViewById<View>(R.id.ivClose) as ImageView
        tvTitle.text = getString(R.string.label_language)

        val layoutParams = root2.layoutParams as LinearLayout.LayoutParams
        // The sheet content is stretched to the full screen height.
        layoutParams.height = DeviceIds.getScreenHeight()
        root2.layoutParams = layoutParams

        (root.findViewById<View>(R.id.recyclerView) as RecyclerView).run {
            hideKeyboard()
            layoutManager = LinearLayoutManager(this@LanguageDialog.context, LinearLayoutManager.VERTICAL, false)
            this@LanguageDialog.adapter.updateDataSet(
                listOf(
                    LanguageItem(
                        drawableRes = R.drawable.ic_flag_england,
                        nameRes = R.string.language_english,
                        isChecked = language == "en",
                    ),
                    LanguageItem(
                        drawableRes = R.drawable.ic_flag_china,
                        nameRes = R.string.language_chinese,
                        isChecked = language == "zh",
                    ),
                    LanguageItem(
                        drawableRes = R.drawable.ic_flag_taiwan,
                        nameRes = R.string.language_taiwan,
                        isChecked = language == "zh-rTW",
                    ),
                    LanguageItem(
                        drawableRes = R.drawable.ic_flag_south_korea,
                        nameRes = R.string.language_korean,
                        isChecked = language == "ko",
                    ),
                    LanguageItem(
                        drawableRes = R.drawable.ic_flag_japan,
                        nameRes = R.string.language_japanese,
                        isChecked = language == "ja",
                    ),
                    LanguageItem(
                        drawableRes = R.drawable.ic_flag_thailand,
                        nameRes = R.string.language_thailand,
                        isChecked = language == "th",
                    ),
                    LanguageItem(
                        drawableRes = R.drawable.ic_flag_russia,
                        nameRes = R.string.language_russian,
                        isChecked = language == "ru",
                    ),
                )
            )
            adapter = this@LanguageDialog.adapter
        }

        ivClose.setOnClickListener { dismiss() }
        dialog.setContentView(root)
        dialog.apply {
            // root.parent is the container BottomSheetDialog wraps the content in, so this must
            // come after setContentView.
            behavior = BottomSheetBehavior.from(root.parent as View)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
