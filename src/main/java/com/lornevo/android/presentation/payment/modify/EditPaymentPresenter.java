/*
 * Drives the payment edit screen. savePayment can first upload an attachment and write the
 * returned URL into the request's QR code field. It then submits the request through the use
 * case's modify call and closes the view on success. The use case, the ObjectBuffer repository and
 * the detail LiveData are kotlin lazies, created on first use and kept for the presenter's
 * lifetime. getDetailData exposes the stored detail looked up under a fixed key. Loading is shown
 * once at the start of savePayment and hidden only when the chain ends, either after modify
 * finishes or when the upload fails.
 */
package com.lornevo.android.presentation.payment.modify;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.model.ObjectBuffer;
import com.lornevo.android.data.repository.ObjectBufferRepository;
import com.lornevo.android.data.request.PaymentMethodRequest;
import com.lornevo.android.data.response.PaymentMethodResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.DataUseCase;

import okhttp3.MultipartBody;

import io.reactivex.functions.Consumer;

import java.io.File;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class EditPaymentPresenter extends BasePresenter<EditPaymentView> {
    private File file;
    /**
     * Built on the first getUseCase call by the shared factory and reused for every later request.
     */
    private final Lazy useCase$delegate = kotlin.LazyKt.lazy((Function0) UseCaseFactory.INSTANCE);
    private final Lazy objectBufferRepo$delegate = kotlin.LazyKt.lazy((Function0) DetailDataFactory.INSTANCE);
    /**
     * Assigned in the constructor rather than inline, because its initializer reaches this
     * presenter's repository.
     */
    private final Lazy paymentDetail$delegate;
    /**
     * Property references indexed 0 to 2, in the same order the lazy getters read them.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EditPaymentPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EditPaymentPresenter.class), "objectBufferRepo", "getObjectBufferRepo()Lcom/lornevo/android/data/db/repository/ObjectBufferRepo;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EditPaymentPresenter.class), "paymentDetail", "getPaymentDetail()Landroid/arch/lifecycle/LiveData;"))};

    public final File getFile() {
        return this.file;
    }

    public final void setFile(File file2) {
        this.file = file2;
    }

    private final DataUseCase getUseCase() {
        Lazy lazy = this.useCase$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (DataUseCase) lazy.getValue();
    }

    private final ObjectBufferRepository getObjectBufferRepo() {
        Lazy lazy = this.objectBufferRepo$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ObjectBufferRepository) lazy.getValue();
    }

    private final LiveData<ObjectBuffer> getPaymentDetail() {
        Lazy lazy = this.paymentDetail$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (LiveData) lazy.getValue();
    }

    /**
     * Returns the same LiveData on every call; the repository lookup runs only on the first.
     */
    public final LiveData<ObjectBuffer> getDetailData() {
        return getPaymentDetail();
    }

    public EditPaymentPresenter() {
        final class PaymentDetailFactory extends Lambda implements Function0 {
            PaymentDetailFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final LiveData<ObjectBuffer> create() {
                // Looks up the stored buffer under the fixed key through the lazily built
                // repository, so the repository is created here if it does not exist yet.
                return EditPaymentPresenter.access$getObjectBufferRepo$p(EditPaymentPresenter.this).findObjectBufferById("EXTRA_KEY_DETAIL_DATA");
            }
        }

        this.paymentDetail$delegate = kotlin.LazyKt.lazy((Function0) new PaymentDetailFactory());
    }

    /**
     * Static bridges that let the anonymous callbacks below reach private members.
     */
    public static final EditPaymentView access$getView$p(EditPaymentPresenter editPaymentPresenter) {
        return editPaymentPresenter.getView();
    }

    public static final ObjectBufferRepository access$getObjectBufferRepo$p(EditPaymentPresenter editPaymentPresenter) {
        return editPaymentPresenter.getObjectBufferRepo();
    }

    public static final void access$submitRequest(EditPaymentPresenter editPaymentPresenter, PaymentMethodRequest request) {
        editPaymentPresenter.submitRequest(request);
    }

    // Bit 2 of the mask means the file argument was omitted.
    public static void savePayment$default(EditPaymentPresenter editPaymentPresenter, PaymentMethodRequest paymentMethodRequest, MultipartBody.Part attachment, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            attachment = null;
        }
        editPaymentPresenter.savePayment(paymentMethodRequest, attachment);
    }

    /**
     * The attachment may be null; the request may not, and it is checked first.
     */
    public final void savePayment(final PaymentMethodRequest request, MultipartBody.Part file2) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Without an attachment the request is submitted as is, keeping its current QR code value.
        if (file2 == null) {
            getView().showLoading();
            submitRequest(request);
            return;
        }
        getView().showLoading();
        // Uploads first and submits only once a URL comes back; the null with mask 2 leaves
        // BasePresenter's default for the second observer argument.
        getUseCase().uploadFileAndGetUrl(file2).subscribe(BasePresenter.createObserver$default(this, new Consumer<String>() {
            @Override
            public final void accept(String url) {
                // The URL must be set before submitting so that the modify call carries it.
                request.setQrCode(url);
                EditPaymentPresenter.access$submitRequest(EditPaymentPresenter.this, request);
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                EditPaymentView view = EditPaymentPresenter.access$getView$p(EditPaymentPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.showError(error);
                // Hides loading here because a failed upload never reaches submitRequest, which
                // would otherwise do it.
                EditPaymentPresenter.access$getView$p(EditPaymentPresenter.this).hideLoading();
            }
        }, 2, null));
    }

    /**
     * Sends the modify call and ends the loading state that savePayment started, on both success
     * and failure.
     */
    private final void submitRequest(PaymentMethodRequest request) {
        getUseCase().modify(request).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<PaymentMethodResponse>() {
            @Override
            public final void accept(PaymentMethodResponse response) {
                EditPaymentPresenter.access$getView$p(EditPaymentPresenter.this).hideLoading();
                // Close follows hideLoading so the indicator is gone before the screen shuts; the
                // response itself is not read.
                EditPaymentPresenter.access$getView$p(EditPaymentPresenter.this).close();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                EditPaymentView view = EditPaymentPresenter.access$getView$p(EditPaymentPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.showError(error);
                EditPaymentPresenter.access$getView$p(EditPaymentPresenter.this).hideLoading();
            }
        }, 2, null));
    }
}
