/*
 * Displays a list of CoinPair rows in a RecyclerView, where each row can be dragged, swiped and
 * tapped. setItems hands in the caller's own mutable list, and the adapter keeps that same list
 * object. onItemMove and the swipe actions in the view holder reorder or remove entries of that
 * list in place and then notify the adapter. Drag moves also vibrate and pass the whole list to
 * callbackSwapItem, while taps and arrange toggles go out through the optional ItemActionListener.
 * The editMode flag is read at bind and click time and decides whether swiping is on, which icon
 * shows and what a tap on the arrange icon does.
 */
package com.lornevo.android.presentation.coinPairMarket.general.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.VibrationEffect
import android.os.Vibrator
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.SwipeItemBinding
import com.lornevo.android.common.resource.debounce
import com.lornevo.android.data.PrefsDataSource
import com.lornevo.android.data.model.CoinPair
import com.lornevo.android.presentation.coinPairMarket.general.b.ItemTouchAdapter
import com.lornevo.android.presentation.widgets.swipeLayout.SwipeLayout
import java.util.Collections

/**
 * callbackSwapItem receives the adapter's live list, not a snapshot, after every single swap step
 * of a drag.
 */
class FavoriteCoinPairAdapter(private val context: Context,
                              private val callbackSwapItem: (List<CoinPair>) -> Unit)
    : RecyclerView.Adapter<FavoriteCoinPairAdapter.CoinPairViewHolder>(), ItemTouchAdapter {

    /**
     * This is the same list object passed to setItems, so every swap, move and removal here also
     * changes the caller's list; getItemCount guards against reading it before setItems.
     */
    private lateinit var items: MutableList<CoinPair>
    private var listener: ItemActionListener? = null
    /**
     * Changing this through setEditMode does not notify the adapter, so rows already bound keep
     * their old swipe setting and icon until they are bound again.
     */
    private var editMode = false

    /**
     * On API 26 and up this plays a 100 ms one-shot effect with amplitude 2 (out of 1–255); older
     * versions use the plain 100 ms vibrate call; it runs once per move step.
     */
    private fun vibrate() {
        val vibrate = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val vibrateEffects = VibrationEffect.createOneShot(100, 2)
            vibrate.vibrate(vibrateEffects)
        } else {
            vibrate.vibrate(100)
        }
    }

    interface ItemActionListener {
        fun onArrangeChecked(id: Int?, checked: Boolean)
        fun scrollToTop()
        fun onItemClicked(item: CoinPair)
    }

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    fun setListener(listener: ItemActionListener): FavoriteCoinPairAdapter {
        this.listener = listener
        return this
    }

    /**
     * Collections.swap exchanges only the two given slots, e.g. [A,B,C] with move(0,2) becomes
     * [C,B,A], not [B,C,A], so a shift over several places only works when moves arrive one
     * adjacent step at a time.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        vibrate()
        callbackSwapItem.invoke(items)
        return true
    }

    /**
     * Intentionally empty: rows are removed only through onSwipeAction.
     */
    override fun onItemDismiss(position: Int) {}

    /**
     * Inner so the holder can reach items, listener, editMode and context of the adapter.
     */
    inner class CoinPairViewHolder(binding: SwipeItemBinding) : RecyclerView.ViewHolder(binding.root),
            View.OnClickListener, SwipeLayout.SwipeItemClickListener {

        /**
         * Each lookup uses !!, so creating the holder fails if the inflated layout lacks any of
         * these ids; the binding itself is used only for its root.
         */
        val swipeLayout: SwipeLayout = itemView.findViewById(R.id.swipeLayout)!!

        val arrangeIcon: ImageView = itemView.findViewById(R.id.ivArrange)!!
        val quoteCoinText: TextView = itemView.findViewById(R.id.tvQuoteCoin)!!
        val baseCoinText: TextView = itemView.findViewById(R.id.tvBaseCoin)!!
        val volumeText: TextView = itemView.findViewById(R.id.tvVol)!!
        val priceText: TextView = itemView.findViewById(R.id.tvPrice)!!
        val totalText: TextView = itemView.findViewById(R.id.tvTotal)!!
        val percentText: TextView = itemView.findViewById(R.id.tvPercent)!!
        val itemContainer: ConstraintLayout = itemView.findViewById(R.id.itemCoinPair)!!

        /**
         * The holder is registered both for swipe events and for clicks on the swipe layout and
         * the arrange icon, and onClick tells the two click sources apart by view id.
         */
        init {
            swipeLayout.setOnSwipeItemClickListener(this)
            swipeLayout.setOnClickListener(this)
            arrangeIcon.setOnClickListener(this)
        }

        /**
         * The row background is tinted while a swipe is active, and the light or dark colour is
         * picked from the theme stored in prefs at that moment; onBindViewHolder resets it to
         * transparent.
         */
        override fun onSwipeStateChanged(isActive: Boolean) {

            if (isActive) {
                val isLightTheme = PrefsDataSource(context).getCurrentTheme() == "light"
                itemContainer.setBackgroundColor(ContextCompat.getColor(context, if (isLightTheme) R.color.colorPrimaryLight else R.color.bluish_black))
            } else {
                itemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            }
        }

        override fun onSwipeAction(isOpened: Boolean, action: Int) {
            // The position is captured before the debounced block, so that block uses the row's
            // position at the moment of the swipe; NO_POSITION means the holder is no longer tied
            // to an item.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // The action is run through context.debounce with 500.
            context.debounce(500) {
                when (action) {
                    // Move the swiped item to the top of the list
                    0 -> {
                        // Inside apply, this is the swiped CoinPair, so it can be re-added after
                        // removal; e.g. from position 3 it goes to index 0, old indices 0–2 shift
                        // to 1–3, and one notifyItemMoved(3, 0) describes that.
                        items[position].apply {
                            swipeLayout.close(true)

                            items.removeAt(position)
                            items.add(0, this)
                            notifyItemMoved(position, 0)
                            listener?.scrollToTop()
                        }

                    }
                    // Remove the swiped item
                    1 -> {
                        // Removal only notifies the adapter; callbackSwapItem is not called here.
                        items.removeAt(position)
                        notifyItemRemoved(position)
                    }
                }
            }

        }

        /**
         * In edit mode, and for any tap outside the arrange icon, the tap is reported as an item
         * click; outside edit mode the arrange icon toggles its selected state and reports the
         * item id with it.
         */
        override fun onClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            if (view.id == R.id.ivArrange && !editMode) {
                arrangeIcon.isSelected = !arrangeIcon.isSelected
                listener?.onArrangeChecked(items[adapterPosition].id, arrangeIcon.isSelected)
            } else {
                listener?.onItemClicked(items[adapterPosition])
            }
        }
    }

    /**
     * This returns 0 until setItems has run, so the list can be attached before data arrives.
     */
    override fun getItemCount() = if (::items.isInitialized) items.size else 0

    /**
     * The layout is inflated through data binding, but the holder finds its views by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinPairViewHolder {
        val binding = DataBindingUtil.inflate<SwipeItemBinding>(LayoutInflater.from(context),
                R.layout.item_favorite_coin_pair_action, parent, false)
        return CoinPairViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CoinPairViewHolder, position: Int) {
        // Holders are recycled, so the swipe state, the swipe flag, the icon and the background
        // are all reset here before the item's data is applied.
        holder.swipeLayout.setState(2, false)
        holder.swipeLayout.setSwipeEnabled(editMode)
        if (editMode) {
            holder.arrangeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrange))
        } else {
            holder.arrangeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bookmark_selected))
        }
        holder.itemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

        items[position].apply {
            // The arrange icon's selected state comes from isFavourite, and onClick later flips it
            // locally.
            holder.arrangeIcon.isSelected = isFavourite
            holder.quoteCoinText.text = quoteSymbol
            holder.baseCoinText.text = "/ $baseSymbol"
            val vol = volumeText
            // A null volume is passed to the format string as 0.
            holder.volumeText.text = context.getString(R.string.label_vol_s, vol ?: 0)
            // Shows "--" when closePrice is null, or when the let block yields null.
            val currentPrice = this.closePrice?.let {
                closePriceText
            } ?: "--"
            holder.priceText.text = currentPrice
            // Only -1 and 1 enable the price view, and selected tells them apart; every other
            // value disables it.
            when (deltaPrice) {
                -1 -> {
                    holder.priceText.isEnabled = true
                    holder.priceText.isSelected = false
                }
                1 -> {
                    holder.priceText.isEnabled = true
                    holder.priceText.isSelected = true
                }
                else -> {
                    holder.priceText.isEnabled = false
                    holder.priceText.isSelected = false
                }
            }
            holder.totalText.text = formattedRate
            // A null changePercentText still shows a lone "%".
            holder.percentText.text = "${this.changePercentText ?: ""}%"
            holder.percentText.isSelected = this.isRising
        }
    }


    /**
     * Stores the list by reference, without copying, and rebinds every row.
     */
    fun setItems(items: MutableList<CoinPair>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }
}
