/*
 * Finds the sixteen views of a seller payment card by id when constructed and exposes them as
 * public final fields, including three ConstraintLayout Groups whose visibility applies to the
 * views they reference. Callers fill the texts and switch group visibility themselves;
 * executeBindings only clears the dirty flag that invalidateAll sets in the constructor and
 * hasPendingBindings reports.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

/**
 * Binding for a seller payment method with its bank card, WeChat and other-method groups. It binds
 * no variables.
 */
public class PaymentDetailsBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps each R.id to a slot from 1 to 16; filled by the static block and read by mapBindings in
     * every constructor call.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView ivCircleButton;
    public final ImageView ivPaymentMethod;
    public final TextView tvPaymentMethod;
    public final ImageView paymentQrCodeImage;
    public final TextView tvNoInfo;
    public final Group groupBankCard;
    public final TextView tvBeneficiaryNameValueBank;
    public final TextView tvBankNameValue;
    public final TextView tvBankBranchValue;
    public final TextView tvBankAccountNumberValue;
    public final Group groupWechat;
    public final TextView tvBeneficiaryNameValue;
    public final TextView tvAccountIdValue;
    public final Group groupOtherPaymentMethod;
    public final TextView tvBeneficiaryNameValueOther;
    public final TextView tvPaymentInformationValue;
    private final LinearLayout rootView;
    /**
     * -1 sets every bit, so a new instance reports pending bindings until executeBindings clears
     * them.
     */
    private long dirtyFlags = -1L;

    public PaymentDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument, 0, declares no observable local fields; onFieldChange accordingly
        // always returns false.
        super(bindingComponent, root, 0);
        // The root at slot 0 and one slot for each id in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 17, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        // Drops the tag that marked this view as the layout root once mapBindings has used it;
        // setRootTag below then records this binding on the view.
        this.rootView.setTag(null);
        this.ivCircleButton = (ImageView) bindings[1];
        this.ivPaymentMethod = (ImageView) bindings[2];
        this.tvPaymentMethod = (TextView) bindings[3];
        this.paymentQrCodeImage = (ImageView) bindings[4];
        this.tvNoInfo = (TextView) bindings[5];
        // The cast fails with ClassCastException if the view at R.id.groupBankCard is not a Group,
        // and the field is null if the layout has no such id.
        this.groupBankCard = (Group) bindings[6];
        this.tvBeneficiaryNameValueBank = (TextView) bindings[7];
        this.tvBankNameValue = (TextView) bindings[8];
        this.tvBankBranchValue = (TextView) bindings[9];
        this.tvBankAccountNumberValue = (TextView) bindings[10];
        this.groupWechat = (Group) bindings[11];
        this.tvBeneficiaryNameValue = (TextView) bindings[12];
        this.tvAccountIdValue = (TextView) bindings[13];
        this.groupOtherPaymentMethod = (Group) bindings[14];
        this.tvBeneficiaryNameValueOther = (TextView) bindings[15];
        // Slot 16 is the highest index, so the array of 17 from mapBindings has exactly enough
        // room for it plus the root at slot 0.
        this.tvPaymentInformationValue = (TextView) bindings[16];
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // After this reset hasPendingBindings returns false until the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets only bit 0 under the lock, then schedules a rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind eventually reaches executeBindings through the library's pending-binding
        // pass, which here only clears the flag again.
        this.requestRebind();
    }

    /**
     * The layout declares no variables, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable is bound, so no field change marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewsWithIds.put(R.id.ivCircleButton, 1);
        viewsWithIds.put(R.id.ivPaymentMethod, 2);
        viewsWithIds.put(R.id.tvPaymentMethod, 3);
        viewsWithIds.put(R.id.paymentQrCodeImage, 4);
        viewsWithIds.put(R.id.tvNoInfo, 5);
        viewsWithIds.put(R.id.groupBankCard, 6);
        viewsWithIds.put(R.id.tvBeneficiaryNameValueBank, 7);
        viewsWithIds.put(R.id.tvBankNameValue, 8);
        viewsWithIds.put(R.id.tvBankBranchValue, 9);
        viewsWithIds.put(R.id.tvBankAccountNumberValue, 10);
        viewsWithIds.put(R.id.groupWechat, 11);
        viewsWithIds.put(R.id.tvBeneficiaryNameValue, 12);
        viewsWithIds.put(R.id.tvAccountIdValue, 13);
        viewsWithIds.put(R.id.groupOtherPaymentMethod, 14);
        viewsWithIds.put(R.id.tvBeneficiaryNameValueOther, 15);
        // Adding a view means a new put with index 17 and raising the mapBindings count to 18;
        // leaving the count at 17 puts that index out of range.
        viewsWithIds.put(R.id.tvPaymentInformationValue, 16);
    }
}
