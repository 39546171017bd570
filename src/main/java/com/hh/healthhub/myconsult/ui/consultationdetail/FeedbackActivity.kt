/*
 * Shows a feedback form with two rating bars, each with a link that opens EditFeedbackActivity to
 * write a note for that rating. The editor's reply comes back through onActivityResult, where the
 * echoed type code decides which rating bar and note field to update. Submit hides the form and
 * shows the thank-you layout with a toast of the current values. Done then brings
 * ConsultationDetailActivity forward and closes this screen, while Skip just closes it.
 */
package com.hh.healthhub.myconsult.ui.consultationdetail

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.ActivityFeedbackBinding
import unnamed.ConsultDetail
import unnamed.LocalizedStrings
import androidx.databinding.DataBindingUtil
class FeedbackActivity : NewAbstractBaseActivity(), View.OnClickListener {
    /**
     * Note for the doctor-experience rating. It starts empty and changes only when an editor
     * result with type "1" arrives. Its current text is sent back to the editor so the editor
     * reopens pre-filled.
     */
    var feedbackExperienceWithDoctor = ""
    /**
     * Note for the audio/video rating, updated by any editor result whose type is not "1".
     */
    var feedbackAudioVideoQuality = ""
    /**
     * Assigned first thing in onCreate; setupToolbar and every click handler read it, so nothing
     * may touch it earlier.
     */
    lateinit var binding: ActivityFeedbackBinding
    lateinit var mToolbar: Toolbar
    lateinit var toolBarTitle: TextView

    companion object

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_feedback) as ActivityFeedbackBinding

        // setupToolbar looks the toolbar up through binding.root, so it must run after the binding
        // is assigned.
        setupToolbar()

        binding.thankYouLayout.appreciateTimeText.text = LocalizedStrings.getInstance().getString("APPRICIATE_TIME")

        val builder: SpannableStringBuilder = SpannableStringBuilder(
            LocalizedStrings.getInstance().getString("THANKYOU_FEEDBACK")
        )
        // The bold span covers the whole text from 0 to its length; an empty localized string
        // yields a zero-length span.
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.thankYouLayout.thankYouText.text = builder

        // All five clickable views share this activity as listener, and onClick tells them apart
        // by view id.
        binding.skipBtn.setOnClickListener(this)
        binding.skipBtn.text = LocalizedStrings.getInstance().getString("SKIP")
        binding.submitBtn.setOnClickListener(this)
        binding.submitBtn.text = LocalizedStrings.getInstance().getString("SUBMIT")

        binding.thankYouLayout.doneBtn.setOnClickListener(this)
        binding.thankYouLayout.doneBtn.text = LocalizedStrings.getInstance().getString("DONE")

        binding.writeFeedbackForExperienceWithDoctor.setOnClickListener(this)
        binding.writeFeedbackForAudioVideoQuality.setOnClickListener(this)
        binding.rateVoiceVideoLabel.text = LocalizedStrings.getInstance().getString("RATE_VOICE_VIDEO")
        binding.writeFeedbackForExperienceWithDoctor.text = LocalizedStrings.getInstance().getString("WRITE_FEEDBACK")
        binding.writeFeedbackForAudioVideoQuality.text = LocalizedStrings.getInstance().getString("WRITE_FEEDBACK")
        binding.experienceWithDoctorLabel.text = LocalizedStrings.getInstance().getString("EXPERIENCE_WITH_DR")

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitBtn -> {
                // Submit only switches to the thank-you view; showFeedbackSummary reads the note
                // fields and rating bars as they stand.
                showFeedbackSummary()
            }

            R.id.writeFeedbackForExperienceWithDoctor -> {
                // Sends the current rating and note so the editor starts from them; "1" is echoed
                // back in the result to route the reply.
                openEditFeedback("1", binding.experienceWithDoctorRating.rating, feedbackExperienceWithDoctor)
            }

            R.id.writeFeedbackForAudioVideoQuality -> {
                openEditFeedback("2", binding.audioVideoQualityRating.rating, feedbackAudioVideoQuality)

            }

            R.id.skipBtn -> {
                finish()
            }

            // doneBtn sits inside the thank-you layout that showFeedbackSummary makes visible.
            R.id.doneBtn -> {
                openConsultationDetail()
            }
        }
    }

    fun openConsultationDetail() {
        val intent = Intent(this, ConsultationDetailActivity::class.java)
        // REORDER_TO_FRONT moves an existing ConsultationDetailActivity in the task to the front
        // instead of stacking a second one; finish then drops this screen so Back does not return
        // to it.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("ConsultDetail", ConsultDetail.FEEDBACK)
        startActivity(intent)
        finish()
    }

    fun showFeedbackSummary() {

        // Shows the thank-you panel and hides the header, form and buttons.
        binding.thankYouLayout.root.visibility = View.VISIBLE
        binding.feedbackHeaderLayout.visibility = View.GONE
        binding.feedbackFormLayout.visibility = View.GONE
        binding.feedbackButtonsLayout.visibility = View.GONE

        Toast.makeText(
            applicationContext,
            "Feedback ExperienceWithDoctor: $feedbackExperienceWithDoctor" + "\nRating ExperienceWithDoctor: ${binding.experienceWithDoctorRating.rating}" +
                    "\nFeedback AudioVideoQuality: $feedbackAudioVideoQuality" + "\nRating AudioVideoQuality: ${binding.audioVideoQualityRating.rating}" + "\n",
            Toast.LENGTH_LONG
        ).show()
    }

    fun setupToolbar() {
        mToolbar = binding.root.findViewById(R.id.toolbar_actionbar)
        setSupportActionBar(mToolbar)
        toolBarTitle = mToolbar.findViewById(R.id.toolbar_title)
        toolBarTitle.text = LocalizedStrings.getInstance().getString("FEEDBACK")
        // Blanking the default title and disabling its display leaves only the custom
        // toolbar_title text visible; the !! holds because setSupportActionBar ran just before.
        supportActionBar!!.setTitle("")

        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        mToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun openEditFeedback(type: String, rating: Float, feedbackData: String) {
        val intent = Intent(this, EditFeedbackActivity::class.java)
        intent.putExtra("Type", type)
        intent.putExtra("Rating", rating)
        intent.putExtra("Feedback_Data", feedbackData)

        // Request code 1000 must match the check in onActivityResult, or replies are ignored.
        startActivityForResult(intent, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled edit or any other request code leaves both ratings and notes unchanged; with
        // RESULT_OK, a null data intent would throw at data!!.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val type = data!!.getStringExtra("Type")
            val rating = data.getFloatExtra("Rating", 0f)
            val feedbackData = data.getStringExtra("Feedback_Data")
            // Any type other than "1", including a missing one, updates the audio/video pair; a
            // missing rating becomes 0f, and a missing Feedback_Data throws at the !!.
            val isExperience = "1" == type

            if (isExperience) {
                binding.experienceWithDoctorRating.rating = rating
                feedbackExperienceWithDoctor = feedbackData!!
            } else {
                binding.audioVideoQualityRating.rating = rating
                feedbackAudioVideoQuality = feedbackData!!
            }
        }
    }
}
