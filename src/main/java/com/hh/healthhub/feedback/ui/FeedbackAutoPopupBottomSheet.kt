/*
 * Shows a frameless bottom sheet asking the user for feedback, which the back key and outside
 * touches can't close. It hands clicks on its accept and dismiss buttons to the ActionListener
 * given in the constructor. onCreateView inflates the binding. onViewCreated then makes the
 * container transparent, sizes the window to its content, sets the window animation and wires the
 * buttons and the message text.
 */
package com.hh.healthhub.feedback.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import unnamed.FeedbackAutoPopupBinding
import unnamed.LocalizedStrings

class FeedbackAutoPopupBottomSheet(private val listener: ActionListener) : BottomSheetDialogFragment() {
    
    private lateinit var binding: FeedbackAutoPopupBinding

    /**
     * Receives clicks on the popup's two buttons.
     */
    interface ActionListener {
        fun onAccept()
        fun onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme)
        // With this off, the sheet stays until code dismisses it; the button handlers below only
        // notify the listener and never dismiss the sheet themselves.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackAutoPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        
        setupViews()
    }

    private fun setupViews() {
        binding.acceptButton.setOnClickListener { 
            listener.onAccept()
        }
        
        binding.dismissButton.setOnClickListener { 
            listener.onDismiss()
        }
        
        // Set localized text, falling back to the bundled string while the key is untranslated
        binding.messageText.text = if (LocalizedStrings.getInstance().getString("FEEDBACK_POPUP_TEXT").contains("FEEDBACK_POPUP_TEXT")) {
            // A lookup result that contains the key name itself counts as untranslated, so a
            // result of "FEEDBACK_POPUP_TEXT" selects the bundled resource; when the fragment has
            // no context, the text becomes null.
            context?.getText(R.string.give_feedback_to_make_us_better)
        } else {
            LocalizedStrings.getInstance().getString("FEEDBACK_POPUP_TEXT")
        }
    }
}
