/*
 * Runs the advertisement step that holds a free-text message, three switches (verified users only,
 * trusted users only, schedule time) and a list of schedule rows whose start and end times are
 * changed through a time picker. The fragment keeps almost no form data itself. Every value is
 * read from and written to the host returned by findHost, which is looked up again on each use.
 * onViewCreated copies host values into the views and then installs listeners, so later edits,
 * switch changes and picked times flow back to the host. Views are reached through findCachedView,
 * whose cache is emptied in onDestroyView.
 */
package com.lornevo.android.presentation.advertisement.create.othersetting;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.intercoinx.android.cn.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornevo.android.data.model2.ScheduleTimeModel;
import com.lornevo.android.data.model2.TimeOfDay;
import com.lornevo.android.presentation.advertisement.create.AdvertisementCreateHost;
import com.lornevo.android.presentation.advertisement.create.schedule.adapter.ScheduleTimeAdapter;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.OkDialog;
import com.utilities.lib.dialog.DialogItem;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class OtherSettingFragment extends BaseFragment2 implements TimePickerDialog.OnTimeSetListener,
        CompoundButton.OnCheckedChangeListener, ScheduleTimeAdapter.TimeClickListener {


    /**
     * Index of the schedule row whose time the picker is editing. A value of -1 means none yet,
     * and onTimeSet ignores picks while it is -1. It is set by the start and end click handlers
     * and is not reset after a pick.
     */
    private int selectedPosition;
    /**
     * Chooses which half of the selected row onTimeSet writes: true targets timeStart and false
     * targets timeEnd.
     */
    private boolean pickingStartTime;
    /**
     * Maps view ids to views found under the fragment's root. findCachedView fills it on demand,
     * and onDestroyView empties it so views from a destroyed layout are not handed out again.
     */
    private HashMap viewCache;
    /**
     * Built on the first getAdapter call, which happens in onViewCreated. The adapter receives the
     * host's schedule list as it is at that moment. The Lazy is never reset, so a recreated view
     * reuses the same adapter.
     */
    private final Lazy adapter;
    /**
     * One dialog shared by the start and end handlers. It is created on first use and then only
     * re-aimed with updateTime before each show.
     */
    private final Lazy timePickerDialog;
    /**
     * Property references at index 0 (adapter) and index 1 (timePickerDialog). The two getters
     * read their entry but only use the Lazy.
     */
    static final KProperty[] delegatedProperties;

    public static final OtherSettingFragment.Companion Companion = new OtherSettingFragment.Companion((DefaultConstructorMarker) null);




    /**
     * The message text is set before setupListeners adds the TextWatcher, so this first fill does
     * not call host.setMessage back. For the same reason the character counter is only rewritten
     * on the first edit.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText edtMessage = (EditText) this.findCachedView(com.lornevo.android.R.id.edtMessage);
        AdvertisementCreateHost host = this.findHost();
        // With no host the box is given null, which an EditText shows as empty.
        edtMessage.setText((CharSequence) (host != null ? host.getMessageText() : null));
        // Stays false when there is no host or the host's trusted flag is null.
        boolean trusted = false;
        ((EditText) this.findCachedView(com.lornevo.android.R.id.edtMessage)).setHorizontallyScrolling(false);
        ((EditText) this.findCachedView(com.lornevo.android.R.id.edtMessage)).setMaxLines(Integer.MAX_VALUE);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(com.lornevo.android.R.id.rcvScheduleTime);
        Context context = this.getContext();
        // Intrinsics.throwNpe throws a NullPointerException, so a fragment with no context fails
        // here rather than building a layout manager with null.
        if (context == null) {
            Intrinsics.throwNpe();
        }

        // The lines below fetch the adapter for the first time, which runs createAdapter and
        // captures the host's schedule list.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(context)));
        ((RecyclerView) this.findCachedView(com.lornevo.android.R.id.rcvScheduleTime)).setNestedScrollingEnabled(false);
        ((RecyclerView) this.findCachedView(com.lornevo.android.R.id.rcvScheduleTime)).setAdapter(this.getAdapter());
        // Registered after the message text is filled but before the switches are set.
        this.setupListeners();
        SwitchButton switchVerifiedUser = (SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchVerifiedUser);
        AdvertisementCreateHost verifiedHost = this.findHost();
        Boolean verifiedOnly;
        boolean verified;
        // Same null rule as the trusted flag: a missing host or a null flag leaves the switch off.
        if (verifiedHost != null && (verifiedOnly = verifiedHost.isVerifiedOnly()) != null) {
            verified = verifiedOnly.booleanValue();
        } else {
            verified = false;
        }

        switchVerifiedUser.setChecked(verified);
        SwitchButton switchTrustedUser = (SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchTrustedUser);
        AdvertisementCreateHost trustedHost = this.findHost();
        if (trustedHost != null) {
            Boolean trustedOnly = trustedHost.isTrustedOnly();
            if (trustedOnly != null) {
                trusted = trustedOnly.booleanValue();
            }
        }

        // The schedule switch is turned on only when updateScheduleVisibility finds at least one
        // selected row. Otherwise it is set to off.
        switchTrustedUser.setChecked(trusted);
        ((SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchScheduleTime)).setChecked(this.updateScheduleVisibility());
    }

    /**
     * Both Lazy values are only set up here. Neither touches the context or the host until its
     * getter runs, which must happen while the fragment is attached.
     */
    public OtherSettingFragment() {
        adapter = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) (new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                return this.createAdapter();
            }

            // Passes the host's list, which is null when no host is found, and passes this
            // fragment as the TimeClickListener so row taps reach onStartTimeClick and
            // onEndTimeClick.
            public final ScheduleTimeAdapter createAdapter() {
                Context context = OtherSettingFragment.this.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                AdvertisementCreateHost host = OtherSettingFragment.this.findHost();
                List scheduleTimes = host != null ? host.getScheduleTimes() : null;
                ScheduleTimeAdapter.TimeClickListener it = (ScheduleTimeAdapter.TimeClickListener) OtherSettingFragment.this;
                return new ScheduleTimeAdapter(context, scheduleTimes, it);
            }
        }));

        // Sentinel for "no row selected"; see onTimeSet.
        selectedPosition = -1;
        timePickerDialog = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) (new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                return this.createTimePicker();
            }

            public final TimePickerDialog createTimePicker() {
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the dialog is built at
                // the current hour and minute in 24-hour mode (the final true). Both click
                // handlers still call updateTime before showing it.
                Calendar calendar = Calendar.getInstance();
                int hourOfDay = calendar.get(11);
                int minute = calendar.get(12);
                return new TimePickerDialog(OtherSettingFragment.this.getContext(), R.style.CustomDatePickerDialog,
                        (TimePickerDialog.OnTimeSetListener) OtherSettingFragment.this, hourOfDay, minute, true);
            }
        }));
    }

    /**
     * Searches the parent fragment, then the activity, then the context. The first one that
     * implements AdvertisementCreateHost is returned, and null is returned when none does. Callers
     * look it up on every use instead of keeping a reference.
     */
    private AdvertisementCreateHost findHost() {
        Fragment parentFragment = getParentFragment();
        AdvertisementCreateHost host = parentFragment instanceof AdvertisementCreateHost ? (AdvertisementCreateHost) parentFragment : null;
        if (host == null) {
            FragmentActivity activity = getActivity();
            host = activity instanceof AdvertisementCreateHost ? (AdvertisementCreateHost) activity : null;
        }
        if (host != null) {
            return host;
        } else {
            Context context = getContext();
            return context instanceof AdvertisementCreateHost ? (AdvertisementCreateHost) context : null;
        }
    }

    /**
     * Returns the lazily created adapter; the KProperty read is not used.
     */
    private ScheduleTimeAdapter getAdapter() {
        Lazy adapterLazy = adapter;
        KProperty property = delegatedProperties[0];
        return (ScheduleTimeAdapter) adapterLazy.getValue();
    }

    private TimePickerDialog getTimePickerDialog() {
        Lazy timePickerLazy = timePickerDialog;
        KProperty property = delegatedProperties[1];
        return (TimePickerDialog) timePickerLazy.getValue();
    }

    /**
     * Returns true only when the host's schedule list contains a row whose isSelected is true. In
     * that case it also shows the row list and turns the host's schedule flag on. With no host, a
     * null list, an empty list or no selected row, it returns false and leaves visibility and the
     * host untouched. Example: rows [off, on, off] stop the loop at the second row and yield true.
     */
    private boolean updateScheduleVisibility() {
        AdvertisementCreateHost host = findHost();
        boolean enabled = false;
        if (host != null) {
            List<ScheduleTimeModel> scheduleTimes = host.getScheduleTimes();
            if (scheduleTimes != null) {
                Iterator iterator = ((Iterable) scheduleTimes).iterator();
                Object element;
                ScheduleTimeModel it;
                // Walks the rows until a selected one is found. Running out of rows returns false
                // from inside the loop.
                do {
                    if (!iterator.hasNext()) {
                        return enabled;
                    }

                    element = iterator.next();
                    it = (ScheduleTimeModel) element;
                } while (!it.isSelected());

                RecyclerView recyclerView = (RecyclerView) this.findCachedView(com.lornevo.android.R.id.rcvScheduleTime);
                recyclerView.setVisibility(View.VISIBLE);
                AdvertisementCreateHost currentHost = findHost();
                enabled = true;
                if (currentHost != null) {
                    currentHost.setScheduleEnabled(true);
                }
            }
        }
        return enabled;
    }

    /**
     * All three switches share onCheckedChanged, which tells them apart by the view that fired.
     */
    private final void setupListeners() {
        SwitchButton switchVerifiedUser = (SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchVerifiedUser);
        switchVerifiedUser.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
        SwitchButton switchTrustedUser = (SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchTrustedUser);
        switchTrustedUser.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
        SwitchButton switchScheduleTime = (SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchScheduleTime);
        switchScheduleTime.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
        EditText edtMessage = (EditText) this.findCachedView(com.lornevo.android.R.id.edtMessage);
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                AdvertisementCreateHost host = findHost();
                if (host != null) {
                    // Each change sends the whole current text to the host, not just the part that
                    // changed.
                    host.setMessage(String.valueOf(s));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remaining count is 300 minus the current length, so 120 typed characters
                // show 180. A null sequence counts as empty.
                int remainChars = 300 - (s != null ? s.length() : 0);
                TextView tvCharacters = (TextView) OtherSettingFragment.this.findCachedView(com.lornevo.android.R.id.tvCharacters);
                tvCharacters.setText((CharSequence) OtherSettingFragment.this.getString(R.string.count_character, remainChars));
            }
        });
        TextView tvOnlyTrustedUsers = (TextView) this.findCachedView(com.lornevo.android.R.id.tvOnlyTrustedUsers);
        // throttleFirst passes the first tap and drops any further taps for the next 500 ms, so a
        // quick double tap opens one dialog. The verified and schedule labels below use the same
        // pattern.
        com.jakewharton.rxbinding.view.RxView.clicks(tvOnlyTrustedUsers).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1) (new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void it) {
                OkDialog dialog = new OkDialog(new MessageText(OtherSettingFragment.this.getString(R.string.label_only_trusted_users)),
                        new MessageText(OtherSettingFragment.this.getString(R.string.advertisement_only_trusted_users_info)));
                OtherSettingFragment.this.showDialog((DialogItem) dialog);
            }
        }));
        TextView tvOnlyVerifiedUsers = (TextView) this.findCachedView(com.lornevo.android.R.id.tvOnlyVerifiedUsers);
        com.jakewharton.rxbinding.view.RxView.clicks(tvOnlyVerifiedUsers).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1) (new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void it) {
                OkDialog dialog = new OkDialog(new MessageText(OtherSettingFragment.this.getString(R.string.label_only_verified_users)),
                        new MessageText(OtherSettingFragment.this.getString(R.string.advertisement_only_verified_users_info)));
                OtherSettingFragment.this.showDialog((DialogItem) dialog);
            }
        }));
        TextView tvScheduleTime = (TextView) this.findCachedView(com.lornevo.android.R.id.tvScheduleTime);
        com.jakewharton.rxbinding.view.RxView.clicks(tvScheduleTime).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((rx.functions.Action1) (new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void it) {
                OkDialog dialog = new OkDialog(new MessageText(OtherSettingFragment.this.getString(R.string.label_schedule_time)),
                        new MessageText(OtherSettingFragment.this.getString(R.string.advertisement_schedule_time_info)));
                OtherSettingFragment.this.showDialog((DialogItem) dialog);
            }
        }));
    }

    static {
        // The order here must match the indexes used in getAdapter() (0) and
        // getTimePickerDialog() (1).
        KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OtherSettingFragment.class), "adapter", "getAdapter()Lcom/lornevo/android/presentation/advertisement/create/fragments/otherSetting/adapter/ScheduleTimeAdapter;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OtherSettingFragment.class), "timePickerDialog", "getTimePickerDialog()Landroid/app/TimePickerDialog;"))};
        delegatedProperties = properties;
    }

    /**
     * Returns null when the fragment has no root view, which is before onCreateView returns or
     * after the view is destroyed. Callers here cast and dereference the result directly, so they
     * must only run while the view exists. A lookup that finds nothing stores null, which the next
     * call treats as a miss and searches again.
     */
    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        // The cache may never have been created if no view was looked up.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Resets the visible form. It empties the message, which through the TextWatcher sends an
     * empty message to the host and refreshes the counter. It reloads both user switches from the
     * host's flags, with null counting as false, and turns the schedule switch off. The view must
     * exist, because every view lookup is dereferenced.
     */
    public final void check() {
        EditText edtMessage = (EditText) this.findCachedView(com.lornevo.android.R.id.edtMessage);
        edtMessage.getText().clear();
        SwitchButton switchVerifiedUser = (SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchVerifiedUser);
        AdvertisementCreateHost verifiedHost = this.findHost();
        Boolean isVerifiedOnly;
        boolean isVerified;
        if (verifiedHost != null && (isVerifiedOnly = verifiedHost.isVerifiedOnly()) != null) {
            isVerified = isVerifiedOnly.booleanValue();
        } else {
            isVerified = false;
        }

        switchVerifiedUser.setChecked(isVerified);
        SwitchButton switchTrustedUser = (SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchTrustedUser);
        AdvertisementCreateHost trustedHost = this.findHost();
        Boolean isTrustedOnly;
        boolean isTrusted;
        if (trustedHost != null && (isTrustedOnly = trustedHost.isTrustedOnly()) != null) {
            isTrusted = isTrustedOnly.booleanValue();
        } else {
            isTrusted = false;
        }

        switchTrustedUser.setChecked(isTrusted);
        SwitchButton switchScheduleTime = (SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchScheduleTime);
        switchScheduleTime.setChecked(false);
    }

    /**
     * Negative positions are dropped, so a tap reported as RecyclerView's NO_POSITION (-1) does
     * nothing. Otherwise the row and the start-time mode are recorded first, then the shared
     * dialog is set to the row's current start time and shown. onTimeSet later writes the pick
     * back into that row.
     */
    @Override
    public void onStartTimeClick(int position) {
        if (position < 0) {
            return;
        }
        this.selectedPosition = position;
        this.pickingStartTime = true;
        AdvertisementCreateHost host = this.findHost();
        Integer hour = null;
        List<ScheduleTimeModel> scheduleTimes;
        ScheduleTimeModel scheduleTime;
        TimeOfDay timeOfDay;
        // A position past the end of the list makes get throw. A missing host, list, row or start
        // time leaves timeOfDay null.
        if (host != null && (scheduleTimes = host.getScheduleTimes()) != null && (scheduleTime = scheduleTimes.get(position)) != null) {
            timeOfDay = scheduleTime.getTimeStart();
        } else {
            timeOfDay = null;
        }
        TimePickerDialog dialog = this.getTimePickerDialog();
        if (timeOfDay != null) {
            hour = timeOfDay.getHour();
        }
        // A missing TimeOfDay or a null hour throws a NullPointerException here, before the dialog
        // is shown.
        if (hour == null) {
            Intrinsics.throwNpe();
        }

        dialog.updateTime(hour.intValue(), timeOfDay.getMinute());
        this.getTimePickerDialog().show();
    }

    /**
     * Same as onStartTimeClick, but targets the row's end time.
     */
    @Override
    public void onEndTimeClick(int position) {
        if (position < 0) {
            return;
        }
        this.selectedPosition = position;
        // False makes onTimeSet write into timeEnd instead of timeStart.
        this.pickingStartTime = false;
        AdvertisementCreateHost host = this.findHost();
        Integer hour = null;
        List<ScheduleTimeModel> scheduleTimes;
        ScheduleTimeModel scheduleTime;
        TimeOfDay timeOfDay;
        if (host != null && (scheduleTimes = host.getScheduleTimes()) != null && (scheduleTime = scheduleTimes.get(position)) != null) {
            timeOfDay = scheduleTime.getTimeEnd();
        } else {
            timeOfDay = null;
        }
        TimePickerDialog dialog = this.getTimePickerDialog();
        if (timeOfDay != null) {
            hour = timeOfDay.getHour();
        }
        if (hour == null) {
            Intrinsics.throwNpe();
        }

        dialog.updateTime(hour.intValue(), timeOfDay.getMinute());
        this.getTimePickerDialog().show();
    }

    /**
     * Each switch is matched by comparing it against its cached view, and a button that matches
     * none is ignored. The two user switches pass the new state to the host as a Boolean.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (Intrinsics.areEqual(buttonView, (SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchVerifiedUser))) {
            AdvertisementCreateHost host = this.findHost();
            if (host != null) {
                host.setVerifiedOnly(Boolean.valueOf(isChecked));
            }
        } else if (Intrinsics.areEqual(buttonView, (SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchTrustedUser))) {
            AdvertisementCreateHost host = this.findHost();
            if (host != null) {
                host.setTrustedOnly(Boolean.valueOf(isChecked));
            }
        } else if (Intrinsics.areEqual(buttonView, (SwitchButton) this.findCachedView(com.lornevo.android.R.id.switchScheduleTime))) {
            RecyclerView recyclerView = (RecyclerView) this.findCachedView(com.lornevo.android.R.id.rcvScheduleTime);
            byte visibility;
            // 0 is View.VISIBLE and 8 is View.GONE, so turning the switch off removes the row list
            // from the layout instead of only hiding it. The host's schedule flag follows the
            // switch.
            if (isChecked) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            recyclerView.setVisibility(visibility);
            AdvertisementCreateHost host = this.findHost();
            if (host != null) {
                host.setScheduleEnabled(isChecked);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself. The
        // container is passed only for its layout parameters.
        return inflater.inflate(R.layout.fragment_advertisement_other_setting, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone, cached views would point into the destroyed layout. Clearing the
        // cache forces fresh lookups in the next view.
        this.clearViewCache();
    }

    /**
     * Writes the picked time into the TimeOfDay object held by the host's row at selectedPosition,
     * changing it in place rather than replacing it. Hour and minute are set in two separate
     * lookups, and each step is skipped if the host, list, row or TimeOfDay is missing. Example:
     * choosing 09:30 after tapping the end time of row 2 sets that row's end hour to 9 and its
     * minute to 30, then redraws the list.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (this.selectedPosition != -1) {
            if (this.pickingStartTime) {
                AdvertisementCreateHost host = this.findHost();
                if (host != null) {
                    List<ScheduleTimeModel> scheduleTimes = host.getScheduleTimes();
                    if (scheduleTimes != null) {
                        ScheduleTimeModel scheduleTime = scheduleTimes.get(this.selectedPosition);
                        if (scheduleTime != null) {
                            TimeOfDay timeOfDay = scheduleTime.getTimeStart();
                            if (timeOfDay != null) {
                                timeOfDay.setHour(hourOfDay);
                            }
                        }
                    }
                }

                AdvertisementCreateHost currentHost = this.findHost();
                if (currentHost != null) {
                    List<ScheduleTimeModel> scheduleTimes = currentHost.getScheduleTimes();
                    if (scheduleTimes != null) {
                        ScheduleTimeModel scheduleTime = scheduleTimes.get(this.selectedPosition);
                        if (scheduleTime != null) {
                            TimeOfDay timeOfDay = scheduleTime.getTimeStart();
                            if (timeOfDay != null) {
                                timeOfDay.setMinute(minute);
                            }
                        }
                    }
                }
            } else {
                AdvertisementCreateHost host = this.findHost();
                if (host != null) {
                    List<ScheduleTimeModel> scheduleTimes = host.getScheduleTimes();
                    if (scheduleTimes != null) {
                        ScheduleTimeModel scheduleTime = scheduleTimes.get(this.selectedPosition);
                        if (scheduleTime != null) {
                            TimeOfDay timeOfDay = scheduleTime.getTimeEnd();
                            if (timeOfDay != null) {
                                timeOfDay.setHour(hourOfDay);
                            }
                        }
                    }
                }

                AdvertisementCreateHost currentHost = this.findHost();
                if (currentHost != null) {
                    List<ScheduleTimeModel> scheduleTimes = currentHost.getScheduleTimes();
                    if (scheduleTimes != null) {
                        ScheduleTimeModel scheduleTime = scheduleTimes.get(this.selectedPosition);
                        if (scheduleTime != null) {
                            TimeOfDay timeOfDay = scheduleTime.getTimeEnd();
                            if (timeOfDay != null) {
                                timeOfDay.setMinute(minute);
                            }
                        }
                    }
                }
            }

            // Refreshes the whole list. The adapter was given the host's list in createAdapter, so
            // it sees the edited models as long as the host still returns that same list.
            this.getAdapter().notifyDataSetChanged();
        }
    }

    public static final class Companion {
        /**
         * Creates the fragment with an empty argument Bundle. Nothing is passed in, because all
         * state comes from the host.
         */
        public final OtherSettingFragment newInstance() {
            Bundle args = new Bundle();
            OtherSettingFragment fragment = new OtherSettingFragment();
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }

        /**
         * Lets the outer class build the companion through the private constructor; the marker is
         * ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
