/*
 * Runs a live QR code scanner on the camera view and offers a second route that decodes a QR code
 * from a gallery image. The CaptureManager is created in onCreate, and the activity's pause,
 * resume, save-state and destroy callbacks are passed on to it. Tapping tvScanAvailable checks the
 * storage permission and asks for it if needed. Once it is granted, the image picker opens. The
 * chosen bitmap is then decoded with a QR-only BarcodeDetector. On success the activity finishes
 * with RESULT_OK and puts the trimmed text under "EXTRA_KEY_DATA".
 */
package com.lornevo.android.presentation.qrcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.intercoinx.android.cn.R
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.presentation.base.BaseActivity
import com.lornevo.android.presentation.dialog.ErrorDialog
import kotlinx.android.synthetic.main.activity_barcode_scanner.*
import java.io.IOException

class BarcodeScannerActivity : BaseActivity(), DecoratedBarcodeView.TorchListener {
    /**
     * The two request codes must stay distinct, so that the permission answer and the gallery
     * result can each be matched to their own callback.
     */
    private val permissionRequestCode = 1
    private val pickImageRequestCode = 2
    /**
     * Assigned in onCreate; the lifecycle overrides below read it, so it must be set before any of
     * them runs or they throw UninitializedPropertyAccessException.
     */
    lateinit var captureManager: CaptureManager
    override fun getLayoutId() = R.layout.activity_barcode_scanner

    override fun shouldColorStatusBar(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return resolveThemeAttr(R.attr.backgroundColor)
    }

    override fun initViews() {
        super.initViews()
        vBarcodeScanner.setTorchListener(this)
        vBarcodeScanner.setStatusText("")
        btnBack.setOnClickListener { finish() }
        tvScanAvailable.setOnClickListener {
            checkPermissionAndPick()
        }
    }

    override fun onTorchOn() {

    }

    override fun onTorchOff() {

    }

    /**
     * Returns true for the storage request even when it is denied, in which case nothing opens and
     * no message is shown; any other request code returns false.
     */
    protected override fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker()
            }
            return true
        }
        return false
    }

    private fun checkPermissionAndPick() {
        val permissionList =
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        // If the permission is already held, the picker opens at once; otherwise the picker opens
        // later, from handlePermissionResult.
        when {
                hasPermissions(*permissionList) -> openImagePicker()
                else -> requestPermissionsCompat(permissionList, permissionRequestCode)
            }
    }

    private fun openImagePicker() {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        startActivityForResult(intent, pickImageRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, a failed result or a null intent falls through and does nothing.
        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val selectedImage = data.data
            try {
                val bm = MediaStore.Images.Media.getBitmap(contentResolver, selectedImage)
                val frame = Frame.Builder().setBitmap(bm).build()
                // A new detector is built for each picked image and limited to QR codes, so other
                // barcode formats in the picture are not reported.
                val barcodeDetector = BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.QR_CODE).build()
                val detections = barcodeDetector.detect(frame)

                // If the image holds several QR codes, only the one at index 0 of the detections
                // is returned.
                if (detections.size() > 0) {
                    val intent = Intent()
                    intent.putExtra("EXTRA_KEY_DATA", setPaymentMethodId(detections.valueAt(0).displayValue))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    showDialog(ErrorDialog.newInstance().setMessageResId(R.string.no_code_qr_code_found))
                }
            } catch (e: IOException) {
                // An unreadable image is only logged; the activity stays open and no dialog
                // appears.
                e.printStackTrace()
            }
        }
    }

    // Keeps only the text after the first "=", if there is one
    private fun setPaymentMethodId(data: String): String {
        // For example, "pay?id=42" becomes "42" and "a=b=c" becomes "b=c", while "abc" comes back
        // unchanged.
        return if (data.contains("=")){
            data.substring(data.indexOf("=") + 1)
        } else {
            data
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Wires the camera capture to vBarcodeScanner, reads the scan options from the launching
        // intent and any saved state, then starts decoding.
        captureManager = CaptureManager(this, vBarcodeScanner)
        captureManager.initializeFromIntent(intent, savedInstanceState)
        captureManager.decode()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view handles the key first; if it consumes the key, the base activity never
        // sees it.
        return vBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        captureManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        captureManager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager.onSaveInstanceState(outState)
    }

    companion object {

    }
}
