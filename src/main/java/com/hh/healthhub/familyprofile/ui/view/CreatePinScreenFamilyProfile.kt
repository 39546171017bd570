/*
 * Provides a custom view for choosing a four-character PIN and confirming it. Either constructor
 * inflates the layout and calls initViews, which finds the child views, sets localized labels and
 * then calls initListeners. That method adds two text watchers: four characters in the first field
 * reveal and focus the confirm row, and four characters in the confirm field run
 * validateAndSubmit. Validation reports problems through short toasts. Only when every check
 * passes does it hand the PIN to the listener registered with setButtonClickListener, so that
 * listener must be set before the user can type four confirm characters.
 */
package com.hh.healthhub.familyprofile.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView
import com.hh.healthhub.new_activity.views.UbuntuRegularEditText
import unnamed.AppUtils2
import unnamed.LoadingDialog
import unnamed.LocalizedStrings

class CreatePinScreenFamilyProfile : LinearLayout, View.OnClickListener {

    var verifyPinField: UbuntuRegularEditText? = null
    var confirmPinField: UbuntuRegularEditText? = null
    var verifyPinContainer: RelativeLayout? = null
    var confirmPinContainer: RelativeLayout? = null
    var confirmPinLabel: UbuntuBoldTextView? = null

    var helper: LoadingDialog? = null
    var listener: PinConfirmListener? = null

    var welcomeText: TextView? = null

    /**
     * Both constructors inflate the same layout into this view before initViews, which depends on
     * those child ids being present.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.create_pin_family_profile, this)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.create_pin_family_profile, this)
        initViews(context)
    }

    /**
     * Raw, untrimmed text of the first field; the non-null assertion needs initViews to have run.
     */
    private val getPin: String
        get() = verifyPinField!!.text.toString()

    val getConfirmPin: String
        get() = confirmPinField!!.text.toString()


    override fun onClick(v: View?) {
    }


    fun initListeners(context: Context) {

        verifyPinField!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Exactly four raw characters trigger the reveal; typing more, or deleting back
                // below four, does not hide the confirm row again.
                if (s.length == 4) {
                    confirmPinLabel!!.visibility = View.VISIBLE
                    confirmPinContainer!!.visibility = View.VISIBLE
                    confirmPinField?.requestFocus()
                }
            }
        })

        confirmPinField!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Validation fires every time the raw text reaches length four, including after
                // deleting a fifth character.
                if (s.length == 4) {
                    validateAndSubmit(context)
                }
            }
        })

        // Initial focus goes to the first field so entry starts there.
        verifyPinField!!.requestFocus()

        val next = LocalizedStrings.getInstance().getString("NEXT")

        verifyPinField?.setImeActionLabel(next, EditorInfo.IME_ACTION_NEXT)
        confirmPinField?.setImeActionLabel(next, EditorInfo.IME_ACTION_NEXT)
    }

    fun initViews(context: Context) {
        helper = LoadingDialog(context)

        verifyPinField = findViewById<View>(R.id.verify_pin_txt) as UbuntuRegularEditText
        confirmPinField = findViewById<View>(R.id.confirm_pin_txt) as UbuntuRegularEditText

        verifyPinContainer = findViewById(R.id.verify_pin_txt_container)
        confirmPinContainer = findViewById(R.id.confirm_pin_txt_container)

        confirmPinLabel = findViewById(R.id.confirm_pin_label)

        welcomeText = findViewById(R.id.verifyWelcomeText)
        // Appends a comma to the localized greeting.
        welcomeText!!.text = LocalizedStrings.getInstance().getString("HI") + ","

        val verifyPinLabel = findViewById<TextView>(R.id.verify_pin_label)
        verifyPinLabel.text = LocalizedStrings.getInstance().getString("SET_PIN_FOR_ADDED_SECURITY")

        confirmPinLabel!!.text = LocalizedStrings.getInstance().getString("CONFIRM_PIN")

        initListeners(context)
    }


    // Checks that the confirm PIN has four characters once surrounding whitespace is trimmed
    fun isConfirmPinFourDigits(): Boolean {
        // Trims from both ends: i moves right past characters at or below a space, then length
        // moves left the same way. For example " 1234 " gives i=1 and length=4, so subSequence(1,
        // 5) is "1234" and the result is true. Empty or all-whitespace text returns false before
        // any substring is taken.
        val string: CharSequence = confirmPinField!!.text.toString()
        var i = 0
        var startFound = false
        var length = string.length - 1
        while (true) {
            if (i > length) {
                return false
            }
            val isWhitespace = string[if (!startFound) i else length] <= ' '
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true
                } else {
                    i++
                }
            } else if (!isWhitespace) {
                break
            } else {
                length--
            }
        }
        val trimmedLength = string.subSequence(i, length + 1).toString().length
        return trimmedLength == 4
    }

    // Checks that the PIN has the given length once surrounding whitespace is trimmed
    fun isPinLengthValid(count: Int) : Boolean {
        // Uses the same two-ended trim, but empty or all-whitespace text breaks out with i one
        // past length. That gives an empty substring of length 0, which matches only a count of 0.
        val string: CharSequence = verifyPinField!!.text.toString()
        var i = 0
        var startFound = false
        var length = string.length - 1
        while (true) {
            if (i > length) break
            val isWhitespace = string[if (!startFound) i else length] <= ' '
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true
                } else {
                    i++
                }
            } else if (!isWhitespace) {
                break
            } else {
                length--
            }
        }
        val trimmedLength = string.subSequence(i, length + 1).toString().length
        return trimmedLength == count
    }

    fun validateAndSubmit(activity: Context) {
        // The zero-length check runs first, so an empty field gets the enter-PIN message. Text
        // such as "12 " trims to length 2, fails isPinLengthValid(4) and gets the same message.
        val pinLength = getPin.length
        if (pinLength == 0 || !isPinLengthValid(4)) {
            AppUtils2.showShortToast(activity, LocalizedStrings.getInstance().getString("ENTER_YOUR_FOUR_DIGIT_PIN"))
        } else {
            val confirmPinLength = getConfirmPin.length
            if (confirmPinLength == 0) {
                AppUtils2.showShortToast(activity, LocalizedStrings.getInstance().getString("ENTER_CONFIRM_PIN"))
            } else if (!isConfirmPinFourDigits()) {
                AppUtils2.showShortToast(activity, LocalizedStrings.getInstance().getString("VALIDATION_PIN_DIGITS"))
            } else if (getPin != getConfirmPin) {
                AppUtils2.showShortToast(activity, LocalizedStrings.getInstance().getString("VALIDATION_NEW_CONFIRM_MISMATCH_ERROR"))
            } else {
                // The non-null assertion requires a registered listener, and the untrimmed confirm
                // text is what gets passed on.
                listener!!.onPinConfirmed(getConfirmPin)
            }
        }
    }

    fun setButtonClickListener(listener: PinConfirmListener) {
        this.listener = listener
    }

    /**
     * Implemented by the host to receive the PIN once both entries pass validation and match.
     */
    interface PinConfirmListener {
        fun onPinConfirmed(confirmPin: String)
    }
}
