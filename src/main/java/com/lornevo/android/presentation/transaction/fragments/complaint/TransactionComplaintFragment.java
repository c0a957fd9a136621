/*
 * Runs a screen for filing a complaint about a transaction. Four text fields decide whether the
 * send button is marked selected, and the trimmed field values are submitted through a presenter.
 * Attachments come from the camera or the gallery. Each source passes a runtime permission check,
 * then startActivityForResult, and ends in onActivityResult, where the image is compressed and
 * passed to UploadFileHelper.createMultipartPart. The presenter owns the attachment list that the
 * RecyclerView adapter shows and reports back through check and onComplaintSubmitted. photoFile
 * carries the chosen image across the activity round trip.
 */
package com.lornevo.android.presentation.transaction.fragments.complaint;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.OnClick;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.lornevo.android.ViewIds;
import com.lornevo.android.common.ImageFileUtils;
import com.lornevo.android.common.UploadFileHelper;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.MessageDialog;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.OkDialog;
import com.lornevo.android.presentation.dialog.SuccessMessageDialog;
import com.lornevo.android.presentation.dialog.TakePhotoDialog;
import com.lornevo.android.presentation.profile.other.faq.AttachFileAdapter;
import com.lornevo.android.presentation.profile.other.attachment.AttachmentItem;
import com.utilities.lib.dialog.DialogItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class TransactionComplaintFragment extends BaseFragment2
        implements TextWatcher, TakePhotoDialog.TakePhotoListener, AttachFileAdapter.OnItemClickListener, TransactionComplaintView {
    /**
     * Descriptors of the two lazily created properties: presenter at index 0 and attachAdapter at
     * index 1. The getters below read their entries, but they take the value only from the
     * matching Lazy.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransactionComplaintFragment.class), "presenter",
            "getPresenter()Lcom/lornevo/android/presentation/transaction/fragments/complaint/TransactionComplaintPresenter;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransactionComplaintFragment.class), "attachAdapter", "getAttachAdapter()Lcom/lornevo/android/presentation/profile/other/adapter/AttachFileAdapter;"))};
    /**
     * Entry point for creating the fragment with its transaction code; see Factory.newInstance.
     */
    public static final Factory companion = new Factory(null);
    /**
     * Image for the current camera capture or gallery pick. It is set before the camera activity
     * starts so onActivityResult can find it, cleared when a capture is cancelled, and read by
     * check to name the newest attachment.
     */
    private File photoFile;
    private final Lazy presenter$delegate;
    /**
     * Views cached by id for _$_findCachedViewById. The cache is emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;
    private final Lazy attachAdapter$delegate;

    public TransactionComplaintFragment() {
        // Runs on the first getPresenter call. It obtains the fragment-scoped presenter from
        // ViewModelProviders and attaches this fragment as its view. Because the Lazy keeps the
        // result, attachView runs once per fragment instance.
        final class PresenterInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
            PresenterInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return createPresenter();
            }

            public final TransactionComplaintPresenter createPresenter() {
                TransactionComplaintPresenter presenter = ViewModelProviders.of((Fragment) TransactionComplaintFragment.this)
                        .get(TransactionComplaintPresenter.class);
                presenter.attachView((TransactionComplaintView) TransactionComplaintFragment.this);
                return presenter;
            }
        }
        presenter$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new PresenterInitializer());
        final class AttachAdapterInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
            AttachAdapterInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return createAdapter();
            }

            /**
             * Builds the adapter over the list returned by the presenter's getAttachments, with
             * this fragment as the click listener. It throws if the fragment has no context, so
             * the first getAttachAdapter call must happen while attached, as it does in
             * onViewCreated.
             */
            public final AttachFileAdapter createAdapter() {
                Context context = TransactionComplaintFragment.this.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                List<AttachmentItem> list = (List) presenterOf(TransactionComplaintFragment.this).getAttachments();
                AttachFileAdapter.OnItemClickListener listener = (AttachFileAdapter.OnItemClickListener) TransactionComplaintFragment.this;
                return new AttachFileAdapter(context, list, listener);
            }
        }
        attachAdapter$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new AttachAdapterInitializer());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(com.intercoinx.android.cn.R.layout.fragment_transaction_complaint, container, false);
    }
    /**
     * Static accessor that lets the adapter initializer reach the private getPresenter.
     */
    public static final TransactionComplaintPresenter presenterOf(final TransactionComplaintFragment widget) {

        return widget.getPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners are added before any setText, so the programmatic fills below also reach
        // afterTextChanged and refresh the send button.
        int viewIds = ViewIds.Id.edtAccountEmail;
        ((EditText)_$_findCachedViewById(viewIds)).addTextChangedListener(this);
        ((EditText)_$_findCachedViewById(ViewIds.Id.edtTradeId)).addTextChangedListener(this);
        ((EditText)_$_findCachedViewById(ViewIds.Id.edtSubject)).addTextChangedListener(this);
        ((EditText)_$_findCachedViewById(ViewIds.Id.edtMessage)).addTextChangedListener(this);
        ((EditText)_$_findCachedViewById(viewIds)).setText(getPresenter().getProfileText());
        // The trade id is prefilled from the TRANSACTION_CODE argument that Factory.newInstance
        // stores. When there are no arguments, setText(null) leaves the field empty.
        EditText editText = (EditText)_$_findCachedViewById(ViewIds.Id.edtTradeId);
        Bundle arguments = getArguments();
        editText.setText(arguments != null ? arguments.getString("TRANSACTION_CODE") : null);
        RecyclerView recyclerView = (RecyclerView)_$_findCachedViewById(ViewIds.Id.rcvAttach);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcvAttach");
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(getContext()));
        RecyclerView recyclerView2 = (RecyclerView)_$_findCachedViewById(ViewIds.Id.rcvAttach);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rcvAttach");
        recyclerView2.setNestedScrollingEnabled(false);
        RecyclerView recyclerView3 = (RecyclerView)_$_findCachedViewById(ViewIds.Id.rcvAttach);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "rcvAttach");
        // This first access creates the adapter, which needs the fragment's context.
        recyclerView3.setAdapter((RecyclerView.Adapter)getAttachAdapter());
        // Sets the starting button state from the fields as filled above.
        this.updateSendButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Returns the lazily created presenter; the first call creates it and attaches this view.
     */
    private final TransactionComplaintPresenter getPresenter() {
        Lazy lazy = this.presenter$delegate;
        KProperty property = delegatedProperties[0];
        return (TransactionComplaintPresenter) lazy.getValue();
    }

    private final AttachFileAdapter getAttachAdapter() {
        Lazy lazy = this.attachAdapter$delegate;
        KProperty property = delegatedProperties[1];
        return (AttachFileAdapter) lazy.getValue();
    }

    /**
     * Marks the send button selected only when all four fields have at least one character.
     * onSendClicked gates on the selected state, not on enabled, so the button stays clickable
     * either way. Example: with email and trade id filled but subject empty, selected is false.
     */
    private final void updateSendButtonState() {
        Button button = (Button)_$_findCachedViewById(ViewIds.Id.btnSendTicketComplaint);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnSendTicketComplaint");
        boolean selected = false;
        if (((EditText)_$_findCachedViewById(ViewIds.Id.edtAccountEmail)).getText().length() > 0) {
            if (((EditText)_$_findCachedViewById(ViewIds.Id.edtTradeId)).getText().length() > 0) {
                if (((EditText)_$_findCachedViewById(ViewIds.Id.edtSubject)).getText().length() > 0) {
                    if (((EditText)_$_findCachedViewById(ViewIds.Id.edtMessage)).getText().length() > 0) {
                        selected = true;
                    }
                }
            }
        }
        button.setSelected(selected);
    }

    /**
     * Names the file with a 14-digit local time stamp, year down to second, plus .jpg, in the
     * app's external Pictures directory. Locale.US keeps the digits ASCII. Two captures within the
     * same second get the same name.
     */
    private final File createImageFile(Activity activity) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

        StringBuilder sb = new StringBuilder();
        sb.append(format.format(new Date()));
        sb.append(".jpg");
        String fileName = sb.toString();
        File storageDirectory = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(storageDirectory, fileName);
    }

    /**
     * Opens the camera at once when CAMERA is granted (0 is PERMISSION_GRANTED); otherwise it
     * hands off to requestCameraPermission. Nothing happens when the fragment has no activity.
     */
    private final void checkCameraPermission() {
        FragmentActivity it = getActivity();
        if (it != null) {
            if (android.support.v4.app.ActivityCompat.checkSelfPermission((Context)it, "android.permission.CAMERA") == 0) {
                openCamera();
                return;
            }
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            requestCameraPermission(it);
        }
    }

    /**
     * Asks for CAMERA with request code 1, which handlePermissionResult answers. When the system
     * reports that a rationale should be shown, as it does after an earlier denial, it shows the
     * camera error dialog instead of asking again.
     */
    private final void requestCameraPermission(Activity activity) {
        String[] permissions = new String[]{"android.permission.CAMERA"};
        if (!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
            android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, 1);
            return;
        }
        showCameraError();
    }

    /**
     * Starts the capture only if some activity can handle IMAGE_CAPTURE. The output extra is a
     * content Uri for a new file, so the camera writes the full image there rather than into the
     * result intent. photoFile is set before launch so that request code 0 in onActivityResult can
     * read it.
     */
    private final void openCamera() {
        FragmentActivity it = getActivity();
        if (it != null) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            if (intent.resolveActivity(it.getPackageManager()) != null) {
                File file = createImageFile(it);
                // The authority must match a FileProvider declared for the app, and the file's
                // directory must be one of its configured paths, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile((Context)it, "com.intercoinx.android.cn.fileprovider", file);
                this.photoFile = file;
                intent.putExtra("output", (Parcelable)uri);
                startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Opens the gallery when READ_EXTERNAL_STORAGE is granted; otherwise it requests the
     * permission from the host activity with code 2. It throws if the fragment has no context or,
     * when requesting, no activity.
     */
    private final void requestStoragePermission() {
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            openGallery();
        } else {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            android.support.v4.app.ActivityCompat.requestPermissions((Activity) activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
        }
    }

    private final void openGallery() {
        // The picked image comes back to onActivityResult with request code 3.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 3);
    }

    /**
     * After a successful capture, asks the media scanner to index the new file, compresses it with
     * ImageFileUtils, shows loading and passes the compressed file to createMultipartPart; the
     * presenter keeps the result through addDisposable. Only the local variable switches to the
     * compressed file. photoFile keeps the original, which check uses for the attachment name.
     * Nothing happens when photoFile is null.
     */
    private final void onCameraImageCaptured() {
        File file = this.photoFile;
        if (file != null) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.sendBroadcast(intent);
            }
            ImageFileUtils imageFileUtils = ImageFileUtils.INSTANCE;
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            String path = file.getPath();
            Intrinsics.checkExpressionValueIsNotNull(path, "it.path");
            String name = file.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "it.name");
            String compressImagePath = imageFileUtils.compressImage(context, path, name);



            file = new File(compressImagePath);
            // Loading is hidden again in check.
            showLoading();
            TransactionComplaintPresenter presenter = getPresenter();
            UploadFileHelper uploadFileHelper = UploadFileHelper.INSTANCE;
            Context context2 = getContext();
            if (context2 == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
            presenter.addDisposable(uploadFileHelper.createMultipartPart(context2, file));
        }

    }

    /**
     * Shown instead of a permission request when a rationale is due.
     */
    private final void showCameraError() {
        showDialog(new MessageDialog(new MessageText(Integer.valueOf(com.intercoinx.android.cn.R.string.error_message_can_not_take_camera)), null, null, null, null, false, false, 126, null));
    }

    @Override
    public void onPhotoSelected(int type) {
        // 0: take a photo with the camera, 1: pick an image from the gallery
        if (type == 0) {
            checkCameraPermission();
        } else {
            // Any type other than 0 or 1 is ignored.
            if (type == 1) {
                requestStoragePermission();
            }
        }

    }


    /**
     * Submits only when updateSendButtonState has marked the button selected. Each field is
     * trimmed, and the presenter receives the trade id first, then email, subject and message.
     * Loading is hidden again in onComplaintSubmitted.
     */
    @OnClick(com.intercoinx.android.cn.R.id.btnSendTicketComplaint)
    public final void onSendClicked() {
        Button button = (Button)_$_findCachedViewById(ViewIds.Id.btnSendTicketComplaint);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnSendTicketComplaint");
        if (button.isSelected()) {
            String obj = StringsKt.trim((CharSequence) ((EditText)_$_findCachedViewById(ViewIds.Id.edtAccountEmail)).getText()
                    .toString()).toString();
            String obj2 = StringsKt.trim((CharSequence) ((EditText)_$_findCachedViewById(ViewIds.Id.edtTradeId)).getText()
                    .toString()).toString();
            String obj3 = StringsKt.trim((CharSequence) ((EditText)_$_findCachedViewById(ViewIds.Id.edtSubject)).getText()
                    .toString()).toString();
            String obj4 = StringsKt.trim((CharSequence) ((EditText)_$_findCachedViewById(ViewIds.Id.edtMessage)).getText()
                    .toString()).toString();
            showLoading();
            getPresenter().submitComplaint(obj2, obj, obj3, obj4);
        }
    }

    /**
     * Hides loading and names the last item in the presenter's attachment list after photoFile, or
     * null when photoFile is unset. CollectionsKt.last throws NoSuchElementException on an empty
     * list, so at least one attachment must exist when this runs.
     */
    @Override
    public void check() {
        hideLoading();
        AttachmentItem attachmentItem = (AttachmentItem) CollectionsKt.last((List) getPresenter().getAttachments());
        File file = this.photoFile;
        String str=null;
        attachmentItem.setName(file != null ? file.getName() : str);
        getAttachAdapter().notifyDataSetChanged();
    }

    /**
     * Handles the two permission requests, returning true for codes 1 and 2 and false for any
     * other code. An empty grantResults array, as when a request is interrupted, counts as denied.
     * A denied camera request shows an explanation dialog; a denied storage request does nothing.
     */
    @Override
    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        switch (requestCode) {
            case 1:
                if (!(grantResults.length == 0) && grantResults[0] == 0) {
                    openCamera();
                } else {
                    showDialog(new OkDialog(new MessageText(Integer.valueOf(com.intercoinx.android.cn.R.string.request_permission)), new MessageText(Integer.valueOf(com.intercoinx.android.cn.R.string.warning_permission_camera_denined))));
                }
                return true;
            case 2:
                if (!(grantResults.length == 0) && grantResults[0] == 0) {
                    openGallery();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Goes back by delegating to the activity's back handling.
     */
    @OnClick(com.intercoinx.android.cn.R.id.ivBack)
    public final void onBackClicked() {
        FragmentActivity it = getActivity();
        if (it != null) {
            it.onBackPressed();
        }
    }

    /**
     * Shows the photo source dialog in the child fragment manager. This fragment implements the
     * dialog's TakePhotoListener, and its onPhotoSelected receives the choice.
     */
    @OnClick(com.intercoinx.android.cn.R.id.containerUpload)
    public final void onUploadClicked() {
        TakePhotoDialog.TakePhotoDialogCompanion takePhotoDialogCompanion = TakePhotoDialog.companion;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        takePhotoDialogCompanion.show( childFragmentManager);
    }

    /**
     * Runs after every edit in any of the four fields so the send button state stays current.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSendButtonState();
    }

    /**
     * Hides loading and shows a success dialog. Dismissing the dialog triggers the activity's back
     * handling.
     */
    @Override
    public void onComplaintSubmitted() {
        hideLoading();
        showDialog((DialogItem) new SuccessMessageDialog(new MessageText(getString(com.intercoinx.android.cn.R.string.send_request_success)),
                (SuccessMessageDialog.SuccessDialogListener) new SuccessMessageDialog.SuccessDialogListener() {
            @Override
            public void onDismiss() {
                FragmentActivity activity = TransactionComplaintFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }));
    }

    /**
     * Removes the tapped attachment directly from the presenter's list. An out-of-range position
     * makes List.remove throw.
     */
    @Override
    public void onItemClick(int position) {
        getPresenter().getAttachments().remove(position);
        getAttachAdapter().notifyDataSetChanged();
    }

    /**
     * Request code 0 ends a camera capture and 3 ends a gallery pick; -1 is RESULT_OK. Any other
     * code, a failed result or missing data falls through with no effect.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == -1) {
                    onCameraImageCaptured();
                    return;
                }
                this.photoFile = (File) null;
                return;
            case 3:
                if (resultCode == -1) {
                    // get Uri
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // The _data column holds the image's file system path, which the
                            // compression step takes as a path rather than a Uri. If the query
                            // returns no row or no such column, str stays null and nothing is
                            // sent.
                            String[] projection = {"_data"};
                            FragmentActivity fragmentActivity = getActivity();
                            Cursor cursor = (fragmentActivity != null ? fragmentActivity.getContentResolver() : null) != null ? fragmentActivity.getContentResolver().query(uri, projection, null, null, null) : null;
                            try {
                            boolean hasRow = cursor != null && cursor.moveToFirst();
                            String str=null;
                            Integer num = hasRow ? Integer.valueOf(cursor.getColumnIndex(projection[0])) : null;
                            if (num != null && num.intValue() >= 0) {
                                str = cursor.getString(num.intValue());
                            }
                            if (str != null) {
                                // Set to the picked file so check names the attachment after it.
                                this.photoFile = new File(str);
                                File file = this.photoFile;
                                if (file != null) {
                                    ImageFileUtils imageFileUtils = ImageFileUtils.INSTANCE;
                                    Context context = getContext();
                                    if (context == null) {
                                        Intrinsics.throwNpe();
                                    }
                                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                                    String path;

                                        path = file.getPath();
                                    Intrinsics.checkExpressionValueIsNotNull(path, "file.path");
                                    String name = file.getName();
                                    Intrinsics.checkExpressionValueIsNotNull(name, "file.name");
                                    String compressImagePath = imageFileUtils.compressImage(context, path, name);
                                    showLoading();
                                    TransactionComplaintPresenter presenter = getPresenter();
                                    UploadFileHelper uploadFileHelper = UploadFileHelper.INSTANCE;
                                    Context context2 = getContext();
                                    if (context2 == null) {
                                        Intrinsics.throwNpe();
                                    }
                                    Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
                                    // Same compress-then-createMultipartPart step as
                                    // onCameraImageCaptured; check hides the loading indicator.
                                    presenter.addDisposable(uploadFileHelper.createMultipartPart(context2, new File(compressImagePath)));
                                }
                            }
                            } finally {
                                // Closing in finally releases the cursor even when compression or
                                // the multipart call throws.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                            return;
                        }
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed stops views of the old layout from being
        // returned once a new layout is inflated.
        _$_clearFindViewByIdCache();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }


    /**
     * Holds newInstance. The public constructor takes an unused marker and forwards to the private
     * one, which lets the static companion field be created with a null argument.
     */
    public static final class Factory {
        private Factory() { }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the code under TRANSACTION_CODE, the key onViewCreated reads to prefill the trade
         * id. A null code leaves that field empty.
         */
        public final TransactionComplaintFragment newInstance(String transactionCode) {
            Bundle arguments = new Bundle();
            TransactionComplaintFragment fragment = new TransactionComplaintFragment();
            arguments.putString("TRANSACTION_CODE", transactionCode);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
