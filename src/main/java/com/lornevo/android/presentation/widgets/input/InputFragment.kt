/*
 * A form field fragment whose state lives in two places: the presenter found through the host
 * holds the kind and hint and receives the text, while the fragment keeps the option, the country
 * code and its views. onCreateView inflates the views, and onViewCreated reads the presenter and
 * starts watching the text. Every path that can change the visible value ends in publish, which
 * sends the combined text to the presenter. onDestroyView drops the views, after which the setters
 * change only the stored fields.
 */
package com.lornevo.android.presentation.widgets.input

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.intercoinx.android.cn.R
import java.lang.ref.WeakReference

/**
 * One input line of a form: an email, phone, password or plain text field. Placed in a layout
 * under a view id, it asks its host (parent fragment, then activity, then context) for the
 * presenter of that id, reports every change of the text to it and hands it a reference to
 * itself. In phone mode a country code in front of the number opens the host's country picker
 * when tapped; the text reported is then the code followed by the number.
 */
class InputFragment : Fragment(), TextWatcher {

  /**
   * The model behind one input: its kind and hint, and the text last typed.
   */
  interface InputPresenter {
    /**
     * 0 email, 1 phone, 2 password; any other value is plain text.
     */
    fun getOption(): Int

    fun getHint(): String?

    fun onTextChanged(text: String)

    fun onAttach(fragment: WeakReference<InputFragment>)
  }

  interface ParentHost {
    fun getOptionForId(viewId: Int): InputPresenter?
  }

  /**
   * Told when the country code is tapped, to let the user pick another one.
   */
  interface CountryCodeListener {
    fun check()
  }

  /**
   * Stays 0, email, when no presenter is found.
   */
  private var option = 0
  /**
   * The code without its plus sign; null hides the code view.
   */
  private var countryCode: String? = null
  private var input: EditText? = null
  private var codeView: TextView? = null

  /**
   * Resolved once on first use, keyed by this fragment's view id. A null result stays cached.
   */
  private val presenter by lazy {
    findHost()?.getOptionForId(id)
  }

  private fun findHost(): ParentHost? =
    (parentFragment as? ParentHost)
      ?: (activity as? ParentHost)
      ?: (context as? ParentHost)

  private fun findCountryCodeListener(): CountryCodeListener? =
    (parentFragment as? CountryCodeListener)
      ?: (activity as? CountryCodeListener)
      ?: (context as? CountryCodeListener)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflater.inflate(R.layout.fragment_input, container, false)
    codeView = root.findViewById<TextView>(R.id.tvCountryCode)!!.apply {
      // The listener is looked up at tap time; without one the tap does nothing.
      setOnClickListener { findCountryCodeListener()?.check() }
    }
    input = root.findViewById(R.id.edtInput)
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter?.let {
      option = it.getOption()
      input?.hint = it.getHint()
    }
    // Both views exist by now, so the input type and code view follow the presenter's option
    // before the watcher is added and the first edit is published.
    applyOption()
    showCountryCode()
    input?.addTextChangedListener(this)
    // The presenter gets its reference last, once the field is fully set up.
    presenter?.onAttach(WeakReference(this))
  }

  override fun onDestroyView() {
    input?.removeTextChangedListener(this)
    input = null
    codeView = null
    super.onDestroyView()
  }

  /**
   * Switches the field between email (0), phone (1), password (2) and plain text. The country
   * code shows only for phone.
   */
  fun setOption(option: Int) {
    this.option = option
    applyOption()
    showCountryCode()
    publish()
  }

  fun setHint(hint: String?) {
    input?.hint = hint
  }

  /**
   * Closes the edit: clears the typed text and, when a code is given, shows it as the country
   * code.
   */
  fun onCloseClicked(code: String? = null) {
    if (code != null) {
      countryCode = code
      showCountryCode()
    }
    // Clearing the text already publishes through the watcher; the call after it sends the same
    // value again.
    input?.setText("")
    publish()
  }

  /**
   * Fills a stored phone number split into its country code and the rest.
   */
  fun setCountryCodeAndNumber(code: String, number: String?) {
    countryCode = code
    showCountryCode()
    input?.setText(number ?: "")
    // setText already fired afterTextChanged and published; the cursor then moves to the end, and
    // the final publish repeats the same value. Example: code 44 and number 7700 publish 447700 in
    // phone mode.
    input?.setSelection(input?.text?.length ?: 0)
    publish()
  }

  private fun applyOption() {
    input?.inputType = when (option) {
      0 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
      1 -> InputType.TYPE_CLASS_PHONE
      2 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
      else -> InputType.TYPE_CLASS_TEXT
    }
  }

  private fun showCountryCode() {
    codeView?.let {
      it.text = countryCode?.let { code -> "+$code" }
      it.visibility = if (option == 1 && countryCode != null) View.VISIBLE else View.GONE
    }
  }

  /**
   * In phone mode with a code shown, the code leads the number.
   */
  private fun publish() {
    val text = input?.text?.toString() ?: ""
    val code = countryCode
    // Example: code 44 and text 123 in phone mode send 44123; in any other mode, or with no code,
    // the text goes alone.
    presenter?.onTextChanged(if (option == 1 && code != null) code + text else text)
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {
    publish()
  }
}
