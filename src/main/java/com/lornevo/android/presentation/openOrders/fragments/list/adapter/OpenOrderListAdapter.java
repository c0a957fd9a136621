/*
 * Shows open orders in a RecyclerView. setItems swaps in a new list, and setSortAscending re-sorts
 * the current list by filled percentage with the ascending or descending comparator. Each row is
 * inflated through data binding into an ItemViewHolder, whose bind formats symbol, type, price,
 * fill, volume, time, fill percentage and stop condition from the order at its adapter position.
 * Taps on a row or on its cancel text are reported through OnOrderClickListener. items is null
 * until setItems runs: getItemCount returns 0 then, while sortItems and getItems throw.
 */
package com.lornevo.android.presentation.openOrders.fragments.list.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.OrderConditionBinding;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.common.resource.DateTimeUtils;
import com.lornevo.android.common.resource.NumberUtils;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.model.Order;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OpenOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public static final Companion Companion = new Companion(null);
   /**
    * One formatter shared by every row; tvTime gets createdAt treated as epoch milliseconds, time
    * first, then a bar, then the date, with US locale digits and separators.
    */
   private static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss | yyyy-MM-dd", Locale.US);
   /**
    * May be null; onClick checks it before calling it.
    */
   private final OnOrderClickListener listener;
   private List<Order> items;
   private boolean sortAscending;
   /**
    * Used to inflate rows and to look up order type labels.
    */
   private final Context context;

   /**
    * sortedWith builds a new list, so the list passed to setItems keeps its old order and items
    * then points at the sorted copy; every row is redrawn afterwards. Throws if setItems was never
    * called.
    */
   private final void sortItems() {
      List<Order> currentItems;
      Iterable<Order> iterable;
      Comparator<Order> comparator;
      if (this.sortAscending) {
         currentItems = this.items;
         if (currentItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("items");
         }

         iterable = currentItems;
         comparator = new FilledPercentAscComparator<>();
      } else {
         currentItems = this.items;
         if (currentItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("items");
         }

         iterable = currentItems;
         comparator = new FilledPercentDescComparator<>();
      }

      List<Order> sorted = CollectionsKt.sortedWith(iterable, comparator);
      this.items = sorted;
      this.notifyDataSetChanged();
   }

   /**
    * Replaces the list as given without sorting it, so a new list keeps its incoming order until
    * setSortAscending is called again.
    */
   public final void setItems(List<Order> items) {
      Intrinsics.checkParameterIsNotNull(items, "items");
      this.items = items;
      this.notifyDataSetChanged();
   }

   /**
    * The flag is stored before sortItems reads it, because sortItems uses it to choose the
    * comparator.
    */
   public final void setSortAscending(boolean sortAscending) {
      this.sortAscending = sortAscending;
      this.sortItems();
   }

   @Override
   public int getItemCount() {
      // The null check keeps RecyclerView from hitting the uninitialized-items exception before
      // setItems runs.
      List<Order> currentItems = this.items;
      int count;
      if (currentItems != null) {
         List<Order> checkedItems = this.items;
         if (checkedItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("items");
         }

         count = checkedItems.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // position is not passed on; bind reads getAdapterPosition itself. The cast holds because
      // onCreateViewHolder only creates ItemViewHolder.
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      ((OpenOrderListAdapter.ItemViewHolder) holder).bind();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      // attachToRoot is false because RecyclerView attaches the row itself; the binding class for
      // this layout must be OrderConditionBinding, or the cast below throws ClassCastException.
      ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_open_order_list, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil\n        \u2026rder_list, parent, false)");
      OrderConditionBinding binding = (OrderConditionBinding) inflated;
      return (RecyclerView.ViewHolder) (new OpenOrderListAdapter.ItemViewHolder(binding, this.listener));
   }

   public OpenOrderListAdapter(Context context, OnOrderClickListener listener) {
      this.context = context;
      this.listener = listener;
   }

   /**
    * Static accessors that let the inner holder read the adapter's context, list and date
    * formatter; getItems throws while items is still null.
    */
   public static final Context getContext(OpenOrderListAdapter adapter) {
      return adapter.context;
   }

   public static final List getItems(OpenOrderListAdapter adapter) {
      List<Order> currentItems = adapter.items;
      if (currentItems == null) {
         Intrinsics.throwUninitializedPropertyAccessException("items");
      }

      return currentItems;
   }

   public static final SimpleDateFormat getDateFormat() {
      return dateFormat;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Holds one row's binding and the click listener, and is itself the click handler for the row
    * root and for its cancel text.
    */
   public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private final OnOrderClickListener listener;
      private final OrderConditionBinding binding;

      public final void bind() {
         // The row is read by getAdapterPosition, which must be a valid index into items at bind
         // time.
         Order item = (Order) OpenOrderListAdapter.getItems(OpenOrderListAdapter.this).get(this.getAdapterPosition());
         Long volumeValue = item.getVolume();
         // A null volume is treated as 0, both in the volume text and in the percentage check
         // below.
         long volume = volumeValue != null ? volumeValue.longValue() : 0L;
         StringBuilder builder = new StringBuilder();
         builder.append('/');
         String stopPriceText = null;
         String formattedVolume = NumberUtils.formatDecimal$default(DateTimeUtils.toRoundedDouble$default(volume, null, 1, null), null, false, null, 7, null);
         // Volume text is a slash followed by the formatted volume with trailing zeros trimmed.
         String volumeText = builder.append(formattedVolume != null ? StringUtilsKt.trimTrailingZeros(formattedVolume) : null).toString();
         Long filledSize = item.getFilledSize();
         TextView textView = this.binding.tvCoinPair;
         Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvCoinPair");
         textView.setText((CharSequence) item.getSymbolName());
         textView = this.binding.tvType;
         Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvType");
         textView.setText((CharSequence) ViewHelper.INSTANCE.getOrderTypeName(OpenOrderListAdapter.getContext(OpenOrderListAdapter.this), item.getOrderType()));
         textView = this.binding.tvPrice;
         Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvPrice");
         Long price = item.getPrice();
         // A null price gives null text, which TextView shows as empty.
         String formattedPrice = price != null ? NumberUtils.formatDecimal$default(DateTimeUtils.toRoundedDouble$default(price.longValue(), null, 1, null), null, false, null, 7, null) : null;
         textView.setText((CharSequence) (formattedPrice != null ? StringUtilsKt.trimTrailingZeros(formattedPrice) : null));
         textView = this.binding.tvFilledSize;
         Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvFilledSize");
         // Filled size goes through String.valueOf on a double rather than formatDecimal, so it
         // keeps the Double.toString form, e.g. 5.0 rather than 5.
         textView.setText((CharSequence) (filledSize != null ? String.valueOf(DateTimeUtils.toRoundedDouble$default(filledSize.longValue(), null, 1, null)) : null));
         textView = this.binding.tvVolume;
         Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvVolume");
         textView.setText((CharSequence) volumeText);
         Long createdAt = item.getCreatedAt();
         // With no createdAt, tvTime is left unchanged, so a recycled row keeps the time it showed
         // before.
         if (createdAt != null) {
            long time = createdAt.longValue();
            TextView timeText = this.binding.tvTime;
            Intrinsics.checkExpressionValueIsNotNull(timeText, "binding.tvTime");
            timeText.setText((CharSequence) OpenOrderListAdapter.getDateFormat().format(Long.valueOf(time)));
         }

         textView = this.binding.tvPercent;
         Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvPercent");
         String percent;
         // A zero volume or an exactly zero fill shows 0% without dividing; a null fill with a
         // nonzero volume still divides, using 0.0. Otherwise both values go through
         // toRoundedDouble, the ratio is scaled by 100, formatted with argument 2, trailing zeros
         // are trimmed and % is appended.
         if (volume == 0L || filledSize != null && filledSize.longValue() == 0L) {
            percent = "0%";
         } else {
            double filledPercent = (filledSize != null ? DateTimeUtils.toRoundedDouble$default(filledSize.longValue(), null, 1, null) : 0.0D) / DateTimeUtils.toRoundedDouble$default(volume, null, 1, null) * 100;
            StringBuilder percentBuilder = new StringBuilder();
            String formattedPercent = NumberUtils.formatDecimal$default(filledPercent, Integer.valueOf(2), false, null, 6, null);
            percent = percentBuilder.append(formattedPercent != null ? StringUtilsKt.trimTrailingZeros(formattedPercent) : null).append('%').toString();
         }

         textView.setText((CharSequence) percent);
         // Only the action BID marks type, percent and filled size as selected; every other action
         // clears the flag, so a recycled row never keeps a previous order's state.
         if (Intrinsics.areEqual(item.getOrderAction(), "BID")) {
            textView = this.binding.tvType;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvType");
            textView.setSelected(true);
            textView = this.binding.tvPercent;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvPercent");
            textView.setSelected(true);
            textView = this.binding.tvFilledSize;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvFilledSize");
            textView.setSelected(true);
         } else {
            textView = this.binding.tvType;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvType");
            textView.setSelected(false);
            textView = this.binding.tvPercent;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvPercent");
            textView.setSelected(false);
            textView = this.binding.tvFilledSize;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvFilledSize");
            textView.setSelected(false);
         }

         // The condition group is shown only for order types other than MARKET and LIMIT; 0 and 8
         // are View.VISIBLE and View.GONE.
         if (!Intrinsics.areEqual(item.getOrderType(), "MARKET") && !Intrinsics.areEqual(item.getOrderType(), "LIMIT")) {
            Group group = this.binding.groupCondition;
            Intrinsics.checkExpressionValueIsNotNull(group, "binding.groupCondition");
            group.setVisibility(0);
            // isGreater true gives a >= prefix; false or null gives <=. A null stop price leaves
            // stopPriceText null, which clears tvStopPrice.
            if (Intrinsics.areEqual(item.getIsGreater(), Boolean.valueOf(true))) {
               Long stopPrice = item.getStopPrice();
               if (stopPrice != null) {
                  double stopPriceValue = DateTimeUtils.toRoundedDouble$default(stopPrice.longValue(), null, 1, null);
                  StringBuilder stopBuilder = new StringBuilder();
                  stopBuilder.append(">= ");
                  // new BigDecimal(double) keeps the double's exact binary value, which
                  // formatDecimal then formats.
                  BigDecimal decimal = new BigDecimal(stopPriceValue);
                  stopPriceText = stopBuilder.append(NumberUtils.formatDecimal$default(decimal, Integer.valueOf(8), true, null, 4, null)).toString();
               }
            } else {
               Long stopPrice = item.getStopPrice();
               if (stopPrice != null) {
                  double stopPriceValue = DateTimeUtils.toRoundedDouble$default(stopPrice.longValue(), null, 1, null);
                  StringBuilder stopBuilder = new StringBuilder();
                  stopBuilder.append("<= ");
                  BigDecimal decimal = new BigDecimal(stopPriceValue);
                  stopPriceText = stopBuilder.append(NumberUtils.formatDecimal$default(decimal, Integer.valueOf(8), true, null, 4, null)).toString();
               }
            }

            textView = this.binding.tvStopPrice;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvStopPrice");
            textView.setText((CharSequence) stopPriceText);
         } else {
            Group group = this.binding.groupCondition;
            Intrinsics.checkExpressionValueIsNotNull(group, "binding.groupCondition");
            group.setVisibility(8);
         }
      }

      /**
       * Clicks during a pending layout or after removal have no adapter position and are ignored.
       * The root and cancel views are told apart by identity: a root tap passes the whole Order,
       * while a cancel tap passes only its id.
       */
      @Override
      public void onClick(View view) {
         OnOrderClickListener clickListener;
         if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
         }
         if (Intrinsics.areEqual(view, this.binding.getRoot())) {
            if (!((Collection) OpenOrderListAdapter.getItems(OpenOrderListAdapter.this)).isEmpty()) {
               clickListener = this.listener;
               if (clickListener != null) {
                  clickListener.onOrderClicked((Order) OpenOrderListAdapter.getItems(OpenOrderListAdapter.this).get(this.getAdapterPosition()));
               }
            }
         } else if (Intrinsics.areEqual(view, this.binding.cancelText)) {
            clickListener = this.listener;
            if (clickListener != null) {
               clickListener.onCancelClicked(((Order) OpenOrderListAdapter.getItems(OpenOrderListAdapter.this).get(this.getAdapterPosition())).getId());
            }
         }

      }

      public ItemViewHolder(OrderConditionBinding binding, OnOrderClickListener listener) {
         super(binding.getRoot());
         this.binding = binding;
         this.listener = listener;
         this.binding.getRoot().setOnClickListener((View.OnClickListener) this);
         this.binding.cancelText.setOnClickListener((View.OnClickListener) this);
      }
   }

   public interface OnOrderClickListener {
      void onCancelClicked(long orderId);

      void onOrderClicked(Order order);
   }
}
