/*
 * Shows the account's login sessions and lets the user end the other ones. initViews wires the
 * back and terminate buttons and asks the presenter to load, and the presenter calls showDevices
 * back with each fresh list. Launcher opens the screen from a fragment.
 */
package com.lornevo.android.presentation.profile.logindevice;

import android.content.Context;
import android.content.Intent;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.DeviceItemBinding;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.DateTimeUtils;
import com.lornevo.android.data.response.DeviceRes;
import com.lornevo.android.presentation.base.BaseActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The account's login sessions, newest data from the server, with a button that ends all but the
 * one in use.
 */
public final class LoginDeviceActivity extends BaseActivity implements LoginDeviceView {
    public static final Launcher launcher = new Launcher(null);
    private HashMap viewCache;
    private LoginDevicePresenter presenter;

    /**
     * Created on first use through ViewModelProviders, so it is scoped to this activity, and
     * attached to it as view; later calls reuse the field.
     */
    private LoginDevicePresenter getPresenter() {
        if (presenter == null) {
            presenter = ViewModelProviders.of(this).get(LoginDevicePresenter.class);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnTerminate).setOnClickListener(v -> getPresenter().terminateOthers());
        // Loading starts on every initViews call, and the presenter reloads after a termination,
        // so showDevices can run more than once.
        getPresenter().loadDevices();
    }

    /**
     * One device card per session: its user agent, last activity and country.
     */
    @Override
    public void showDevices(List<DeviceRes> devices) {
        ViewGroup rows = (ViewGroup) findCachedView(R.id.llDevices);
        // Old rows are removed first, so a reload replaces the list instead of appending to it; an
        // empty list leaves the container empty.
        rows.removeAllViews();
        for (DeviceRes device : devices) {
            // Inflated without attaching, so the row is added to the container explicitly below.
            DeviceItemBinding row = (DeviceItemBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_device, rows, false);
            row.tvNameDevice.setText(device.getUserAgent());
            row.tvTime.setText(DateTimeUtils.formatDate(device.getUpdatedAt(), "yyyy-MM-dd HH:mm"));
            row.tvLocation.setText(device.getCountry());
            rows.addView(row.getRoot());
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View) this.viewCache.get(Integer.valueOf(id));
        if (v == null) {
            v = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), v);
        }

        return v;
    }

    @Override
    public int getStatusBarColor() {
        return ContextUtilsKt.resolveThemeAttr((Context) this, R.attr.backgroundColor);
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_device;
    }

    /**
     * Static entry point held in launcher; the marker constructor lets the static field build it
     * while the no-argument one stays private.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void launch(Fragment fragment) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            // The intent uses the fragment's context, so the fragment must be attached when launch
            // is called.
            fragment.startActivity(new Intent(fragment.getContext(), LoginDeviceActivity.class));
        }
    }

    public LoginDeviceActivity() {
    }
}
