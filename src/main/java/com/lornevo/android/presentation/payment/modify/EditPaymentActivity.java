/*
 * Drives the edit form from two sources in EditPaymentPresenter. One is the detail LiveData, whose
 * buffer is parsed into detail and bound to the form. The other is the presenter's file slot,
 * which holds the QR photo taken or picked so that it outlives recreation. bindDetail sets
 * methodType, which decides which field group is visible, which fields buildPaymentData reads and
 * checks, and whether onSaveClicked uploads an image. Camera and gallery picks pass through
 * runtime permission requests and activity results before they fill the QR preview.
 */
package com.lornevo.android.presentation.payment.modify;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.intercoinx.android.cn.R;
import com.lornevo.android.common.ImageFileUtils;
import com.lornevo.android.common.UploadFileHelper;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.model.ObjectBuffer;
import com.lornevo.android.data.model2.PaymentModel;
import com.lornevo.android.data.request.PaymentMethodRequest;
import com.lornevo.android.data.response.PaymentMethodItemResponse;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.dialog.ErrorDialog;
import com.lornevo.android.presentation.dialog.MessageDialog;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.TakePhotoDialog;
import com.utilities.lib.glide.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Edits one of the user's payment methods. The item tapped in the list is read back from the
 * object buffer (key EXTRA_KEY_DETAIL_DATA) that PaymentPresenter wrote before opening this screen.
 * The form is the add-payment form with the method fixed: the fields of the method's type are
 * filled in, with a switch for whether the method is active, and saving sends the whole method
 * again, with a new QR image uploaded first when one was picked. A successful save returns
 * RESULT_OK, which makes PaymentActivity reload its list.
 */
public final class EditPaymentActivity extends BaseActivity implements TakePhotoDialog.TakePhotoListener, EditPaymentView {
    /**
     * A static holder for createIntent; the intent carries no extras because the item travels
     * through the object buffer.
     */
    public static final Companion Companion = new Companion();

    /**
     * Read only through getPresenter, which creates and attaches it lazily.
     */
    private EditPaymentPresenter presenter;
    /**
     * The stored item; null until the buffer has been read.
     */
    private PaymentMethodItemResponse detail;
    /**
     * The method's type: 1 bank card, 2 WeChat/Alipay (QR image), 3 other; -1 while unknown.
     */
    private int methodType = -1;

    /**
     * The ViewModel outlives configuration changes, so each new activity instance attaches itself
     * on first access.
     */
    private EditPaymentPresenter getPresenter() {
        if (presenter == null) {
            presenter = ViewModelProviders.of(this).get(EditPaymentPresenter.class);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_payment_method;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // The status bar takes the theme's backgroundColor attribute, resolved against this
        // activity.
        return ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor);
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvPickQRCode).setOnClickListener(v -> TakePhotoDialog.show(getSupportFragmentManager()));
        // Tapping the image name drops the picked file and brings back the pick button; the stored
        // QR URL in detail is untouched and is still sent on save.
        findViewById(R.id.tvQRCodeName).setOnClickListener(v -> {
            getPresenter().setFile(null);
            showPickQRCodeButton();
        });
        findViewById(R.id.btnAdd).setOnClickListener(v -> onSaveClicked());
        // Observed from initViews, so the form fills as soon as the buffer's value is delivered,
        // and each new value rebinds the whole form.
        getPresenter().getDetailData().observe(this, new Observer<ObjectBuffer>() {
            @Override
            public void onChanged(ObjectBuffer buffer) {
                // A missing buffer or missing JSON leaves the form blank and detail null, which
                // blocks saving.
                if (buffer == null || buffer.getJsonData() == null) {
                    return;
                }
                PaymentMethodItemResponse item = new Gson().fromJson(buffer.getJsonData(), PaymentMethodItemResponse.class);
                if (item != null) {
                    bindDetail(item);
                }
            }
        });
    }

    private void bindDetail(PaymentMethodItemResponse item) {
        detail = item;
        PaymentModel method = item.getPaymentMethod();
        Integer type = method != null ? method.getType() : null;
        // A method without a type becomes -1, which shows no type group and makes buildPaymentData
        // refuse to save.
        methodType = type != null ? type : -1;
        ((TextView) findViewById(R.id.tvChooseMethod)).setText(method != null ? method.getName() : null);
        ((EditText) findViewById(R.id.edtBeneficiaryName)).setText(item.getBeneficiaryName());
        findViewById(R.id.cardContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.cardAdvancePassword).setVisibility(View.VISIBLE);
        findViewById(R.id.btnAdd).setVisibility(View.VISIBLE);
        Switch active = (Switch) findViewById(R.id.swActive);
        // A null active flag shows the switch off.
        active.setChecked(Boolean.TRUE.equals(item.getActive()));
        active.setVisibility(View.VISIBLE);
        ((Group) findViewById(R.id.groupWeChatAlipay)).setVisibility(View.GONE);
        ((Group) findViewById(R.id.groupBankCard)).setVisibility(View.GONE);
        ((Group) findViewById(R.id.groupOther)).setVisibility(View.GONE);
        ((Group) findViewById(R.id.groupShowQRCode)).setVisibility(View.GONE);
        // All type groups and the pick button are hidden first, so rebinding leaves no group from
        // an earlier type visible.
        findViewById(R.id.tvPickQRCode).setVisibility(View.GONE);
        switch (methodType) {
            case 1:
                ((Group) findViewById(R.id.groupBankCard)).setVisibility(View.VISIBLE);
                ((EditText) findViewById(R.id.edtAccountNumber)).setText(item.getAccountNumber());
                ((EditText) findViewById(R.id.edtBankInfo)).setText(item.getBranch());
                break;
            case 2:
                ((Group) findViewById(R.id.groupWeChatAlipay)).setVisibility(View.VISIBLE);
                ((EditText) findViewById(R.id.edtAccountId)).setText(item.getAccountId());
                // The stored QR image stays unless another one is picked.
                if (TextUtils.isEmpty(item.getQrCode())) {
                    showPickQRCodeButton();
                } else {
                    showQRCodeView();
                    ImageUtils.loadImage(this, item.getQrCode(), (ImageView) findViewById(R.id.imvQRCode));
                    ((TextView) findViewById(R.id.tvQRCodeName)).setText("image.jpeg");
                }
                break;
            case 3:
                ((Group) findViewById(R.id.groupOther)).setVisibility(View.VISIBLE);
                ((EditText) findViewById(R.id.edtBeneficiaryInfo)).setText(item.getPaymentInfo());
                break;
            default:
                break;
        }
    }

    private void showQRCodeView() {
        ((Group) findViewById(R.id.groupShowQRCode)).setVisibility(View.VISIBLE);
        findViewById(R.id.tvPickQRCode).setVisibility(View.GONE);
    }

    private void showPickQRCodeButton() {
        ((Group) findViewById(R.id.groupShowQRCode)).setVisibility(View.GONE);
        findViewById(R.id.tvPickQRCode).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPhotoSelected(int which) {
        // Index 0 of the photo dialog takes a photo and index 1 picks from the gallery; any other
        // index does nothing.
        if (which == 0) {
            requestCameraPermission();
        } else if (which == 1) {
            requestStoragePermission();
        }
    }

    @Override
    protected boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // 201 is the camera request made in requestCameraPermission. A grant retries the request,
        // which now opens the camera, and a denial explains the missing permission.
        if (requestCode == 201) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showDialog(new MessageDialog(new MessageText(R.string.request_permission),
                        new MessageText(R.string.warning_permission_camera_denined)));
            } else {
                requestCameraPermission();
            }
            return true;
        }
        // 202 is the gallery's storage request: a grant reopens the picker and a denial shows
        // nothing. Returning true marks both codes as handled, so the base class skips them.
        if (requestCode == 202) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            }
            return true;
        }
        return super.handlePermissionResult(requestCode, permissions, grantResults);
    }

    private void requestStoragePermission() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (hasPermissions(permissions)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 102);
        } else {
            requestPermissionsCompat(permissions, 202);
        }
    }

    private void requestCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        if (hasPermissions(permissions)) {
            // The target file is stored in the presenter before the camera runs, because
            // onActivityResult for 101 reads the photo from there and not from the result intent.
            getPresenter().setFile(ImageFileUtils.INSTANCE.dispatchTakePicture(this, 101));
        } else {
            requestPermissionsCompat(permissions, 201);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            File photo = getPresenter().getFile();
            // The preview is decoded from the file, while the file itself stays in the presenter
            // for upload.
            if (resultCode == Activity.RESULT_OK && photo != null) {
                showQRCodeView();
                ((ImageView) findViewById(R.id.imvQRCode)).setImageBitmap(ImageFileUtils.INSTANCE.decodeRotatedBitmap(photo, 250, 250));
                ((TextView) findViewById(R.id.tvQRCodeName)).setText("image.jpeg");
            } else {
                // A cancelled or failed capture drops the file, so it is not uploaded.
                getPresenter().setFile(null);
            }
        } else if (requestCode == 102) {
            Uri uri = data != null ? data.getData() : null;
            // A cancelled pick, or one without a URI, changes nothing.
            if (uri == null || resultCode != Activity.RESULT_OK) {
                return;
            }
            // If the image cannot be read, the error is shown and the preview and file stay as
            // they were.
            try {
                ((ImageView) findViewById(R.id.imvQRCode)).setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
            } catch (IOException e) {
                showError(e);
                return;
            }
            showQRCodeView();
            ((TextView) findViewById(R.id.tvQRCodeName)).setText("image.jpeg");
            // The file is resolved from the URI only after the preview has loaded, so a failed
            // read never replaces the file to upload.
            getPresenter().setFile(ImageFileUtils.INSTANCE.resolveFile(this, uri));
        }
    }

    private void onSaveClicked() {
        PaymentMethodRequest request = buildPaymentData();
        if (request == null) {
            return;
        }
        File photo = getPresenter().getFile();
        // Only type 2 uploads an image. Without a new file only the request is sent, and it keeps
        // the stored QR URL that buildPaymentData copied in.
        if (methodType == 2 && photo != null) {
            // The photo is compressed to a new path first, and the multipart part is built from
            // that compressed file, not from the original.
            File resized = new File(ImageFileUtils.INSTANCE.compressImage(this, photo.getPath(), photo.getName()));
            getPresenter().savePayment(request, UploadFileHelper.INSTANCE.createMultipartPart(this, resized));
        } else {
            getPresenter().savePayment(request, null);
        }
    }

    /**
     * Same checks, in the same order, as the add form; null when one fails (its dialog is shown).
     */
    private PaymentMethodRequest buildPaymentData() {
        // Until the buffer has been bound there is nothing to edit, so a save tap does nothing.
        PaymentMethodItemResponse item = detail;
        if (item == null) {
            return null;
        }
        PaymentMethodRequest request = new PaymentMethodRequest();
        PaymentModel method = item.getPaymentMethod();
        // The payment code and the method id come from the stored item, so the form cannot change
        // them.
        request.setPaymentCode(method != null ? method.getCode() : null);
        request.setActive(((Switch) findViewById(R.id.swActive)).isChecked());
        request.setUserPaymentMethod(item.getId());
        request.setBeneficiaryName(((EditText) findViewById(R.id.edtBeneficiaryName)).getText().toString());
        request.setAdvancePassword(((EditText) findViewById(R.id.edtAdvancePassword)).getText().toString());
        // The shared checks come first: beneficiary name, then advance password, then the type's
        // own fields. The first failure shows its dialog and nothing is saved.
        if (TextUtils.isEmpty(request.getBeneficiaryName())) {
            showDialog(ErrorDialog.Companion.newInstance().setMessageResId(R.string.error_empty_benefit_name));
            return null;
        }
        if (TextUtils.isEmpty(request.getAdvancePassword())) {
            showDialog(ErrorDialog.Companion.newInstance().setMessageResId(R.string.error_empty_advance_password));
            ((ScrollView) findViewById(R.id.srvMain)).smoothScrollTo(0, findViewById(R.id.edtAdvancePassword).getBottom());
            return null;
        }
        switch (methodType) {
            case 1:
                // Bank info may stay empty; only the account number is required.
                request.setBranch(((EditText) findViewById(R.id.edtBankInfo)).getText().toString());
                request.setAccountNumber(((EditText) findViewById(R.id.edtAccountNumber)).getText().toString());
                if (TextUtils.isEmpty(request.getAccountNumber())) {
                    showDialog(ErrorDialog.Companion.newInstance().setMessageResId(R.string.error_empty_account_number));
                    return null;
                }
                break;
            case 2:
                request.setAccountId(((EditText) findViewById(R.id.edtAccountId)).getText().toString());
                if (TextUtils.isEmpty(request.getAccountId())) {
                    showDialog(ErrorDialog.Companion.newInstance().setMessageResId(R.string.error_empty_account_id));
                    return null;
                }
                // Without a new image the stored one is sent again.
                request.setQrCode(item.getQrCode());
                // A QR image is required, either as a new file or as a stored URL. Example: with
                // an empty stored URL and no file the check fails; with a stored URL and no file
                // it passes.
                if (getPresenter().getFile() == null && TextUtils.isEmpty(item.getQrCode())) {
                    showDialog(ErrorDialog.Companion.newInstance().setMessageResId(R.string.error_empty_qr_code));
                    return null;
                }
                break;
            case 3:
                request.setPaymentInfo(((EditText) findViewById(R.id.edtBeneficiaryInfo)).getText().toString());
                if (TextUtils.isEmpty(request.getPaymentInfo())) {
                    showDialog(ErrorDialog.Companion.newInstance().setMessageResId(R.string.error_empty_payment_info));
                    return null;
                }
                break;
            default:
                // An unknown type, -1 included, returns null without a dialog, so a save tap does
                // nothing.
                return null;
        }
        return request;
    }

    @Override
    public void close() {
        // Implements EditPaymentView's close: the activity finishes with RESULT_OK instead of the
        // default cancelled result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, EditPaymentActivity.class);
        }
    }
}
