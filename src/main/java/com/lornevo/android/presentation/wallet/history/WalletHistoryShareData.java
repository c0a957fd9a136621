/*
 * An empty ViewModel subclass that declares no state or behaviour of its own.
 */
package com.lornevo.android.presentation.wallet.history;

import android.arch.lifecycle.ViewModel;

public final class WalletHistoryShareData extends ViewModel {
}
