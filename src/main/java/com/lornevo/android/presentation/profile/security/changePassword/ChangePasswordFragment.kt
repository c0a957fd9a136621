/*
 * Collects the current, new and confirmed passwords, checks them on the device, and then calls the
 * presenter with loading shown. The presenter is created lazily through ViewModelProviders and is
 * attached to this fragment as its ChangePasswordView. The presenter reports success by calling
 * check, which hides loading and shows a BottomSuccessDialog. Confirming that dialog reaches
 * onDone, which pops back through the activity.
 */
package com.lornevo.android.presentation.profile.security.changePassword

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.TextInputLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.intercoinx.android.cn.R
import com.lornevo.android.ViewIds
import com.lornevo.android.util.input.Validator
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.BottomSuccessDialog
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.dialog.MessageText

class ChangePasswordFragment : BaseFragment2(), BottomSuccessDialog.OnSuccessListener, ChangePasswordView {


    /**
     * This is the OnSuccessListener callback from the success dialog. It leaves the screen the
     * same way the back arrow does.
     */
    override fun onDone() {
        activity?.onBackPressed();
    }

    /**
     * This is the presenter's success callback. It ends the loading state started in
     * validateAndSubmit before the dialog appears.
     */
    override fun check() {
        hideLoading();
        BottomSuccessDialog(
            MessageText(getString(R.string.password_changed_successfully)),
            MessageText(getString(R.string.back_to_profile))
        ).show(childFragmentManager, "Dialog Success");
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading the lazy property forces the ViewModel lookup and attachView before either click
        // listener can run.
        presenter
        view.findViewById<ImageView>(ViewIds.ivBack)!!.setOnClickListener {
            activity?.onBackPressed()
        }

        view.findViewById<Button>(ViewIds.btnSaveChanges)!!
            .setOnClickListener { validateAndSubmit() }
    }

    /**
     * Created and attached when the view is created. ViewModelProviders keeps one presenter per fragment
     * scope, and attachView points it at this instance.
     */
    private val presenter by lazy {
        // ViewModelProviders returns the same presenter for this fragment scope. attachView
        // therefore runs on first access for each fragment instance that uses it.
        with( ViewModelProviders.of(this).get(ChangePasswordPresenter::class.java)){
            attachView(this@ChangePasswordFragment);
            // Inside with, this is the presenter, so the presenter becomes the lazy value.
            this;
        }
    }

    private fun isBlank(editText: EditText?): Boolean {
        // Null or zero-length text counts as blank. Whitespace-only text passes here, and after
        // trimming it reaches the validator as an empty string.
        return TextUtils.isEmpty(editText?.text)
    }

    private fun showValidationError(@StringRes resId: Int) {
        showDialog( ErrorDialog.newInstance().setMessageResId(resId))
    }

    private fun validateAndSubmit() {
        val edtCurrent = view!!.findViewById<TextInputLayout>(ViewIds.edtCurrentPass)!!
        val edtNew = view!!.findViewById<TextInputLayout>(ViewIds.edtNewPass)!!
        val edtConfirm = view!!.findViewById<TextInputLayout>(ViewIds.edtConfirmNewPass)!!


        if (isBlank(edtCurrent.editText) || isBlank(edtNew.editText)
            || isBlank(edtConfirm.editText)
        ) {
            showValidationError(R.string.alert_text_empty)
        } else {
            val currentPassword = edtCurrent.editText?.text?.trim().toString();
            val newPassword = edtNew.editText?.text?.trim().toString();
            val confirmPassword = edtConfirm.editText?.text?.trim().toString();

            // The three checks run in order and stop at the first failure. All three show the same
            // invalid_password message.
            if (!Validator.INSTANCE.isValidPassword(currentPassword))
            {
                showValidationError(R.string.invalid_password)
                return;
            }

            if (!Validator.INSTANCE.isValidPassword(newPassword))
            {
                showValidationError(R.string.invalid_password)
                return;
            }

            if (!Validator.INSTANCE.isValidPassword(confirmPassword))
            {
                showValidationError(R.string.invalid_password)
                return;
            }

            // The comparison uses trimmed text, so "abc1 " and "abc1" count as matching.
            if (!newPassword.equals(confirmPassword)) run {
                showValidationError(R.string.new_password_not_match)
                return;
            }

            // In this class, only check hides the loading indicator.
            showLoading();
            presenter.changePassword(currentPassword, newPassword);
        }
    }
}
