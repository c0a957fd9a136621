/*
 * List and spinner adapter whose items are Integer decimal counts, each shown through the
 * label_decimals_d format string. The closed spinner view and each drop-down row are built by the
 * same bindView, so they look alike and both accept clicks. A click stores the row as selected and
 * passes the row's Integer value to the onItemClick callback held by BaseListAdapter. Instances
 * come from the static factory or the constructor, and both need a Context.
 */
package com.lornevo.android.presentation.chart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.adapter.BaseListAdapter;

public final class DecimalAdapter extends BaseListAdapter<Integer> {

    public static final class DecimalAdapterFactory {

        private DecimalAdapterFactory() {
        }

        public final DecimalAdapter create(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new DecimalAdapter(context);
        }
    }

    public static final DecimalAdapterFactory factory = new DecimalAdapterFactory();

    public DecimalAdapter(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    private View bindView(final int position, View convertView, ViewGroup parent) {
        // A view is inflated only when there is none to reuse. The layout id comes from
        // getItemLayoutRes().
        if (convertView == null) {
            Integer layout = getItemLayoutRes();
            if (layout == null) {
                // When there is no view to reuse, a null layout id stops here with a
                // NullPointerException instead of inflating.
                Intrinsics.throwNpe();
            }
            // Inflating with attachToRoot false lets the list or spinner add the row itself.
            convertView = LayoutInflater.from(getContext())
                    .inflate(layout.intValue(), parent, false);
        }

        if (convertView != null) {
            TextView textView = convertView.findViewById(com.lornevo.android.R.id.tvText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvText");
            // Example: item 4 is passed as the only format argument of label_decimals_d, so the
            // text is what that resource produces for 4.
            textView.setText(convertView.getContext().getString(R.string.label_decimals_d, getItem(position)));

            TextView textViewSelect = convertView.findViewById(com.lornevo.android.R.id.tvText);
            Intrinsics.checkExpressionValueIsNotNull(textViewSelect, "tvText");
            // The row is highlighted only when its position equals getSelectedPosition().
            textViewSelect.setSelected((getSelectedPosition() == position));
            // A new listener is set on every bind, so a recycled view reports its current position
            // rather than the one it was first bound to.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The selection is stored before the callback runs. The callback gets the item
                    // value, not the position.
                    setSelectedPosition(position);
                    getOnItemClick().invoke(getItem(position));
                }
            });
        }
        if (convertView == null) {
            Intrinsics.throwNpe();
        }
        return convertView;
    }
}
