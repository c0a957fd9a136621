/*
 * Backs an expandable list in which each FaqCategory is a group and each of its Announcement items
 * is a child. Group rows show the category name and turn a drop-down arrow to match the expanded
 * state. Child rows show the entry title and hand the tapped Announcement to the listener. Every
 * row is inflated anew, and a null category list or null item list gives zero groups or children.
 */
package com.lornevo.android.presentation.profile.other.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.common.ViewAnimations
import com.lornevo.android.data.model2.Announcement
import com.lornevo.android.presentation.profile.other.category.FaqCategory

/**
 * Adapter for the expandable FAQ list: categories as groups, help entries as children.
 */
class FaqAdapter(private val mContext: Context, private val mItems: List<FaqCategory>?,
                private val listener: OnFaqClickListener?) : BaseExpandableListAdapter() {

    interface OnFaqClickListener {
        fun onFaqClick(model: Announcement)
    }

    /**
     * Throws if mItems or the category's items are null, while getChildrenCount returns 0 for
     * them.
     */
    override fun getChild(groupPosition: Int, childPosition: Int) = mItems!![groupPosition].items!![childPosition]
    /**
     * IDs are just positions, so they change whenever the data shifts; hasStableIds below reports
     * false to match.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so each call inflates a fresh row. The parent is passed only for
        // layout params and is not attached to.
        return LayoutInflater.from(mContext).inflate(R.layout.item_faq_body, parent, false).apply {
            (findViewById<View>(R.id.tvBody)!! as TextView).apply {
                text = mItems?.get(groupPosition)?.items?.get(childPosition)?.title
                setOnClickListener {
                    // The entry is looked up again at tap time from the same positions; for
                    // example, group 1, child 2 yields mItems[1].items[2].
                    listener?.onFaqClick(mItems?.get(groupPosition)?.items?.get(childPosition)!!)
                }
            }
        }
    }
    override fun getChildrenCount(groupPosition: Int): Int = mItems?.get(groupPosition)?.items?.size ?: 0
    override fun getGroup(groupPosition: Int) = mItems!![groupPosition]
    override fun getGroupCount(): Int = mItems?.size ?: 0
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(R.layout.item_faq_header, parent, false).apply {
            (findViewById<View>(R.id.tvHeader)!! as TextView).apply { text =  mItems?.get(groupPosition)?.name  }
            (findViewById<View>(R.id.ivDropDownHeader)!! as ImageView).apply { ViewAnimations.instance.rotateArrow(this, isExpanded, null) }

        }
    }
    override fun hasStableIds() = false
    /**
     * Children are not selectable in the list itself, so a tap is handled by the TextView's own
     * click listener set in getChildView.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false
}
