/*
 * Shows a waiting title, builds a request from the measurement and user details passed in the
 * intent, asks the view model for blood pressure values and then forwards to the result screen.
 * onCreate must inject before it creates the view model, and must build the request before
 * onResume sends it. The `requestSent` flag keeps a send from repeating across resumes. The
 * `navigated` flag keeps the result screen from opening twice. Each failure path (no internet,
 * server message or error) shows a toast and closes the screen.
 */
package com.hh.healthhub.bpmonitor.ui.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.bpmonitor.model.BPAddDetailsModel
import com.hh.healthhub.bpmonitor.model.BpMapValueRequestModel
import com.hh.healthhub.bpmonitor.model.BpMeasurementValue
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.AppUtils2
import unnamed.BpMonitorModule
import unnamed.BpMonitorViewModel
import unnamed.BpViewModelFactory
import unnamed.DaggerAppComponent
import androidx.core.content.ContextCompat
import unnamed.ErrorMessages
import unnamed.LocalizedStrings
import unnamed.LoadingState
import unnamed.ProgressTitleBinding

class BloodPressureMonitorGenerateResultActivity : NewAbstractBaseActivity() {

    var measurementData: BpMeasurementValue? = null
    private var userData: BPAddDetailsModel? = null

    lateinit var binding: ProgressTitleBinding
    private lateinit var mViewModel: BpMonitorViewModel
    private var bpRequestModel: BpMapValueRequestModel? = null
    @Inject
    lateinit var viewModelFactory: BpViewModelFactory
    /**
     * Set on the first call to openResultScreen so later emissions of bpValuesLiveData cannot
     * start the result screen again.
     */
    private var navigated = false
    /**
     * Stays false until a send actually goes out, so an offline attempt is retried on the next
     * onResume.
     */
    private var requestSent = false
    var statusText: String = ""
    var statusLabel: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_1ECCB0)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.bpm_generate_result_activity)
        // Must run before createViewModel, which reads the lateinit viewModelFactory that
        // injection fills; reversing them throws UninitializedPropertyAccessException.
        injectDependencies()
        createViewModel()
        showWaitingMessage()
        observeViewModel()
        buildRequestModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again on every return to the foreground; the request is sent
        // again only if it has not gone out yet. bpRequestModel is always set by then, since
        // buildRequestModel would already have thrown on missing extras.
        if (!requestSent) submitRequest(bpRequestModel!!)
    }

    /**
     * Both extras are required: the `!!` below throws if either "user_data" or "measurement_data"
     * is missing.
     */
    private fun buildRequestModel() {
        if (intent != null) {
            measurementData = intent.getSerializableExtra("measurement_data") as BpMeasurementValue?
            userData = intent.getSerializableExtra("user_data") as BPAddDetailsModel?
        }
        this.bpRequestModel = BpMapValueRequestModel(
            userData!!.gender,
            userData!!.age,
            userData!!.height,
            userData!!.weight,
            measurementData!!.bpm,
            "",
            userData!!.name
        )
    }

    private fun submitRequest(bpRequestModel: BpMapValueRequestModel) {
        if (AppUtils2.isNetworkConnected(this)) {
            // Marked only when connected; offline, the toast shows and the flag stays false.
            requestSent = true
            mViewModel.fetchBpValues(bpRequestModel)
        } else {
            AppUtils2.showToastCentered(
                this,
                LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    private fun injectDependencies() {
        val appComponent = (application as HealthHubApplication).getAppComponent()
        DaggerAppComponent.builder()
            .appComponent(appComponent)
            .bpMonitorModule(BpMonitorModule())
            .build()
            .inject(this)
    }

    private fun observeViewModel() {
        // Only NO_INTERNET is acted on; every other loading state is ignored here.
        mViewModel.loadingState.observe(this, Observer {
            when (it) {
                LoadingState.NO_INTERNET -> {
                    AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET_MESSAGE)
                    finish()
                }
                else -> {

                }
            }
        })
        mViewModel.messageLiveData.observe(this, Observer {
            AppUtils2.showShortToast(this, it)
            finish()
        })

        mViewModel.errorLiveData.observe(this, Observer {
            AppUtils2.showShortToast(this, it.message)
            finish()
        })

        // Writes the returned SBP and DBP into the same measurement object received in the intent,
        // which openResultScreen then forwards with its BPM intact.
        mViewModel.bpValuesLiveData.observe(this, Observer {
            measurementData!!.dbp = it.dbp
            measurementData!!.sbp = it.sbp
            openResultScreen()
        })

    }

    private fun showWaitingMessage() {
        binding.titleView.text = LocalizedStrings.getInstance().get("PLEASE_WAIT_GENERATING_YOUR_RESULT")
    }

    private fun createViewModel() {
        mViewModel = ViewModelProvider(this, viewModelFactory).get(BpMonitorViewModel::class.java)
    }

    private fun openResultScreen() {
        if (navigated) return
        navigated = true
        val newIntent = Intent(this, BloodPressureMonitoringResultActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        newIntent.putExtra("measurement_data", measurementData)
        startActivity(newIntent)
        finish()
    }


}
