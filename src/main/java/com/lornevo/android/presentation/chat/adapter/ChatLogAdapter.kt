/*
 * Shows a chat log in a RecyclerView and passes count, ids, view types and binding to a presenter
 * that owns the messages. As ChatContract.View2, it lets the presenter report inserted and changed
 * rows, reset the list, or scroll to the newest row. setPresenter must be called before rows are
 * bound, because getItemId and getItemViewType use the presenter with !!. Long-pressing a message
 * bubble copies its text.
 */
package com.lornevo.android.presentation.chat.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.intercoinx.android.cn.R
import com.lornevo.android.presentation.chat.list.item.ChatItemType
import com.zopim.android.sdk.model.items.AgentMessage
import com.zopim.android.sdk.model.items.RowItem
import com.zopim.android.sdk.model.items.VisitorMessage

class ChatLogAdapter(private val recyclerViewLayoutManager: RecyclerView.LayoutManager,
                     private val listener: ChatAdapterListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ChatContract.View2 {

    private var presenter: ChatContract.Presenter? = null

    init {
        // Stable ids require each item's messageHash to stay the same for the item and differ from
        // those of other items.
        setHasStableIds(true)
    }

    /**
     * Each index is notified separately, so the rows need not be contiguous.
     */
    override fun notifyItemsChanged(index: MutableList<Int>) {
        for (number in index) {
            notifyItemChanged(number)
        }
    }

    override fun reset() {
        notifyDataSetChanged()
    }

    /**
     * With no presenter set, the list is empty and nothing else is queried.
     */
    override fun getItemCount(): Int = presenter?.getCount() ?: 0

    override fun getItemId(position: Int): Long = presenter!!.getItem(position).messageHash

    /**
     * The type's value is mapped back by ChatItemType.fromValue in onCreateViewHolder to pick the
     * layouts.
     */
    override fun getItemViewType(position: Int): Int = presenter!!.getItem(position).type.value

    override fun refresh() {
        // Scrolls to the last row so the newest message is visible.
        recyclerViewLayoutManager.scrollToPosition(itemCount - 1)
    }

    override fun notifyItemsInserted(index: MutableList<Int>) {
        for (number in index) {
            notifyItemInserted(number)
        }
    }

    fun <E : ChatContract.Presenter> setPresenter(presenter: E) {
        this.presenter = presenter
    }

    interface ChatAdapterListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item binds its own views; the adapter then only attaches the copy listener.
        presenter?.getItem(position)?.run {
            bind(holder)

            holder.itemView.let {
                val activity = it.context

                // Rows that are neither agent nor visitor messages copy an empty string.
                var message = ""

                if (getRowItem() is AgentMessage) {
                    message = (getRowItem() as AgentMessage).message
                } else if (getRowItem() is VisitorMessage) {
                    message = (getRowItem() as VisitorMessage).message
                }

                // Rating rows get no copy listener.
                if (getRowItem().type !== RowItem.Type.CHAT_RATING) {
                    val view = it.findViewById<LinearLayout>(R.id.lnMessage)

                    // Layouts without an lnMessage view are skipped and not long-pressable.
                    if (view != null) {
                        view.setOnLongClickListener(MessageCopyListener(activity, message))
                    }
                }
            }
        }
    }

    // Copies the message text to the clipboard on long press
    private class MessageCopyListener internal constructor(private val context: Context?, private val message: String) : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {

            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(context!!.getString(R.string.app_name), message)
            clipboard.setPrimaryClip(clip)

            Toast.makeText(context, context.getString(R.string.toast_copied), Toast.LENGTH_LONG).show()

            // Returning true consumes the long press, so no click follows it.
            return true
        }
    }

    // Inflates the agent, visitor or rating frame, then the item layout into its placeholder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemType = ChatItemType.fromValue(viewType)
        val li = LayoutInflater.from(parent.context)
        // A null isAgent, which includes an unknown view type, falls through to the rating frame.
        val view: View = when (itemType?.isAgent){
            true ->  li.inflate(R.layout.chat_log_agent_holder, parent, false)
            false -> li.inflate(R.layout.chat_log_visitor_holder, parent, false)
            else -> li.inflate(R.layout.chat_log_rating_holder, parent, false)
        }

        val placeholderView = view.findViewById<View>(R.id.chat_log_holder_placeholder) as ViewGroup
        // The item layout is attached inside the frame's placeholder; an unknown type makes the !!
        // throw here.
        li.inflate(itemType?.layoutRes!!, placeholderView, true)
        return MessageViewHolder(view, view)
    }

    class MessageViewHolder internal constructor(private val view: View, itemView: View) : RecyclerView.ViewHolder(itemView)
}
