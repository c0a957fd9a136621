/*
 * Binds one MessageResponse to a notification row and styles it by read state and age. bindItem
 * first sets the unread marker and message text. It then shows unread messages bold in the theme's
 * primary text color, and read ones normal in light blue-grey. Finally it formats the creation
 * time: messages younger than a minute, an hour or a day show seconds, minutes or hours through
 * quantity string resources, and older ones show a yyyy-MM-dd date. The model is fixed at
 * construction and read on every bind.
 */
package com.lornevo.android.presentation.notification.adapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.NotificationItemBinding;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.response.MessageResponse;
import com.lornevo.android.presentation.base.BindingAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class NotificationItemDelegate
        extends BindingAdapter<NotificationItemBinding> {
    private final MessageResponse model;

    /**
     * One formatter is shared by every row; Locale.US keeps the digits Latin whatever the device
     * locale, while the date itself follows the default time zone.
     */
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static final Companion Companion = new Companion(null);



    @Override
    public int getLayoutRes() {
        return R.layout.item_notification;
    }

    @Override
    public void bindItem(FlexibleAdapter<? extends IFlexible<?>> bindingAdapter, NotificationItemBinding notificationItemBinding, int position, List<Object> list) {
        View view = notificationItemBinding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
        Context context = view.getContext();
        View view2 = notificationItemBinding.readView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "binding.viewRead");
        view2.setVisibility(!Intrinsics.areEqual(model.getHasRead(), Boolean.valueOf(true)) ? View.VISIBLE: View.INVISIBLE);
        TextView tvNotification = notificationItemBinding.messageText;
        Intrinsics.checkExpressionValueIsNotNull(tvNotification, "binding.tvNotification");
        tvNotification.setText((CharSequence)model.getContentText());
        // hasRead is compared against Boolean true, so a null hasRead is styled like an unread
        // message.
        if (Intrinsics.areEqual(model.getHasRead(), Boolean.valueOf(true))) {
            View view3 = notificationItemBinding.readView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "binding.viewRead");
            view3.setVisibility(View.INVISIBLE);
            notificationItemBinding.messageText.setTextColor(ContextCompat.getColor(context, R.color.light_blue_grey));
            notificationItemBinding.messageText.setTypeface((Typeface)null, Typeface.NORMAL);
        } else {
            View view4 = notificationItemBinding.readView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "binding.viewRead");
            view4.setVisibility(View.VISIBLE);
            Context context2 = context;
            Intrinsics.checkExpressionValueIsNotNull(context2, "context");
            tvNotification.setTextColor(ContextUtilsKt.resolveThemeAttr((Context)context2,R.attr.primaryTextColor));
            notificationItemBinding.messageText.setTypeface((Typeface)null, Typeface.BOLD);
        }

        // Relative time for messages younger than a day, the plain date otherwise
        Long time = model.getCreatedAt();
        // With a null createdAt the time text is not updated at all.
        if (time != null) {
            long timeInMillis = ((Number)time).longValue();
            // Elapsed milliseconds against the device clock; a creation time in the future gives a
            // negative diff, which lands in the seconds branch, e.g. -5000 ms is shown as -5
            // seconds.
            long diff = System.currentTimeMillis() - timeInMillis;
            TextView tvTime;
            // E.g. diff 45,000 ms gives 45 seconds; integer division truncates.
            if (diff < 60000) {
                 tvTime = notificationItemBinding.timeText;
                Intrinsics.checkExpressionValueIsNotNull(tvTime, "binding.tvTime");
                View view5 = notificationItemBinding.getRoot();
                Intrinsics.checkExpressionValueIsNotNull(view5, "binding.root");
                tvTime.setText(view5.getContext().getString(R.string.quantity_seconds, new Object[]{diff / 1000L}));

            } else if (diff < 3600000) {

                 tvTime = notificationItemBinding.timeText;
                Intrinsics.checkExpressionValueIsNotNull(tvTime, "binding.tvTime");
                View view6 = notificationItemBinding.getRoot();
                Intrinsics.checkExpressionValueIsNotNull(view6, "binding.root");
                // E.g. diff 150,000 ms gives 150000 / 60000 = 2 minutes.
                tvTime.setText(view6.getContext().getString(R.string.quantity_minutes, (long)diff / 60000L));
            } else if (diff >= 86400000) {
                TextView tvTime2 = notificationItemBinding.timeText;
                Intrinsics.checkExpressionValueIsNotNull(tvTime2, "binding.tvTime");
                // DateFormat.format accepts a Number and treats it as epoch milliseconds.
                tvTime2.setText((CharSequence)dateFormat.format(model.getCreatedAt()));

            }else {
                tvTime = notificationItemBinding.timeText;
                Intrinsics.checkExpressionValueIsNotNull(tvTime, "binding.tvTime");
                View view6 = notificationItemBinding.getRoot();
                Intrinsics.checkExpressionValueIsNotNull(view6, "binding.root");
                // E.g. diff 7,200,000 ms gives 2 hours.
                tvTime.setText(view6.getContext().getString(R.string.quantity_hours, (long)diff / 3600000L));
            }


        }
    }

    public final MessageResponse getModel() {
        return this.model;
    }
    public NotificationItemDelegate(MessageResponse model) {
        this.model = model;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }

}
