/*
 * Runs the screen for adding a payment method. The user picks a method from a selection list,
 * fills in the fields that method needs, attaches a QR image from the camera or gallery when
 * required, and submits. The presenter is a ViewModel that holds the chosen method index, the
 * payment code and the current photo file, and it receives the finished request. The presenter's
 * paymentMethods fill the shared selection data, whose onSelect callback calls applyPaymentMethod
 * to switch the form. Image capture passes through permission request codes 201 and 202 and
 * activity results 101 and 102, and onPaymentAdded closes the screen with RESULT_OK.
 */
package com.lornevo.android.presentation.payment.add

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.support.constraint.Group
import android.support.v7.widget.CardView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import butterknife.OnClick
import com.intercoinx.android.cn.R
import com.lornevo.android.ViewIds
import com.lornevo.android.common.ImageFileUtils
import com.lornevo.android.common.UploadFileHelper
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.data.request.PaymentMethodRequest
import com.lornevo.android.presentation.base.BaseActivity
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.dialog.MessageDialog
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.TakePhotoDialog
import com.lornevo.android.presentation.dialog.select.SelectItemDialog
import com.lornevo.android.presentation.dialog.select.SelectItemShareData
import com.lornevo.android.presentation.payment.item.PaymentSelectionItem
import eu.davidea.flexibleadapter.items.IFlexible
import java.io.File

class AddPaymentActivity : BaseActivity(), TakePhotoDialog.TakePhotoListener, AddPaymentView {
    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, AddPaymentActivity::class.java)
        }

    }

    /**
     * The ViewModel instance can outlive this Activity, but the lazy value belongs to each
     * Activity instance. The view is therefore attached again on first access after every
     * recreation.
     */
    private val presenter by lazy {
        ViewModelProviders.of(this).get(AddPaymentPresenter::class.java).apply { attachView(this@AddPaymentActivity) }
    }

    /**
     * Keeps the photo that was current before a camera launch, because requestCameraPermission
     * replaces presenter.photoFile before the result is known. A cancelled capture then restores
     * this value.
     */
    private var photoFileBeforeCamera: File? = null

    /**
     * Scoped to this Activity, so anything that obtains SelectItemShareData through the same
     * Activity gets this same instance with its title, items and onSelect.
     */
    private val selectionPaymentData by lazy {
        ViewModelProviders.of(this).get(SelectItemShareData::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_payment_method
    }

    override fun shouldColorStatusBar(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return resolveThemeAttr(R.attr.backgroundColor)
    }

    override fun initViews() {
        super.initViews()
        // Each emission rebuilds the whole item list, and a null list leaves it empty. The index
        // passed to onSelect refers to positions in this list.
        presenter.paymentMethods.observe(this, Observer {
            selectionPaymentData.apply {
                title = getString(R.string.label_select_payment_method)
                items = ArrayList<IFlexible<*>>().apply {
                    it?.forEach {
                        add(
                            PaymentSelectionItem(
                                it
                            )
                        )
                    }
                }
                onSelect = {
                    applyPaymentMethod(it)
                }
            }
        })
    }

    /**
     * Shows the shared cards and the Add button, hides every method-specific group, then reveals
     * one group. For example, index 2 shows groupWeChatAlipay together with the QR pick link. A
     * null or out-of-range index is stored as is (null becomes -1) and returns early, which leaves
     * all method groups hidden.
     */
    private fun updateFormVisibility(methodIndex: Int?) {
        presenter.paymentMethodIndex = methodIndex ?: -1
        val cardContainer = findViewById<CardView>(ViewIds.Id.cardContainer)!!
        cardContainer.visibility = View.VISIBLE
        val cardAdvancePassword = findViewById<CardView>(ViewIds.Id.cardAdvancePassword)!!
        cardAdvancePassword.visibility = View.VISIBLE
        val btnAdd = findViewById<Button>(ViewIds.Id.btnAdd)!!
        btnAdd.visibility = View.VISIBLE
        findViewById<Group>(ViewIds.Id.groupWeChatAlipay)!!.visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.tvPickQRCode)!!.visibility = View.GONE
        findViewById<Group>(ViewIds.Id.groupBankCard)!!.visibility = View.GONE
        findViewById<Group>(ViewIds.Id.groupOther)!!.visibility = View.GONE
        val layoutId = when (presenter.paymentMethodIndex) {
            1 -> ViewIds.Id.groupBankCard
            2 -> {
                findViewById<TextView>(ViewIds.Id.tvPickQRCode)!!.visibility = View.VISIBLE
                ViewIds.Id.groupWeChatAlipay
            }
            3 -> {
                ViewIds.Id.groupOther
            }
            else -> return
        }

        findViewById<Group>(layoutId)!!.visibility = View.VISIBLE
    }

    /**
     * A method that is already added only shows an error and changes no state. Otherwise every
     * item is deselected before the chosen one is marked, so at most one item stays selected.
     */
    private fun applyPaymentMethod(paymentIndex: Int) {
        // The cast assumes every item is a PaymentSelectionItem, which initViews guarantees by
        // building the list only from those.
        val selectedItem = selectionPaymentData.items?.get(paymentIndex) as PaymentSelectionItem
        val currentPayment = selectedItem.payment
        if (currentPayment.isAdded) {
            showDialog(
                ErrorDialog.newInstance().setMessageResId(R.string.error_method_existed)
            )
            return
        }

        selectionPaymentData.items?.forEach {
            (it as PaymentSelectionItem).payment.isSelected = false
        }

        currentPayment.isSelected = true
        // The code is kept as the request's payment code (see buildPaymentData).
        presenter.qrCodeName = currentPayment.code
        findViewById<TextView>(ViewIds.Id.tvChooseMethod)!!.text = currentPayment.name
        // The selected item's type ends up in paymentMethodIndex; that value then picks the
        // visible group and the fields buildPaymentData checks.
        updateFormVisibility(currentPayment.type)
    }

    /**
     * Code 201 is the camera and 202 is storage, matching requestCameraPermission and
     * requestStoragePermission. A granted result calls the same request method again, which now
     * passes its check and launches the camera or gallery. A denied camera shows an explanation,
     * while a denied storage request is ignored. Returning true marks the result as handled, and
     * any other code goes to the base class.
     */
    override fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        return when (requestCode) {
            201 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showDialog(
                        MessageDialog(
                            MessageText(R.string.request_permission),
                            MessageText(
                                R.string.warning_permission_camera_denined
                            )
                        )
                    )
                } else {
                    requestCameraPermission()
                }
                return true
            }

            202 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                }
                return true
            }

            else -> super.handlePermissionResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Option 0 is the camera and 1 is the gallery; any other value does nothing.
     */
    override fun onPhotoSelected(which: Int) {
        when (which) {
            0 -> requestCameraPermission()
            1 -> requestStoragePermission()
        }
    }

    /**
     * Switches from the pick link to the preview group.
     */
    private fun showQRCodeView() {
        findViewById<Group>(ViewIds.Id.groupShowQRCode)!!.visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.Id.tvPickQRCode)!!.visibility = View.GONE
    }

    /**
     * Reverse of showQRCodeView; used after the image is cleared.
     */
    private fun showPickQRCodeButton() {
        findViewById<Group>(ViewIds.Id.groupShowQRCode)!!.visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.tvPickQRCode)!!.visibility = View.VISIBLE
    }

    @OnClick
    fun onUploadImageClicked() {
        TakePhotoDialog.show(supportFragmentManager)
    }

    @OnClick
    fun onClearQRCodeClicked() {
        // With no photo, buildPaymentData rejects method index 2 until a new image is chosen.
        presenter.photoFile = null
        showPickQRCodeButton()
    }

    @OnClick
    fun onChooseMethodClicked() {
        SelectItemDialog.create().show2(supportFragmentManager)
    }

    private fun requestStoragePermission() {
        val permissionsToRequest = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (hasPermissions(*permissionsToRequest)) {
            pickImageFromGallery()
        } else {
            requestPermissionsCompat(permissionsToRequest, 202)
        }
    }

    private fun requestCameraPermission() {
        val permissionsToRequest = arrayOf(Manifest.permission.CAMERA)
        if (hasPermissions(*permissionsToRequest)) {
            // dispatchTakePicture returns the file the camera will write to, and request code 101
            // routes the result back to onActivityResult.
            photoFileBeforeCamera = presenter.photoFile
            presenter.photoFile = ImageFileUtils.dispatchTakePicture(this, 101)
        } else {
            requestPermissionsCompat(permissionsToRequest, 201)
        }
    }

    private fun pickImageFromGallery() {
        val galleryIntent =
            Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, 102)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // On success the photo at presenter.photoFile is decoded into a preview bounded by 250
            // by 250. On any other result the saved file is restored.
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    showQRCodeView()
                    findViewById<ImageView>(ViewIds.Id.imvQRCode)!!.setImageBitmap(
                        ImageFileUtils.decodeRotatedBitmap(
                            presenter.photoFile!!,
                            250,
                            250
                        )
                    )
                    findViewById<TextView>(ViewIds.Id.tvQRCodeName)!!.text = "image.jpeg"
                } else {
                    presenter.photoFile = photoFileBeforeCamera
                }
            }

            102 -> {
                // A null data intent ends handling. A cancelled pick keeps the current photo, and
                // a successful pick resolves the returned URI into a file.
                data ?: return
                if (resultCode == Activity.RESULT_OK) {
                    presenter.photoFile = ImageFileUtils.resolveFile(this, data.data!!)
                    showQRCodeView()
                    findViewById<ImageView>(ViewIds.Id.imvQRCode)!!.setImageBitmap(
                        presenter.photoFile?.let { ImageFileUtils.decodeRotatedBitmap(it, 250, 250) }
                    )
                    findViewById<TextView>(ViewIds.Id.tvQRCodeName)!!.text = "image.jpeg"
                }
            }
        }
    }

    @OnClick
    fun onBackClicked() {
        finish()
    }

    @OnClick
    fun onAddClicked() {
        // Nothing is sent unless validation passes. Only method index 2 uploads an image: a
        // compressed copy of the photo is wrapped as a multipart part. buildPaymentData has
        // already rejected a missing photo for that index.
        buildPaymentData()?.let { payment ->
            if (presenter.paymentMethodIndex == 2) {
                presenter.photoFile?.let {
                    val fileResize =
                        File(ImageFileUtils.compressImage(this, it.path, it.name))

                    val body = UploadFileHelper.createMultipartPart(this, fileResize)
                    presenter.submitPayment(payment, body)
                }
            } else {
                presenter.submitPayment(payment, null)
            }
        }
    }

    /**
     * Checks run in a fixed order, beneficiary name, then advance password, then the
     * method-specific fields, and the first failure shows one error and returns null. For example,
     * index 3 with a blank beneficiary info field ends with error_empty_payment_info. An index
     * other than 1 to 3 returns null without any dialog.
     */
    private fun buildPaymentData(): PaymentMethodRequest? {
        val payment = PaymentMethodRequest()
        payment.beneficiaryName = findViewById<EditText>(ViewIds.Id.edtBeneficiaryName)!!.text.toString()
        payment.paymentCode = presenter.qrCodeName
        payment.advancePassword = findViewById<EditText>(ViewIds.Id.edtAdvancePassword)!!.text.toString()
        if (payment.beneficiaryName.isNullOrEmpty()) {
            showDialog(
                ErrorDialog.newInstance().setMessageResId(R.string.error_empty_benefit_name)
            )

            return null
        }

        if (payment.advancePassword.isNullOrEmpty()) {
            showDialog(
                ErrorDialog.newInstance().setMessageResId(R.string.error_empty_advance_password)
            )

            // Scrolls the form down to the password field so the empty field is in view.
            findViewById<ScrollView>(ViewIds.Id.srvMain)!!.smoothScrollTo(
                0,
                findViewById<EditText>(ViewIds.Id.edtAdvancePassword)!!.bottom
            )

            return null
        }

        when (presenter.paymentMethodIndex) {
            1 -> {
                // The branch text is stored without a check; only the account number is required.
                payment.setBranch(findViewById<EditText>(ViewIds.Id.edtBankInfo)!!.text.toString())
                payment.accountNumber = findViewById<EditText>(ViewIds.Id.edtAccountNumber)!!.text.toString()
                if (payment.accountNumber.isNullOrEmpty()) {
                    showDialog(
                        ErrorDialog.newInstance().setMessageResId(R.string.error_empty_account_number)
                    )
                    return null
                }
            }

            2 -> {
                // Index 2 needs both an account id and a chosen QR image.
                payment.accountId = findViewById<EditText>(ViewIds.Id.edtAccountId)!!.text.toString()
                if (payment.accountId.isNullOrEmpty()) {
                    showDialog(
                        ErrorDialog.newInstance().setMessageResId(R.string.error_empty_account_id)
                    )
                    return null
                }

                if (presenter.photoFile == null) {
                    showDialog(
                        ErrorDialog.newInstance().setMessageResId(R.string.error_empty_qr_code)
                    )
                    return null
                }
            }

            3 -> {
                payment.paymentInfo = findViewById<EditText>(ViewIds.Id.edtBeneficiaryInfo)!!.text.toString()
                if (payment.paymentInfo.isNullOrEmpty()) {
                    showDialog(
                        ErrorDialog.newInstance().setMessageResId(R.string.error_empty_payment_info)
                    )
                    return null
                }
            }

            else -> return null
        }

        return payment
    }

    /**
     * Called after a successful submit, so the caller receives RESULT_OK and this screen closes.
     */
    override fun onPaymentAdded() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
