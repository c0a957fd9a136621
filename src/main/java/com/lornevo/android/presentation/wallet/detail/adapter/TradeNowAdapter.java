/*
 * Shows one button per string in a RecyclerView and reports taps through a callback. RecyclerView
 * calls onCreateViewHolder and onBindViewHolder, which forward to createItemViewHolder and
 * bindItemViewHolder. The holder keeps nothing but the inflated view, and a null or empty list
 * yields zero rows.
 */
package com.lornevo.android.presentation.wallet.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.intercoinx.android.cn.R;

import java.util.List;

public final class TradeNowAdapter extends RecyclerView.Adapter {
	private final Context context;

	/**
	 * Context and callback must be non-null, while items may be null, which getItemCount treats as
	 * an empty list.
	 */
	public TradeNowAdapter(Context context, List<String> items, Function1<? super String, Unit> onItemClick) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(onItemClick, "callback");
		this.context = context;
		this.items = items;
		this.onItemClick = (Function1<String, Unit>) onItemClick;
	}

	public static final class TradeNowViewHolder extends RecyclerView.ViewHolder {
		public TradeNowViewHolder(View view) {
			super(view);
			Intrinsics.checkParameterIsNotNull(view, "view");
		}
	}

	private final List<String> items;
	private final Function1<String, Unit> onItemClick;

	public TradeNowViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
		Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		View view = LayoutInflater.from(context).inflate(R.layout.item_trade_now, viewGroup, false);
		Intrinsics.checkExpressionValueIsNotNull(view, "view");
		return new TradeNowViewHolder(view);
	}

	public void bindItemViewHolder(TradeNowViewHolder viewHolder, int position) {
		Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
		// With a null list getItemCount is 0, so no row is bound; position indexes the list as
		// given.
		String item = items != null ? (String) items.get(position) : null;
		TradeNowViewHolder holder = viewHolder;
 		((Button) holder.itemView.findViewById(com.lornevo.android.R.id.btnTradeNow)).
 		 setText((CharSequence) item);
		((Button) holder.itemView.findViewById(com.lornevo.android.R.id.btnTradeNow)).setOnClickListener((new Button.OnClickListener() {
			@Override
			public final void onClick(View v) {
				onItemClick.invoke(item);
			}
		}));
	 }

	@Override
	public int getItemCount() {
		if (items != null && !items.isEmpty()) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemViewHolder((TradeNowViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}
}
