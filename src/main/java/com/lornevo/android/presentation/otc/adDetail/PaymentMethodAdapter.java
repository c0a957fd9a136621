/*
 * RecyclerView adapter that shows payment methods as rows with an icon and a name.
 * onCreateViewHolder inflates the row layout through data binding and wraps it in a holder.
 * onBindViewHolder hands the item at the position to the holder's bind, which loads the icon from
 * the method's link and sets the name text. A null list counts as empty, so getItemCount returns 0
 * and no rows are bound.
 */
package com.lornevo.android.presentation.otc.adDetail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.data.model2.PaymentMethod;
import com.lornevo.android.binding.PaymentMethodItemBinding;
import com.utilities.lib.glide.ImageUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodAdapter
  extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>
{
  /**
   * Used only to get a LayoutInflater when rows are created.
   */
  private final Context context;
  /**
   * May be null; both getItemCount and onBindViewHolder handle that case.
   */
  private List<PaymentMethod> items;
  
  public PaymentMethodAdapter(Context context, List<PaymentMethod> items)
  {
    this.context = context;
    this.items = items;
  }
  
  @Override
  public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Kotlin intrinsic check that throws if RecyclerView passes a null parent.
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
    // layout params.
    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_payment_method_ad_detail, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil\n        …ad_detail, parent, false)");
    // This cast only works while this layout generates PaymentMethodItemBinding.
    return new PaymentMethodViewHolder((PaymentMethodItemBinding)binding);
  }
  
  @Override
  public void onBindViewHolder(PaymentMethodViewHolder holder, int position)
  {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    List<PaymentMethod> list = items;
    // A null list yields a null item, which bind turns into an empty row.
    holder.bind(list != null ? list.get(position) : null);
  }
  
  @Override
  public int getItemCount()
  {
    List<PaymentMethod> list = items;
    if (list != null) {
      return list.size();
    }
    return 0;
  }
  
  /**
   * Keeps the generated binding so bind reaches the icon and name views directly, without lookups.
   */
  public static final class PaymentMethodViewHolder
    extends RecyclerView.ViewHolder
  {
    private final PaymentMethodItemBinding binding;
    
    public PaymentMethodViewHolder(PaymentMethodItemBinding binding)
    {
      super(binding.getRoot());
      this.binding = binding;
    }
    
    public final void bind(PaymentMethod paymentMethod)
    {
      // Handles a null paymentMethod by passing a null link to the image loader and null text to
      // the name view.
      ImageUtils imageUtils = ImageUtils.INSTANCE;
      View root = binding.getRoot();
      Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
      Context context = root.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "binding.root.context");
      String linkIcon = paymentMethod != null ? paymentMethod.getLinkIcon() : null;
      ImageView paymentMethodIcon = binding.ivPaymentMethod;
      Intrinsics.checkExpressionValueIsNotNull(paymentMethodIcon, "binding.ivPaymentMethod");
      // the boolean argument is left to its default value (mask 8)
      ImageUtils.loadImage$default(imageUtils, context, linkIcon, paymentMethodIcon, false, 8, null);
      TextView paymentMethodName = binding.tvPaymentMethodName;
      Intrinsics.checkExpressionValueIsNotNull(paymentMethodName, "binding.tvPaymentMethodName");
      // setText with null shows an empty name, so a null method or a null name clears any text
      // left by a recycled row.
      paymentMethodName.setText((CharSequence)(paymentMethod != null ? paymentMethod.getName() : null));
    }
  }
}
