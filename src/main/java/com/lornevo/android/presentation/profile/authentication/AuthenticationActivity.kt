/*
 * Runs a multi-step account verification flow inside one fragment container, keeping the toolbar
 * title and the step counter in line with whichever fragment is shown. Fragments call the
 * AuthenticationHost methods to store entered values (names, chosen document type, attachment,
 * front and back image files) in this activity's fields, or to start presenter requests. The
 * presenter answers through the AuthenticationView callbacks, which look up the current fragment
 * in frmContainer and forward the result only when it has the expected type. Every pushed fragment
 * goes on the back stack under the name "BACK_STACK_AUTH", while the initial
 * AuthenticationFragment never does, so the success dialogs can pop the whole flow back to the
 * start.
 */
package com.lornevo.android.presentation.profile.authentication

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.common.UploadFileHelper
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.data.model2.DocumentType
import com.lornevo.android.presentation.base.BaseActivity
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.NotificationDialog
import com.lornevo.android.presentation.dialog.SuccessMessageDialog
import com.lornevo.android.presentation.profile.authentication.fragments.authenticate.AccountAuthenticateFragment
import com.lornevo.android.presentation.profile.authentication.fragments.advance.AdvanceAuthenticateFragment
import com.lornevo.android.presentation.profile.authentication.fragments.identify.IdTypeFragment
import com.lornevo.android.presentation.profile.authentication.fragments.identify.IdentifyConfirmFragment
import com.lornevo.android.presentation.profile.authentication.fragments.identify.IdentifyInformationFragment
import com.lornevo.android.presentation.profile.authentication.fragments.identify.RequestRejectedFragment
import com.lornevo.android.presentation.profile.authentication.fragments.identify.UploadIdPaperFragment
import com.lornevo.android.presentation.profile.authentication.fragments.information.ReviewingIdentifyAuthFragment
import com.lornevo.android.presentation.widgets.list.item.TextItem
import kotlinx.android.synthetic.main.activity_authentication.*
import java.io.File

class AuthenticationActivity : BaseActivity(), AuthenticationView, AuthenticationHost {

  override fun getLayoutId() = R.layout.activity_authentication

  override fun shouldColorStatusBar() = true

  override fun getStatusBarColor() = resolveThemeAttr(R.attr.backgroundColor)

  override fun initViews() {
    showInitialFragment()
    // The toolbar back arrow pops one level when the back stack holds more than one entry, and
    // otherwise falls through to onBackPressed.
    ivBack.setOnClickListener {
      showBackFragment()
    }
  }

  /**
   * Asks the presenter to build the country code list, which the pushed fragment can read later
   * through getCountryCodeItems.
   */
  override fun startLevel1() {
    presenter.buildCountryCodeItems()
    showFragment(AccountAuthenticateFragment.newInstance())
  }

  /**
   * addFile holds the front image and removeFile holds the back image; passing null clears that
   * side, which the upload error handlers rely on.
   */
  override fun addFile(file: File?) {
    frontImageFile = file
  }

  override fun removeFile(file: File?) {
    backImageFile = file
  }

  /**
   * Clearing the front file makes getFrontImage return null, so the fragment's check() sees no
   * front image after a failed upload.
   */
  override fun onFrontIdUploadError(throwable2: Throwable) {
    addFile(null)
    showError(throwable2)
    notifyFragmentError()
  }

  /**
   * The document type code and attachment id come through safe calls, so they are sent as null if
   * the earlier steps never set them. The names come from setFirstName and setMessage.
   */
  override fun finishAuthentication() {
    super.showLoading()
    presenter.submitIdea(level3?.code, attachment?.data?.id, firstName, lastName)
  }


  override fun onIdentitySubmitted() {
    super.hideLoading()
    showDialog(SuccessMessageDialog(MessageText(getString(R.string.text_request_successfully)), object :
      SuccessMessageDialog.SuccessDialogListener {
      override fun onDismiss() {
        // An inclusive pop by name removes all the stacked entries sharing that name, leaving the
        // initial fragment. The header is reset by hand because updateHeader is not called on this
        // path.
        supportFragmentManager?.popBackStack("BACK_STACK_AUTH", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        tvTitle.text = getString(R.string.label_authentication)
        tvStep.visibility = View.GONE
      }
    }))
  }

  override fun uploadFile(file: File) {
    super.showLoading()
    // UploadIdPaperFragment calls this for the back side (after removeFile). backImageFile must
    // already be set, or the !! throws; the file argument is not read.
    presenter.uploadBackId(UploadFileHelper.createMultipartPart(this@AuthenticationActivity, backImageFile!!))
  }

  override fun replaceFile(file: File) {
    super.showLoading()
    // UploadIdPaperFragment calls this for the front side (after addFile). frontImageFile must
    // already be set, or the !! throws; the file argument is not read.
    presenter.uploadFrontId(UploadFileHelper.createMultipartPart(this@AuthenticationActivity, frontImageFile!!))
  }


  override fun onPhoneBound(status: String?) {
    // The match is case-insensitive. A null status takes the error
    // branch.
    if (status?.toLowerCase()?.equals("success") == true) {
      // Only AccountAuthenticateFragment reacts; if another fragment is on top, the success result
      // is dropped.
      val fragment = supportFragmentManager.findFragmentById(R.id.frmContainer)
      if (fragment is AccountAuthenticateFragment) {
        fragment.showPhoneVerified()
      }
    } else {
      showDialog(ErrorDialog.create().setMessageResId(R.string.confirm_phone_failed))
    }
  }

  override fun onEmailBound(status: String?) {
    // The match is case-insensitive. A null status takes the error
    // branch.
    if (status?.toLowerCase()?.equals("success") == true) {
      val fragment = supportFragmentManager.findFragmentById(R.id.frmContainer)
      if (fragment is AccountAuthenticateFragment) {
        fragment.showEmailVerified()
      }
    } else {
      showDialog(ErrorDialog.create().setMessageResId(R.string.confirm_email_failed))
    }
  }

  /**
   * Ends the loading started by loadAuthInfo and lets the start screen re-run check() against the
   * newly loaded profile.
   */
  override fun onProfileLoaded() {
    super.hideLoading()
    val fragment = supportFragmentManager.findFragmentById(R.id.frmContainer)
    if (fragment is AuthenticationFragment) {
      fragment.check()
    }
  }

  /**
   * Hides loading even though setPhone and setEmail do not show it themselves.
   */
  override fun onPhoneCodeSent() {
    super.hideLoading()
    showDialog(NotificationDialog(MessageText(getString(R.string.notify_sent_otp_via_phone))))
  }

  override fun onEmailCodeSent() {
    super.hideLoading()
    showDialog(NotificationDialog(MessageText(getString(R.string.notify_sent_otp_via_email))))
  }

  /**
   * Same dialog and dismiss behaviour as onIdentitySubmitted.
   */
  override fun onPasswordReset() {
    super.hideLoading()
    showDialog(
      SuccessMessageDialog(
        MessageText(getString(R.string.text_request_successfully)),
        object : SuccessMessageDialog.SuccessDialogListener {
          override fun onDismiss() {
            supportFragmentManager?.popBackStack("BACK_STACK_AUTH", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            tvTitle.text = getString(R.string.label_authentication)
            tvStep.visibility = View.GONE
          }
        }
      )
    )
  }

  /**
   * A successful front upload runs the same UploadIdPaperFragment.check() as the front error path,
   * but it keeps frontImageFile.
   */
  override fun onFrontIdUploaded() {
    super.hideLoading()
    notifyFragmentError()
  }

  /**
   * Clears the back file, then asks UploadIdPaperFragment to refresh its back side.
   */
  override fun onBackIdUploadError(throwable: Throwable) {
    removeFile(null)
    showError(throwable)
    notifyFragmentFailure()
  }

  override fun onBackIdUploaded() {
    super.hideLoading()
    notifyFragmentFailure()
  }

  /**
   * Only requests a code. The email is bound later through setAddress, together with the code the
   * user enters.
   */
  override fun setEmail(email: String) {
    presenter.sendEmailCode(email)

  }

  override fun setPhone(phoneNumber: String) {
    presenter.sendPhoneCode(phoneNumber)

  }

  /**
   * Pushes the fragment unless that same instance is already in the container. Fragment equality
   * is identity, so a new instance of the same class is always pushed.
   */
  override fun showFragment(fm: Fragment) {
    val frmContainer = supportFragmentManager ?:return
    if (frmContainer.findFragmentById(R.id.frmContainer) != fm) {
      supportFragmentManager?.beginTransaction()
        ?.replace(R.id.frmContainer, fm)
        ?.addToBackStack("BACK_STACK_AUTH")
        ?.commit()
      // The header is updated before the asynchronous commit runs, so it reflects the fragment
      // that is about to be shown.
      updateHeader(fm)
    }
  }

  /**
   * setAddress binds the email with its code, and setFullName binds the phone with its code.
   */
  override fun setAddress(email: String, emailCode: String) {
    presenter.bindEmail(email, emailCode)

  }

  override fun setFullName(phoneNumber: String, phoneCode: String) {
    presenter.bindPhone(phoneNumber, phoneCode)
  }

  override fun getFrontImage() = frontImageFile

  override fun getBackImage() = backImageFile

  override fun getNumber() = presenter.frontIdPath

  override fun getFirstName() = firstName

  override fun getLastName() = lastName

  override fun getCountry() = presenter.backIdPath

  /**
   * These getters read the presenter. As a ViewModel it survives recreation, unlike the private
   * fields that the other getters return.
   */
  override fun getLevel1() = presenter.userInfo

  override fun getLevel2() = presenter.countryHolder

  override fun getLevel3() = level3

  override fun getLevel3Items() = presenter.phoneCodes

  override fun getUserProfile() = presenter.profile

  override fun getAttachments() = presenter.getCountriesList()

  override fun getCountryCodeItems() = presenter.countryCodeItems

  override fun setMessage(url: String?) {
       lastName = url
  }

  override fun setFirstName(url: String?) {
    firstName = url
  }

  /**
   * Starts the presenter's resetPassword with the two values. onPasswordReset hides the loading
   * and shows the success dialog.
   */
  override fun setBirthDetails(day: String?, month: String?) {
    super.showLoading()
    presenter.resetPassword(day, month)
  }

  override fun getPendingUploads() = presenter.getTicketTypeList()

  /**
   * Answered by onProfileLoaded, which hides the loading again.
   */
  override fun loadAuthInfo() {
    super.showLoading()
    presenter.loadProfile()
  }

  /**
   * The stored type's code is what finishAuthentication submits.
   */
  override fun updateLevel3(documentType: DocumentType?) {
    level3 = documentType
  }

  override fun getAttachment():TextItem?{
    return attachment
  }

  override fun addAttachment(item: TextItem?) {
    attachment = item
  }

  /**
   * popBackStackImmediate is needed so that findFragmentById already returns the new top fragment
   * for updateHeader. With an empty stack only the initial fragment remains, and super finishes
   * the activity.
   */
  override fun onBackPressed() {
    val frmContainer = supportFragmentManager
    if (frmContainer.backStackEntryCount > 0) {
      supportFragmentManager.popBackStackImmediate()
      updateHeader(supportFragmentManager.findFragmentById(R.id.frmContainer))
      return
    }
    super.onBackPressed()
  }

  /**
   * Adds the start screen only when the container is empty, so a fragment restored after
   * recreation is kept. It is not added to the back stack, which makes it the bottom that a back
   * press leaves by finishing.
   */
  private fun showInitialFragment() {
    val frmContainer = supportFragmentManager ?:return
    val fragment = frmContainer.findFragmentById(R.id.frmContainer)
    val fm = AuthenticationFragment.Companion.newInstance()
    if (fragment == null) {
      supportFragmentManager?.beginTransaction()
        ?.replace(R.id.frmContainer, fm)
        ?.commit()
      updateHeader(fm)
    }
  }

  private fun showBackFragment() {
    val frmContainer = supportFragmentManager
    // With exactly one entry this delegates to onBackPressed, which still pops that entry. The
    // activity only finishes when the stack is empty.
    if (frmContainer.backStackEntryCount > 1) {
      supportFragmentManager.popBackStackImmediate()
      updateHeader(supportFragmentManager.findFragmentById(R.id.frmContainer))
      return
    }
    onBackPressed()
  }

  // Sets the toolbar title, or the step counter for the identity steps, for the shown fragment.
  private fun updateHeader(fragment: Fragment?) {
    when {
      fragment is AuthenticationFragment -> {
        tvTitle.text = getString(R.string.label_authentication)
        tvStep.visibility = View.GONE
      }
      fragment is AccountAuthenticateFragment -> {
        tvTitle.text = getString(R.string.label_account_authenticate)
        tvStep.visibility = View.GONE
      }
      fragment is AdvanceAuthenticateFragment -> {
        tvTitle.text = getString(R.string.label_advance_authenticate)
        tvStep.visibility = View.GONE
      }
      fragment is IdTypeFragment ||fragment is ReviewingIdentifyAuthFragment||fragment is RequestRejectedFragment-> {
        tvTitle.text = getString(R.string.label_identity_authenticate)
        tvStep.visibility = View.GONE
      }
      // The identity step branches change only tvStep and keep the title set by the IdTypeFragment
      // branch. Fragments not listed leave the header untouched.
      fragment is IdentifyInformationFragment -> {
        tvStep.visibility = View.VISIBLE
        tvStep.text = "1/3"
      }
      // The 2/3 and 3/3 branches leave tvStep's visibility as it is, so the counter shows only if
      // an earlier step made it visible.
      fragment is UploadIdPaperFragment -> {
        tvStep.text = "2/3"
      }
      fragment is IdentifyConfirmFragment -> {
        tvStep.text = "3/3"
      }
    }
  }

  /**
   * Built on first access. ViewModelProviders returns the same instance to a recreated activity,
   * and attachView points it at the current activity each time.
   */
  private val presenter by lazy {
    ViewModelProviders.of(this).get(AuthenticationPresenter::class.java)
      .apply { attachView(this@AuthenticationActivity) }
  }

  /**
   * These values live only on this activity instance and are filled step by step through the host
   * setters.
   */
  private var level3: DocumentType? = null
  private var attachment : TextItem? = null
  private var firstName: String?= null
  private var lastName: String? =  null
  private var frontImageFile: File? = null
  private var backImageFile: File? = null

  /**
   * Runs after each back-side upload result, whether it succeeded or failed.
   */
  private fun notifyFragmentFailure() {
    val fragment = supportFragmentManager.findFragmentById(R.id.frmContainer)
    when (fragment) {
      is UploadIdPaperFragment -> fragment.refreshBackPaper()
    }
  }

  /**
   * Runs after each front-side upload result, whether it succeeded or failed.
   */
  private fun notifyFragmentError() {
    val fragment = supportFragmentManager.findFragmentById(R.id.frmContainer)
    when (fragment) {
      is UploadIdPaperFragment -> fragment.check()
    }
  }


  /**
   * These entry points start this activity from an activity or from a BaseFragment2; the ForResult
   * variants pass the caller's request code.
   */
  companion object {
    fun startForResult(context: Activity, requestCode: Int) {
      context.startActivityForResult(Intent(context, AuthenticationActivity::class.java), requestCode)
    }

    fun startFrom(fragment: BaseFragment2) {
      fragment.startActivity(Intent(fragment.context, AuthenticationActivity::class.java))
    }

    fun startFromForResult(fragment: BaseFragment2, requestCode: Int) {
      fragment.startActivityForResult(Intent(fragment.context, AuthenticationActivity::class.java), requestCode)
    }
  }
}
