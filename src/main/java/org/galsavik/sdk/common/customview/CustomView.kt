/*
 * Provides app-wide helpers for showing styled toasts and building meeting dialogs from one
 * singleton. Toast helpers inflate a layout, set the text size and typeface, create the toast
 * through ToastCompat or Toast.makeText, and usually move the work to the main thread with
 * runOnUiThread. Several helpers store the newest toast in the shared toast field, which lets
 * showCustomToast cancel the previous one and lets getToast and setToast expose it. Dialog
 * builders inflate a layout, fill in its texts and wire each button to a listener callback
 * followed by dismiss. Builders that return a Dialog leave showing it to the caller, while
 * showAlertMessageWithOK shows its own.
 */
package org.galsavik.sdk.common.customview

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager

import org.galsavik.sdk.chat.common.PrefHelper

import androidx.fragment.app.FragmentActivity as BaseActivity
import androidx.appcompat.content.res.AppCompatResources
import unnamed.EndCallLayoutBinding
import unnamed.PrefHelperFactory
import unnamed.R
import unnamed.ThreadHelper

object CustomView {
    /**
     * Bound to the main looper; runOnUiThread posts to it and compares the current thread with its
     * looper's thread.
     */
    private val sMainHandler = Handler(Looper.getMainLooper())
    /**
     * Replaced on every ShowShortToastForeground call and read only later inside the queued
     * runnable, so a newer call can swap it before an older runnable runs.
     */
    private var prefHelper: PrefHelper? = null
    /**
     * Newest toast built by ShowShortToast, showShortToastBottom, showCustomToast or
     * showToastWithIcon; showCustomToast cancels it before creating the next one.
     */
    private var toast: Toast? = null

    /**
     * Loads the typeface from the asset file on every call; nothing here caches it.
     */
    private fun getMediumTypeFace(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/jio_type_medium.ttf")
    }

    /**
     * Both overloads delegate to ToastCompat.makeText and return its nullable result, so each
     * caller decides whether to force it with !!.
     */
    private fun getSafeToast(context: Context, message: String, duration: Int): Toast? {
        return ToastCompat.makeText(context, message, duration)
    }

    private fun getSafeToast(
        context: BaseActivity,
        message: String, duration: Int
    ): Toast? {
        return ToastCompat.makeText(context, message, duration)
    }

    /**
     * Shows a toast with an icon at the bottom of the screen
     *
     * @param context         Activity
     * @param message         String
     * @param shortOrLongTime Integer
     * @param resDrawable     Drawable
     */
    private fun showToastWithIcon(
        context: BaseActivity,
        message: String,
        shortOrLongTime: Int,
        resDrawable: Drawable
    ) {
        // Inflated with a null parent because the toast, not a view group, will hold this view.
        val layout = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater)
            .inflate(R.layout.custom_toast_with_icon, null)
        val toastMessage = layout.findViewById<View>(R.id.toast_msg) as TextView
        val toastIcon = layout.findViewById<View>(R.id.toast_icon) as ImageView

        toastMessage.text = message
        toastMessage.setTextSize(13f)
        toastMessage.setTypeface(getMediumTypeFace(context))
        toastIcon.setImageDrawable(resDrawable)
        // The message passed here only seeds the toast; setView below replaces its content, so the
        // visible text comes from toastMessage.
        toast = getSafeToast(context, message, shortOrLongTime)
        toast!!.setGravity(Gravity.BOTTOM, 0, 0)
        toast!!.setView(layout)
        toast!!.show()
    }

    /**
     * Resolves the icon on the activity's UI thread, always uses LENGTH_LONG, and shows nothing if
     * the drawable lookup returns null.
     */
    private fun ShowToastWithIcon(
        context: BaseActivity,
        message: String,
        icon: Int
    ) {
        context.runOnUiThread(Runnable {
            val resDrawable = AppCompatResources.getDrawable(context, icon)
            if (resDrawable != null) {
                showToastWithIcon(context, message, Toast.LENGTH_LONG, resDrawable)
            }
        })
    }

    /**
     * Builds a short toast anchored to the bottom and stores it in the shared field, but leaves
     * showing it to the caller, who receives it back.
     */
    fun ShowShortToast(context: Context, message: String?): Toast? {
        toast = ToastCompat.makeText(context, message, Toast.LENGTH_SHORT)
        if (toast != null) {
            toast!!.setGravity(Gravity.BOTTOM, 0, 0)
        }
        return toast
    }

    /**
     * The foreground check runs inside the deferred runnable, so it reflects the app state when
     * the toast is about to be built, not when this was called.
     */
    fun ShowShortToastForeground(context: Context?, message: String?) {
        prefHelper = PrefHelperFactory.create(context)
        runOnUiThread(Runnable {
            val helper = prefHelper
            if (helper != null && helper.getIsForegroundApp()) {
                showCustomToast(context!!, message, Toast.LENGTH_SHORT)
            }
        })
    }

    /**
     * showShortToastBottom builds and styles the toast on the activity's UI thread, then it is
     * shown there; a null activity does nothing.
     */
    fun ShowShortToastNew(context: BaseActivity?, message: String?) {
        if (context != null) {
            context.runOnUiThread(Runnable {
                if (context != null) {
                    val toast = showShortToastBottom(context, message)
                    toast?.show()
                }
            })
        }
    }

    /**
     * Null or empty messages return early, which guarantees the non-null message that
     * showCustomToast requires.
     */
    fun ShowToast(context: Context, message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        runOnUiThread(Runnable {
            showCustomToast(
                context,
                message,
                Toast.LENGTH_LONG
            )
        })
    }

    /**
     * Shows a long toast with the hand-raise icon through ShowToastWithIcon.
     */
    fun ShowToastWithHandIcon(context: BaseActivity, message: String) {
        ShowToastWithIcon(context, message, R.drawable.ic_hand_raise)
    }

    /**
     * Runs on the main thread and shows the no-internet string in a custom layout stretched across
     * the width, with x offset 20 and y offset 200 from the bottom.
     */
    fun showNetworkErrorToast(context: Context) {
        runOnUiThread(Runnable {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater

            val layout = inflater.inflate(
                R.layout.network_toast_layout,
                null
            )

            val text = layout.findViewById<View>(R.id.textMessage) as TextView
            text.text = context.getString(R.string.no_internet_connection)
            val toast = getSafeToast(context as BaseActivity,
                context.getString(R.string.no_internet_connection),
                Toast.LENGTH_SHORT
            )!!
            toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 20, 200)

            toast.view = layout
            // A BadTokenException is swallowed, so a toast whose window token is no longer valid
            // is silently dropped.
            try {
                toast.show()
            } catch (e: WindowManager.BadTokenException) {
                //ignore this call as we do not want to crash the app
            }
        })
    }

    /**
     * Restyles the platform's default toast view by taking the first child of its view group; if
     * the view is not a ViewGroup or that child is not a TextView, styling is skipped and the
     * toast is returned as built.
     */
    fun showShortToastBottom(context: Context, message: String?): Toast? {
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        if (toast != null) {
            toast!!.setGravity(Gravity.BOTTOM, 0, 0)
        }
        var toastTV: TextView? = null
        val viewgroup = toast?.view as? ViewGroup
        val messageTextView = viewgroup?.getChildAt(0)
        if (messageTextView is TextView) {
            toastTV = messageTextView
        }
        toastTV?.setTextSize(13f)
        toastTV?.setTypeface(getMediumTypeFace(context))
        return toast
    }

    /**
     * Cancelling the stored toast first makes quick repeated calls replace the visible toast
     * instead of queueing behind it; two ShowToast calls in a row show only the second message.
     */
    fun showCustomToast(context: Context, message: String?, duration: Int) {
        if (toast != null) {
            toast!!.cancel()
        }
        val layout = (context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.custom_toast, null)

        // set a message
        val toastMessage = layout.findViewById<View>(R.id.toast_msg) as TextView
        toastMessage.text = message
        toastMessage.setTextSize(13f)
        toastMessage.setTypeface(getMediumTypeFace(context))
        // message must be non-null at this point; ShowToast filters out null and empty messages
        // before calling.
        toast = getSafeToast(context, message!!, duration)
        toast!!.setGravity(Gravity.BOTTOM, 0, 0)
        toast!!.setView(layout)
        toast!!.show()
    }

    /**
     * Returns the newest toast stored by the helpers, or null if none has been made or it was
     * cleared with setToast.
     */
    fun getToast(): Toast? {
        return toast
    }

    fun setToast(toast: Toast?) {
        this.toast = toast
    }

    /**
     * Reads the lateinit binding, so using it before endCallDialog has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private val endCallAlertDialogBinding: EndCallLayoutBinding
        get() = endCallLayoutBinding
    /**
     * Reassigned on every endCallDialog call, so it always points at the views of the most
     * recently built dialog.
     */
    private lateinit var endCallLayoutBinding:EndCallLayoutBinding
    fun endCallDialog(
        context: Context,
        isHost: Boolean,
        endCallClickedListener: EndCallClickedListener
    ): Dialog {
        val endCallDialog = Dialog(context)
        endCallDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        endCallLayoutBinding = EndCallLayoutBinding.inflate(LayoutInflater.from(context))

        endCallDialog.setContentView(endCallAlertDialogBinding.root)
        endCallAlertDialogBinding.tvLeaveMeeting.requestFocus()
        // Only the leave and cancel rows stay visible; what the leave row does depends on isHost.
        endCallAlertDialogBinding.tvEndCallForAll.visibility = View.GONE
        endCallAlertDialogBinding.tvLeaveMeeting.text =
            context.getString(R.string.leave_meeting)
        endCallAlertDialogBinding.tvLeaveMeeting.setOnClickListener(View.OnClickListener {
            // A host tapping leave ends the call for everyone, while other participants only leave
            // it.
            if (isHost) {
                endCallClickedListener.onEndEveryoneClicked()
            } else {
                endCallClickedListener.onLeaveMeeting()
            }
            endCallDialog.dismiss()
        })
        endCallAlertDialogBinding.tvEndCallForAll.setOnClickListener(View.OnClickListener {
            endCallClickedListener.onEndEveryoneClicked()
            endCallDialog.dismiss()
        })
        endCallAlertDialogBinding.tvCancel.setOnClickListener(View.OnClickListener {
            endCallClickedListener.onCancel()
            endCallDialog.dismiss()
        })
        // Back press or an outside tap reports onCancel here; a plain dismiss does not fire this
        // listener, so the cancel button reports onCancel only once.
        endCallDialog.setOnCancelListener { endCallClickedListener.onCancel() }
        return endCallDialog
    }

    /**
     * Builds and shows the dialog at once; a null listener makes both buttons only dismiss it.
     */
    fun showAlertMessageWithOK(
        context: Context,
        message: String?,
        listner: DialogYesNoClickListner?
    ) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update_profile_confirmation)

        val text = dialog.findViewById<View>(R.id.textView_message) as TextView

        text.text = message

        val btnLeaveTheMeeting = dialog.findViewById<View>(R.id.tv_yes) as TextView
        val btnCancelInMeeting = dialog.findViewById<View>(R.id.tv_no) as TextView
        btnLeaveTheMeeting.setText(context.getString(R.string.sign_in))
        btnCancelInMeeting.setText(context.getString(R.string.ok))
        // The sign-in button appears only when message exactly equals the guest-not-allowed string
        // resource; every other message shows just OK.
        btnLeaveTheMeeting.visibility = if (message != null
            && (message == context.getString(R.string.dont_allow_guest_alert))
        ) View.VISIBLE else View.GONE

        btnLeaveTheMeeting.setOnClickListener(View.OnClickListener {
            listner?.onYesClicked()
            dialog.dismiss()
        })
        btnCancelInMeeting.setOnClickListener(View.OnClickListener {
            listner?.onNoClicked()
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * Both buttons only dismiss the dialog; the second button keeps whatever text its layout
     * defines.
     */
    fun customAlertDialog(context: Context, text: String?): Dialog? {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_mute_unmute_participants)
        val btnLeaveTheMeeting = dialog.findViewById<View>(R.id.btn_yes) as TextView
        val btnCancelInMeeting = dialog.findViewById<View>(R.id.btn_no) as TextView
        btnLeaveTheMeeting.setText(context.resources.getString(R.string.ok))
        val textViewMessage = dialog.findViewById<View>(R.id.textView_message) as TextView
        val unmuteParticipant = dialog.findViewById<View>(R.id.unmuteParticipant) as TextView
        unmuteParticipant.setVisibility(View.GONE)
        textViewMessage.setText(text)
        btnLeaveTheMeeting.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        btnCancelInMeeting.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        return dialog
    }

    /**
     * Returns the dialog unshown; OK reports onYesClicked and cancel reports onNoClicked, each
     * followed by dismiss.
     */
    fun customForceMuteDialog(
        context: Context,
        text: String?,
        decriptionText: String?,
        dialogYesNoClickListner: DialogYesNoClickListner
    ): Dialog? {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_force_mute_participants)
        val btnLeaveTheMeeting = dialog.findViewById<View>(R.id.btn_ok) as TextView
        val btnCancelInMeeting = dialog.findViewById<View>(R.id.btn_cancel) as TextView
        val textViewMessage = dialog.findViewById<View>(R.id.textView_message) as TextView
        val textViewDescription = dialog.findViewById<View>(R.id.textView_description) as TextView
        textViewMessage.text = text
        textViewDescription.text = decriptionText
        btnLeaveTheMeeting.setOnClickListener(View.OnClickListener {
            dialogYesNoClickListner.onYesClicked()
            dialog.dismiss()
        })
        btnCancelInMeeting.setOnClickListener(View.OnClickListener {
            dialogYesNoClickListner.onNoClicked()
            dialog.dismiss()
        })
        return dialog
    }

    fun customMuteAllDialog(
        context: Context,
        text: String?
        , isForceMuteDisabled: Boolean,
        dialogYesNoClickListner: DialogYesNoClickListner
    ): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_mute_unmute_participants_new)
        val btnLeaveTheMeeting = dialog.findViewById<View>(R.id.btn_ok) as TextView
        val btnCancelInMeeting = dialog.findViewById<View>(R.id.btn_cancel) as TextView
        val textViewMessage = dialog.findViewById<View>(R.id.textView_message) as TextView
        textViewMessage.text = text
        val unmuteParticipant = dialog.findViewById<View>(R.id.unmuteParticipant) as RadioButton
        // The option stays visible only when isForceMuteDisabled is true; passing false hides it.
        if (!isForceMuteDisabled) {
            unmuteParticipant.visibility = View.GONE
        }
        btnLeaveTheMeeting.setOnClickListener(View.OnClickListener {
            dialogYesNoClickListner.onYesClicked()
            dialog.dismiss()
        })
        btnCancelInMeeting.setOnClickListener(View.OnClickListener {
            dialogYesNoClickListner.onNoClicked()
            dialog.dismiss()
        })
        return dialog
    }

    /**
     * Callbacks for two-button dialogs; each dialog calls one of them before it dismisses itself.
     */
    interface DialogYesNoClickListner {
        fun onYesClicked()
        fun onNoClicked()
    }

    /**
     * Callbacks for endCallDialog: cancel, end the call for everyone, or leave it alone.
     */
    interface EndCallClickedListener {
        fun onCancel()
        fun onEndEveryoneClicked()
        fun onLeaveMeeting()
    }

    /**
     * Builds and shows the toast inside ThreadHelper.execute instead of runOnUiThread.
     */
    fun showToastAtPosition(
        inflater: LayoutInflater, context: Context,
        message: String?, gravityPos: Int,
        isShowHideToAll: Boolean, bgColor: Int
    ) {
        ThreadHelper.execute(Runnable {
            val layout = inflater.inflate(R.layout.toast_layout, null)
            val tv = layout.findViewById<TextView>(R.id.textMessage)
            val btnShowHideChat = layout.findViewById<Button>(R.id.buttonOk)
            tv.text = message
            val toast = getSafeToast(context, message!!, Toast.LENGTH_SHORT)!!
            // gravityPos is always combined with FILL_HORIZONTAL, so the toast spans the width;
            // Gravity.TOP gives TOP or FILL_HORIZONTAL at y offset 200 with the layout's default
            // colours.
            val gravityBottom = gravityPos or Gravity.FILL_HORIZONTAL
            toast.setGravity(gravityBottom, 0, 200)
            // Only an exact Gravity.BOTTOM gets bgColor, white start-aligned text, a y offset of
            // 100 and, when isShowHideToAll is set, the visible button; BOTTOM combined with other
            // flags fails this equality check.
            if (gravityPos == Gravity.BOTTOM) {
                val cardView = layout.findViewById<CardView>(R.id.toast_layout_root)
                cardView.setCardBackgroundColor(bgColor)
                tv.setGravity(Gravity.START)
                tv.setTextColor(context.resources.getColor(R.color.color_white))
                toast.setGravity(gravityBottom, 0, 100)
                if (isShowHideToAll) {
                    btnShowHideChat.setVisibility(View.VISIBLE)
                }
            }
            toast.view = layout
            try {
                toast.show()
            } catch (e: WindowManager.BadTokenException) {
                //ignore this call as we do not want to crash the app
            }
        })
    }

    /**
     * The fragment reads its text from the EXTRA_TEXT_TO_SHOW argument and is shown only when fm
     * is non-null.
     */
    fun showMessageDialogFragment(fm: FragmentManager?, text: String?) {
        val dialogFragment = MessageDialogFragment.newInstance()
        dialogFragment.isCancelable = true
        val args = Bundle()
        args.putString("EXTRA_TEXT_TO_SHOW", text)
        dialogFragment.arguments = args
        if (fm != null) {
            dialogFragment.show(fm, "ComingSoonDialogFragment")
        }
        // Dismissal is scheduled after 2500 ms either way; dismissAllowingStateLoss avoids an
        // exception if state has been saved by then. Handler() binds to the calling thread's
        // looper, so this must be called from a thread that has one.
        Handler().postDelayed({ dialogFragment.dismissAllowingStateLoss() }, 2500)
    }

    /**
     * Off the main thread the runnable is posted and runs later; on the main thread it runs at
     * once, before this method returns.
     */
    fun runOnUiThread(runnable: Runnable) {
        if (Thread.currentThread() != sMainHandler.looper.thread) {
            sMainHandler.post(runnable)
        } else {
            runnable.run()
        }
    }
}
