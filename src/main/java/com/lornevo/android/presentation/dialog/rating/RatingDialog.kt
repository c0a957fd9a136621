/*
 * Asks the user for a good-or-bad rating with an optional comment and passes the result to the
 * listener given at construction. onViewCreated wires two mutually exclusive toggles whose state
 * also enables the send button. Send dismisses the dialog and reports whether the good toggle was
 * on, together with the trimmed comment. Because the text and listener exist only in the
 * constructor, a restored instance closes itself in onCreate.
 */
package com.lornevo.android.presentation.dialog.rating

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.R.id as ViewIds
import com.lornevo.android.presentation.base.BaseFragment
import com.lornevo.android.presentation.dialog.MessageText

/**
 * The lint check for fragment constructors is suppressed because the text and listener are passed
 * directly rather than through arguments.
 */
@SuppressLint("ValidFragment")
class RatingDialog(
    private val text: MessageText,
    private val listener: RatingListener,
) : BaseFragment() {

    // Used by the system when it restores the screen. onCreate then closes the dialog, as its
    // text and listener are not saved.
    constructor() : this(MessageText(null as String?), object : RatingListener {
        override fun onRatingSubmitted(isGood: Boolean, comment: String) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    interface RatingListener {
        fun onRatingSubmitted(isGood: Boolean, comment: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_rating_live_chat, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0x07000000))
        val tvGood = view.findViewById<TextView>(ViewIds.tvGood)!!
        val tvBad = view.findViewById<TextView>(ViewIds.tvBad)!!
        val btnSend = view.findViewById<Button>(ViewIds.btnSend)!!
        val edtComment = view.findViewById<EditText>(ViewIds.edtComment)!!
        // The button label comes from the MessageText resolved against the context.
        btnSend.text = text.resolve(context)

        btnSend.setOnClickListener {
            val comment = edtComment.text.toString().trim()
            // btnSend is selected only while one toggle is on, so a tap with no choice made does
            // nothing. The dialog closes before the listener runs.
            if (btnSend.isSelected) {
                dismiss()
                listener.onRatingSubmitted(tvGood.isSelected, comment)
            }
        }

        // Tapping one toggle clears the other and copies its own state onto btnSend. Tapping Good
        // then Bad leaves Good off, Bad on and send on, which reports isGood as false. Tapping
        // Good twice leaves both toggles off and send disabled.
        tvGood.setOnClickListener {
            tvGood.isSelected = !tvGood.isSelected
            tvBad.isSelected = false
            btnSend.isSelected = tvGood.isSelected
        }

        tvBad.setOnClickListener {
            tvGood.isSelected = false
            tvBad.isSelected = !tvBad.isSelected
            btnSend.isSelected = tvBad.isSelected
        }
    }
}
