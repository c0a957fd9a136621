/*
 * Shows PaymentModel rows in a RecyclerView, with each row inflated through data binding. Each
 * row's modify control reports its position to the onItemClick callback. setItems replaces the
 * whole list and rebinds every row. This keeps the bound positions and the last-row divider in
 * step with the data.
 */
package com.lornevo.android.presentation.payment.list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.MethodItemBinding;
import com.lornevo.android.data.model2.PaymentModel;
import com.utilities.lib.glide.ImageUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder> {
   /**
    * Null until the first setItems call. getItemCount treats null as zero, so the list can be laid
    * out before any data arrives.
    */
   private List<PaymentModel> items;
   private final Context context;
   private final Function1<Integer, Unit> onItemClick;

   @Override
   public int getItemCount() {
      int count;
      if(this.items != null) {
         List<PaymentModel> list = this.items;
         if(list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("items");
         }

         count = list.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      // Inflated without attaching to parent, because RecyclerView attaches rows itself. The cast
      // relies on item_payment_method producing a MethodItemBinding.
      ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_payment_method, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(…t,\n                false)");
      return new PaymentMethodViewHolder((MethodItemBinding) binding);
   }

   @Override
   public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // RecyclerView binds rows only when getItemCount is positive, so items has been set by this
      // point; a null list would throw here.
      List<PaymentModel> list = this.items;
      if(list == null) {
         Intrinsics.throwUninitializedPropertyAccessException("items");
      }

      holder.bind(list.get(position), position);
   }

   /**
    * The caller's list is stored as given, not copied. notifyDataSetChanged redraws every row,
    * which also refreshes which row counts as last.
    */
   public final void setItems(List<PaymentModel> items) {
      Intrinsics.checkParameterIsNotNull(items, "items");
      this.items = items;
      this.notifyDataSetChanged();
   }

   public final Context getContext() {
      return this.context;
   }

   public final Function1<Integer, Unit> getOnItemClick() {
      return this.onItemClick;
   }

   /**
    * The callback receives the adapter position of the row whose modify control was tapped.
    */
   public PaymentMethodAdapter(Context context, Function1<? super Integer, Unit> callback) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(callback, "callback");
      this.context = context;
      this.onItemClick = (Function1<Integer, Unit>) callback;
   }

   public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
      private final MethodItemBinding viewBinding;

      public final void bind(PaymentModel paymentModel, final int position) {
         Intrinsics.checkParameterIsNotNull(paymentModel, "paymentModel");
         MethodItemBinding binding = this.viewBinding;
         ImageView ivMethod = binding.ivMethod;
         Intrinsics.checkExpressionValueIsNotNull(ivMethod, "ivMethod");
         ImageUtils.loadImage$default(ImageUtils.INSTANCE, PaymentMethodAdapter.this.getContext(), paymentModel.getLinkIcon(), ivMethod, false, 8, null);
         TextView tvMethod = binding.tvMethod;
         Intrinsics.checkExpressionValueIsNotNull(tvMethod, "tvMethod");
         tvMethod.setText((CharSequence)paymentModel.getName());
         TextView tvInfoPayment = binding.tvInfoPayment;
         Intrinsics.checkExpressionValueIsNotNull(tvInfoPayment, "tvInfoPayment");
         tvInfoPayment.setText((CharSequence)paymentModel.getInfo());
         TextView tvStatus = binding.tvStatus;
         Intrinsics.checkExpressionValueIsNotNull(tvStatus, "tvStatus");
         // The status label is shown (0) only for inactive methods and hidden (8) for active ones.
         byte visibility;
         if(paymentModel.isActive()) {
            visibility = 8;
         } else {
            visibility = 0;
         }

         tvStatus.setVisibility(visibility);
         // position is fixed when the row is bound. It stays correct because every setItems call
         // rebinds all rows.
         binding.tvModify.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               PaymentMethodAdapter.this.getOnItemClick().invoke(position);
            }

         }));
         ConstraintLayout clPayPal = binding.clPayPal;
         Intrinsics.checkExpressionValueIsNotNull(clPayPal, "clPayPal");
         // The last row gets a transparent background and all others get a horizontal divider.
         // With 3 items, rows 0 and 1 show a divider and row 2 does not.
         clPayPal.setBackground(PaymentMethodAdapter.this.getContext().getDrawable(position == PaymentMethodAdapter.this.getItemCount() - 1?R.color.transparent:R.drawable.divider_horizontal));
      }

      public PaymentMethodViewHolder(MethodItemBinding viewBinding) {
         super(viewBinding.getRoot());
         Intrinsics.checkParameterIsNotNull(viewBinding, "viewBinding");
         this.viewBinding = viewBinding;
      }
   }
}
