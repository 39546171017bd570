/*
 * A non-cancelable dialog runs one timed measurement and reports measure, stop and close actions
 * back to its MeasurementActivity. It starts idle, with a MEASURE button and a hint. Starting a
 * measurement switches it to a running state that shows a countdown, a progress bar and a STOP
 * button. The action button's current text decides whether a tap starts or stops, so label and
 * state must stay in step. One CountDownTimer, built once in init, counts remainingSeconds down
 * from 60 and progress up from 0. It refreshes the bar every ten ticks and, on reaching zero,
 * stops the measurement and closes the dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.hh.integration.trackmyhealth.sdk.velnovel.measurement.MeasurementActivity
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.roundToInt

class MeasurementProgressDialog(activity: MeasurementActivity) : Dialog(activity) {
    private val progressBar: ProgressBar?
    private val progressText: TextView?
    private val timerText: TextView?
    private val closeButton: ImageView?
    private val statusText: TextView?
    private val actionButton: TextView?
    private lateinit var timer: CountDownTimer
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var activity: MeasurementActivity? = null
    /**
     * Seconds left in the current run, shown as 00:SS. startTimer resets it to 60, and onTick
     * lowers it by one per tick down to 0.
     */
    private var remainingSeconds: Int = 60
    /**
     * Ticks elapsed in the current run, from 0 to 60. It is passed to updateProgress as a share of
     * 60.
     */
    private var progress = 0

    private val onCloseClick = View.OnClickListener {
        dismissIfAlive()
        // The dialog is dismissed first, and the activity is notified even when dismissIfAlive
        // skipped the dismiss.
        this.activity?.handleOnCloseDialog()
    }

    private val onActionClick = View.OnClickListener {
        // The localized label doubles as state. MEASURE means idle and a tap starts a run; any
        // other text, such as STOP, means running and a tap cancels.
        if (actionButton?.text == LocalizedStrings.getInstance().getString("MEASURE")) {
            this.activity?.handleOnMeasure()
            // The activity hears handleOnMeasure before the UI switches to the running state and
            // the timer starts.
            startMeasurement()
        } else {
            cancelMeasurement()
        }
    }

    init {
        this.activity = activity
        val view = inflater.inflate(R.layout.layout_velnovel_measurement_in_progress_dialog, null)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressBar = view.findViewById<View>(R.id.load_data_progress) as ProgressBar
        progressBar?.visibility = View.GONE
        progressText = view.findViewById<View>(R.id.progress_text) as TextView
        timerText = view.findViewById<View>(R.id.timerTV) as TextView
        timerText?.visibility = View.GONE
        closeButton = view.findViewById<View>(R.id.closeIv) as ImageView
        closeButton?.setOnClickListener(onCloseClick)
        statusText = view.findViewById<View>(R.id.measurementInProgressTV) as TextView
        statusText?.text = LocalizedStrings.getInstance().getString("ENTER_FINGER_TAP_MEASURE")
        // A transparent window background lets only the inflated layout's own drawing show.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(view)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        actionButton = view.findViewById<View>(R.id.stopWithMeasureTV) as TextView
        actionButton?.text = LocalizedStrings.getInstance().getString("MEASURE")
        actionButton?.setOnClickListener(onActionClick)
        // The timer is lateinit, so it must be built here before startTimer or stopTimer can be
        // called.
        createTimer()
    }

    private fun dismissIfAlive() {
        // Dismisses only while showing and while the activity is neither finishing nor destroyed.
        // A null activity also skips it, because null never equals false.
        if (isShowing && activity?.isFinishing == false && activity?.isDestroyed == false) {
            dismiss()
        }
    }

    fun hideActionButton() {
        actionButton?.visibility = View.GONE
    }

    /**
     * Cancels the timer before telling the activity, so no further ticks arrive after
     * handleOnStop.
     */
    private fun cancelMeasurement() {
        stopTimer()
        activity?.handleOnStop()
    }

    fun updateProgress(progress: Long, total: Long, progressText: String) {
        if (progressBar != null) {
            progressBar.visibility = View.VISIBLE
            // The value is rounded to a whole percentage; for example, progress 30 of total 60
            // gives 50. The label is only set when the bar exists.
            progressBar.progress = ((progress * 100f) / total).roundToInt()
            this.progressText?.text = progressText
        }
    }

    /**
     * Returns to the idle state. The button reads MEASURE again so the next tap restarts, and the
     * close button is shown.
     */
    fun showError(errorStr: String) {
        statusText?.text = errorStr
        stopTimer()
        timerText?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        actionButton?.visibility = View.VISIBLE
        actionButton?.text = LocalizedStrings.getInstance().getString("MEASURE")
        closeButton?.visibility = View.VISIBLE
    }

    /**
     * Enters the running state. The close button becomes INVISIBLE rather than GONE, so it keeps
     * its layout space, and the button becomes STOP so the next tap cancels.
     */
    fun startMeasurement() {
        statusText?.text = LocalizedStrings.getInstance().getString("MEASUREMENT_IN_PROGRESS")
        startTimer()
        timerText?.visibility = View.VISIBLE
        progressBar?.visibility = View.VISIBLE
        actionButton?.visibility = View.VISIBLE
        actionButton?.text = LocalizedStrings.getInstance().getString("STOP")
        closeButton?.visibility = View.INVISIBLE
    }

    private fun createTimer() {
        // The timer runs for 62 s and ticks about once per second. remainingSeconds reaches 0 on
        // the tick near 60 s, and that path cancels the timer, so onFinish normally does not run.
        timer = object : CountDownTimer(62000, 1000) {
            override fun onFinish() {
                LogWriter.log("VELNOVEL", "createTimer onFinish")
                activity?.handleOnStop()
                dismissIfAlive()
            }

            override fun onTick(millisUntilFinished: Long) {
                val numberFormat: NumberFormat = DecimalFormat("00")
                timerText?.text = ("00:" + numberFormat.format(remainingSeconds))
                
                // Refreshes the bar at remainingSeconds 60, 50, ... 0. For example, at 50 the
                // progress is 10, shown as 17% (1000/60 rounded).
                if (remainingSeconds % 10 == 0) {
                    updateProgress(progress.toLong(), 60L, ((progress * 100f) / 60).roundToInt().toString() + "%")
                }

                // At zero the run is stopped through cancelMeasurement and the dialog closes, and
                // the counters stop changing.
                if (remainingSeconds == 0) {
                    cancelMeasurement()
                    dismissIfAlive()
                } else {
                    remainingSeconds--
                    progress++
                }
            }
        }
    }

    fun startTimer() {
        // Resetting both counters makes a restart after showError or a stop begin a fresh
        // 60-second run.
        remainingSeconds = 60
        progress = 0
        timer.start()
    }

    fun stopTimer() {
        timer.cancel()
    }
}
