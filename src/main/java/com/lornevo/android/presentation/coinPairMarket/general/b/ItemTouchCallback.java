/*
 * Drives drag-to-reorder for a RecyclerView by turning ItemTouchHelper callbacks into calls on the
 * supplied ItemTouchAdapter. Where a holder implements ItemTouchViewHolder, it also receives
 * selected and cleared notifications. Dragging starts on long press; grid layouts may drag in four
 * directions, other layouts only vertically. A move reaches the adapter only when both holders
 * share a view type, and the row's opacity is reset when the interaction ends.
 */
package com.lornevo.android.presentation.coinPairMarket.general.b;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * describe：This class contains the logic for triggering events and adjusting the view
 * when items are moved or swiped in a RecyclerView.
 */

public final class ItemTouchCallback extends ItemTouchHelper.Callback {

	/**
	 * Opacity that clearView restores after an interaction.
	 */
	private static final float fullAlpha = 1.0f;
	public static final Companion Companion = new Companion();
	private final ItemTouchAdapter adapter;

	public ItemTouchCallback(@NonNull ItemTouchAdapter mAdapter) {
		adapter = mAdapter;
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
		// Restores full opacity in case drawing changed it, then lets the holder undo its selected
		// look.
		viewHolder.itemView.setAlpha(fullAlpha);
		if (viewHolder instanceof ItemTouchViewHolder) {
			((ItemTouchViewHolder) viewHolder).onItemClear();
		}
	}

	@Override
	public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		final int dragFlags;
		final int swipeFlags;
		// Example: a GridLayoutManager gets UP|DOWN|LEFT|RIGHT drag with no swipe, while a plain
		// LinearLayoutManager gets UP|DOWN drag plus START|END swipe flags.
		if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
			swipeFlags = 0;
		} else {
			dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
			swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
		}
		return makeMovementFlags(dragFlags, swipeFlags);
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public void onChildDraw(
			Canvas c,
			RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder,
			float dX,
			float dY,
			int actionState,
			boolean isCurrentlyActive
	) {
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
			float alpha = fullAlpha - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
			viewHolder.itemView.setAlpha(alpha);
			viewHolder.itemView.setTranslationX(dX);
		} else {
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		}
	}

	@Override
	public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
		boolean move = false;
		// Holders of different view types are never swapped; returning false tells ItemTouchHelper
		// the drop target was rejected.
		if (source.getItemViewType() == target.getItemViewType()) {
			adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
			move = true;
		}
		return move;
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		// Only an active drag or swipe notifies the holder; the return to idle is handled by
		// clearView.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
			if (viewHolder instanceof ItemTouchViewHolder) {
				((ItemTouchViewHolder) viewHolder).onItemSelected();
			}
		}
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
		adapter.onItemDismiss(viewHolder.getAdapterPosition());
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
