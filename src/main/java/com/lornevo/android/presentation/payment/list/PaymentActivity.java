/*
 * Shows the user's payment methods in a list and opens the add or edit screens from it. The
 * PaymentPresenter is taken from this activity's ViewModel store on first use and attached as its
 * view. initViews sets up a RecyclerView adapter whose item clicks go to the presenter, and it
 * observes the presenter's payment LiveData to refill that adapter. The add and edit screens are
 * both started with request code 1. When either returns RESULT_OK for that code, the list is
 * reloaded. Navigator builds the intent that opens this screen.
 */
package com.lornevo.android.presentation.payment.list;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.MessageDialog;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.payment.add.AddPaymentActivity;
import com.lornevo.android.presentation.payment.modify.EditPaymentActivity;
import com.utilities.lib.dialog.DialogItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Payment methods screen
 */
public final class PaymentActivity extends BaseActivity implements PaymentView {

    /**
     * Describes the presenter property backed by presenterLazy; getPresenter reads index 0.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaymentActivity.class), "presenter",
                    "getPresenter()Lcom/lornevo/android/presentation/payment/list/PaymentPresenter;"))};

    /**
     * Shared entry point for callers that need an intent to launch this screen.
     */
    public static final Navigator navigator = new Navigator(null);

    /**
     * The presenter is created on the first getPresenter call, not when the field is initialised;
     * every later call returns the same instance.
     */
    private final Lazy presenterLazy = LazyKt.lazy((Function0) (new Function0() {
        public Object invoke() {
            return createPresenter();
        }

        public final PaymentPresenter createPresenter() {
            // ViewModelProviders hands back the same PaymentPresenter for this activity across
            // configuration changes, so attachView points the existing presenter at the current
            // activity instance.
            PaymentPresenter $this$apply = (PaymentPresenter) ViewModelProviders.of((FragmentActivity) PaymentActivity.this).get(PaymentPresenter.class);
            $this$apply.attachView((BaseView) PaymentActivity.this);
            return $this$apply;
        }
    }));

    /**
     * Static accessor that lets the adapter click callback in initViews reach the presenter.
     */
    public static final PaymentPresenter presenterOf(PaymentActivity activity) {
        return activity.getPresenter();
    }

    /**
     * Bound to tvAddNew by PaymentActivity_ViewBinding. The add screen opens only once a country
     * is set up; otherwise a warning dialog is shown instead.
     */
    @OnClick
    public final void onAddNewClicked() {
        if (getPresenter().hasCountry()) {
            startActivityForResult(AddPaymentActivity.Companion.createIntent((Context) this), 1);
        } else {
            // The dialog's title and message say that a country must be set up first. Only a
            // neutral close button is added below.
            MessageDialog dialog = new MessageDialog(new MessageText(getString(R.string.warning_you_have_to_add_country)),
                    new MessageText(getString(R.string.please_set_up_country)), null, null, null, false, false, 124, null);
            String closeText = getString(R.string.label_close);
            Intrinsics.checkExpressionValueIsNotNull(closeText, "getString(R.string.label_close)");
            showDialog((DialogItem) dialog.setNeutralButtonText(closeText));
        }

    }

    /**
     * Bound to btnBack by PaymentActivity_ViewBinding.
     */
    @OnClick
    public final void onBackClicked() {
        finish();
    }

    private HashMap _$_findViewCache;

    /**
     * Finds each view id once and reuses it. A null result is stored, but it is looked up again on
     * the next call, because get cannot tell a stored null from a missing key.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * The first call creates and attaches the presenter through presenterLazy.
     */
    private final PaymentPresenter getPresenter() {
        Lazy lazy = presenterLazy;
        KProperty property = $$delegatedProperties[0];
        return (PaymentPresenter) lazy.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        Context $receiver = this;
        // The status bar takes the theme's backgroundColor attribute, so it matches the screen
        // background.
        return ContextUtilsKt.resolveThemeAttr($receiver, R.attr.backgroundColor);
    }

    @Override
    public void initViews() {
        super.initViews();
        Context context = (Context) this;
        // The callback receives an adapter position and forwards it to onPaymentClicked. The
        // presenter indexes its stored records by that same position.
        final PaymentMethodAdapter adapter = new PaymentMethodAdapter(context, (Function1) (new Function1() {
            public Object invoke(Object position) {
                this.selectPayment(((Number) position).intValue());
                return Unit.INSTANCE;
            }

            public final void selectPayment(int it) {
                presenterOf(PaymentActivity.this).onPaymentClicked(it);
            }

        }));
        RecyclerView $receiver = (RecyclerView) this._$_findCachedViewById(ViewIds.id.rvPayments);
        $receiver.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(context)));
        $receiver.setAdapter((RecyclerView.Adapter) adapter);
        // Observing for the first time creates the presenter's LiveData, and that creation starts
        // the first load. No separate load call is needed here.
        getPresenter().getPaymentMethods().observe((LifecycleOwner) this, (Observer) (new Observer() {
            public void onChanged(Object value) {
                this.updateList((List) value);
            }

            public final void updateList(List list) {
                TextView tvNoData = (TextView) PaymentActivity.this._$_findCachedViewById(ViewIds.id.tvNoData);
                Intrinsics.checkExpressionValueIsNotNull(tvNoData, "tvNoData");
                // The no-data label is VISIBLE (0) only for a non-null empty list; otherwise it is
                // GONE (8). A null value hides the label and gives the adapter an empty list.
                tvNoData.setVisibility(list != null && list.isEmpty() ? 0 : 8);
                adapter.setItems(list != null ? list : (List) (new ArrayList()));
            }
        }));
    }

    @Override
    public void openPaymentDetail() {
        // Called by the presenter once the selected record has been stored. Request code 1 lets a
        // successful edit reload the list.
        startActivityForResult(EditPaymentActivity.Companion.createIntent((Context) this), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Since add and edit both use request code 1, a successful return from
        // either one refetches the list.
        if (requestCode == 1 && resultCode == -1) {
            getPresenter().loadPaymentMethods();
        }

    }

    public static final class Navigator {

        private Navigator() {
        }

        public Navigator(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Builds an explicit intent for this activity; context must be non-null.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, PaymentActivity.class);
        }

    }
}
