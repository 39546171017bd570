package com.hh.trends.ui.details

import android.app.DatePickerDialog
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.hh.trends.ui.HealthTrendsActivity
import unnamed.AppContext
import unnamed.ConnectivityHelper
import unnamed.DeviceHistoryAdapter
import unnamed.FragmentBinding
import unnamed.LocalizedStrings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import unnamed.ResourceStatus
import unnamed.TrendsDetailsHistoryRow
import unnamed.TrendsDetailsListener
import unnamed.TrendsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrendsDetailsFragment : Fragment(), DeviceHistoryAdapter.DeviceClickListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private var binding: FragmentBinding? = null

    private val viewModel: TrendsViewModel = TrendsViewModel()

    var listener: TrendsDetailsListener? = null

    /**
     * Must be assigned before observeTrendsDetails or addGoal runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var metricIdentifier: String

    private var hasNonZeroValues: Boolean = false

    /**
     * Re-read on every access. Throws NullPointerException if the fragment has no arguments or the
     * user-id key is missing.
     */
    private val userId: String
        get() = arguments!!.getString(Constants.ARG_USER_ID)!!

    /**
     * Translates the given [value] and returns it.
     */
    fun translateText(value: String?): String? {
        return LocalizedStrings.translate(value)
    }

    override fun onDeviceClicked(connectedDevice : TrendsDetailsHistoryRow) {
        ConnectivityHelper.showToast(requireActivity().getApplicationContext(), "delete item clicked")
    }

    override fun onDeviceSelected(connectedDevice : TrendsDetailsHistoryRow) {
    }

    fun observeTrendsDetails() {
        // Bound to this fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.getGoalForMetricEntry(userId, metricIdentifier).observe(this@TrendsDetailsFragment, Observer { listResource ->
            if (listResource != null) {
                when (listResource.status) {
                    ResourceStatus.SUCCESS -> {
                        // dataLoaded picks who owns the loading dialog: the listener when true,
                        // this fragment otherwise.
                        if (dataLoaded) {
                            listener?.dismissLoadingDialog()
                        } else {
                            dismissLoadingDialog()
                        }
                        if (listResource.data != null && listResource.data != null) {
                            if (dataLoaded) {
                                // Any exception from the listener's dialog is discarded, so the
                                // observer keeps handling later updates.
                                try {
                                    listener?.showGoalSettingsDialog(displayName, listResource.data!!)
                                } catch (e: Exception) {

                                }

                            } else {
                                (activity as HealthTrendsActivity).showGoalSettingsDialog(displayName, listResource.data!!)
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {

                        CoroutineScope(Dispatchers.Main).launch { Toast.makeText(activity, listResource.message, Toast.LENGTH_SHORT).show() }
                    }
                    ResourceStatus.LOADING -> {

                        CoroutineScope(Dispatchers.Main).launch {

                            // A loading dialog is shown only through the listener. When dataLoaded
                            // is false, LOADING shows nothing, yet SUCCESS still dismisses.
                            if (dataLoaded) {
                                if (null != listener) {
                                    listener?.showLoadingDialog()
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        })
    }

    fun addGoal(goalValue: Double) {
        viewModel.setGoalForMetric(userId, metricIdentifier, goalValue).observe(this@TrendsDetailsFragment, Observer { listResource ->
            when (listResource.status) {
                ResourceStatus.SUCCESS -> {
                    if (dataLoaded) {
                        listener?.dismissLoadingDialog()
                    } else {
                        dismissLoadingDialog()
                    }

                    // Logged only on SUCCESS, and skipped when no tracker is set.
                    AppContext.analyticsTracker?.logEvent("Goal Success", "HP_Lifestyle", "No. of " + metricName + " goals successfully added")

                    // Throws if the fragment is detached when SUCCESS arrives.
                    ConnectivityHelper.showToast(
                            activity?.getApplicationContext()!!,
                            FirebaseRemoteConfig.getInstance().getString("WE_HAVE_ADDED_GOAL"))
                }
                ResourceStatus.ERROR -> {
                    CoroutineScope(Dispatchers.Main).launch { Toast.makeText(activity, listResource.message, Toast.LENGTH_SHORT).show() }
                }
                ResourceStatus.LOADING -> {
                    CoroutineScope(Dispatchers.Main).launch {

                        if (dataLoaded) {
                            if (null != listener) {
                                listener?.showLoadingDialog()
                            }
                        }
                    }
                }
                else -> {

                }
            }
        })
    }

    companion object

}
