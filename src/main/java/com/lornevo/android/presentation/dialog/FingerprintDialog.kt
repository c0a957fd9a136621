/*
 * Shows a fingerprint prompt as a dialog, backs it with an AES key in the Android KeyStore, and
 * reports the outcome once through a Boolean callback. onViewCreated wires the cancel button and
 * builds a FingerprintUiHelper on API 23 and above. If fingerprint auth is available it then loads
 * the KeyStore and generates the key; if not, it reports false and closes. onResume builds an
 * AES/CBC/PKCS7 cipher, initialises it with that key and hands it to the helper to listen, and
 * onPause stops listening. Success reports true, while cancel, the back key or a helper reset
 * report false, and each of these paths dismisses the dialog.
 */
package com.lornevo.android.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.R.id as ViewIds
import com.lornevo.android.presentation.base.BaseFragment
import com.lornevo.android.presentation.profile.identify.FingerprintUiHelper
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

class FingerprintDialog : BaseFragment(), View.OnClickListener, FingerprintUiHelper.Callback {

    /**
     * Assigned only on API 23 and above, so onPause checks isInitialized before touching it.
     */
    private lateinit var fingerprintUiHelper: FingerprintUiHelper
    /**
     * Set by initKeyStore only after the availability check passes; onResume treats its
     * initialisation as the sign that key setup ran.
     */
    private lateinit var keyStore: KeyStore
    private lateinit var keyGenerator: KeyGenerator
    /**
     * Defaults to a no-op, so results reported before setCallback is called are dropped.
     */
    private var callback: (Boolean) -> Unit = NoOpCallback

    /**
     * Sets the callback that receives the result of the fingerprint check.
     * @param callback Receives true if the fingerprint was validated, false otherwise.
     */
    fun setCallback(callback: (Boolean) -> Unit) = apply {
        this.callback = callback
    }

    /**
     * Initialize the [Cipher] instance with the created key in the [createKey] method.
     *
     * @return `true` if initialization is successful, `false` if the lock screen has
     * been disabled or reset after the key was generated, or if a fingerprint got enrolled after
     * the key was generated.
     */
    private fun initCipher(cipher: Cipher, keyName: String): Boolean {

        try {
            // The AndroidKeyStore must be loaded with a null parameter before entries can be read,
            // and the key is looked up under the alias createKey generated.
            keyStore.load(null)
            cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(keyName, null) as SecretKey)
            return true
        } catch (e: Exception) {
            // An invalidated key is the one recoverable case and yields false, so onResume just
            // skips listening; the other listed failures abort with a RuntimeException.
            when (e) {
                is KeyPermanentlyInvalidatedException -> return false

                is KeyStoreException,
                is CertificateException,
                is UnrecoverableKeyException,
                is IOException,
                is NoSuchAlgorithmException,
                is InvalidKeyException ->
                    throw RuntimeException("Failed to init Cipher", e)

                else -> throw e
            }
        }

    }

    private fun initKeyStore() {
        try {
            // The store and the generator share the "AndroidKeyStore" provider, so the generated
            // key lands there and initCipher can fetch it.
            keyStore = KeyStore.getInstance("AndroidKeyStore")
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to get an instance of KeyStore", e)
        }

        try {
            keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
            )
        } catch (e: Exception) {
            when (e) {
                is NoSuchAlgorithmException,
                is NoSuchProviderException ->
                    throw RuntimeException("Failed to get an instance of KeyGenerator", e)

                else -> throw e
            }
        }
    }

    private fun createKey() {
        // Generates the AES key in the Android KeyStore; the key can only be used after
        // the user has authenticated.
        try {
            // Generating again under the same alias replaces the earlier entry, so each
            // onViewCreated produces a fresh key.
            keyStore.load(null)
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            val builder = KeyGenParameterSpec.Builder(
                    "LornevoKey",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            keyGenerator.init(builder.build())
            keyGenerator.generateKey()
        } catch (e: Exception) {
            when (e) {
                is NoSuchAlgorithmException,
                is InvalidAlgorithmParameterException,
                is CertificateException,
                is IOException ->
                    throw RuntimeException(e)
                else -> throw e
            }
        }

    }

    private fun createCipher(): Cipher {
        try {
            // The transformation must match the key's CBC block mode and PKCS7 padding, or
            // initialising the cipher with that key fails.
            return Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
        } catch (e: Exception) {
            when (e) {
                is NoSuchAlgorithmException,
                is NoSuchPaddingException ->
                    throw RuntimeException("Failed to get an instance of Cipher", e)

                else -> throw e
            }
        }

    }

    override fun onClick(view: View?) {
        view?.run {
            when (id) {
                // The clicked id is compared with the cancel button's id taken from the current
                // view, and any other clicked view is ignored. Listening is stopped before false
                // is reported.
                this@FingerprintDialog.view!!.findViewById<Button>(ViewIds.btnCancel)!!.id -> {
                    fingerprintUiHelper.cancel()
                    callback(false)
                    dismiss()
                }
                else -> {

                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // Outside touches are ignored and back presses go through the callback, so the user cannot
        // leave without a result being reported.
        setCanceledOnTouchOutside(false)
        setOnKeyListener(BackKeyListener(this, this@FingerprintDialog))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_finger_print, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (::fingerprintUiHelper.isInitialized)
            fingerprintUiHelper.cancel()
    }

    override fun onResume() {
        super.onResume()
        // An unsupported device never reaches key setup, so it also returns here without building
        // a cipher.
        if (!::keyStore.isInitialized)
            return
        val cipher: Cipher = createCipher()
        // On false no listening starts.
        val result: Boolean = initCipher(cipher, "LornevoKey")
        if (result)
            fingerprintUiHelper.startListening(FingerprintManager.CryptoObject(cipher))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.run {
            findViewById<Button>(ViewIds.btnCancel)!!.setOnClickListener(this@FingerprintDialog)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity?.getSystemService(FingerprintManager::class.java)!!.let { finger ->
                    val imvFingerprint = findViewById<ImageView>(ViewIds.imvFingerPrint)!!
                    val tvMsg = findViewById<TextView>(ViewIds.tvMessage)!!
                    fingerprintUiHelper = FingerprintUiHelper(finger, imvFingerprint, tvMsg, this@FingerprintDialog)
                }
            }

            // Reports false at once and closes when fingerprint auth is unavailable, skipping
            // key setup.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !fingerprintUiHelper.isFingerprintAuthAvailable) {
                // The SDK check runs first, so below API 23 the unset helper is never read.
                callback(false)
                dismiss()
                return@run
            }

            // The store must exist before createKey, which loads it and uses its generator.
            initKeyStore()
            createKey()
        }

    }

    /**
     * Both helper callbacks close the dialog, and only onSuccess reports true.
     */
    override fun onSuccess() {
        callback(true)
        dismiss()
    }

    override fun onReset() {
        callback(false)
        dismiss()
    }

    private class BackKeyListener(private val dialog: Dialog,
                                  private val owner: FingerprintDialog) : DialogInterface.OnKeyListener {

        /**
         * Every key event is consumed, so no key but back has any effect and back never triggers
         * the default cancel; instead it reports false and dismisses.
         */
        override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
            if (i == KeyEvent.KEYCODE_BACK) {
                owner.callback(false)
                dialog.dismiss()
            }
            return true
        }
    }

    private object NoOpCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) = Unit
    }
}
