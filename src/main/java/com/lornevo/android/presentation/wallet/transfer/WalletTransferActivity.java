/*
 * Runs a screen that moves a coin balance between an OTC account and an exchange account, with
 * amount entry, validation and a list of recent transactions. State lives in
 * WalletTransferPresenter, which is fetched lazily as an activity-scoped ViewModel; the activity
 * reads its wallet, items and records and forwards user actions to it. initViews sets up the list
 * and then observes two presenter LiveData streams; each emission of the other wallet redraws the
 * form and calls requestTransfer. Typing an amount toggles the submit button at once and may show
 * an error dialog once edits pause for 500 ms; submission is checked again before the presenter
 * sends it.
 */
package com.lornevo.android.presentation.wallet.transfer;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.intercoinx.android.cn.R;
import com.lornevo.android.util.input.DecimalDigitsInputFilter;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.NumberUtils;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.request.FilterWalletHistoryRequest;
import com.lornevo.android.data.response.TransactionRecord;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.ErrorDialog;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.SuccessMessageDialog;
import com.lornevo.android.presentation.dialog.TransactionDetailDialog;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;
import com.lornevo.android.presentation.wallet.history.WalletHistoryActivity;
import com.utilities.lib.dialog.DialogItem;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public final class WalletTransferActivity extends BaseActivity implements WalletTransferView {
   /**
    * Stays null until setupRecycler runs from initViews, and showTransactions uses it directly, so
    * the presenter must not call showTransactions before then.
    */
   private FlexibleAdapter<RecentTransactionFullItem> transactionsAdapter;
   /**
    * Created on the thread that constructs the activity, which is the main thread, so the posted
    * amount check runs on the UI thread and may touch views and dialogs.
    */
   private final Handler handler = new Handler();
   // Shows an error once the typed amount exceeds the available balance of the wallet.
   private final Runnable amountCheckRunnable = (Runnable)(new Runnable() {
      public final void run() {
         // The limit is read when the check fires, not when it was posted, so a wallet change
         // during the 500 ms delay is taken into account.
         Wallet wallet = WalletTransferActivity.access$getPresenterOf(WalletTransferActivity.this).getTransferWallet();
         double maxAmount;
         Double availableAmount;
         if(wallet != null && (availableAmount = wallet.getAvailable()) != null) {
            maxAmount = ((Number)availableAmount).doubleValue();
         } else {
            // A missing wallet or a missing available balance counts as a limit of zero.
            maxAmount = 0.0D;
         }

         EditText amountText = (EditText)WalletTransferActivity.this.findCachedView(com.lornevo.android.R.id.edtAmount);
         // The field's text is read again at this point, with commas stripped, rather than reusing
         // the text that scheduled the check.
         double amount = Double.parseDouble(StringUtilsKt.removeCommas(amountText.getText().toString()));
         // Both values pass through String.valueOf, so BigDecimal compares their decimal text;
         // compareTo ignores scale, so 2.5 against 2.50 gives 0 and raises no error.
         BigDecimal maxBigDecimal = new BigDecimal(String.valueOf(maxAmount));
         int amountComparison = (new BigDecimal(String.valueOf(amount))).compareTo(maxBigDecimal);
         // With no wallet no dialog is shown, even though the limit is zero.
         boolean overAmount = amountComparison > 0 && wallet != null;
         if(overAmount) {
            final WalletTransferActivity activity = WalletTransferActivity.this;
            DialogItem dialog = (DialogItem)ErrorDialog.Companion.newInstance().setMessage(activity.getString(R.string.invalid_amount));
            activity.showDialog(dialog);
         }
      }
   });
   /**
    * Exposes createIntent for starting this screen.
    */
   public static final WalletTransferActivity.Companion companion = new WalletTransferActivity.Companion();
   /**
    * Allocated on the first findCachedView call; maps a view id to the View found for it.
    */
   private HashMap viewCache;
   /**
    * Holds the presenter until first use; PresenterProvider creates it.
    */
   private final Lazy<WalletTransferPresenter> presenterLazy$delegate;

   /**
    * Only the lazy holder is built here; the ViewModel is fetched on the first getPresenter call,
    * after the activity is attached, rather than in the constructor.
    */
   public WalletTransferActivity() {
      WalletTransferActivity.PresenterProvider presenterProvider = new WalletTransferActivity.PresenterProvider();
      this.presenterLazy$delegate = LazyKt.lazy(presenterProvider);
   }

   /**
    * The first call runs PresenterProvider, which also attaches this activity as the view; later
    * calls return the same instance.
    */
   private final WalletTransferPresenter getPresenter() {
      Lazy<WalletTransferPresenter> presenterLazy = this.presenterLazy$delegate;
      return (WalletTransferPresenter)presenterLazy.getValue();
   }

   private final void setupRecycler() {
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(com.lornevo.android.R.id.rvRecentTransactions);
      // Orientation 1 means a vertical list that is not reversed.
      recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(recyclerView.getContext(), 1, false)));
      // Nested scrolling is turned off so the list moves with its scrolling parent instead of
      // scrolling on its own.
      recyclerView.setNestedScrollingEnabled(false);
      // The adapter starts with the presenter's current item list; later changes arrive through
      // showTransactions.
      this.transactionsAdapter = new FlexibleAdapter<>(this.getPresenter().getTransactionItems(), new FlexibleAdapter.OnItemClickListener() {
         public final boolean onItemClick(int pos) {
            TransactionDetailDialog.Companion dialogCompanion = TransactionDetailDialog.Companion;
            FragmentManager fragmentManager = WalletTransferActivity.this.getSupportFragmentManager();
            // The tapped position is used as an index into the presenter's transaction records, so
            // items and records must stay in the same order; with no records the dialog gets null.
            List<TransactionRecord> records = WalletTransferActivity.access$getPresenterOf(WalletTransferActivity.this).getTransactions();
            dialogCompanion.show(fragmentManager, records != null ? records.get(pos) : null);
            return true;
         }
      });
      RecyclerView.Adapter adapter = (RecyclerView.Adapter)this.transactionsAdapter;
      recyclerView.setAdapter(adapter);
   }

   @Override
   public View findCachedView(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(viewId));
      if(view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   @Override
   public void showTransactions() {
      FlexibleAdapter<RecentTransactionFullItem> adapter = this.transactionsAdapter;
      List<RecentTransactionFullItem> transactionItems = this.getPresenter().getTransactionItems();
      adapter.updateDataSet(transactionItems);
   }

   @Override
   public void showTransferSuccess() {
      // RESULT_OK (-1) is set and the screen closed only when the success dialog is dismissed, so
      // the caller gets the result after the user closes the message.
      SuccessMessageDialog successDialog = new SuccessMessageDialog((MessageText)(new MessageText(Integer.valueOf(R.string.label_success))), (SuccessMessageDialog.SuccessDialogListener)(new SuccessMessageDialog.SuccessDialogListener() {
         @Override
         public void onDismiss() {
            WalletTransferActivity.this.setResult(-1);
            WalletTransferActivity.this.finish();
         }
      }));
      this.showDialog((DialogItem)successDialog);
   }

   @Override
   public void showTransferForm() {
      Wallet transferWallet = this.getPresenter().getTransferWallet();
      if(transferWallet != null) {
         TextView textView;
         String transferToText;
         if("OTC".equals(transferWallet.getType())) {
            textView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvWallet);
            textView.setText((CharSequence)this.getString(R.string.label_s_wallet, new Object[]{this.getString(R.string.label_otc)}));
            textView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvTransferFrom);
            textView.setText((CharSequence)this.getString(R.string.label_otc_account));
            // textView ends on tvTransferTo in both branches and is filled in after the branch.
            textView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvTransferTo);
            transferToText = this.getString(R.string.label_exchange_account);
         } else {
            textView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvWallet);
            textView.setText((CharSequence)this.getString(R.string.label_s_wallet, new Object[]{this.getString(R.string.label_exchange)}));
            textView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvTransferFrom);
            textView.setText((CharSequence)this.getString(R.string.label_exchange_account));
            textView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvTransferTo);
            transferToText = this.getString(R.string.label_otc_account);
         }

         textView.setText((CharSequence)transferToText);
         String coinCode = transferWallet.getCoinCode();
         String coinWalletText = coinCode + " - " + transferWallet.getCoinName();
         // A missing round number means zero decimal places for all three amounts and for the
         // input filter.
         Integer coinRound = transferWallet.getCoinRoundNumber();
         int round;
         if(coinRound != null) {
            round = coinRound;
         } else {
            round = 0;
         }

         Double balance = transferWallet.getBalance();
         // Each amount is formatted to round decimal places, then a space and the coin code are
         // appended, e.g. balance 12.5 with round 2 and code ABC becomes the formatted number
         // followed by " ABC".
         String balanceText = (new StringBuilder()).append(balance != null ? NumberUtils.formatDecimal$default(balance.doubleValue(), Integer.valueOf(round), false, null, 6, null) : null).append(' ').append(coinCode).toString();
         Double available = transferWallet.getAvailable();
         String availableText = (new StringBuilder()).append(available != null ? NumberUtils.formatDecimal$default(available.doubleValue(), Integer.valueOf(round), false, null, 6, null) : null).append(' ').append(coinCode).toString();
         Double locked = transferWallet.getLocked();
         String lockedText = (new StringBuilder()).append(locked != null ? NumberUtils.formatDecimal$default(locked.doubleValue(), Integer.valueOf(round), false, null, 6, null) : null).append(' ').append(coinCode).toString();
         TextView coinWalletView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvCoinWallet);
         coinWalletView.setText((CharSequence)coinWalletText);
         TextView totalView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvTotal);
         totalView.setText((CharSequence)balanceText);
         TextView availableView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvAvailable);
         availableView.setText((CharSequence)availableText);
         TextView lockedView = (TextView)this.findCachedView(com.lornevo.android.R.id.tvLocked);
         lockedView.setText((CharSequence)lockedText);
         EditText amountText = (EditText)this.findCachedView(com.lornevo.android.R.id.edtAmount);
         // setFilters replaces any filters already on the field, so redrawing the form for another
         // wallet applies that coin's decimal limit instead of adding to the old one.
         DecimalDigitsInputFilter decimalFilter = new DecimalDigitsInputFilter(round);
         InputFilter[] filters = new InputFilter[]{(InputFilter)decimalFilter};
         amountText.setFilters(filters);
      }
   }

   @OnClick(R.id.btnBack)
   public final void onBackClicked() {
      this.hideKeyboard();
      this.finish();
   }

   @OnTextChanged(value = R.id.edtAmount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
   public final void onEdtAmountAfterTextChanged(Editable editable) {
      // Any pending check is cancelled first, so only the last edit in a burst leads to a dialog;
      // typing 1, 2 and 3 quickly posts three checks, but only the one posted after "123" runs.
      this.handler.removeCallbacks(this.amountCheckRunnable);
      boolean notEmpty;
      if(editable.length() > 0) {
         notEmpty = true;
      } else {
         notEmpty = false;
      }

      if(notEmpty) {
         // A lone "." or "-" is no amount: submit stays off and no check is scheduled.
         double amount;
         try {
            amount = Double.parseDouble(StringUtilsKt.removeCommas(editable.toString()));
         } catch (NumberFormatException e) {
            ((Button)this.findCachedView(com.lornevo.android.R.id.btnSubmitTransfer)).setEnabled(false);
            return;
         }
         // Submit is enabled only when the available balance is above zero and the amount does not
         // exceed it.
         Wallet transferWallet = this.getPresenter().getTransferWallet();
         double maxAmount;
         if(transferWallet != null) {
            Double available = transferWallet.getAvailable();
            if(available != null) {
               maxAmount = ((Number)available).doubleValue();
               BigDecimal maxBigDecimal = new BigDecimal(String.valueOf(maxAmount));
               Button submitButton = (Button)this.findCachedView(com.lornevo.android.R.id.btnSubmitTransfer);
               boolean submitEnabled = false;
               // Example with available 10: typing 10 gives compareTo 0 and enables submit; 10.5
               // disables it, and 500 ms later the runnable shows the invalid amount dialog.
               if(maxBigDecimal.compareTo(new BigDecimal(0)) > 0 && (new BigDecimal(String.valueOf(amount))).compareTo(maxBigDecimal) <= 0) {
                  submitEnabled = true;
               }

               submitButton.setEnabled(submitEnabled);
               EditText amountText = (EditText)this.findCachedView(com.lornevo.android.R.id.edtAmount);
               Editable amountEditable = amountText.getText();
               boolean hasAmount;
               if(amountEditable.length() > 0) {
                  hasAmount = true;
               } else {
                  hasAmount = false;
               }

               if(hasAmount) {
                  // Runs the check on the main thread after 500 ms unless the next edit removes it
                  // first.
                  handler.postDelayed(this.amountCheckRunnable, 500L);
               }

               return;
            }
         }

         // With no wallet or no available balance the limit is zero, so submit stays disabled for
         // any amount; the delayed check is still scheduled.
         maxAmount = 0.0D;
         BigDecimal maxBigDecimal = new BigDecimal(String.valueOf(maxAmount));
         Button submitButton = (Button)this.findCachedView(com.lornevo.android.R.id.btnSubmitTransfer);
         boolean submitEnabled = false;
         if(maxBigDecimal.compareTo(new BigDecimal(0)) > 0 && (new BigDecimal(String.valueOf(amount))).compareTo(maxBigDecimal) <= 0) {
            submitEnabled = true;
         }

         submitButton.setEnabled(submitEnabled);
         EditText amountText = (EditText)this.findCachedView(com.lornevo.android.R.id.edtAmount);
         Editable amountEditable = amountText.getText();
         boolean hasAmount = false;
         if(amountEditable.length() > 0) {
            hasAmount = true;
         }

         if(hasAmount) {
            handler.postDelayed(this.amountCheckRunnable, 500L);
         }
      } else {
         // An empty field turns submit off; the pending check was already removed above and
         // nothing new is posted.
         Button submitButton = (Button)this.findCachedView(com.lornevo.android.R.id.btnSubmitTransfer);
         submitButton.setEnabled(false);
      }

   }

   @OnClick(R.id.tvHistory)
   public final void onHistoryClicked() {
      final class HistoryLauncher implements Function0<Unit> {
         @Override
         public Unit invoke() {
            this.launchHistory();
            return Unit.INSTANCE;
         }

         public final void launchHistory() {
            WalletTransferActivity activity = WalletTransferActivity.this;
            WalletHistoryActivity.Companion historyCompanion = WalletHistoryActivity.Companion;
            Context context = (Context)WalletTransferActivity.this;
            FilterWalletHistoryRequest historyRequest = new FilterWalletHistoryRequest();
            // The wallet type comes from the launching intent's extra, not from the presenter's
            // wallet; it is null when that extra is absent, as with createIntent.
            String walletType = WalletTransferActivity.this.getIntent().getStringExtra("EXTRA_KEY_DATA_BONUS");
            historyRequest.setWalletType(walletType);
            Wallet transferWallet = WalletTransferActivity.access$getPresenterOf(WalletTransferActivity.this).getTransferWallet();
            String coinCode;
            if(transferWallet != null) {
               coinCode = transferWallet.getCoinCode();
            } else {
               coinCode = null;
            }

            historyRequest.setCoinCode(coinCode);
            // The filter type is fixed to transfer_in; the coin code is null while no wallet is
            // loaded.
            historyRequest.setType("transfer_in");
            Intent historyIntent = historyCompanion.newIntent(context, historyRequest);
            activity.startActivity(historyIntent);
         }
      }

      HistoryLauncher historyLauncher = new HistoryLauncher();
      ContextUtilsKt.debounce(this, 500L, historyLauncher);
   }

   @OnClick(R.id.tvSendMax)
   public final void onSendMaxAmountClicked() {
      Wallet transferWallet = this.getPresenter().getTransferWallet();
      Integer coinRound;
      int round;
      if(transferWallet != null && (coinRound = transferWallet.getCoinRoundNumber()) != null) {
         round = coinRound;
      } else {
         // Falls back to 8 decimal places here, whereas showTransferForm falls back to 0 for a
         // missing round number.
         round = 8;
      }

      Double available;
      double maxAmount;
      if(transferWallet != null && (available = transferWallet.getAvailable()) != null) {
         maxAmount = available;
      } else {
         // Without wallet data the field is set to zero, formatted to round places.
         maxAmount = 0.0D;
      }

      ((EditText)this.findCachedView(com.lornevo.android.R.id.edtAmount)).setText((CharSequence)NumberUtils.formatDecimal$default(maxAmount, Integer.valueOf(round), false, null, 6, null));
   }

   @OnClick(R.id.btnSubmitTransfer)
   public final void onSubmitTransferClicked() {
      EditText amountText = (EditText)this.findCachedView(com.lornevo.android.R.id.edtAmount);
      double amountAsDouble = Double.parseDouble(StringUtilsKt.removeCommas(amountText.getText().toString()));
      Wallet transferWallet = this.getPresenter().getTransferWallet();
      Double available;
      double maxAmount;
      if(transferWallet != null && (available = transferWallet.getAvailable()) != null) {
         maxAmount = ((Number)available).doubleValue();
      } else {
         maxAmount = 0.0D;
      }

      // Example with available 5.0: an amount of 5 is sent, while 5.01 and 0 both reach the error
      // dialog.
      if(amountAsDouble != 0.0D && !(amountAsDouble > maxAmount)) {
         this.getPresenter().sendTransfer(amountAsDouble);
         return;
      }

      this.showDialog((DialogItem)ErrorDialog.Companion.newInstance().setMessageResId(R.string.error_invalid_transfer_amount));
   }

   @OnClick(R.id.btnSwitchTransfer)
   public final void onSwitchTransferClicked() {
      this.getPresenter().toggleTransferType();
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_wallet_transfer;
   }

   @Override
   public boolean shouldColorStatusBar() {
      return true;
   }

   @Override
   public int getStatusBarColor() {
      // The status bar colour follows the backgroundColor attribute of the current theme.
      return ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor);
   }

   @Override
   public void initViews() {
      super.initViews();
      this.setupRecycler();
      this.getPresenter().getWalletLiveData4().observe((LifecycleOwner)this, new Observer<Wallet>() {
         @Override
         public final void onChanged(Wallet it) {
            // The transfer type is taken from the wallet only while the presenter has none yet.
            if(WalletTransferActivity.access$getPresenterOf(WalletTransferActivity.this).getTransferType() == null) {
               String walletType;
               if(it != null) {
                  walletType = it.getType();
               } else {
                  walletType = null;
               }

               WalletTransferActivity.access$getPresenterOf(WalletTransferActivity.this).setTransferType(walletType);
            }

            // Another observer of the other wallet is registered on each emission of the first
            // wallet; when the other wallet emits, the form is redrawn from getTransferWallet and
            // requestTransfer is called.
            WalletTransferActivity.access$getPresenterOf(WalletTransferActivity.this).getWalletOtherLiveData2().observe((LifecycleOwner)WalletTransferActivity.this, new Observer<Wallet>() {
               @Override
               public final void onChanged(Wallet otherWallet) {
                  WalletTransferActivity.this.showTransferForm();
                  WalletTransferActivity.access$getPresenterOf(WalletTransferActivity.this).requestTransfer();
               }
            });
         }
      });
   }

   /**
    * Static bridge that lets the anonymous and local classes reach the private getPresenter.
    */
   public static final WalletTransferPresenter access$getPresenterOf(WalletTransferActivity activity) {
      return activity.getPresenter();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * An explicit intent for this activity with no extras.
       */
      public final Intent createIntent(Context context) {
         return new Intent(context, WalletTransferActivity.class);
      }
   }

   /**
    * Factory the lazy delegate runs on the first getPresenter call.
    */
   final class PresenterProvider implements Function0<WalletTransferPresenter> {
      @Override
      public WalletTransferPresenter invoke() {
         WalletTransferPresenter presenter = this.createPresenter();
         return presenter;
      }

      public final WalletTransferPresenter createPresenter() {
         // ViewModelProviders scopes the presenter to this activity, so a recreated activity gets
         // the same presenter and attaches itself as its new view.
         WalletTransferPresenter presenter = (WalletTransferPresenter)ViewModelProviders.of((FragmentActivity)WalletTransferActivity.this).get(WalletTransferPresenter.class);
         presenter.attachView((BaseView)WalletTransferActivity.this);
         return presenter;
      }
   }
}
