package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.LinkedProfileModel

/**
 * Step of adding an existing account: the member's name and picture and the member's mPIN, which
 * the verify button sends through the Listener.
 */
class VerifyPinView(context: Context, inflater: LayoutInflater) : LinearLayout(context) {

    interface Listener {
        fun onVerifyPinButtonClicked(view: View)
    }

    var mVerifyPinEditText: EditText? = null
    private val nameView: TextView
    private val imageView: ImageView
    private val verifyButton: Button

    init {
        inflater.inflate(R.layout.family_verify_pin_view, this, true)
        mVerifyPinEditText = findViewById(R.id.verify_pin_edit)
        nameView = findViewById(R.id.verify_pin_name)
        imageView = findViewById(R.id.verify_pin_image)
        verifyButton = findViewById(R.id.verify_pin_button)
        verifyButton.text = LocalizedStrings.getInstance().getString("VERIFY")
    }

    fun setActionListener(listener: Listener) {
        verifyButton.setOnClickListener { listener.onVerifyPinButtonClicked(it) }
    }

    fun clearPinInput() {
        mVerifyPinEditText?.setText("")
    }

    /** Shows whose mPIN is asked: the member's name and picture (the gender placeholder without one). */
    fun setUserProfileData(profile: LinkedProfileModel) {
        nameView.text = profile.name
        AppUtils2.setGenderPlaceholder(imageView, profile.gender)
        val image = profile.profile_image
        if (!image.isNullOrEmpty()) {
            ImageLoaderHelper.reset(imageView)
            ImageLoaderHelper.load(UserSession.addJioIdToUrl(image, true, true, profile.family_jio_id),
                imageView, ImageLoaderHelper.getDisplayOptions(if (image.startsWith("http")) 3 else 4))
        }
    }
}
