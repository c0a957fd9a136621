/*
 * Shows schedule rows, each with a day name, a start and end time and a check box. The adapter
 * hands each holder its ScheduleTimeModel. The holder toggles the model's selected flag itself
 * when the box is tapped and shows the time fields only while the row is selected. Taps on the
 * start or end time change nothing here; they forward the row's adapter position to
 * TimeClickListener.
 */
package com.lornevo.android.presentation.advertisement.create.schedule.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.TimeSlotBinding;
import com.lornevo.android.data.model2.ScheduleTimeModel;
import com.lornevo.android.data.model2.TimeOfDay;

import java.util.List;

/**
 * Time schedule adapter
 *
 */
public final class ScheduleTimeAdapter extends RecyclerView.Adapter<ScheduleTimeAdapter.ScheduleTimeViewHolder> {
    private final Context context;

    /**
     * A null list means zero rows.
     */
    private final List<ScheduleTimeModel> items;

    private final TimeClickListener listener;

    /**
     * Each method receives the adapter position of the tapped row. That position can be -1 when
     * the holder is no longer bound, because the holder passes it on without a check.
     */
    public interface TimeClickListener {
        void onStartTimeClick(int selectedPosition);

        void onEndTimeClick(int selectedPosition);
    }

    public ScheduleTimeAdapter(Context context, List<ScheduleTimeModel> items, TimeClickListener listener) {
        super();

        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Inflates item_schedule_time, casts it to TimeSlotBinding and gives the holder the adapter's
     * shared listener.
     */
    public final ScheduleTimeViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_schedule_time, parent, false);
        TimeSlotBinding binding = (TimeSlotBinding) inflate;
        return new ScheduleTimeViewHolder(binding, listener);
    }

    @Override
    public ScheduleTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public final void bindHolder(ScheduleTimeViewHolder holder, int position) {
        List<ScheduleTimeModel> list = items;
        holder.bind(list != null ? list.get(position) : null);
    }

    @Override
    public void onBindViewHolder(ScheduleTimeViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        List<ScheduleTimeModel> list = items;
        return list != null ? list.size() : 0;
    }

    /**
     * View holder class
     *
     */
    public static final class ScheduleTimeViewHolder extends RecyclerView.ViewHolder {
        private final TimeSlotBinding binding;

        private final TimeClickListener listener;

        public ScheduleTimeViewHolder(TimeSlotBinding binding, TimeClickListener listener) {
            super(binding.getRoot());

            this.binding = binding;
            this.listener = listener;
        }

        /**
         * A null model still sets the texts, with nulls, but then throws NullPointerException at
         * the check box step.
         */
        public final void bind(final ScheduleTimeModel model) {
            View root = binding.getRoot();
            Context context = root.getContext();
            TextView tvDay = binding.dayText;
            tvDay.setText(model != null ? model.getName() : null);
            TextView tvTimeStart = binding.startTimeText;
            TimeOfDay timeStart;
            TimeOfDay timeStart2;
            // The start time's hour and minute are passed as separate arguments to
            // time_hour_minute; when the model or time is missing, null is passed for that part.
            tvTimeStart.setText(context.getString(R.string.time_hour_minute,
                    model != null && (timeStart = model.getTimeStart()) != null ?
                            timeStart.formatHour() : null,
                    model != null && (timeStart2 = model.getTimeStart()) != null ?
                            timeStart2.formatMinute() : null));
            TextView tvTimeEnd = binding.endTimeText;
            TimeOfDay timeEnd;
            TimeOfDay timeEnd2;
            // The end time is formatted the same way as the start time, with null for any missing
            // part.
            tvTimeEnd.setText(context.getString(R.string.time_hour_minute,
                    model != null && (timeEnd = model.getTimeEnd()) != null ? timeEnd.formatHour() : null,
                    model != null && (timeEnd2 = model.getTimeEnd()) != null ? timeEnd2.formatMinute() : null));
            ImageView ivCheckBox = binding.checkBox;
            Boolean booleanValue = model != null ? model.isSelected() : null;
            if (booleanValue == null) {
                throw new NullPointerException();
            }
            ivCheckBox.setSelected(booleanValue.booleanValue());
            Group groupTime = binding.timeGroup;
            ImageView ivCheckBox2 = binding.checkBox;
            // The time group is visible only while the check box is selected, so unticked days
            // hide their times.
            groupTime.setVisibility(ivCheckBox2.isSelected() ? View.VISIBLE : View.GONE);
            // Flips the model's flag and updates this row directly without notifying the adapter.
            // For example, false becomes true, the box shows as selected and the time group
            // appears.
            ivCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    model.setSelected(!model.isSelected());
                    ImageView ivCheckBox = binding.checkBox;
                    ivCheckBox.setSelected(model.isSelected());
                    Group groupTime = binding.timeGroup;
                    ImageView ivCheckBox2 = binding.checkBox;
                    groupTime.setVisibility(ivCheckBox2.isSelected() ? View.VISIBLE : View.GONE);
                }
            });
            // Taps on either time only report the position; the listener is null-checked before
            // the call.
            tvTimeStart.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    TimeClickListener listener = ScheduleTimeViewHolder.this.getListener();
                    if (listener != null) {
                        listener.onStartTimeClick(getAdapterPosition());
                    }

                }
            });
            tvTimeEnd.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    TimeClickListener listener = ScheduleTimeViewHolder.this.getListener();
                    if (listener != null) {
                        listener.onEndTimeClick(getAdapterPosition());
                    }
                }
            });
        }

        public final TimeSlotBinding getBinding() {
            return binding;
        }

        public final TimeClickListener getListener() {
            return listener;
        }
    }
}
