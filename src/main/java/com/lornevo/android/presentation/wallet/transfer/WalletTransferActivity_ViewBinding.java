/*
 * Connects the activity's annotated click and text handlers to views under the given layout root
 * and removes them again on unbind. Each of five views gets a DebouncingOnClickListener that calls
 * the matching activity method; the amount field gets a TextWatcher that forwards only
 * afterTextChanged. The constructor must run before unbind, and unbind may run only once, because
 * a second call finds the target already cleared and throws.
 */
package com.lornevo.android.presentation.wallet.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class WalletTransferActivity_ViewBinding implements Unbinder {
   /**
    * Set in the constructor and cleared first in unbind; a null target means the bindings are
    * already gone.
    */
   private WalletTransferActivity target;
   private View backView;
   private View switchTransferView;
   private View sendMaxView;
   private View historyView;
   private View submitTransferView;
   private View amountView;
   /**
    * Kept so that unbind can remove exactly this watcher instance from the field.
    */
   private TextWatcher amountTextWatcher;

   public WalletTransferActivity_ViewBinding(final WalletTransferActivity target, View source) {
      this.target = target;
      // findRequiredView throws, naming the given method, if the layout lacks this id.
      View view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClicked'");
      this.backView = view;
      // DebouncingOnClickListener drops a further click that arrives before the current one has
      // been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onBackClicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.btnSwitchTransfer, "method 'onSwitchTransferClicked'");
      this.switchTransferView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onSwitchTransferClicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.tvSendMax, "method 'onSendMaxAmountClicked'");
      this.sendMaxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onSendMaxAmountClicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.tvHistory, "method 'onHistoryClicked'");
      this.historyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onHistoryClicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.btnSubmitTransfer, "method 'onSubmitTransferClicked'");
      this.submitTransferView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onSubmitTransferClicked();
         }
      });
      view = Utils.findRequiredView(source, R.id.edtAmount, "method 'onEdtAmountAfterTextChanged'");
      this.amountView = view;
      // Only afterTextChanged forwards to the activity; the other two callbacks are left empty on
      // purpose.
      this.amountTextWatcher = new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            target.onEdtAmountAfterTextChanged(editable);
         }

         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
         }
      };
      ((TextView)view).addTextChangedListener(this.amountTextWatcher);
   }

   @Override
   public void unbind() {
      WalletTransferActivity target = this.target;
      if(target != null) {
         this.target = null;
         View view = this.backView;
         view.setOnClickListener(null);
         view = null;
         this.backView = view;
         view = this.switchTransferView;
         view.setOnClickListener(null);
         view = null;
         this.switchTransferView = view;
         view = this.sendMaxView;
         view.setOnClickListener(null);
         view = null;
         this.sendMaxView = view;
         view = this.historyView;
         view.setOnClickListener(null);
         view = null;
         this.historyView = view;
         view = this.submitTransferView;
         view.setOnClickListener(null);
         view = null;
         this.submitTransferView = view;
         // The text watcher is removed by its stored reference, then both the watcher and the view
         // field are cleared.
         View amount = this.amountView;
         ((TextView)amount).removeTextChangedListener(this.amountTextWatcher);
         this.amountTextWatcher = null;
         amount = null;
         this.amountView = amount;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
