/*
 * Loads the user's payment records, turns them into a PaymentModel list exposed as LiveData, and
 * stores a chosen record for the edit screen. The payments LiveData is created lazily on the first
 * getPaymentMethods call, and that creation starts the first load. Later loads are triggered by
 * the activity after a successful add or edit. Each load replaces itemsPaymentResponse with
 * exactly the records shown, in the same order. An adapter position therefore picks the matching
 * record in onPaymentClicked. hasCountry reads the trade config to decide whether adding a method
 * is allowed.
 */
package com.lornevo.android.presentation.payment.list;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.lornevo.android.data.model.ObjectBuffer;
import com.lornevo.android.data.repository.ObjectBufferRepository;
import com.lornevo.android.data.repository.PaymentMethodRepository;
import com.lornevo.android.data.model2.PaymentModel;
import com.lornevo.android.data.buffers.ProfileInfo;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.response.PaymentMethodItemResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.DataUseCase;
import com.lornevo.android.usecase.HomeRepositoryImpl;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PaymentPresenter extends BasePresenter<PaymentView> {
   /**
    * Property descriptors for the two lazy delegates: index 0 is read by getUseCase and index 1 by
    * getPayments.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{
           (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaymentPresenter.class),
                   "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;")),
           (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaymentPresenter.class),
                   "payments", "getPayments()Landroid/arch/lifecycle/MutableLiveData;"))};
   /**
    * Null until a load succeeds; onPaymentClicked throws if it is called before then. The list
    * holds only records with a payment method, index-aligned with the published models.
    */
   private List<PaymentMethodItemResponse> itemsPaymentResponse;
   /**
    * UseCaseFactory builds one DataUseCase the first time getUseCase is called.
    */
   private final Lazy useCase$delegate = LazyKt.lazy((Function0) UseCaseFactory.INSTANCE);
   private final Lazy payments$delegate = LazyKt.lazy((Function0) (new Function0() {
      public Object invoke() {
         return this.createPayments();
      }

      // Creating the LiveData starts the first load. The load's success callback later sets its
      // value on this same LiveData.
      public final MutableLiveData createPayments() {
         MutableLiveData $this$apply = new MutableLiveData();
         PaymentPresenter.this.loadPaymentMethods();
         return $this$apply;
      }
   }));

   /**
    * Static accessors used by the callback classes to reach this presenter's LiveData, records and
    * view.
    */
   public static final MutableLiveData paymentsOf(PaymentPresenter presenter) {
      return presenter.getPayments();
   }

   public static final void setItemsPaymentResponse(PaymentPresenter presenter, List items) {
      presenter.itemsPaymentResponse = items;
   }

   public static final PaymentView viewOf(PaymentPresenter presenter) {
      return presenter.getView();
   }

   private final DataUseCase getUseCase() {
      Lazy lazy = this.useCase$delegate;
      KProperty property = $$delegatedProperties[0];
      return (DataUseCase) lazy.getValue();
   }

   private final MutableLiveData getPayments() {
      Lazy lazy = this.payments$delegate;
      KProperty property = $$delegatedProperties[1];
      return (MutableLiveData) lazy.getValue();
   }

   /**
    * position must be valid in itemsPaymentResponse; it matches adapter positions because both
    * lists are built in the same loop. The record is turned into JSON with Gson and stored under
    * EXTRA_KEY_DETAIL_DATA before the view opens the detail screen.
    */
   public final void onPaymentClicked(int position) {
      this.getView().showLoading();
      ObjectBufferRepository bufferRepository = new ObjectBufferRepository();
      Gson gson = new Gson();
      List<PaymentMethodItemResponse> items = this.itemsPaymentResponse;
      if (items == null) {
         Intrinsics.throwUninitializedPropertyAccessException("itemsPaymentResponse");
      }

      String json = gson.toJson(items.get(position));
      Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(itemsPaymentResponse[position])");
      // The loading indicator shown above is hidden in both the success and the error callbacks.
      // The Boolean result of the insert is ignored.
      bufferRepository.insertObjectBuffer(new ObjectBuffer("EXTRA_KEY_DETAIL_DATA", json)).subscribe(BasePresenter.createObserver$default(this, (Consumer) (new Consumer<Boolean>() {
         public final void accept(Boolean newId) {
            ((PaymentView) PaymentPresenter.viewOf(PaymentPresenter.this)).openPaymentDetail();
            ((PaymentView) PaymentPresenter.viewOf(PaymentPresenter.this)).hideLoading();
         }

      }), null, (Consumer) (new Consumer<Throwable>() {
         public final void accept(Throwable it) {
            PaymentView view = (PaymentView) PaymentPresenter.viewOf(PaymentPresenter.this);
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            view.showError(it);
            ((PaymentView) PaymentPresenter.viewOf(PaymentPresenter.this)).hideLoading();
         }

      }), 2, null));
   }

   /**
    * Exposed as read-only LiveData; the first call also triggers the first load.
    */
   public final LiveData getPaymentMethods() {
      return (LiveData) this.getPayments();
   }

   /**
    * Shows loading, then fetches records through the use case. Success publishes the models and
    * hides loading; failure reports the error to the view and hides loading.
    */
   public final void loadPaymentMethods() {
      this.getView().showLoading();
      this.getUseCase().getRecords().subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) (new Consumer() {
         public void accept(Object value) {
            this.accept((List) value);
         }

         public final void accept(List<PaymentMethodItemResponse> items) {
            PaymentPresenter presenter = PaymentPresenter.this;
            Intrinsics.checkExpressionValueIsNotNull(items, "items");
            // A new list replaces the stored one on each load, so positions from an earlier load
            // no longer apply.
            List<PaymentMethodItemResponse> shown = new ArrayList<PaymentMethodItemResponse>();
            PaymentPresenter.setItemsPaymentResponse(presenter, shown);
            MutableLiveData data = PaymentPresenter.paymentsOf(PaymentPresenter.this);
            List models = (List) (new ArrayList());

            // Records without a payment method are left out of both lists. For example, records
            // [A, B without a method, C] give models [A, C] and shown [A, C], so adapter position
            // 1 maps to C.
            for (PaymentMethodItemResponse item : items) {
               PaymentModel paymentMethod = item.getPaymentMethod();
               if (paymentMethod != null) {
                  // Active only when getActive equals Boolean.TRUE; null or false give inactive.
                  // The response's own PaymentModel is modified and published.
                  paymentMethod.setActive(Intrinsics.areEqual(item.getActive(), Boolean.valueOf(true)));
                  paymentMethod.setInfo(item.getDisplayText());
                  models.add(paymentMethod);
                  shown.add(item);
               }

               // Each loaded method is marked enabled locally, and the result is not observed. An
               // item lacking a payment method or code is skipped here.
               PaymentMethodRepository repositoryPayment = new PaymentMethodRepository();
               PaymentModel model = item.getPaymentMethod();
               String code;
               if (model != null) {
                  code = model.getCode();
               } else {
                  code = null;
               }

               if (code == null) {
                  continue;
               }

               repositoryPayment.setPaymentMethodEnabled(code, true).subscribe();
            }

            // Setting the value triggers the activity's observer, which refills the adapter.
            data.setValue(models);
            ((PaymentView) PaymentPresenter.viewOf(PaymentPresenter.this)).hideLoading();
         }

      }), null, (Consumer) (new Consumer<Throwable>() {
         public final void accept(Throwable it) {
            PaymentView view = (PaymentView) PaymentPresenter.viewOf(PaymentPresenter.this);
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            view.showError(it);
            ((PaymentView) PaymentPresenter.viewOf(PaymentPresenter.this)).hideLoading();
         }

      }), 2, null));
   }

   /**
    * True only when the trade config, its record table, getNestedSlot46 and its title are all
    * non-null and the title is non-empty. Any missing link, or an empty title, returns false.
    */
   public final boolean hasCountry() {
      RecordRootTable config = (new HomeRepositoryImpl()).getTradeConfig();
      boolean hasCountry = false;
      if (config != null) {
         RecordTable record = config.getRecordTable();
         if (record != null) {
            ProfileInfo profile = record.getNestedSlot46();
            if (profile != null) {
               String title = profile.getTitle();
               if (title != null) {
                  boolean notEmpty = title.length() > 0;
                  if (notEmpty) {
                     hasCountry = true;
                  }
               }
            }
         }
      }

      return hasCountry;
   }
}
