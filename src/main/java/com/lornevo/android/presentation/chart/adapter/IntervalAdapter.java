/*
 * Adapter for String items, each shown as-is in the tvText field of its row. One bindView serves
 * both the closed spinner view and its drop-down rows. The row whose position matches the stored
 * selected position is marked selected. A click records that position and hands the position
 * itself, not the String, to the onItemClick callback; DecimalAdapter passes its item value
 * instead.
 */
package com.lornevo.android.presentation.chart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.presentation.base.adapter.BaseListAdapter;

public final class IntervalAdapter extends BaseListAdapter<String> {

    public static final class IntervalAdapterFactory {

        private IntervalAdapterFactory() {
        }

        public final IntervalAdapter create(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new IntervalAdapter(context);
        }
    }

    public static final IntervalAdapterFactory factory = new IntervalAdapterFactory();

    public IntervalAdapter(Context context) {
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

    /**
     * Reuses convertView when given; otherwise it inflates the layout id from
     * getItemLayoutRes().
     */
    private View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            Integer layout = getItemLayoutRes();
            if (layout == null) {
                // With no reusable view and no layout id, this ends in a NullPointerException.
                Intrinsics.throwNpe();
            }
            convertView = LayoutInflater.from(getContext())
                    .inflate(layout.intValue(), parent, false);
        }

        if (convertView != null) {
            TextView textView = convertView.findViewById(com.lornevo.android.R.id.tvText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvText");
            textView.setText(getItem(position));

            TextView textViewSelect = convertView.findViewById(com.lornevo.android.R.id.tvText);
            Intrinsics.checkExpressionValueIsNotNull(textViewSelect, "tvText");
            // Every row is set either selected or not selected on each bind. This matters because
            // a recycled view would otherwise keep the state of the row it last showed.
            textViewSelect.setSelected((getSelectedPosition() == position));
            // The listener is replaced on every bind, so a recycled row reports its new position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    setSelectedPosition(position);
                    // The callback gets only the position, so a listener that needs the text must
                    // read it from the adapter.
                    getOnItemClick().invoke(position);
                }
            });
        }
        if (convertView == null) {
            Intrinsics.throwNpe();
        }
        return convertView;
    }
}
