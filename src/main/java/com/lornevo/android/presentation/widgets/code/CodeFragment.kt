/*
 * A six-box code entry widget: one hidden EditText takes the real keyboard input, and a
 * TextWatcher copies its characters onto six visible EditTexts, or shows a dot when hidden is set.
 * Focus on any visible box moves focus and the soft keyboard to the hidden input. Backspace is
 * handled in onKey, which clears the last filled box and trims one character. Each change reports
 * the whole string to a CodeListener, found through the parent fragment, activity or context, and
 * stores it in code; after each edit a TextCallback from the same lookup is asked to check.
 */
package com.lornevo.android.presentation.widgets.code

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.intercoinx.android.cn.R
import kotlinx.android.synthetic.main.fragment_code_view.*
import java.lang.ref.WeakReference

class CodeFragment : Fragment(),
  View.OnFocusChangeListener,
  View.OnKeyListener {

  interface TextCallback {
    fun check()
  }

  interface CodeListener {
    fun onCodeChanged(code: String)
    fun onAttach(fragment: WeakReference<CodeFragment>)
  }

  interface ListenerProvider {
    fun getOptionFor(id: Int): CodeListener?
  }

  companion object

  /**
   * Latest text of hiddenInput, written by both the text watcher and the backspace handler; stays
   * null until the first change.
   */
  var code: String? = null
    private set

  /**
   * Read by displayText on every character; replaced by the "hide" argument in onViewCreated
   * whenever arguments exist, so a setHidden call made before the view exists is overwritten.
   */
  private var hidden = false

  /**
   * Keyed by this fragment's id and first resolved in onViewCreated; the result, null included, is
   * cached, so a provider that becomes reachable later is never seen.
   */
  private val option by lazy {
    findProvider()
      ?.getOptionFor(id)
  }

  fun setHidden(hidden: Boolean) {
    this.hidden = hidden
  }

  /**
   * The first of parent fragment, activity and context that implements the interface wins, in that
   * order.
   */
  private fun findProvider(): ListenerProvider? =
    (parentFragment as? CodeFragment.ListenerProvider)
      ?: (activity as? CodeFragment.ListenerProvider)
      ?: (context as? CodeFragment.ListenerProvider)

  /**
   * Unlike option, this is looked up again on every call, so it reflects the current parent and
   * host.
   */
  private fun findCallback() : TextCallback? =
      (parentFragment as? CodeFragment.TextCallback)
      ?: (activity as? CodeFragment.TextCallback)
        ?: (context as? CodeFragment.TextCallback)

  /**
   * Needs the inflated layout for the synthetic view references, so it runs from onViewCreated.
   * The visible boxes also get the key listener, but onKey acts only for hiddenInput and returns
   * false for them.
   */
  private fun bindListeners() {
    hiddenInput.addTextChangedListener(textWatcher)

    input1.onFocusChangeListener = this
    input2.onFocusChangeListener = this
    input3.onFocusChangeListener = this
    input4.onFocusChangeListener = this
    input5.onFocusChangeListener = this
    input6.onFocusChangeListener = this

    input1.setOnKeyListener(this)
    input2.setOnKeyListener(this)
    input3.setOnKeyListener(this)
    input4.setOnKeyListener(this)
    input5.setOnKeyListener(this)
    input6.setOnKeyListener(this)
    hiddenInput.setOnKeyListener(this)
  }

  private fun focusInput(text: EditText?) {
    if (text == null) return
    // Focusability is set before requestFocus so the request can succeed even if the layout made
    // the view unfocusable.
    text.isFocusable = true
    text.isFocusableInTouchMode = true
    text.requestFocus()
  }

  private fun showKeyboard(text: EditText?) {
    if (text == null) return
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(text, 0)
  }

  private fun hideKeyboard(text: EditText?) {
    if (text == null) return
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(text.windowToken, 0)
  }


  @SuppressLint("SetTextI18n")
  fun displayText(input: EditText, text: String) {
    // Only the shown glyph is masked; the real character remains in hiddenInput and code.
    input.setText(if (hidden) "●" else text)
  }

  /**
   * Needs an attached fragment because the color resource is resolved through the context.
   */
  fun applyTextColor(colorRes: Int) {
    input1.setTextColor(
        android.support.v4.content.ContextCompat.getColor(context!!, colorRes))
    input2.setTextColor(
        android.support.v4.content.ContextCompat.getColor(context!!, colorRes))
    input3.setTextColor(
        android.support.v4.content.ContextCompat.getColor(context!!, colorRes))
    input4.setTextColor(
        android.support.v4.content.ContextCompat.getColor(context!!, colorRes))
    input5.setTextColor(
        android.support.v4.content.ContextCompat.getColor(context!!, colorRes))
    input6.setTextColor(
        android.support.v4.content.ContextCompat.getColor(context!!, colorRes))
  }

  // Mirrors each character typed into the hidden input onto the visible boxes
  private val textWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    @SuppressLint("SetTextI18n")
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      // Only the box at position length minus one receives a character; later boxes are cleared
      // and earlier ones are left as they are. For "123", input3 shows '3', input4 to input6 are
      // cleared and input1 and input2 keep their text. Lengths over six match no branch but are
      // still reported below.
      when {
        s.isEmpty() -> {
          input1.setText("")
          input2.setText("")
          input3.setText("")
          input4.setText("")
          input5.setText("")
          input6.setText("")
        }
        s.length == 1 -> {
          input1.isSelected = true
          displayText(input1, s[0].toString())
          input2.setText("")
          input3.setText("")
          input4.setText("")
          input5.setText("")
          input6.setText("")
        }
        s.length == 2 -> {
          input2.isSelected = true
          displayText(input2, s[1].toString())
          input3.setText("")
          input4.setText("")
          input5.setText("")
          input6.setText("")
        }
        s.length == 3 -> {
          input3.isSelected = true
          displayText(input3, s[2].toString())
          input4.setText("")
          input5.setText("")
          input6.setText("")
        }
        s.length == 4 -> {
          input4.isSelected = true
          displayText(input4, s[3].toString())
          input5.setText("")
          input6.setText("")
        }
        s.length == 5 -> {
          input5.isSelected = true
          displayText(input5, s[4].toString())
          input6.setText("")
        }
        s.length == 6 -> {
          input6.isSelected = true
          displayText(input6, s[5].toString())
          // The keyboard is dismissed once the sixth character arrives.
          hideKeyboard(hiddenInput)
        }
      }
      // The listener receives the new string before code is updated.
      option?.onCodeChanged(s.toString())

      code = s.toString()
    }

    override fun afterTextChanged(s: Editable) {
      // Android calls this after onTextChanged, so code already holds the new value when check
      // runs.
      findCallback()?.check()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    arguments?.let {
      // A missing key reads as false.
      hidden = it.getBoolean("hide")
    }
    bindListeners()
    // A weak reference keeps the listener from holding the fragment after it is destroyed.
    option?.onAttach(WeakReference(this))

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_code_view, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onFocusChange(view: View?, hasFocus: Boolean) {

    when (view) {
      input1, input2, input3,
      input4, input5, input6 -> {
          // Any visible box that gains focus passes it on at once to the hidden input, which is
          // the only field that receives typing.
          if (hasFocus) {
            focusInput(hiddenInput)
            showKeyboard(hiddenInput)
          }
      }
    }
  }

  // Handles backspace on the hidden input: clears the last visible box and drops the last character
  override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
    // Only key-down is handled; key-up and null events return false and keep default handling.
    if (event?.action == KeyEvent.ACTION_DOWN) {
      if (view == hiddenInput) {
        when (keyCode) {
          KeyEvent.KEYCODE_DEL -> {
            // The length before deletion picks the box. With length 3, input3 is cleared and
            // deselected.
            when (hiddenInput.text.length) {
              1 -> {
                input1.isSelected = false
                input1.setText("")
              }
              2 -> {
                input2.isSelected = false
                input2.setText("")
              }
              3 -> {
                input3.isSelected = false
                input3.setText("")
              }
              4 -> {
                input4.isSelected = false
                input4.setText("")
              }
              5 -> {
                input5.isSelected = false
                input5.setText("")
              }
              6 -> {
                input6.isSelected = false
                input6.setText("")
              }
              else -> {
              }
            }

            if(hiddenInput.length() > 0) {
              // setText fires the text watcher again, which reruns its length branch and reports
              // to option, so onCodeChanged is called here twice per deletion. The cursor is then
              // moved to the end.
              hiddenInput.setText(hiddenInput.text.subSequence(0, hiddenInput.length() - 1))
              hiddenInput.setSelection(hiddenInput.text.length)
            }
            option?.onCodeChanged(hiddenInput.text.toString())
            code = hiddenInput.text.toString()
            // Returning true consumes the delete so the EditText does not also remove a character
            // itself.
            return true
          }
          else -> {
            return false
          }
        }
      }
    }
    return false
  }

}
