/*
 * Connects seven views of the full-screen chart activity to its click handlers. The constructor
 * looks up each required view by id, stores it and attaches a debouncing listener that calls the
 * matching method on the target. unbind releases the binding: it clears the target, detaches and
 * drops every listener, and throws IllegalStateException if called a second time.
 */
package com.lornevo.android.presentation.chart.fullscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class ExchangeChartFullScreenActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the clicks. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ExchangeChartFullScreenActivity target;

    /**
     * Each view field is kept only so that unbind can remove its listener.
     */
    private View settingView;

    private View closeView;

    private View lineView;

    private View oneDayView;

    private View oneWeekView;

    private View hoursView;

    private View minutesView;

    /**
     * findRequiredView throws when an id is missing from the layout, naming the bound method in
     * the message. All seven ids must therefore be present in the source view.
     */
    public ExchangeChartFullScreenActivity_ViewBinding(final ExchangeChartFullScreenActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onSettingClicked'");
        this.settingView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCloseClicked'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLine, "method 'onLineClicked'");
        this.lineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLineClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOneDay, "method 'onOneDayClicked'");
        this.oneDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOneDayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOneWeek, "method 'onOneWeekClicked'");
        this.oneWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOneWeekClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.frHours, "method 'onHoursClicked'");
        this.hoursView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHoursClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.frMinutes, "method 'onMinutesClicked'");
        this.minutesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMinutesClicked();
            }
        });
    }

    /**
     * Nulling the target first marks the binding as released. Removing the listeners stops the
     * views from holding references back to the activity.
     */
    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            this.settingView.setOnClickListener(null);
            this.settingView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.lineView.setOnClickListener(null);
            this.lineView = null;
            this.oneDayView.setOnClickListener(null);
            this.oneDayView = null;
            this.oneWeekView.setOnClickListener(null);
            this.oneWeekView = null;
            this.hoursView.setOnClickListener(null);
            this.hoursView = null;
            this.minutesView.setOnClickListener(null);
            this.minutesView = null;
        }
    }
}
