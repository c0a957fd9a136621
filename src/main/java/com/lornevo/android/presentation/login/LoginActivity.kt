/*
 * Hosts the login, registration, password recovery and password reset screens in one fragment
 * container, and hands a logged-in result back to the activity that started it. The fragments pass
 * user input through callback methods. The activity validates that input, shows loading and calls
 * a LoginPresenter, which answers through LoginView methods such as onLoginSuccess, onRecoverSent
 * or showError. Login and sign-up first get a push token off the main thread, then send it with
 * the device id to the presenter. The MODE_LOGIN extra set by start decides what showCountryList
 * opens. phoneMode switches validation and error wording between phone and email.
 */
package com.lornevo.android.presentation.login

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import com.intercoinx.android.cn.R
import com.lornevo.android.common.DeviceIds
import com.lornevo.android.common.exception.ApiException
import com.lornevo.android.util.input.Validator
import com.lornevo.android.data.PrefsDataSource
import com.lornevo.android.presentation.base.BaseActivity
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.login.auth.LoginFragment
import com.lornevo.android.presentation.login.auth.RecoverPasswordFragment
import com.lornevo.android.presentation.login.auth.RegisterFragment
import com.lornevo.android.presentation.login.fragments.ResetPasswordFragment
import com.lornevo.android.presentation.main.MainActivity
import com.lornevo.android.presentation.profile.other.OtherActivity
import com.lornevo.android.presentation.profile.other.page.OtherPage
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.pushy.sdk.Pushy
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LoginActivity : BaseActivity(),
        LoginView,
        LoginFragment.LoginCallbacks,
        RecoverPasswordFragment.RecoverCallbacks,
        RegisterFragment.Callback2,
        ResetPasswordFragment.ResetPasswordListener {

    /**
     * Built on first use. ViewModelProviders keeps the same presenter for this activity across
     * configuration changes, and each new activity instance runs attachView again when it first
     * reads this property.
     */
    private val presenter: LoginPresenter by lazy {
        ViewModelProviders.of(this).get(LoginPresenter::class.java).apply {
            attachView(this@LoginActivity)
        }
    }
    /**
     * True while input is a phone number. It is read by validateUsername and by showError, and
     * defaults to email mode.
     */
    private var phoneMode = false

    override fun applyCurrentTheme() {
        setTheme(when (currentTheme) {
            "dark" -> R.style.Theme_App_Dark_Login
            else -> R.style.Theme_App_Light_Login
        })
    }

    override val countryCodeItems: List<IFlexible<*>>
        get() = presenter.countryCodeItems

    /**
     * The account is stored on the presenter first because requestPasswordRecovery takes no
     * argument.
     */
    override fun onRecoverPasswordSubmit(username: String) {
        if (validateUsername(username)){
            showLoading()
            presenter.setAccount(username)
            presenter.requestPasswordRecovery()
        }
    }

    override fun getLayoutId() = R.layout.activity_login

    /**
     * Starts loading the country codes that countryCodeItems exposes.
     */
    override fun initViews() {
        presenter.loadCountries()
    }

    override fun onLoginSubmit(username: String, password: String) {
        // The username is checked before the password, so its error dialog is the one shown. Here
        // the password is only checked for emptiness, not format, unlike in onRegister.
        if (validateUsername(username) ) {
            if (TextUtils.isEmpty(password)) {
                showDialog(ErrorDialog.create()
                        .setMessageResId(R.string.password_empty))
                return
            }
            showLoading()
            // The token lookup may read storage and call Pushy, so it runs on an io thread, and
            // the presenter call runs on that io thread too. On error only the loading state is
            // cleared and no dialog is shown.
            getDeviceToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .cache()
                    .subscribe(
                            Consumer<String> {
                                val deviceId = DeviceIds.instance.getDeviceId(this@LoginActivity)
                                with (presenter) {
                                    login(username, password, deviceId, it)
                                }
                            },
                            Consumer<Throwable> {
                                hideLoading()
                                it.printStackTrace()
                            }
                    )
        }
    }

    /**
     * Returns true when the input is acceptable. Otherwise it shows exactly one error dialog and
     * returns false. Email mode rejects empty input, then malformed input. Phone mode only needs
     * something after the first three characters, so "123" fails and "1234" passes.
     */
    private fun validateUsername(username: String): Boolean {
        val dialog = if (!isLoginByPhone()) {
            if (TextUtils.isEmpty(username)) {
                ErrorDialog.create().setMessageResId(R.string.email_empty)
            } else if (!Validator.INSTANCE.isValidEmail(username)) {
                ErrorDialog.create().setMessageResId(R.string.label_invalid_email)
            } else {
                return true
            }
        } else {
            // The first three characters are not part of the phone number itself
            val phone = username.drop(3)
            if (TextUtils.isEmpty(phone)) {
                ErrorDialog.create().setMessageResId(R.string.phone_empty)
            } else {
                return true
            }
        }

        showDialog(dialog)
        return false
    }

    /**
     * Follows the same token-then-presenter flow as onLoginSuccess, but the password must also
     * pass the format check, and the chosen country is forwarded.
     */
    override fun onRegister(username: String, password: String, country: String) {
        if (validateUsername(username) && validatePassword(password)) {
            showLoading()
            getDeviceToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .cache()
                    .subscribe(
                            Consumer<String> {
                                val deviceId = DeviceIds.instance.getDeviceId(this@LoginActivity)
                                with (presenter) {
                                    signUp(username, password, country, deviceId, it)
                                }
                            },
                            Consumer<Throwable> {
                                hideLoading()
                                it.printStackTrace()
                            }
                    )
        }
    }

    private fun validatePassword(password: String): Boolean {
        // An empty password gets its own message, separate from the one for an invalid format.
        val dialog = if (TextUtils.isEmpty(password)) {
            ErrorDialog.create().setMessageResId(R.string.password_empty)
        } else if (!Validator.INSTANCE.isValidPassword(password)) {
            ErrorDialog.create().setMessageResId(R.string.invalid_password)
        } else {
            return true
        }
        showDialog(dialog)
        return false
    }

    override fun setLoginByPhone(phone: Boolean) {
        // Changes how later validation and 400 errors are worded.
        phoneMode = phone
    }

    override fun onCreateAccountClicked() {
        showFragment(RegisterFragment.create())
    }

    override fun onForgetPasswordClicked() = showFragment(RecoverPasswordFragment.create())

    override fun isLoginByPhone() = phoneMode

    override fun showCountryList() {
        // LoginFragment is added only when the container is empty, so an existing fragment is
        // kept. This add has no back stack entry, so it stays as the base under fragments pushed
        // by showFragment.
        if (supportFragmentManager != null) {
            if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.fragmentContainer, LoginFragment.create()).commit()
            }
            // Mode 1 opens registration, mode 2 returns to the caller right away
            when (loginMode) {
                1 -> showFragment(RegisterFragment.create())
                2 -> returnLoggedIn()
            }
        }
    }

    override fun onLoginSuccess() {
        hideLoading()
        returnLoggedIn()
    }

    override fun onLoginClicked() {
        hideLoading()
        // showFragment names every entry BACK_STACK, so popping inclusively removes all of them
        // and leaves the base LoginFragment.
        supportFragmentManager?.popBackStack("BACK_STACK", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onSignUpSuccess() {
        hideLoading()
        returnLoggedIn()
    }

    override fun onTermsClicked() {
        (OtherActivity.OtherAct).start(this, OtherPage.TERM)
    }

    override fun onBackClicked() {
        // Mode 3 reports the cancellation back with result code 3
        if (loginMode == 3) {
            val returnIntent = Intent(this, MainActivity::class.java)
            setResult(3, returnIntent)
        }
        finish()
    }

    /**
     * Read from the intent on each access. It is 0 when the extra is missing or was given as null.
     */
    private val loginMode: Int
        get() = intent.getIntExtra("MODE_LOGIN", 0)

    /**
     * Reuses the stored Pushy token when there is one. Otherwise it registers, a blocking call,
     * which is why callers subscribe on io, and saves the token so later calls skip registration.
     * Any exception still ends in success with a fixed string, so login and sign-up go on without
     * a real token.
     */
    private fun getDeviceToken(): Single<String> = Single.create {

        try {
            val deviceToken = if (TextUtils.isEmpty(PrefsDataSource(this).getPushyToken())) {
                Pushy.setAppId("YOUR_PUSHY_APP_ID", this)
                val token = Pushy.register(this)
                PrefsDataSource(this).saveToken(token)
                token
            } else {
                // The token is read a second time here, and the elvis fallback applies only if
                // this second read returns null.
                PrefsDataSource(this).getPushyToken() ?: "token"
            }
            it.onSuccess(deviceToken)
        } catch (e: Exception) {
            it.onSuccess("deviceToken")
        }
    }

    override fun onResendCode() = presenter.confirmPasswordRecovery()

    override fun showLoginError(error: Throwable) = showError(error)

    /**
     * A 400 from the API is shown as a wrong-credentials message worded for phone or email mode.
     * Other API codes and unknown errors show the exception's own message.
     */
    override fun showError(error: Throwable) {
        hideLoading()
        val dialog = when (error) {
            is UnknownHostException -> ErrorDialog.create().setMessageResId(R.string.dialog_check_internet_and_retry)

            is ApiException -> if (error.response.code == 400) {

                val resId = if (isLoginByPhone()) R.string.incorrect_phone_or_password else R.string.incorrect_email_or_password
                ErrorDialog.create().setMessage(getString(resId))
            } else {
                ErrorDialog.create().setMessage(error.message)
            }

            is SocketTimeoutException -> ErrorDialog.create().setMessageResId(R.string.server_busy)

            else -> ErrorDialog.create().setMessage(error.message)
        }

        showDialog(dialog)
    }

    override fun onRecoverSent() {
        hideLoading()
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // The reset screen is pushed only when the container holds some other fragment, so a
        // repeat recovery callback while ResetPasswordFragment is showing does not stack a second
        // copy.
        if (fragment != null && fragment !is ResetPasswordFragment) {
            showFragment(ResetPasswordFragment.newInstance())
        }
    }

    /**
     * Precondition: the container must hold a ResetPasswordFragment. Any other fragment, or none,
     * makes the cast throw.
     */
    override fun onRecoverVerified() = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ResetPasswordFragment).check()

    override fun onResetPassword(newPassword: String, code: String) {
        showLoading()
        presenter.resetPassword(newPassword, code)
    }

    /**
     * Has the same precondition as onRecoverVerified, since it relies on the reset fragment being
     * shown.
     */
    override fun onResetSuccess() {
        hideLoading()
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        (fragment as ResetPasswordFragment).showSuccessDialog()
    }

    /**
     * Every success path ends here. The caller receives RESULT_OK with IS_LOGGED_IN set to true.
     */
    fun returnLoggedIn() {
        hideLoading()
        val returnIntent = Intent(this, MainActivity::class.java)
        returnIntent.putExtra("IS_LOGGED_IN", true)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Replaces the visible fragment with slide animations and records it under BACK_STACK, so the
     * back button or onLoginClicked can undo it. For a ResetPasswordFragment, check is called on
     * the new instance right after commit.
     */
    private fun showFragment(fragment: Fragment) {
        if (supportFragmentManager != null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            if (fragmentTransaction != null) {
                fragmentTransaction.setCustomAnimations(R.anim.anim_slide_in_left,
                        R.anim.anim_slide_out_left, R.anim.anim_slide_in_right,
                        R.anim.anim_slide_out_right
                )
                        ?.replace(R.id.fragmentContainer, fragment)?.addToBackStack("BACK_STACK")?.commit()
            }
        }
        if (fragment is ResetPasswordFragment) {
            fragment.check()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are passed to the fragment in the container before the default handling runs.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        fragment?.onActivityResult(requestCode, resultCode, data)

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * The caller receives the outcome in its onActivityResult under requestCode. A null
         * loginMode makes loginMode read as 0.
         */
        fun start(activity: Activity, loginMode: Int?, requestCode: Int) {
            Intent(activity, LoginActivity::class.java).apply {
                putExtra("MODE_LOGIN", loginMode)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }
}
