/*
 * A bottom sheet shows a doctor's request to manage the user's health for a subscription period,
 * and lets the user reject it, confirm it or close the sheet. The doctor model, context and
 * listener are passed in at construction and kept in fields. Once the view is inflated,
 * onViewCreated opens the sheet fully expanded. It then fills in the localized texts, the doctor's
 * name, specialties and either a photo or initials, and attaches the button handlers. Button taps
 * and dismissals are reported back through RequestActionListener.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.mycareteam.model.DoctorModelForManagedHealthBottomSheet
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import java.util.Locale
import unnamed.AppUtils2
import unnamed.AppPrefs
import unnamed.ImageLoaderHelper
import unnamed.DoctorRequestManagedHealthBottomSheetBinding
import unnamed.LocalizedStrings
import unnamed.StringUtils

/**
 * The constructor arguments are non-null types, so the nullable fields below start out non-null,
 * and the later `!!` reads depend on that.
 */
class DoctorRequestManagedHealthBottomSheet(
    doctorModel: DoctorModelForManagedHealthBottomSheet,
    context: Context,
    listener: RequestActionListener
) : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: DoctorRequestManagedHealthBottomSheetBinding
    private var context: Context? = null
    private var doctorModel: DoctorModelForManagedHealthBottomSheet? = null
    private var listener: RequestActionListener? = null
    /**
     * This value is copied from the model once in init and is only read when the title is built.
     */
    private var subscriptionDuration = ""

    init {
        this.context = context
        this.doctorModel = doctorModel
        this.listener = listener
        this.subscriptionDuration = this.doctorModel!!.subscriptionDuration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog exists, so the frameless
        // BaseBottomSheetDialog theme applies to it.
        setStyle(STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the view itself. The lateinit binding
        // must be set here, since reading it earlier throws.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.doctor_request_managed_health_bottom_sheet,
            container,
            false
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every way the sheet closes ends here: the buttons, the close button and a drag to
        // collapsed. So onSheetDismissed is also called along with the confirm and reject
        // callbacks.
        listener!!.onSheetDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        val contentView = binding.root
        // The behavior lookup needs the view to be attached to its sheet container, which is why
        // it runs in onViewCreated and not in onCreateView.
        setupBottomSheetBehavior(contentView)
        initView()
    }

    private fun setupBottomSheetBehavior(contentView: View) {
        val parent = contentView.parent as View
        // BottomSheetBehavior.from throws IllegalArgumentException if the parent's layout params
        // carry no BottomSheetBehavior.
        val bottomSheetBehavior = BottomSheetBehavior.from<View>(parent)
        // Because the sheet starts expanded, the first collapsed state comes from the user
        // dragging it down, and the callback below turns that into a dismissal.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet down to the collapsed state closes it
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun hasRemoteImage(): Boolean {
        val imageUrl = ""
        return StringUtils.isNotEmpty(imageUrl) &&
                imageUrl.lowercase(Locale.US).startsWith("http")
    }

    /**
     * The image and initials are set visible first. If there is a remote image, the view gets a
     * circle border and a load starts, and the initials stay visible until the bitmap arrives.
     */
    private fun showImage(imageView: ImageView, textView: TextView) {
        toggleImageAndName(imageView, textView)
        if (hasRemoteImage()) {
            ViewCompat.setBackground(
                imageView,
                ResourcesCompat.getDrawable(imageView.resources, R.drawable.circle_border, null)
            )
            ImageLoaderHelper.loadImage(
                "",
                imageView,
                2,
                object : ImageLoadingListener {
                    override fun onLoadingStarted(string: String, view: View) {
                        imageView.visibility = View.GONE
                        textView.visibility = View.VISIBLE
                    }

                    // A failed load changes nothing, so the initials shown in onLoadingStarted
                    // stay visible.
                    override fun onLoadingFailed(
                        string: String,
                        view: View,
                        failReason: FailReason
                    ) {
                    }

                    override fun onLoadingComplete(
                        string: String,
                        view: View,
                        bitmap: Bitmap
                    ) {
                        // Running the toggle again shows the image only if hasRemoteImage still
                        // holds.
                        toggleImageAndName(imageView, textView)
                    }

                    override fun onLoadingCancelled(string: String, view: View) {}
                })
        }
    }

    private fun setClickListeners() {
        binding.rejectButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
    }

    private fun bindDoctorData() {
        val name = doctorModel!!.name
        val specialties = doctorModel!!.specialties
        // The specialties are joined with a comma and no space, so ["Cardio", "Ortho"] becomes
        // "Cardio,Ortho". A null list throws a NullPointerException.
        val specialtyStr = specialties!!.joinToString(",")
        val imageUrl = doctorModel!!.imageUrl

        binding.nameText.text = name
        binding.specialtiesText.text = specialtyStr

        if (StringUtils.isNotEmpty(imageUrl) && imageUrl.startsWith("http")) {
            if (StringUtils.isNotEmpty(imageUrl)) {
                // Cancelling any pending display task on this view stops an earlier request from
                // overwriting the new image.
                ImageLoaderHelper.cancelDisplayTask(binding.layoutImg.contactIconImage)
                ImageLoaderHelper.load(
                    imageUrl,
                    binding.layoutImg.contactIconImage,
                    ImageLoaderHelper.createOptions(3)
                )
            }
        } else {
            // Without a usable URL, the initials from the name are shown in place of the photo.
            binding.layoutImg.contactIconName
                .text = AppUtils2.getInitials(name)
            val imageView: ImageView = binding.layoutImg.contactIconImage
            val initialsView: TextView = binding.layoutImg.contactIconName
            AppUtils2.updateInitialsVisibility(
                false,
                imageView,
                initialsView
            )
            showImage(imageView, initialsView)
        }
    }

    /**
     * Exactly one of the image and the initials is visible after this call.
     */
    private fun toggleImageAndName(view: ImageView, textView: TextView) {
        if (hasRemoteImage()) {
            textView.visibility = View.GONE
            view.visibility = View.VISIBLE
        } else {
            textView.visibility = View.VISIBLE
            view.visibility = View.GONE
        }
    }

    private fun initView() {
        // The title is the name, a space, and the localized template formatted with the
        // subscription duration.
        binding.titleText.text =
            "${doctorModel!!.name} ${String.format(
                LocalizedStrings.getInstance().getString("SENT_REQUEST_MANAGE_HEALTH_FOR"),
                subscriptionDuration
            )}"

        binding.descriptionText.text =
            LocalizedStrings.getInstance().getString("WOULD_APPROVE_REQUEST")

        binding.rejectButton.text = LocalizedStrings.getInstance().getString("REJECT")
        binding.confirmButton.text = LocalizedStrings.getInstance().getString("CONFIRM")

        // The data is bound before the listeners are attached, so no tap can come in before the
        // views are filled.
        bindDoctorData()
        setClickListeners()
    }

    /**
     * Reject and confirm both need a network connection. Without one, a toast is shown and the
     * sheet stays open.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.rejectButton -> {
                if (AppUtils2.isNetworkAvailable(context)) {
                    // The sheet is dismissed before the listener is given the doctor.
                    dismiss()
                    doctorModel?.let { doctor ->
                        listener?.onRejectRequest(doctor)
                    }
                } else {
                    AppUtils2.showShortToast(
                        context,
                        LocalizedStrings.getInstance().getString(
                            "SERVER_CONNECTIVITY_ERROR"
                        )
                    )
                }
            }

            binding.confirmButton -> {
                if (AppUtils2.isNetworkAvailable(context)) {
                    // When confirming is turned off in preferences, the sheet stays open and
                    // onConfirmFallback is called without the doctor.
                    if (AppPrefs.isConfirmEnabled()) {
                        dismiss()
                        doctorModel?.let { doctor ->
                            listener?.onConfirmRequest(doctor)
                        }
                    } else {
                        listener!!.onConfirmFallback()
                    }
                } else {
                    AppUtils2.showShortToast(
                        context,
                        LocalizedStrings.getInstance().getString(
                            "SERVER_CONNECTIVITY_ERROR"
                        )
                    )
                }
            }

            // Closing only dismisses the sheet, and onDismiss still calls onSheetDismissed.
            binding.closeButton -> {
                dismiss()
            }
        }
    }

    /**
     * The host implements these callbacks. onSheetDismissed may come on top of a confirm or reject
     * callback for the same tap.
     */
    interface RequestActionListener {
        fun onConfirmRequest(doctor: DoctorModelForManagedHealthBottomSheet)
        fun onConfirmFallback()
        fun onRejectRequest(doctor: DoctorModelForManagedHealthBottomSheet)
        fun onSheetDismissed()
    }
}
