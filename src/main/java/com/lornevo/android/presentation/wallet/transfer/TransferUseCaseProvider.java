package com.lornevo.android.presentation.wallet.transfer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.WalletUseCase;

/**
 * Builds a fresh WalletUseCase on every call to invoke(). The single INSTANCE is shared by all
 * presenters.
 */
final class TransferUseCaseProvider extends Lambda implements Function0 {

    public static final TransferUseCaseProvider INSTANCE = new TransferUseCaseProvider();

    TransferUseCaseProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createUseCase();
    }

    public final WalletUseCase createUseCase() {
        return new WalletUseCase();
    }
}
