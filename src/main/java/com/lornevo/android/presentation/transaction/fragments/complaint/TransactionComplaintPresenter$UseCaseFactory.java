package com.lornevo.android.presentation.transaction.fragments.complaint;

import c.d.b.j;

import com.lornevo.android.usecase.RemoteUseCase;

/**
 * Supplies the use case for TransactionComplaintPresenter. Every call to a() constructs a new
 * RemoteUseCase.
 */
final class TransactionComplaintPresenter$UseCaseFactory extends j implements c.d.a.a_2 {
    public static final TransactionComplaintPresenter$UseCaseFactory INSTANCE;

    static {
        // This shared instance is what the presenter's field initializer refers to.
        TransactionComplaintPresenter$UseCaseFactory instance = new TransactionComplaintPresenter$UseCaseFactory();
        INSTANCE = instance;
    }

    TransactionComplaintPresenter$UseCaseFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return this.createUseCase();
    }

    public final RemoteUseCase createUseCase() {
        return new RemoteUseCase();
    }
}
