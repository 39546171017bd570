/*
 * Lets the user edit a feedback rating and text that the caller passes in, then hands the edited
 * values back. onCreate builds the toolbar, fills the rating bar and text box from the intent
 * extras, and labels the Done button. Pressing Done returns the values under the same extra keys
 * as an OK result and closes the screen.
 */
package com.hh.healthhub.myconsult.ui.consultationdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.ActivityEditFeedbackBinding
import unnamed.LocalizedStrings
import androidx.databinding.DataBindingUtil
class EditFeedbackActivity : NewAbstractBaseActivity(), View.OnClickListener {
  private lateinit var binding: ActivityEditFeedbackBinding
  private var feedbackType: String = ""

  lateinit var mToolbar : Toolbar
  lateinit var toolBarTitle: TextView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_feedback)
    setupToolbar()
    readIntentData()
    binding.doneButton.text = LocalizedStrings.getInstance().getString("DONE")
    binding.doneButton.setOnClickListener(this)
    binding.feedbackBox.hint = LocalizedStrings.getInstance().getString("FEEDBACK");
  }

  /**
   * Reads content from previous activity
   */
  private fun readIntentData() {
    if (intent != null) {
      // The caller must supply the Type extra, since the non-null assertion throws otherwise; "1"
      // picks the doctor-experience label and any other value picks the voice/video label.
      this.feedbackType = intent.getStringExtra("Type")!!
      if (this.feedbackType == "1") {
        binding.doctorExperienceText.text = LocalizedStrings.getInstance().getString("EXPERIENCE_WITH_DR")
      } else {
        binding.doctorExperienceText.text = LocalizedStrings.getInstance().getString("RATE_VOICE_VIDEO")
      }
      // Without a Rating extra the bar starts at 0.
      val rating = intent.getFloatExtra("Rating", 0f)
      binding.ratingBar.rating = rating;
      val feedbackData = intent.getStringExtra("Feedback_Data")
      binding.feedbackBox.setText(feedbackData);
    }
  }

  private fun setupToolbar() {
    mToolbar = binding.root.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
    setSupportActionBar(mToolbar)
    toolBarTitle = mToolbar.findViewById<View>(R.id.toolbar_title) as TextView
    toolBarTitle.text = LocalizedStrings.getInstance().getString("FEEDBACK")
    // The built-in title is blanked and hidden so that only the custom toolbar_title view shows
    // the heading.
    supportActionBar!!.setTitle("")
    mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
    supportActionBar!!.setDisplayShowTitleEnabled(false)
    mToolbar.setNavigationOnClickListener { onBackPressed() }
  }

  /**
   * Passes back rating and feedback to the calling activity
   */
  override fun onClick(v: View) {
    if (v.id == R.id.doneButton) {
      val returnIntent = Intent()
      // Type is sent back unchanged so the caller can tell which feedback the returned rating and
      // text belong to.
      returnIntent.putExtra("Type", this.feedbackType)
      returnIntent.putExtra("Rating", binding.ratingBar.rating)
      returnIntent.putExtra("Feedback_Data", binding.feedbackBox.text.toString())
      setResult(Activity.RESULT_OK, returnIntent)
      finish()
    }
  }
}
