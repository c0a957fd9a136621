/*
 * Renders a user profile screen from a RecordTable supplied by ProfilePresenter, and routes taps
 * to dialogs, settings activities and presenter calls. onViewCreated fills the locally stored
 * settings, starts a user-info load and then wires throttled click handlers. The presenter answers
 * through ProfileView methods such as showUserInfo, which also ends the loading indicator and the
 * pull refresh. An avatar change runs from the photo dialog through a permission check, camera or
 * gallery, onActivityResult and compression to presenter.uploadAvatar, with photoFile carrying the
 * capture target across the activity round trip. Integer request codes tie each started activity
 * or permission request to its branch in onActivityResult or handlePermissionResult, and logout,
 * locale and theme changes go up through ProfileCallback.
 */
package com.lornevo.android.presentation.main.fragments.profile

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.FileProvider
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.intercoinx.android.cn.R
import com.lornevo.android.common.ImageFileUtils
import com.lornevo.android.common.NumberFormatter
import com.lornevo.android.common.UploadFileHelper
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.common.resource.copyToClipboard
import com.lornevo.android.common.resource.debounce
import com.lornevo.android.common.resource.shortAddress
import com.lornevo.android.data.buffers.RecordTable
import com.lornevo.android.presentation.LocaleManager
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.ConfirmLogoutDialog
import com.lornevo.android.presentation.dialog.FingerprintDialog
import com.lornevo.android.presentation.dialog.MessageDialog
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.TakePhotoDialog
import com.lornevo.android.presentation.dialog.language.LanguageDialog
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.payment.list.PaymentActivity
import com.lornevo.android.presentation.profile.authentication.AuthenticationActivity
import com.lornevo.android.presentation.profile.identify.config.PatternConfigActivity
import com.lornevo.android.presentation.profile.logindevice.LoginDeviceActivity
import com.lornevo.android.presentation.profile.other.OtherActivity
import com.lornevo.android.presentation.profile.other.page.OtherPage
import com.lornevo.android.presentation.profile.personal.PersonalInfoActivity
import com.lornevo.android.presentation.profile.referral.ReferralActivity
import com.lornevo.android.presentation.profile.security.advancePassword.AdvancePasswordActivity
import com.lornevo.android.presentation.profile.security.changePassword.ChangePasswordActivity
import com.lornevo.android.presentation.profile.security.googleAuthenticator.GoogleAuthenticatorActivity
import com.lornevo.android.presentation.widgets.list.item.TextItem
import com.utilities.lib.glide.ImageUtils
import kotlinx.android.synthetic.main.fragment_profile.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Serves as the listener for the language, logout, select and take-photo dialogs, and as the
 * ProfileView that ProfilePresenter drives.
 */
class UserProfileFragment : BaseFragment2(), LanguageDialog.LanguageSelectListener, ConfirmLogoutDialog.LogoutListener, SelectDialog.SelectCallbacks,
    TakePhotoDialog.TakePhotoListener, ProfileView {

    /**
     * The ViewModel is scoped to this fragment, so the same presenter outlives a recreated
     * fragment. Each new fragment instance builds its own lazy, so attachView runs again on first
     * access and rebinds the presenter to the current view. The first access happens in
     * bindProfileSettings during onViewCreated.
     */
    private val presenter by lazy {
        ViewModelProviders.of(this).get(ProfilePresenter::class.java).apply {
            attachView(this@UserProfileFragment)
        }
    }
    /**
     * Holds the image file across the camera or gallery round trip. openCamera and the gallery
     * branch of onActivityResult set it, uploadCapturedPhoto reads it, and a cancelled capture
     * clears it.
     */
    private var photoFile: File? = null

    /**
     * A null value is treated as off. The label, its selected state and the switch are kept in
     * step.
     */
    override fun showSetting(isOn: Boolean?) {
        with(tvOnOffICBXFee) {
            isSelected = isOn == true
            text = getString(if (isOn == true) R.string.label_on else R.string.label_off)
        }
        swPayForFee.isChecked = isOn == true
    }

    /**
     * Supplies the list that onItemSelected indexes into. It is read again on every call, so the
     * bounds check and the element lookup see the presenter's current items.
     */
    override fun check(): List<eu.davidea.flexibleadapter.items.IFlexible<*>> {
        return presenter.countryCodeItems
    }

    /**
     * Position 0 of the photo dialog leads to the camera and position 1 to the gallery. Each goes
     * through its permission check first, and any other position does nothing.
     */
    override fun onPhotoSelected(position: Int) {
        when (position) {
            0 -> {
                requestCameraPermission()
            }
            1 -> {
                requestGalleryPermission()
            }
        }
    }

    /**
     * Logout is only passed upward. When no parent implements ProfileCallback, the confirmation
     * has no effect.
     */
    override fun onLogoutConfirmed() {
        callback?.onProfileCallbackRequested()
    }

    /**
     * Every visible label is re-read from resources so that it picks up the newly applied locale.
     * The on/off texts are derived from the current switch states rather than from stored
     * settings.
     */
    override fun onLanguageSelected(index: Int) {
        tvLogout.text = getString(R.string.log_out)
        tvReferral.text = getString(R.string.label_referral)
        tvAuthentication.text = getString(R.string.label_authentication)
        tvPersonalInfo.text = getString(R.string.text_personal_info)
        tvSecurity.text = getString(R.string.label_security)
        tvAdvancePassword.text = getString(R.string.label_advance_password)
        tvChangePassword.text = getString(R.string.label_change_login_password)
        tvGoogleAuthenticator.text = getString(R.string.label_google_authenticator)
        tvDeviceLogin.text = getString(R.string.device_login)
        tvAboutUs.text = getString(R.string.label_about_us)
        tvOther.text = getString(R.string.label_other)
        tvHelpService.text = getString(R.string.help_and_online_services)
        tvTermsCondition.text = getString(R.string.text_terms_and_conditions)
        tvFAQs.text = getString(R.string.label_faqs)
        tvLabelLanguage.text = getString(R.string.label_language)
        // Here the index is passed to the setText(Int) overload, which treats it as a string
        // resource id, so the dialog must supply a resource id and not a list position.
        tvLanguage.setText(index)
        tvAccount.text = getString(R.string.label_account)
        // The counts come from the last loaded userInfo. Before the first load completes they are
        // null and are formatted as such.
        tvTrade.text = getString(R.string.quantity_trades, presenter.userInfo?.tradeCount)
        tvRating.text = getString(R.string.quantity_percent, NumberFormatter.formatWithDigits(presenter.userInfo?.rating, 2))
        tvTrusted.text = getString(R.string.quantity_trusted, presenter.userInfo?.trustedCount)
        tvLabelTouchID.text = getString(R.string.label_touch_id)
        tvLabelPattern.text = getString(R.string.label_pattern)
        tvDarkTheme.text = getString(R.string.dark_theme)
        tvPaymentMethod.text = getString(R.string.label_payment_method)
        tvTapToEditInfo.text = getString(R.string.label_tap_to_edit_introduction)
        tvFeeICBX.text = getString(R.string.text_pay_fee_with_icbx)
        tvStatusTouchID.text = if (swTouchID.isChecked) getString(R.string.label_on) else getString(R.string.label_off)
        tvStatusPattern.text = if (swPattern.isChecked) getString(R.string.label_on) else getString(R.string.label_off)
        tvStatusDarkTheme.text = if (swDarkTheme.isChecked) getString(R.string.label_on) else getString(R.string.label_off)
        tvOnOffICBXFee.text = if (swPayForFee.isChecked) getString(R.string.label_on) else getString(R.string.label_off)
        tvStatusGoogleAuth.text = if (presenter.userInfo?.isGoogleAuthEnabled == true) getString(R.string.label_unbind) else getString(R.string.label_bind)

        callback?.onLocaleApplied()
    }

    override fun onItemSelected(position: Int) {
        // The bounds check covers empty lists and out-of-range positions. The cast throws if the
        // element at that position is not a TextItem.
        if (position >= 0 && position < check().size) {
            val item = check()[position] as TextItem
            tvLanguage.text = item.data.name
        }
    }

    /**
     * Ends the loading state and shows the given avatar URL. When the URL is null, the current
     * image stays.
     */
    override fun onCloseClicked(avatarUrl: String?) {
        hideLoading()
        avatarUrl?.apply {
            ImageUtils.loadImage(context!!, this, ivProfile)
        }
    }

    /**
     * The presenter calls this after each load. It always finishes the pull refresh and hides
     * loading, even when userInfo is null, in which case the views keep their previous content.
     */
    override fun showUserInfo(userInfo: RecordTable?) {
        vPullRefresh.refreshComplete()
        hideLoading()
        userInfo?.let {
            // An empty username falls back to the shortened account id.
            tvUsername.text = if (!TextUtils.isEmpty(it.username)) it.username else it.accountId?.let { accountId -> accountId.shortAddress() }
            // The real-name line is only ever made visible here, never hidden, so it stays shown
            // after later loads that lack a name.
            if (!userInfo.realName.isNullOrEmpty()) {
                tvRealName.visibility = View.VISIBLE
                tvRealName.text = getString(R.string.label_real_name_s, userInfo.realName)
            }
            // Ids of up to 10 characters are shown whole. A 14-character id shows its first 10
            // characters followed by "...".
            val index = if (userInfo.accountId.length <= 10) userInfo.accountId else userInfo.accountId?.substring(0, 10) + "..."
            tvAccountId.text = getString(R.string.label_account_id_s, index)

            tvIntroduction.text = it.introduction
            // The badge appears at verifyStatus 2 or higher, while the alert below disappears only
            // above 2. At status 2 both the badge and the alert are visible.
            ivVerify.visibility = if (it.verifyStatus >= 2) View.VISIBLE else View.GONE
            ImageUtils.loadImage(context!!, it.avatar, ivProfile)

            tvTrade.text = getString(R.string.quantity_trades, it.tradeCount)
            tvRating.text = getString(R.string.quantity_percent, NumberFormatter.formatWithDigits(it.rating, 2))
            tvTrusted.text = getString(R.string.quantity_trusted, it.trustedCount)
            ivAlertAuth.visibility = if (it.verifyStatus > 2) View.GONE else View.VISIBLE

            if (it.isAdvancePasswordSet) {
                ivAlertAdvancePassword.visibility = View.GONE
                tvHintAdvancePassword.text = getString(R.string.hint_set_password)
            } else {
                ivAlertAdvancePassword.visibility = View.VISIBLE
            }


            ivAlertAdvancePassword.visibility = if (it.isAdvancePasswordSet) View.GONE else View.VISIBLE

            tvStatusGoogleAuth.text = if (it.isGoogleAuthEnabled) {
                getString(R.string.label_unbind)
            } else {
                getString(R.string.label_bind)
            }

            tvPercentFee.text = "50%"
            val isOn = it.isPayFeeWithIcbx
            tvOnOffICBXFee.apply {
                isSelected = isOn
                text = getString(if (isOn) R.string.label_on else R.string.label_off)
            }
            swPayForFee.isChecked = isOn
        }
    }

    /**
     * Fills the theme, language and security rows from local state, then starts the network load.
     * showUserInfo later hides the loading indicator that is shown here.
     */
    private fun bindProfileSettings() {
        val darkTheme = isDarkTheme()
        swDarkTheme.isChecked = darkTheme
        tvStatusDarkTheme.isSelected = darkTheme
        tvStatusDarkTheme.text = getString(if (darkTheme) R.string.label_on else R.string.label_off)
        val language = LocaleManager.INSTANCE.getSavedLanguage2(context)
        // The saved language code selects the label. A code not listed leaves tvLanguage with its
        // layout text.
        when (language) {
            "zh-rTW" -> tvLanguage.text = getString(R.string.language_taiwan)
            "en" -> tvLanguage.text = getString(R.string.language_english)
            "ja" -> tvLanguage.text = getString(R.string.language_japanese)
            "ko" -> tvLanguage.text = getString(R.string.language_korean)
            "ru" -> tvLanguage.text = getString(R.string.language_russian)
            "th" -> tvLanguage.text = getString(R.string.language_thailand)
            "zh" -> tvLanguage.text = getString(R.string.language_chinese)
        }

        showLoading()
        presenter.loadUserInfo()
        refreshSecuritySwitches()
    }

    /**
     * Each RxView click stream uses throttleFirst of 500 ms, so the first tap is acted on and
     * further taps within the next 500 ms are dropped. This keeps double taps from opening a
     * dialog or activity twice.
     */
    private fun bindClickListeners() {

        com.jakewharton.rxbinding.view.RxView.clicks(ivProfile)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                TakePhotoDialog.show(childFragmentManager)
            })

        com.jakewharton.rxbinding.view.RxView.clicks(tvAccountId)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                // Copies the full account id, not the truncated text shown in tvAccountId.
                presenter.userInfo?.accountId?.let { accountId ->
                    context?.copyToClipboard(accountId)
                }
            })

        com.jakewharton.rxbinding.view.RxView.clicks(tvLogout)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                (ConfirmLogoutDialog.Companion).show(
                    null,
                    getString(R.string.confirm_logout),
                    getString(R.string.label_cancel),
                    getString(R.string.dialog_btn_ok),
                    childFragmentManager
                )
            })

        // Swaps the read-only introduction for the editor, seeded with the current text. The
        // remaining count is 150 minus its length, so a 40-character introduction shows 110.
        com.jakewharton.rxbinding.view.RxView.clicks(tvTapToEditInfo)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                val description = tvIntroduction.text
                edtIntroduction.setText(description)
                val leftCharacter = 150 - description.length
                tvCharacterLeft.text = getString(R.string.label_s_characters_left, leftCharacter)
                clIntroduction.visibility = View.VISIBLE
                groupShowIntro.visibility = View.GONE
            })

        // Recomputes the remaining count on every edit using the same 150 limit. The value is not
        // clamped here, so it can go below zero.
        edtIntroduction.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val count = editable.toString().length
                val leftCharacter = 150 - count
                tvCharacterLeft.text = getString(R.string.label_s_characters_left, leftCharacter)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })

        // The presenter is called only when the edited text differs from what is displayed.
        // tvIntroduction itself is updated later by showDescriptionSaved, not here.
        com.jakewharton.rxbinding.view.RxView.clicks(tvSaveIntro)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                clIntroduction.visibility = View.GONE
                groupShowIntro.visibility = View.VISIBLE

                val inputDescription = edtIntroduction.text.toString()
                if (tvIntroduction.text.toString() != inputDescription) {
                    presenter.updateDescription(inputDescription)
                }
                hideKeyboard()
            })

        // Request code 8 brings the result back to onActivityResult, which reloads the user info
        // on RESULT_OK.
        com.jakewharton.rxbinding.view.RxView.clicks(frmPersonalInfo)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                (PersonalInfoActivity.Launcher).start(this, 8)
            })

        com.jakewharton.rxbinding.view.RxView.clicks(viewReferral)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                ReferralActivity.INSTANCE.start(this)
            })

        // The current flag is passed to the activity, and request code 4 triggers a reload on
        // RESULT_OK.
        com.jakewharton.rxbinding.view.RxView.clicks(frmAdvancePassword)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                (AdvancePasswordActivity.Companion).start(this, presenter.userInfo?.isAdvancePasswordSet, 4)
            })

        com.jakewharton.rxbinding.view.RxView.clicks(tvChangePassword)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                ChangePasswordActivity.launcher.start(this)
            })

        // Request code 5 reloads the user info on RESULT_OK, which updates the bind/unbind label.
        com.jakewharton.rxbinding.view.RxView.clicks(containerGoogleAuthenticator)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                GoogleAuthenticatorActivity.launcher.start(this, presenter.userInfo?.isGoogleAuthEnabled, 5)
            })

        com.jakewharton.rxbinding.view.RxView.clicks(tvPaymentMethod)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                startActivity(PaymentActivity.navigator.createIntent(context!!))
            })

        com.jakewharton.rxbinding.view.RxView.clicks(tvDeviceLogin)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                LoginDeviceActivity.launcher.launch(this)
            })

        com.jakewharton.rxbinding.view.RxView.clicks(containerAuthentication)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                AuthenticationActivity.startFrom(this)
            })


        com.jakewharton.rxbinding.view.RxView.clicks(tvFAQs)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                (OtherActivity.OtherAct).start(context!!, OtherPage.FAQ)
            })

        com.jakewharton.rxbinding.view.RxView.clicks(tvAboutUs)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                (OtherActivity.OtherAct).start(context!!, OtherPage.ABOUT_US)
            })

        com.jakewharton.rxbinding.view.RxView.clicks(tvHelpService)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                (OtherActivity.OtherAct).start(context!!, OtherPage.HELP_CENTER)
            })

        com.jakewharton.rxbinding.view.RxView.clicks(tvTermsCondition)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                (OtherActivity.OtherAct).start(context!!, OtherPage.TERM)
            })

        com.jakewharton.rxbinding.view.RxView.clicks(viewLanguage)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                LanguageDialog.show(childFragmentManager)
            })

        // switches only react to clicks, dragging the thumb is swallowed
        swTouchID.setOnTouchListener { _, event ->
            event.actionMasked == MotionEvent.ACTION_MOVE
        }

        // The pattern and dark-theme switches use the same move-swallowing listener as the Touch
        // ID switch.
        swPattern.setOnTouchListener { _, event ->
            event.actionMasked == MotionEvent.ACTION_MOVE
        }

        swDarkTheme.setOnTouchListener { _, event ->
            event.actionMasked == MotionEvent.ACTION_MOVE
        }

        // Pull-to-refresh may start only while the scroll view is at its very top (scrollY 0).
        // Refreshing shows loading and reloads, and showUserInfo ends both.
        ViewHelper.setupConditionRefresh(vPullRefresh, {
            scrMain.scrollY == 0
        }, {
            this@UserProfileFragment.showLoading()
            presenter.loadUserInfo()
        })

    }


    /**
     * Both switches are set from presenter state rather than from user input, so calling this
     * after a dialog or activity reverts any toggle that was not stored.
     */
    private fun refreshSecuritySwitches() {
        val isChecked = presenter.isSettingEnabled()
        swTouchID.isChecked = isChecked
        tvStatusTouchID.isSelected = isChecked
        tvStatusTouchID.text = if (isChecked) getString(R.string.label_on) else getString(R.string.label_off)

        val isSelectedPattern = presenter.hasSavedSetting()
        swPattern.isChecked = isSelectedPattern
        tvStatusPattern.isSelected = isSelectedPattern
        tvStatusPattern.text = if (isSelectedPattern) getString(R.string.label_on) else getString(R.string.label_off)
    }

    //change avatar handle
    private fun requestCameraPermission() {
        // With the permission already held, the camera opens at once. Otherwise request code 1
        // brings the answer to handlePermissionResult, which opens the camera if it is granted.
        val permissions = arrayOf(Manifest.permission.CAMERA)
        if (hasPermissions(permissions)) {
            openCamera()
        } else {
            requestPermissionsCompat(permissions, 1)
        }
    }

    /**
     * Does nothing when there is no activity or when no app can handle the capture intent.
     */
    private fun openCamera() {
        activity?.let {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(it.packageManager) != null) {
                //use file path
                val photoFile: File = createImageFile(it)
                // FileProvider turns the app-private file into a content URI that the camera app
                // is allowed to write to. The authority string has to match the provider declared
                // for the app.
                val photoURI: Uri? = FileProvider.getUriForFile(
                    it,
                    "com.intercoinx.android.cn.fileprovider",
                    photoFile
                )

                // Stored before starting the capture so that onActivityResult, after the camera
                // returns with request code 0, knows which file to upload.
                this@UserProfileFragment.photoFile = photoFile
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    photoURI
                )
                startActivityForResult(takePictureIntent, 0)
            }
        }
    }

    private fun requestGalleryPermission() {
        // Request code 2 routes the permission answer to the gallery branch of
        // handlePermissionResult.
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (hasPermissions(permissions)) {
            openGallery()
        } else {
            requestPermissionsCompat(permissions, 2)
        }
    }

    private fun openGallery() {
        // Request code 3 brings the picked image URI back to onActivityResult.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, 3)
    }

    /**
     * Returns false only for request codes other than 1 and 2. A denied camera permission shows an
     * explanation dialog, while a denied storage permission shows nothing, and both return true.
     */
    override fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                    return true
                }
                showDialog(
                    MessageDialog(
                        MessageText(R.string.request_permission),
                        MessageText(R.string.warning_permission_camera_denined)
                    )
                )
            }
            2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                    return true
                }
            }
            else -> return false
        }
        return true
    }


    /**
     * Codes 0 and 3 carry the avatar flows. Codes 4, 5 and 8 reload the user info only on
     * RESULT_OK, and code 7 re-reads the security switches whatever the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // camera capture
            0 -> {
                if (resultCode == Activity.RESULT_OK) {
                    uploadCapturedPhoto()
                } else {
                    // A cancelled capture drops the reference so that no later upload uses the
                    // empty target file.
                    photoFile = null
                }

            }

            // gallery pick
            3 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.data?.let { uri ->
                        try {
                            // Shows the picked image at once as a preview. A failure here is only
                            // logged, and the upload below still proceeds.
                            val bitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, uri)
                            ivProfile.setImageBitmap(bitmap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Resolves the URI to a file path through the DATA column. When the column
                        // is absent or null, filePath is null and no upload happens.
                        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                        val cursor = activity?.contentResolver?.query(uri, filePathColumn, null, null, null)
                        try {
                            cursor?.moveToFirst()
                            val columnIndex = cursor?.getColumnIndex(filePathColumn[0])
                            val filePath = columnIndex?.let { cursor?.getString(it) }

                            filePath?.let {
                                photoFile = File(filePath)
                                photoFile?.let { file ->
                                    val imageFilePath = ImageFileUtils.compressImage(context!!, file.path, file.name)
                                    // Unlike the camera flow, this path does not call showLoading
                                    // before uploading.
                                    presenter.uploadAvatar(UploadFileHelper.createMultipartPart(context!!, File(imageFilePath)))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // Closes the cursor on success and on any exception.
                            cursor?.close()
                        }
                    }
                }
            }

            5 -> {
                if (resultCode == Activity.RESULT_OK) {
                    showLoading()
                    presenter.loadUserInfo()
                }
            }

            4 -> {
                if (resultCode == Activity.RESULT_OK) {
                    showLoading()
                    presenter.loadUserInfo()
                }
            }

            8 -> {
                if (resultCode == Activity.RESULT_OK) {
                    showLoading()
                    presenter.loadUserInfo()
                }
            }

            7 -> {
                refreshSecuritySwitches()
            }
        }
    }

    /**
     * Runs only when photoFile was set by openCamera. The scan broadcast lets the media scanner
     * index the new picture, and the upload is sent from a compressed copy rather than the
     * original file.
     */
    private fun uploadCapturedPhoto() {
        photoFile?.let {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val contentUri = Uri.fromFile(it)
            mediaScanIntent.data = contentUri
            activity?.sendBroadcast(mediaScanIntent)

            val imageFilePath = ImageFileUtils.compressImage(context!!, it.path, it.name)
            val imageFile = File(imageFilePath)

            showLoading()
            presenter.uploadAvatar(UploadFileHelper.createMultipartPart(context!!, imageFile))
        }

    }

    /**
     * The name is built from a 14-digit timestamp to the second, so two captures within the same
     * second resolve to the same file name.
     */
    private fun createImageFile(activity: Activity): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
        val imageFileName = "${timeStamp}.jpg"
        val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File(storageDir, imageFileName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * bindProfileSettings runs before the listeners are attached, so filling the switches
     * programmatically does not fire click handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProfileSettings()
        bindClickListeners()
    }

    /**
     * startActivityForResult uses request code 7, whose result always triggers
     * refreshSecuritySwitches. The current switch state is passed so that the activity knows
     * whether the pattern is being turned on or off.
     */
    @OnClick
    fun onPatternClicked() {
        context?.debounce(500) {
            startActivityForResult(PatternConfigActivity.Companion.createIntent(context, swPattern.isChecked), 7)
        }
    }

    @OnClick
    fun onSwitchDarkTheme() {
        // The label and the value passed to the callback both follow the switch's state at the
        // time this runs.
        val isChecked = swDarkTheme.isChecked
        swDarkTheme.isChecked = isChecked
        tvStatusDarkTheme.text = getString(
            if (isChecked) {
                R.string.label_on
            } else {
                R.string.label_off
            }
        )

        callback?.onDarkThemeToggled(isChecked)
    }


    /**
     * Does nothing below API 23. Missing hardware shows an unsupported dialog. Enrolled
     * fingerprints (or no manager), a granted permission and a secure lock screen together open
     * the fingerprint prompt. Anything else shows a settings hint.
     */
    @OnClick
    fun onTouchIdClicked() {
        context?.debounce(500) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val mFingerprintManager = activity?.getSystemService(FingerprintManager::class.java)
                val keyguardManager = activity?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                val message = if (mFingerprintManager != null && !mFingerprintManager.isHardwareDetected) {
                    MessageDialog(
                        MessageText(getString(R.string.no_support_fingerprint)),
                        MessageText(getString(R.string.enable_to_active, getString(R.string.label_touch_id)))
                    ).setNeutralButtonText(getString(R.string.label_close))
                } else {
                    if ((mFingerprintManager == null || mFingerprintManager.hasEnrolledFingerprints())
                        && ActivityCompat.checkSelfPermission(context!!, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                        && keyguardManager.isKeyguardSecure
                    ) {
                        showTouchIdDialog()
                        return@debounce
                    }
                    MessageDialog(
                        MessageText(getString(R.string.check_settings_of_settings, getString(R.string.label_touch_id))),
                        MessageText(getString(R.string.enable_to_active, getString(R.string.label_touch_id)))
                    ).setNeutralButtonText(getString(R.string.label_close))
                }
                // Dismissing either dialog re-reads the stored settings, so the Touch ID switch
                // returns to its saved state.
                showDialog(message.setDismissCallback { refreshSecuritySwitches() })
            }
        }
    }


    /**
     * Only a successful scan stores the switch's current state. Success or failure, the switches
     * are then reloaded from the presenter.
     */
    private fun showTouchIdDialog() {
        val dialog = FingerprintDialog().setCallback { success ->
            if (success) {
                presenter.storeSetting(swTouchID.isChecked)
            }
            refreshSecuritySwitches()
        }
        dialog.show(activity?.supportFragmentManager, FingerprintDialog::class.java.simpleName)
    }


    @OnClick
    fun onSwitchICBXFeeClicked() {
        // Sends the switch state to the presenter, which reports back through showSetting.
        presenter.updateSetting(swPayForFee.isChecked)
    }

    /**
     * Reads the introduction back from the presenter's userInfo rather than from the editor.
     */
    override fun showDescriptionSaved() {
        tvIntroduction.text = presenter.userInfo?.introduction
    }

    /**
     * Resolved anew on each access, in the order parent fragment, activity, context. When none
     * implements the interface it is null, and every callback?. call becomes a no-op.
     */
    private val callback: ProfileCallback?
        get() {
            return parentFragment as? ProfileCallback
                ?: activity as? ProfileCallback
                ?: context as? ProfileCallback
        }

    interface ProfileCallback {
        fun onProfileCallbackRequested()

        fun onLocaleApplied()

        fun onDarkThemeToggled(enabled: Boolean)
    }

    companion object Factory {
        /**
         * The arguments bundle is empty, so the fragment depends on no arguments.
         */
        fun newInstance(): UserProfileFragment {
            val args = Bundle()
            val fragment = UserProfileFragment().apply {
                arguments = args
            }
            return fragment
        }
    }


}

// Named views of the stored profile record (see ModelCodec for the slot of each field).
private val RecordTable.accountId get() = stringSlot4
private val RecordTable.tradeCount get() = intSlot10
private val RecordTable.rating get() = doubleSlot12
private val RecordTable.trustedCount get() = intSlot14
/**
 * Compared against 2 in showUserInfo, where it controls both the verify badge and the
 * authentication alert.
 */
private val RecordTable.verifyStatus get() = intSlot16
private val RecordTable.username get() = stringSlot28
private val RecordTable.avatar get() = stringSlot30
private val RecordTable.isAdvancePasswordSet get() = booleanSlot52
private val RecordTable.isGoogleAuthEnabled get() = booleanSlot54
private val RecordTable.introduction get() = stringSlot58
private val RecordTable.realName get() = stringSlot60
private val RecordTable.isPayFeeWithIcbx get() = booleanSlot62
