/*
 * Confirmation screen shown after a consultation payment, with a localized booking-confirmed
 * message and a Done button under a toolbar titled with the localized payment text. The
 * ConsultationDataModel from the my_consult_data extra is read once in onCreate and captured by
 * the Done click handler, which opens ConsultationDetailActivity for its appointment. Back leads
 * to the dashboard, not to the previous screen.
 */
package com.hh.healthhub.myconsult.ui.confirmation

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.ui.consultationdetail.ConsultationDetailActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.LocalizedStrings
import unnamed.PaymentSuccessBinding
import unnamed.ScreenNames
import androidx.databinding.DataBindingUtil
class PaymentSuccessActivity : NewAbstractBaseActivity() {

    private lateinit var binding : PaymentSuccessBinding


    /**
     * Starts DashboardActivity, then finishAffinity closes this activity and those beneath it with
     * the same affinity, so back cannot return into the payment flow.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, DashboardActivity::class.java))
        finishAffinity()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_payment_sucess)
        setupToolbar()
        ScreenNames.logScreen(71)
        // May be null; the Done button then sends a null appointment_id.
        val model = intent.getParcelableExtra<ConsultationDataModel?>("my_consult_data")

        binding.bookingConfirmedText.text = LocalizedStrings.getInstance().getString("BOOKING_CONFIRMED")
        binding.doneButton.text = LocalizedStrings.getInstance().getString("DONE")

        binding.doneButton.setOnClickListener {
            openConsultationDetail(model)
        }


    }

    private fun openConsultationDetail(model: ConsultationDataModel?){
        val intent = Intent(this, ConsultationDetailActivity::class.java)
        intent.putExtra("appointment_id",model?.appointmentId)
        intent.putExtra("dashboardBackStack",true)
        // This activity is not finished here, so it stays beneath the detail screen.
        startActivity(intent)

    }

    private fun setupToolbar(){
        val toolbar: Toolbar = findViewById(R.id.toolbar_actionbar)
        val _toolbarTitle : TextView = toolbar.findViewById(R.id.toolbar_title)
        _toolbarTitle.setPadding(20, 0 ,0,0)


        _toolbarTitle.text = LocalizedStrings.getInstance().getString("PAYMENT")

        // The title is written into the custom toolbar_title view, not through the action bar
        // title.
        setSupportActionBar(toolbar)
    }
}
