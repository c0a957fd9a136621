/*
 * Sends trust and block changes for another user through a lazily built DataUseCase and reports
 * each result to the attached view. Each method builds a UserActionRequest from a relation type,
 * an action and the target user code, then subscribes to the use case. On success it hides loading
 * and calls one view method that relabels the buttons; on failure it passes the error to
 * showError.
 */
package com.lornevo.android.presentation.trusted.user.profile;

import io.reactivex.functions.Consumer;

import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.request.UserActionRequest;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.DataUseCase;

public final class ProfileUserTrustPresenter extends BasePresenter<ProfileUserTrustView> {

  /**
   * Reflection descriptor of the useCase property, read by getUseCase.
   */
  static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileUserTrustPresenter.class), "useCase",
      "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;"))};
  public static final Companion Companion;
  /**
   * UseCaseFactory builds one DataUseCase on the first getUseCase call, and that instance serves
   * every later request from this presenter.
   */
  private final kotlin.Lazy useCase$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) UseCaseFactory.INSTANCE);


  static {
    Companion = new Companion((DefaultConstructorMarker)null);
  }

  /**
   * Lets the anonymous consumers reach the attached view.
   */
  public static final ProfileUserTrustView access$getView(ProfileUserTrustPresenter presenter) {
    return presenter.getView();
  }

  // Request type 0 is the trust relation, type 1 the block relation; action 1 sets it, action 0 clears it.
  public final void trustUser(String userCode) {
    // Loading is shown before the request; the success consumer hides it, while the error consumer
    // only calls showError.
    this.getView().showLoading();
    DataUseCase useCase = this.getUseCase();
    UserActionRequest request = new UserActionRequest();
    request.setType(Integer.valueOf(0));
    request.setRefUserCode(userCode);
    request.setAction(1);
    // On success check() turns the trust button into distrust.
    useCase.request(request).subscribe(createSingleObserver$default(this, (Consumer)(new Consumer<AdRequestResponse>() {
      @Override
      public final void accept(AdRequestResponse response) {
        access$getView(ProfileUserTrustPresenter.this).hideLoading();
        access$getView(ProfileUserTrustPresenter.this).check();
      }
    }), (String)null, (Consumer)(new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable error) {
        ProfileUserTrustView view = access$getView(ProfileUserTrustPresenter.this);
        view.showError(error);
      }
    }), 2, (Object)null));
  }

  /**
   * Clears the trust relation (type 0, action 0); success calls showTrust to restore the trust
   * label.
   */
  public final void distrustUser(String userCode) {
    this.getView().showLoading();
    DataUseCase useCase = this.getUseCase();
    UserActionRequest request = new UserActionRequest();
    request.setType(Integer.valueOf(0));
    request.setRefUserCode(userCode);
    request.setAction(0);
    useCase.request(request).subscribe(createSingleObserver$default(this, (Consumer)(new Consumer<AdRequestResponse>() {
      @Override
      public final void accept(AdRequestResponse response) {
        access$getView(ProfileUserTrustPresenter.this).hideLoading();
        access$getView(ProfileUserTrustPresenter.this).showTrust();
      }
    }), (String)null, (Consumer)(new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable error) {
        ProfileUserTrustView view = access$getView(ProfileUserTrustPresenter.this);
        view.showError(error);
      }
    }), 2, (Object)null));
  }

  /**
   * Sets the block relation (type 1, action 1); success calls showUnblock, which also hides the
   * trust button.
   */
  public final void blockUser(String userCode) {
    this.getView().showLoading();
    DataUseCase useCase = this.getUseCase();
    UserActionRequest request = new UserActionRequest();
    request.setType(Integer.valueOf(1));
    request.setRefUserCode(userCode);
    request.setAction(1);
    useCase.request(request).subscribe(createSingleObserver$default(this, (Consumer)(new Consumer<AdRequestResponse>() {
      @Override
      public final void accept(AdRequestResponse response) {
        access$getView(ProfileUserTrustPresenter.this).hideLoading();
        access$getView(ProfileUserTrustPresenter.this).showUnblock();
      }
    }), (String)null, (Consumer)(new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable error) {
        ProfileUserTrustView view = access$getView(ProfileUserTrustPresenter.this);
        view.showError(error);
      }
    }), 2, (Object)null));
  }

  /**
   * Clears the block relation (type 1, action 0); success calls showBlock, which shows the trust
   * button again.
   */
  public final void unblockUser(String userCode) {
    DataUseCase useCase = this.getUseCase();
    UserActionRequest request = new UserActionRequest();
    request.setType(Integer.valueOf(1));
    request.setRefUserCode(userCode);
    request.setAction(0);
    useCase.request(request).subscribe(createSingleObserver$default(this, (Consumer)(new Consumer<AdRequestResponse>() {
      @Override
      public final void accept(AdRequestResponse response) {
        access$getView(ProfileUserTrustPresenter.this).hideLoading();
        access$getView(ProfileUserTrustPresenter.this).showBlock();
      }
    }), (String)null, (Consumer)(new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable error) {
        ProfileUserTrustView view = access$getView(ProfileUserTrustPresenter.this);
        view.showError(error);
      }
    }), 2, (Object)null));
  }

  /**
   * Returns the use case, creating it on first use.
   */
  private final DataUseCase getUseCase() {
    kotlin.Lazy delegate = this.useCase$delegate;
    KProperty property = $$delegatedProperties[0];
    return (DataUseCase)delegate.getValue();
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
