/*
 * Binds one list row for a TransferMethod: its name, a divider hidden on the last row, and the
 * selected flag shown both as the text's selected state and as a check icon. The row uses the
 * item_row_text layout, and getData hands back the wrapped object so callers can act on a tapped
 * row.
 */
package com.lornevo.android.presentation.profile.authentication.fragments.item;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.ValueItemBinding;
import com.lornevo.android.data.model2.TransferMethod;
import com.lornevo.android.presentation.base.BindingAdapter;

import java.util.List;

public final class IdTypeItem
  extends BindingAdapter<ValueItemBinding>
{
  /**
   * Read on every bind, so a change to its selected flag shows once the adapter rebinds the row.
   */
  private final TransferMethod data;
  
  public IdTypeItem(TransferMethod data)
  {
    this.data = data;
  }
  
  @Override
  public void bindItem(FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> adapter, ValueItemBinding binding, int position, List<Object> payloads)
  {
    TextView valueText = binding.tvValue;
    valueText.setText(this.data.getName());
    View lineView = binding.line;
    // no divider under the last row
    lineView.setVisibility(adapter != null && position + 1 == adapter.getItemCount() ? View.GONE : View.VISIBLE);
    TextView selectedText = binding.tvValue;
    selectedText.setSelected(this.data.isSelected());
    ImageView checkedIcon = binding.checkedIcon;
    // The icon shows only for a selected item and is hidden otherwise.
    checkedIcon.setVisibility(!this.data.isSelected() ? View.GONE : View.VISIBLE);
  }
  
  @Override
  public int getLayoutRes()
  {
    return R.layout.item_row_text;
  }
  
  public final TransferMethod getData()
  {
    return this.data;
  }
}
