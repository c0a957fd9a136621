/*
 * Search result row for a FlexibleAdapter list. It holds a pair symbol, an index and a changeable
 * bookmark flag, and binds them into the item_coin_pair_search layout. Whether the divider shows
 * depends on the row's position among the adapter's current items.
 */
package com.lornevo.android.presentation.coinPairMarket.search;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.BookMarkItemBinding;
import com.lornevo.android.presentation.base.BindingAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoinPairSearchItem extends BindingAdapter<BookMarkItemBinding> {

  private boolean bookmarked;

  private final String symbol;

  private Integer index;

  public CoinPairSearchItem(Integer index, String symbol, boolean bookmarked) {
    this.index = index;
    this.symbol = symbol;
    this.bookmarked = bookmarked;
  }

  /**
   * Kotlin-style default-argument constructor: bits 1, 2 and 4 of mask replace index, symbol and
   * bookmarked with null, null and false. For example, mask 5 keeps only symbol, and mask 7 (used
   * by the no-argument constructor) replaces all three.
   */
  public CoinPairSearchItem(Integer index, String symbol, boolean bookmarked, int mask, DefaultConstructorMarker marker) {
    this((mask &1) != 0 ? null : index, (mask &2) != 0 ? null : symbol, (mask & 4) != 0 ? false : bookmarked);
  }

  public CoinPairSearchItem() {
    this(null, null, false, 7, null);
  }

  @Override public int getLayoutRes() {
    return R.layout.item_coin_pair_search;
  }

  @Override
  public void bindItem(eu.davidea.flexibleadapter.FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> adapter, BookMarkItemBinding binding, int position,
      List<Object> payloads) {
    binding.ivBookMark.setSelected(bookmarked);
    binding.tvCoinPair.setText(symbol);

    // The divider is hidden under the last item
    List<?> items = adapter == null ? null : adapter.getCurrentItems();
    boolean isLast = items != null && position == CollectionsKt.getLastIndex(items);
    // 4 and 0 are View.INVISIBLE and View.VISIBLE, so the last row keeps the divider's space. With
    // a null adapter, every row shows its divider.
    int visible = isLast ? 4 : 0;
    binding.vDivider.setVisibility(visible);
  }

  public String getSymbol() {
    return symbol;
  }

  /**
   * The coin pair id the row stands for, as given to GeneralCoinPairPresenter.setFavorite.
   */
  public Integer getIndex() {
    return index;
  }

  public boolean isBookmarked() {
    return bookmarked;
  }

  public void setBookmarked(boolean bookmarked) {
    // Changes only the stored flag; the icon shows the new value the next time bindItem runs.
    this.bookmarked = bookmarked;
  }
}
