/*
 * Holds the add-payment form state (selected method index, photo file, QR code name) and submits a
 * new payment method. submitPayment shows loading and, when an image part is given, uploads it
 * first, stores the returned URL in the request, then calls sendRequest. sendRequest asks the use
 * case to add the method; on success it marks the method enabled in the local repository, hides
 * loading and tells the view. On any failure the view shows the error and hides loading. The use
 * case, the join repository and the country's payment-method LiveData are each built lazily once
 * per presenter; the static access$ methods let inner classes reach private members.
 */
package com.lornevo.android.presentation.payment.add;

import android.arch.lifecycle.LiveData;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.model.PaymentMethod;
import com.lornevo.android.data.repository.CountryPaymentMethodJoinRepository;
import com.lornevo.android.data.repository.PaymentMethodRepository;
import com.lornevo.android.data.request.PaymentMethodRequest;
import com.lornevo.android.data.response.PaymentMethodResponse;
import com.lornevo.android.data.buffers.ProfileInfo;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.DataUseCase;
import com.lornevo.android.presentation.base.BasePresenter;

import okhttp3.MultipartBody;

import java.io.File;
import java.util.List;

public final class AddPaymentPresenter
  extends BasePresenter<AddPaymentView>
{
  /**
   * Property metadata for the three lazy delegates, in order: use case, join repository,
   * payment-method LiveData. The getters read their entry, but the value itself is unused.
   */
  static final KProperty[] propertyDelegates = { (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddPaymentPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddPaymentPresenter.class), "countryPaymentMethodJoinRepo", "getCountryPaymentMethodJoinRepo()Lcom/lornevo/android/data/db/repository/CountryPaymentMethodJoinRepo;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddPaymentPresenter.class), "paymentMethodsLiveData", "getPaymentMethodsLiveData()Landroid/arch/lifecycle/LiveData;")) };
  private File photoFile;
  /**
   * Starts at -1 and changes only through setPaymentMethodIndex.
   */
  private int paymentMethodIndex = -1;
  /**
   * The first getUseCase call creates one DataUseCase, and later calls reuse it.
   */
  private final Lazy useCase$delegate = LazyKt.lazy((Function0)UseCaseFactory.INSTANCE);
  private String qrCodeName;
  private final Lazy countryPaymentMethodJoinRepo$delegate = LazyKt.lazy((Function0)CountryPaymentMethodJoinRepoFactory.INSTANCE);
  /**
   * The factory is an inner class, so its query can reach this presenter's repository; the query
   * runs on the first getPaymentMethods call.
   */
  private final Lazy paymentMethodsLiveData$delegate = LazyKt.lazy((Function0)new PaymentMethodsLiveDataFactory());
  
  public static final AddPaymentView access$getView(AddPaymentPresenter presenter)
  {
    return presenter.getView();
  }
  
  public static final void access$sendRequest(AddPaymentPresenter presenter, PaymentMethodRequest request)
  {
    presenter.sendRequest(request);
  }
  
  public static final CountryPaymentMethodJoinRepository access$getCountryPaymentMethodJoinRepo(AddPaymentPresenter presenter)
  {
    return presenter.getCountryPaymentMethodJoinRepo();
  }
  
  /**
   * Default-argument bridge: bit 2 of mask replaces part with null. For example, mask 2 sends the
   * request with no upload.
   */
  public static void submitPayment$default(AddPaymentPresenter presenter, PaymentMethodRequest request, MultipartBody.Part part, int mask, Object handler)
  {
    presenter.submitPayment(request, (mask & 2) != 0 ? (MultipartBody.Part)null : part);
  }
  
  private final DataUseCase getUseCase()
  {
    Lazy lazy = useCase$delegate;
    KProperty property = propertyDelegates[0];
    return (DataUseCase)lazy.getValue();
  }
  
  private final CountryPaymentMethodJoinRepository getCountryPaymentMethodJoinRepo()
  {
    Lazy lazy = countryPaymentMethodJoinRepo$delegate;
    KProperty property = propertyDelegates[1];
    return (CountryPaymentMethodJoinRepository)lazy.getValue();
  }
  
  private final LiveData<List<PaymentMethod>> getPaymentMethodsLiveData()
  {
    Lazy lazy = paymentMethodsLiveData$delegate;
    KProperty property = propertyDelegates[2];
    return (LiveData)lazy.getValue();
  }
  
  private final void sendRequest(final PaymentMethodRequest request)
  {
    getUseCase().add(request).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer)new Consumer<PaymentMethodResponse>()
    {
      @Override
      public final void accept(PaymentMethodResponse response)
      {
        // mark the added payment method as enabled in the local database
        PaymentMethodRepository repository = new PaymentMethodRepository();
        // A null payment code throws here, after the server call succeeded, so hideLoading and
        // onPaymentAdded are skipped.
        String paymentCode = request.getPaymentCode();
        if (paymentCode == null) {
          Intrinsics.throwNpe();
        }
        repository.setPaymentMethodEnabled(paymentCode, true);
        AddPaymentPresenter.access$getView(AddPaymentPresenter.this).hideLoading();
        AddPaymentPresenter.access$getView(AddPaymentPresenter.this).onPaymentAdded();
      }
    }, null, (Consumer)new Consumer<Throwable>()
    {
      @Override
      public final void accept(Throwable throwable)
      {
        AddPaymentView view = AddPaymentPresenter.access$getView(AddPaymentPresenter.this);
        Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
        view.showError(throwable);
        AddPaymentPresenter.access$getView(AddPaymentPresenter.this).hideLoading();
      }
    }, 2, null));
  }
  
  public final int getPaymentMethodIndex()
  {
    return paymentMethodIndex;
  }
  
  public final File getPhotoFile()
  {
    return photoFile;
  }
  
  public final LiveData<List<PaymentMethod>> getPaymentMethods()
  {
    return getPaymentMethodsLiveData();
  }
  
  public final String getQrCodeName()
  {
    return qrCodeName;
  }
  
  public final void setPaymentMethodIndex(int paymentMethodIndex)
  {
    this.paymentMethodIndex = paymentMethodIndex;
  }
  
  public final void setPhotoFile(File photoFile)
  {
    this.photoFile = photoFile;
  }
  
  public final void setQrCodeName(String qrCodeName)
  {
    this.qrCodeName = qrCodeName;
  }
  
  public final void submitPayment(final PaymentMethodRequest request, MultipartBody.Part part)
  {
    Intrinsics.checkParameterIsNotNull(request, "request");
    // Without an image part the request is sent directly.
    if (part == null)
    {
      getView().showLoading();
      sendRequest(request);
      return;
    }
    getView().showLoading();
    // upload the QR code image first, then send the request with its URL
    getUseCase().uploadFileAndGetUrl(part).subscribe(BasePresenter.createObserver$default(this, (Consumer)new Consumer<String>()
    {
      @Override
      public final void accept(String url)
      {
        // Modifies the caller's request object in place before it is sent.
        request.setQrCode(url);
        AddPaymentPresenter.access$sendRequest(AddPaymentPresenter.this, request);
      }
    }, null, (Consumer)new Consumer<Throwable>()
    {
      @Override
      public final void accept(Throwable throwable)
      {
        AddPaymentView view = AddPaymentPresenter.access$getView(AddPaymentPresenter.this);
        Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
        view.showError(throwable);
        AddPaymentPresenter.access$getView(AddPaymentPresenter.this).hideLoading();
      }
    }, 2, null));
  }
  
  /**
   * Builds the LiveData of payment methods for the user's country from locally stored profile
   * data.
   */
  final class PaymentMethodsLiveDataFactory
    extends Lambda
    implements Function0
  {
    PaymentMethodsLiveDataFactory()
    {
      super(0);
    }
    
    @Override
    public Object invoke()
    {
      return loadPaymentMethods();
    }
    
    public final LiveData<List<PaymentMethod>> loadPaymentMethods()
    {
      CountryPaymentMethodJoinRepository repository = AddPaymentPresenter.access$getCountryPaymentMethodJoinRepo(AddPaymentPresenter.this);
      RecordRootTable userData = ServiceLocator.Companion.getLocalSource().getGson2();
      RecordTable profile;
      ProfileInfo country;
      String countryCode;
      // The country code is read through a chain of nullable links (stored data, record table,
      // nested slot, subtitle); any null link leaves it null.
      if (userData != null && (profile = userData.getRecordTable()) != null && (country = profile.getNestedSlot46()) != null) {
        countryCode = country.getSubtitle();
      } else {
        countryCode = null;
      }
      // A missing country code throws on the first getPaymentMethods call, not when the presenter
      // is created.
      if (countryCode == null) {
        Intrinsics.throwNpe();
      }
      return repository.findByCountryCode(countryCode);
    }
  }
}
