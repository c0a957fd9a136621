package com.lornevo.android.presentation.wallet.transfer;

import c.d.a.a_2;
import c.d.b.j;

import com.lornevo.android.usecase.WalletUseCase;

/**
 * Builds a fresh WalletUseCase on every call to a(). The single INSTANCE is shared by all
 * presenters.
 */
final class TransferUseCaseProvider extends j implements a_2 {

    public static final TransferUseCaseProvider INSTANCE = new TransferUseCaseProvider();

    TransferUseCaseProvider() {
        super(0);
    }

    @Override
    public Object a() {
        return createUseCase();
    }

    public final WalletUseCase createUseCase() {
        return new WalletUseCase();
    }
}
