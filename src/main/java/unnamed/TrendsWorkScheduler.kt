package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.hh.healthhub.HealthHubApplication
import com.hh.integration.data.base.PullDiagnosticDataWorker
import java.util.UUID

/**
 * Queues the health-trends pull (PullDiagnosticDataWorker) on WorkManager: for the signed-in user
 * after registration or a trends deep link, or for chosen metrics when the trends details screen
 * refreshes; cancelAll drops every queued pull (sync reset). The work needs a network connection
 * and runs once per request under the worker's unique name.
 */
object TrendsWorkScheduler {

    /** Pulls every metric for this user. */
    fun schedule(context: Context, userId: String?) {
        enqueueTrendsWork(context, userId, false, emptyList())
    }

    /**
     * Pulls the given metric identifiers (all when empty) for this account. With replace, a pull
     * already queued is replaced by this one; otherwise a queued pull is kept. Returns the id of
     * the queued request, to observe its WorkInfo.
     */
    fun enqueueTrendsWork(context: Context, accountId: String?, replace: Boolean, metrics: List<String>): UUID {
        val input = Data.Builder()
            .putString(PullDiagnosticDataWorker.getUserIdKey(), accountId)
        if (metrics.isNotEmpty()) {
            input.putStringArray(PullDiagnosticDataWorker.getTag(), metrics.toTypedArray())
        }
        val request = OneTimeWorkRequest.Builder(PullDiagnosticDataWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(input.build())
            .addTag(PullDiagnosticDataWorker.getTag())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            PullDiagnosticDataWorker.getWorkerName(),
            if (replace) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
            request
        )
        return request.id
    }

    /** Cancels every queued trends pull. */
    fun cancelAll() {
        val context = HealthHubApplication.getAppContext() ?: return
        WorkManager.getInstance(context).cancelAllWorkByTag(PullDiagnosticDataWorker.getTag())
    }
}
