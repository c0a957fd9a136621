/*
 * Lets the user supply front and back photos of an identity paper, either from the camera or from
 * the gallery, and passes them to an AuthenticationHost found through getCallback. A camera icon
 * tap records the side in fontSide and opens TakePhotoDialog. Its choice goes through
 * onPhotoSelected to a permission check, then to launchCamera or pickImage. The permission result
 * or onActivityResult finishes the flow by updating the preview and calling the host with the
 * chosen file. The host holds the image files and the number and country. findCachedView caches
 * view lookups until onDestroyView clears the cache.
 */
package com.lornevo.android.presentation.profile.authentication.fragments.identify;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.dialog.MessageDialog;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.OkDialog;
import com.lornevo.android.presentation.dialog.TakePhotoDialog;
import com.lornevo.android.presentation.profile.authentication.AuthenticationHost;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class UploadIdPaperFragment extends BaseFragment2 implements View.OnClickListener, TakePhotoDialog.TakePhotoListener {
    /**
     * Single shared factory, reached as UploadIdPaperFragment.factory because the Factory
     * constructor is private.
     */
    public static final Factory factory = new Factory();

    /**
     * True after the front camera icon is tapped and false after the back one. Every later camera,
     * gallery and cancel step reads it to decide which side's views and host calls to use, so it
     * must be set before TakePhotoDialog is shown.
     */
    private boolean fontSide;

    /**
     * Maps a view id to its found view; created lazily by findCachedView and emptied by
     * clearViewCache.
     */
    private HashMap<Integer, View> viewCache57;

    public static final class Factory {
        private Factory() {
        }

        /**
         * Always attaches an empty Bundle, so the fragment carries no arguments and takes all its
         * state from the host.
         */
        public final UploadIdPaperFragment newInstance() {
            Bundle args = new Bundle();
            UploadIdPaperFragment fragment = new UploadIdPaperFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.intercoinx.android.cn.R.layout.fragment_upload_id_paper, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Previews are restored before listeners are bound; both rely on getView() already
        // returning the inflated layout, which is why this runs here rather than in onCreateView.
        refreshImages();
        bindListeners();
    }

    private void requestCameraPermission(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA};
        // The request is made only when no rationale is due. When the system says a rationale
        // should be shown, the user gets the camera error dialog instead and no request is made.
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
        if (!shouldShow) {
            // Request code 1 is matched in handlePermissionResult to continue into launchCamera.
            ActivityCompat.requestPermissions(activity, permissions, 1);
            return;
        }
        showCameraError();
    }

    private File createImageFile(Activity activity) {
        // Names the photo by local time with second precision, giving a 14-digit name plus ".jpg".
        // Two shots in the same second would get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        String fileName = timeStamp + ".jpg";
        // App-specific pictures directory on external storage; the file itself is not created
        // here, only its path.
        File file = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(file, fileName);
    }

    private void requestStoragePermission(Activity activity) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Unlike the camera case, when a rationale is due nothing is requested and no dialog is
        // shown, so the gallery tap has no visible effect.
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!shouldShow) {
            ActivityCompat.requestPermissions(activity, permissions, 2);
        }
    }

    @Override
    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Returns true for the two codes this fragment issues (1 camera, 2 storage) whether
        // granted or not, and false for any other code so the caller can route it elsewhere.
        switch (requestCode) {
            case 1:
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                    return true;
                }
                // Camera denied: an OK dialog explains the missing permission; a denied storage
                // request falls through silently.
                MessageText title = new MessageText(Integer.valueOf(R.string.request_permission));
                MessageText message = new MessageText(Integer.valueOf(R.string.warning_permission_camera_denined));
                showDialog(new OkDialog(title, message));
                break;
            case 2:
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                    return true;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    // The host is looked up on the parent fragment first, then the activity, then the context.
    private AuthenticationHost getCallback() {
        Fragment parent = getParentFragment();
        AuthenticationHost callback = parent instanceof AuthenticationHost ? (AuthenticationHost) parent : null;
        if (callback == null) {
            FragmentActivity activity = getActivity();
            callback = activity instanceof AuthenticationHost ? (AuthenticationHost) activity : null;
        }
        if (callback == null) {
            Context context = getContext();
            callback = context instanceof AuthenticationHost ? (AuthenticationHost) context : null;
        }
        return callback;
    }

    private void refreshImages() {
        AuthenticationHost callback = getCallback();
        if (callback != null) {
            File frontImage = callback.getFrontImage();
            if (frontImage != null) {
                ((ImageView) findCachedView(ViewIds.Id.ivFontIdCard)).setImageURI(Uri.fromFile(frontImage));
            }
        }

        // The host is looked up again for the back image; both lookups return the same host unless
        // the fragment's parent or activity changed in between.
        AuthenticationHost backCallback = getCallback();
        if (backCallback != null) {
            File backImage = backCallback.getBackImage();
            if (backImage != null) {
                ((ImageView) findCachedView(ViewIds.Id.ivBackIdCard)).setImageURI(Uri.fromFile(backImage));
            }
        }
        // Refreshes the Next button state even when no host is found, leaving it unselected in
        // that case.
        updateNextButton();
    }

    /**
     * Re-syncs the front preview with the host. With no front image it restores the placeholder
     * drawable and shows the front error text; with one it shows the file and hides the error.
     * Public so other code can trigger validation display.
     */
    public final void check() {
        AuthenticationHost callback = getCallback();
        File file = callback != null ? callback.getFrontImage() : null;
        TextView tvFontPaperError = (TextView) findCachedView(ViewIds.Id.tvFontPaperError);
        if (file != null) {
            ((ImageView) findCachedView(ViewIds.Id.ivFontIdCard)).setImageURI(Uri.fromFile(file));
            tvFontPaperError = (TextView) findCachedView(ViewIds.Id.tvFontPaperError);
            tvFontPaperError.setVisibility(View.GONE);
        } else {
            ((ImageView) findCachedView(ViewIds.Id.ivFontIdCard)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_font_id_card));
            tvFontPaperError = (TextView) findCachedView(ViewIds.Id.tvFontPaperError);
            tvFontPaperError.setVisibility(View.VISIBLE);
        }
        updateNextButton();
    }

    /**
     * Back-side counterpart of check, using the same placeholder drawable as the front for the
     * empty case.
     */
    public final void refreshBackPaper() {
        AuthenticationHost callback = getCallback();
        File file = callback != null ? callback.getBackImage() : null;
        TextView tvBackPaperError;
        if (file != null) {
            ((ImageView) findCachedView(ViewIds.Id.ivBackIdCard)).setImageURI(Uri.fromFile(file));
            tvBackPaperError = (TextView) findCachedView(ViewIds.Id.tvBackPaperError);
            tvBackPaperError.setVisibility(View.GONE);
        } else {
            ((ImageView) findCachedView(ViewIds.Id.ivBackIdCard)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_font_id_card));
            tvBackPaperError = (TextView) findCachedView(ViewIds.Id.tvBackPaperError);
            tvBackPaperError.setVisibility(View.VISIBLE);
        }
        updateNextButton();
    }

    /**
     * The button's selected state doubles as the enabled flag read in onClick. It becomes true
     * only when a host exists and both getNumber() and getCountry() are non-null; the images are
     * not consulted here.
     */
    private void updateNextButton() {
        Button btnNext = (Button) findCachedView(ViewIds.Id.btnNext);
        AuthenticationHost callback = getCallback();
        boolean selected = false;
        if (callback != null && callback.getNumber() != null) {
            AuthenticationHost countryCallback = getCallback();
            selected = countryCallback != null && countryCallback.getCountry() != null;
        }
        btnNext.setSelected(selected);
    }

    private void bindListeners() {
        ((ImageView) findCachedView(ViewIds.Id.ivCameraFont)).setOnClickListener(this);
        ((ImageView) findCachedView(ViewIds.Id.ivCameraBack)).setOnClickListener(this);
        ((Button) findCachedView(ViewIds.Id.btnNext)).setOnClickListener(this);
    }

    /**
     * The camera icons only record the side and fall through to show TakePhotoDialog. The Next
     * button, or any other view, returns before the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == findCachedView(ViewIds.Id.ivCameraFont)) {
            fontSide = true;
        } else if (v == findCachedView(ViewIds.Id.ivCameraBack)) {
            fontSide = false;
        } else {
            if (v == findCachedView(ViewIds.Id.btnNext)) {
                Button btnNext = (Button) findCachedView(ViewIds.Id.btnNext);
                // An unselected button is ignored, so navigation to IdentifyConfirmFragment needs
                // both number and country from the host.
                if (btnNext.isSelected()) {
                    AuthenticationHost callback = getCallback();
                    if (callback != null) {
                        callback.showFragment(IdentifyConfirmFragment.companion.newInstance());
                    }
                }
            }
            return;
        }
        TakePhotoDialog.TakePhotoDialogCompanion companion = TakePhotoDialog.companion;
        FragmentManager childFragmentManager = getChildFragmentManager();
        companion.show(childFragmentManager);
    }

    private void openCamera() {
        // A detached fragment has no activity, and then nothing happens.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (result == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
                return;
            }
            requestCameraPermission(activity);
        }
    }

    private void showCameraError() {
        MessageText cameraMessage = new MessageText(Integer.valueOf(R.string.error_message_can_not_take_camera));
        // Arguments are passed as given to MessageDialog; only the message text is set here.
        showDialog(new MessageDialog(cameraMessage, null, null, null, null, false, false, 126, null));
    }

    private void launchCamera() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can handle image capture, the call returns without creating a file or
            // notifying the host.
            if (pictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                File photoFile = createImageFile(activity);
                // Content URI for the target file so the camera app can write into this app's
                // private directory; the authority must match the FileProvider declared for the
                // app.
                Uri photoURI = FileProvider.getUriForFile(
                        activity,
                        "com.intercoinx.android.cn.fileprovider",
                        photoFile);
                // The host is told the target file before the camera starts. onCameraImageReady
                // later reads it back through getFrontImage or getBackImage, and a cancelled
                // capture passes null for the same side.
                if (fontSide) {
                    AuthenticationHost callback = getCallback();
                    if (callback != null) {
                        callback.addFile(photoFile);
                    }
                } else {
                    AuthenticationHost callback = getCallback();
                    if (callback != null) {
                        callback.removeFile(photoFile);
                    }
                }
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 0 is handled in onActivityResult by onCameraImageReady or by the
                // null-reset branch.
                startActivityForResult(pictureIntent, 0);
            }
        }
    }

    private void openGallery() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                pickImage();
                return;
            }
            requestStoragePermission(activity);
        }
    }

    private void pickImage() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 3 routes the picked image back through the gallery branch of
        // onActivityResult.
        startActivityForResult(galleryIntent, 3);
    }

    /**
     * Runs after a successful capture. It reads the file the host recorded in launchCamera, shows
     * it and hides the error text. It asks the media scanner to index it, then hands it on with
     * replaceFile for the front or uploadFile for the back. If the host has no file for that side,
     * nothing changes.
     */
    private void onCameraImageReady() {
        if (fontSide) {
            AuthenticationHost callback = getCallback();
            if (callback != null) {
                File file = callback.getFrontImage();
                if (file != null) {
                    TextView tvFontPaperError = (TextView) findCachedView(ViewIds.Id.tvFontPaperError);
                    tvFontPaperError.setVisibility(View.GONE);
                    ((ImageView) findCachedView(ViewIds.Id.ivFontIdCard)).setImageURI(Uri.fromFile(file));
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(file));
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.sendBroadcast(scanIntent);
                    }
                    AuthenticationHost replaceCallback = getCallback();
                    if (replaceCallback != null) {
                        replaceCallback.replaceFile(file);
                    }
                }
            }
        } else {
            AuthenticationHost callback = getCallback();
            if (callback != null) {
                File file = callback.getBackImage();
                if (file != null) {
                    TextView tvBackPaperError = (TextView) findCachedView(ViewIds.Id.tvBackPaperError);
                    tvBackPaperError.setVisibility(View.GONE);
                    ((ImageView) findCachedView(ViewIds.Id.ivBackIdCard)).setImageURI(Uri.fromFile(file));
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(file));
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.sendBroadcast(scanIntent);
                    }
                    AuthenticationHost uploadCallback = getCallback();
                    if (uploadCallback != null) {
                        uploadCallback.uploadFile(file);
                    }
                }
            }
        }
    }

    @Override
    public void onPhotoSelected(int result) {
        switch (result) {
            case 0:
                openCamera();
                return;
            case 1:
                openGallery();
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: on OK the stored file is used. On cancel or failure the side's file is
        // reset to null through the same addFile or removeFile call that set it.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                onCameraImageReady();
                return;
            }
            AuthenticationHost callback = getCallback();
            if (callback != null) {
                if (fontSide) {
                    callback.addFile(null);
                } else {
                    callback.removeFile(null);
                }
            }
            return;
        }
        if (requestCode != 3) {
            return;
        }
        // Gallery result with no data or a null URI is ignored, leaving the host and previews
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                try {
                    FragmentActivity activity = getActivity();
                    // Decodes the full image only for the preview. A decoding failure is printed
                    // and the code goes on to resolve the file path regardless.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity != null ? activity.getContentResolver() : null, selectedImage);
                    if (fontSide) {
                        ((TextView) findCachedView(ViewIds.Id.tvFontPaperError)).setVisibility(View.GONE);
                        ((ImageView) findCachedView(ViewIds.Id.ivFontIdCard)).setImageBitmap(bitmap);
                    } else {
                        ((TextView) findCachedView(ViewIds.Id.tvBackPaperError)).setVisibility(View.GONE);
                        ((ImageView) findCachedView(ViewIds.Id.ivBackIdCard)).setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resolves the picked content URI to a file path through the DATA column. If the
                // provider gives no row or lacks the column, path stays null and the host is not
                // notified, though the preview may already show the image.
                String[] filePath = {MediaStore.Images.Media.DATA};
                FragmentActivity activity = getActivity();
                ContentResolver contentResolver;
                Cursor cursor;
                if (activity != null && (contentResolver = activity.getContentResolver()) != null) {
                    cursor = contentResolver.query(selectedImage, filePath, null, null, null);
                } else {
                    cursor = null;
                }
                String path = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePath[0]);
                        if (columnIndex >= 0) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                }
                if (path != null) {
                    File imageFile = new File(path);
                    // Front: record the file and then replace; back: removeFile then uploadFile.
                    // This mirrors the order launchCamera and onCameraImageReady use for camera
                    // photos.
                    if (fontSide) {
                        AuthenticationHost callback = getCallback();
                        if (callback != null) {
                            callback.addFile(imageFile);
                        }
                        AuthenticationHost replaceCallback = getCallback();
                        if (replaceCallback != null) {
                            replaceCallback.replaceFile(imageFile);
                        }
                    } else {
                        AuthenticationHost callback = getCallback();
                        if (callback != null) {
                            callback.removeFile(imageFile);
                        }
                        AuthenticationHost uploadCallback = getCallback();
                        if (uploadCallback != null) {
                            uploadCallback.uploadFile(imageFile);
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Returns the cached view for an id or finds it under the fragment's root view. It returns
     * null, without caching, when there is no root view yet or any more. A null from findViewById
     * is stored but looked up again on the next call, because a null entry reads as a miss.
     */
    public View findCachedView(int viewId) {
        if (viewCache57 == null) {
            viewCache57 = new HashMap<>();
        }
        View view = viewCache57.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            viewCache57.put(viewId, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache57 != null) {
            viewCache57.clear();
        }
    }
}
