/*
 * Collects a support request (ticket type, account email, subject and message) plus optional image
 * attachments, and passes the result to a host that implements SendRequestListener. The host owns
 * the ticket-type items and the attachment list; this fragment only marks selections, shows them
 * and calls back. Images come from the camera or the gallery, each behind a runtime permission
 * check. Each image is compressed and sent to the host as a multipart part. After any text, type
 * or attachment change the fragment recomputes whether submit is allowed, and the button's
 * selected state acts as that enabled flag.
 */
package com.lornevo.android.presentation.profile.other.detail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.intercoinx.android.cn.R
import com.lornevo.android.common.ImageFileUtils
import com.lornevo.android.common.UploadFileHelper
import com.lornevo.android.util.input.Validator
import com.lornevo.android.data.model2.TransferMethod
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.dialog.MessageDialog
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.OkDialog
import com.lornevo.android.presentation.dialog.TakePhotoDialog
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.profile.authentication.fragments.item.IdTypeItem
import com.lornevo.android.presentation.profile.other.faq.AttachFileAdapter
import com.lornevo.android.presentation.profile.other.attachment.AttachmentItem
import eu.davidea.flexibleadapter.items.IFlexible
import okhttp3.MultipartBody
import kotlinx.android.synthetic.main.fragment_send_request.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the text watcher for all three input fields, as the callback target for the type and
 * photo dialogs, and as the click listener for removing an attachment.
 */
class SendRequestFragment : BaseFragment2(), TextWatcher, SelectDialog.SelectCallbacks,
    TakePhotoDialog.TakePhotoListener, AttachFileAdapter.OnItemClickListener {
    /**
     * Index into the host's item list of the currently marked ticket type; it starts at 0 so the
     * first type is marked when the view is created.
     */
    private var selectedPosition: Int = 0
    /**
     * Built on first use, and it needs an attached context. It starts with the host's attachment
     * list, or null if no listener is found.
     */
    private val attachAdapter: AttachFileAdapter by lazy {
        AttachFileAdapter(context!!, getListener()?.getAttachments(), this)
    }
    /**
     * Null until a type is marked. When null, submitting is not allowed unless the type requires
     * attachments.
     */
    private var selectedTicketType: TransferMethod? = null

    /**
     * Host contract, resolved through getListener from the parent fragment, then the activity,
     * then the context.
     */
    interface SendRequestListener {
        fun onBackClicked()
        fun getItems(): List<IFlexible<*>>
        fun getAttachments(): ArrayList<AttachmentItem>
        fun onAttachmentReady(attachment: MultipartBody.Part)
        /**
         * code is null only when no ticket type has been marked.
         */
        fun submitRequest(code: String?, email: String, subject: String, message: String)
    }

    companion object {
        /**
         * Permission request codes, kept apart from the activity result codes 0 (camera) and 3
         * (gallery) used further down.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1
        private const val GALLERY_PERMISSION_REQUEST_CODE = 2

        fun newInstance(): SendRequestFragment {
            val fragment = SendRequestFragment()
            val args = Bundle()

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_send_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rcvAttach.layoutManager = LinearLayoutManager(context)
        rcvAttach.adapter = getAdapter()
        // The host's item list must be non-empty with an IdTypeItem at index 0, because the
        // first type is preselected here and a cast or index failure would throw.
        val selectedItem = check()[selectedPosition] as IdTypeItem
        selectedItem.data.isSelected = true
        tvTicketType?.text = selectedItem.data.name
        selectedTicketType = selectedItem.data
        ivBack.setOnClickListener {
            getListener()?.onBackClicked()
        }
        // The dialog reports the chosen index back through onItemSelected.
        tvTicketType.setOnClickListener { SelectDialog(MessageText(getString(R.string.ticket_type))).show(childFragmentManager, "Ticket") }
        btnSubmitRequest.setOnClickListener {
            // A click while the button is not selected does nothing. The email is checked only at
            // submit time, while the other fields only need to be non-blank.
            if (btnSubmitRequest.isSelected) {
                val email = edtAccountEmail.text.trim().toString()
                if (!Validator.INSTANCE.isValidEmail(email)) {
                    showDialog(
                        ErrorDialog.create()
                            .setMessageResId(R.string.label_invalid_email)
                    )

                    return@setOnClickListener
                }

                // The values are trimmed here too, so they match what updateSubmitButtonState
                // checked.
                getListener()?.submitRequest(
                        code = selectedTicketType?.code,
                        email = email,
                        subject = edtSubject.text.trim().toString(),
                        message = edtMessage.text.trim().toString()
                )
            }
        }
        // The photo dialog calls back onPhotoSelected with 0 for camera and 1 for gallery.
        containerUpload.setOnClickListener {
            TakePhotoDialog.show(childFragmentManager)
        }
        // All three fields share this fragment as watcher, so any edit goes through
        // afterTextChanged.
        edtAccountEmail.addTextChangedListener(this)
        edtSubject.addTextChangedListener(this)
        edtMessage.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {
        updateSubmitButtonState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Returns an empty list when no listener is found, so the bounds check in onItemSelected then
     * rejects every position.
     */
    override fun check(): List<IFlexible<*>> {
        return getListener()?.getItems() ?: arrayListOf()
    }

    /**
     * Positions outside the item list are ignored. Otherwise the old item is unmarked before the
     * new one is marked, so at most one item carries isSelected.
     */
    override fun onItemSelected(position: Int) {
        if (position in check().indices) {
            if (selectedPosition > -1) {
                val unselectItem = check()[selectedPosition] as IdTypeItem
                unselectItem.data.isSelected = false
            }

            selectedPosition = position
            val selectedItem = check()[position] as IdTypeItem
            selectedItem.data.isSelected = true
            tvTicketType?.text = selectedItem.data.name
            selectedTicketType = selectedItem.data
            updateSubmitButtonState()
        }
    }

    /**
     * Example: with requiredAttachments true and all three fields filled but imageFile null, the
     * result is false. In that branch the type is already known to be non-null, because
     * isRequiredImage can only be true when selectedTicketType exists.
     */
    private fun updateSubmitButtonState() {
        // Ticket types that require attachments also need an image file
        val isRequiredImage = selectedTicketType?.requiredAttachments ?: false
        btnSubmitRequest.isSelected = if (isRequiredImage) {
            imageFile != null &&
                    !TextUtils.isEmpty(edtAccountEmail.text.trim()) &&
                    !TextUtils.isEmpty(edtSubject.text.trim()) &&
                    !TextUtils.isEmpty(edtMessage.text.trim())
        } else {
            selectedTicketType != null && !TextUtils.isEmpty(edtAccountEmail.text.trim()) &&
                    !TextUtils.isEmpty(edtSubject.text.trim()) &&
                    !TextUtils.isEmpty(edtMessage.text.trim())
        }
    }

    private fun getAdapter() = attachAdapter

    /**
     * Points to the last image taken or picked. Removing the final attachment resets it to null.
     */
    private var imageFile: File? = null
    /**
     * Kept only so that a cancelled camera capture can restore imageFile.
     */
    private var imageFileBeforeCapture: File? = null

    /**
     * Any position other than 0 or 1 is ignored.
     */
    override fun onPhotoSelected(position: Int) {
        when (position) {
            0 -> {
                checkCameraPermission()
            }
            1 -> {
                checkGalleryPermission()
            }
        }
    }

    private fun checkCameraPermission() {
        val activity = activity ?: return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            requestCameraPermission(activity)
        }
    }

    private fun showCameraUnavailableDialog() {
        showDialog(
            MessageDialog(MessageText(R.string.error_message_can_not_take_camera))
        )
    }

    /**
     * If Android says a rationale should be shown, meaning the user has denied the permission
     * before, no request is made and only the unavailable message appears.
     */
    private fun requestCameraPermission(activity: Activity) {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(activity,
                permissions,
                CAMERA_PERMISSION_REQUEST_CODE)
            return
        }
        showCameraUnavailableDialog()
    }

    /**
     * The name is a 14-digit timestamp with second precision plus ".jpg", placed in the app's
     * external Pictures directory.
     */
    private fun createImageFile(activity: Activity): File {
        val fileName = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date()) + ".jpg"
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File(storageDir, fileName)
    }

    private fun launchCamera() {
        val activity = activity ?: return
        val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Nothing happens if no app can handle the capture intent.
        if (intentCamera.resolveActivity(activity.packageManager) != null) {

            val createdImageFile = createImageFile(activity)

            // The camera app writes the full-size image through this content URI, which must match
            // the authority declared for the app's FileProvider.
            val photoUri =
                FileProvider.getUriForFile(activity, "com.intercoinx.android.cn.fileprovider", createdImageFile)

            // Stored before launching so that the result handler (request code 0) knows which file
            // the camera wrote; a cancelled capture restores the previous one.
            imageFileBeforeCapture = imageFile
            imageFile = createdImageFile
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(intentCamera, 0)
        }
    }

    private fun checkGalleryPermission() {
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED) {
            openGallery()
        } else {
            // The literal 2 is the same value as GALLERY_PERMISSION_REQUEST_CODE, so the grant is
            // handled in handlePermissionResult.
            ActivityCompat.requestPermissions(activity!!,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                2)
        }
    }

    private fun openGallery() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(photoPickerIntent, 3)
    }

    /**
     * Request code 0 is the camera capture and 3 is the gallery pick. Other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            0 -> if (resultCode == Activity.RESULT_OK) {
                onImageCaptured()
            } else {
                // A cancelled or failed capture puts back the file from before the launch, so a
                // failed shot does not count as an attachment.
                imageFile = imageFileBeforeCapture
            }
            3 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val selectedImg = data.data
                if (selectedImg != null) {
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor = activity?.contentResolver?.query(
                        selectedImg,
                        filePathColumn,
                        null,
                        null,
                        null
                    )
                    // This yields null when the cursor is null or empty, or when the DATA column
                    // is absent, because getColumnIndex returns -1 in that case.
                    val columnIndex = if (cursor?.moveToFirst() == true) cursor.getColumnIndex(filePathColumn[0]).takeIf { it >= 0 } else null
                    var imagePath: String? = null
                    if (columnIndex != null) {
                        imagePath = cursor?.getString(columnIndex)
                    }
                    cursor?.close()
                    if (imagePath != null) {
                        // imageFile is set from the resolved path before compression, so the
                        // submit state can see an image.
                        imageFile = File(imagePath)
                        imageFile?.let {
                            val photoPath =
                                ImageFileUtils.compressImage(
                                    context!!,
                                    it.path,
                                    it.name
                                )
                            val file = File(photoPath)
                            // The compressed copy, not the original, is what gets wrapped and
                            // handed to the host.
                            getListener()?.onAttachmentReady(
                                UploadFileHelper.createMultipartPart(
                                    context!!,
                                    file
                                )
                            )

                        }
                    }
                }
            }

        }
    }

    /**
     * Returns early if no capture target was recorded.
     */
    private fun onImageCaptured() {
        val photoFile = imageFile ?: return
        //Add to gallery
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        // The scan broadcast uses a plain file URI of the captured file, separate from the
        // FileProvider URI given to the camera.
        val contentUri = Uri.fromFile(photoFile)
        scanIntent.data = contentUri
        activity?.sendBroadcast(scanIntent)
        //Compress image
        val photoPath = ImageFileUtils.compressImage(context!!, photoFile.path, photoFile.name)
        val file = File(photoPath)
        getListener()?.onAttachmentReady(
            UploadFileHelper.createMultipartPart(context!!, file)
        )
    }

    /**
     * Returns true for the two codes this fragment owns and false for others, so the caller can
     * pass those on. A denied gallery permission shows nothing, while a denied camera permission
     * shows a dialog.
     */
    override fun handlePermissionResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray): Boolean {
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera()
                } else {
                    showDialog(
                        OkDialog(
                            title = MessageText(R.string.request_permission),
                            message = MessageText(R.string.warning_permission_camera_denined)
                        )
                    )

                }
            }
            GALLERY_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                }
            }
            else -> return false
        }

        return true
    }


    /**
     * The first host found that implements the interface wins. The parent fragment goes before the
     * activity, and null is returned when none matches.
     */
    private fun getListener(): SendRequestListener? {
        parentFragment.let {
            if (it is SendRequestListener) return it
        }

        activity.let {
            if (it is SendRequestListener) return it
        }

        return context.let {
            it as? SendRequestListener
        }
    }

    /**
     * position indexes the host's attachment list directly, and the item is removed there before
     * the adapter is refreshed.
     */
    override fun onItemClick(position: Int) {
        getListener()?.getAttachments()?.removeAt(position)
        // When no listener is found the comparison is also true, so imageFile is cleared in that
        // case as well.
        if (getListener()?.getAttachments()?.isEmpty() != false) {
            imageFile = null
        }
        updateSubmitButtonState()
        getAdapter().notifyDataSetChanged()
    }

    /**
     * Copies the current image file's name onto the first attachment, then resets the adapter to
     * the host's list.
     */
    fun refreshAttachments() {
        updateSubmitButtonState()
        getListener()?.getAttachments()?.firstOrNull()?.name = imageFile?.name
        getAdapter().setItems(getListener()?.getAttachments())
        getAdapter().notifyDataSetChanged()
    }

}
