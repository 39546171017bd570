/*
 * Two reset sequences in the same order. Each cancels trends work, puts the diagnostic pull worker
 * into test mode, runs two readiness checks and discards their results, then resets diagnostic
 * config, clears last-sync times and paired devices, resets work with 1, resets the first-sync
 * flag and clears the session. They differ only in the diagnostic step: run calls reset, while
 * syncPartialOnly calls clearSyncState. Scheduled trends work is cancelled before any state is
 * cleared.
 */
package unnamed;

import com.hh.integration.data.base.HealthInvestigationSourceImpl;
import com.hh.integration.data.base.HealthMetricLastSyncTime;
import com.hh.integration.data.base.PullDiagnosticDataWorker;
import com.hh.integration.data.device.db.DeviceHealthMeasurementDiskSourceImpl;
import com.hh.integration.device.DeviceMetricsLastSyncTime;

import org.jetbrains.annotations.NotNull;

public final class SyncResetHelper {
   @NotNull
   public static final SyncResetHelper INSTANCE = new SyncResetHelper();

   public final void run() {
      TrendsWorkScheduler.INSTANCE.cancelAll();
      PullDiagnosticDataWorker.PullDiagnosticDataWorkerCompanion workerCompanion = PullDiagnosticDataWorker.PullDiagnosticDataWorkerCompanion;
      workerCompanion.setTestMode(true);
      // Both results are ignored; each call builds a fresh source over a new disk source.
      this.isInsightInProgress();
      this.isMeasureInProgress();
      DiagnosticConfig.INSTANCE.reset();
      DeviceMetricsLastSyncTime.Companion.clearLastSyncTimes();
      HealthMetricLastSyncTime.Companion.clearAll();
      HealthInvestigationSourceImpl.Companion.clearPairedDevices();
      WorkResetHelper.INSTANCE.resetWork(1);
      workerCompanion.resetFirstSync();
      SessionResetHelper.INSTANCE.clearSession();
   }

   public final void syncPartialOnly() {
      TrendsWorkScheduler.INSTANCE.cancelAll();
      PullDiagnosticDataWorker.PullDiagnosticDataWorkerCompanion workerCompanion = PullDiagnosticDataWorker.PullDiagnosticDataWorkerCompanion;
      workerCompanion.setTestMode(true);
      this.isInsightInProgress();
      this.isMeasureInProgress();
      // This is the only step that differs from run: sync state is cleared instead of a full
      // config reset.
      DiagnosticConfig.INSTANCE.clearSyncState();
      DeviceMetricsLastSyncTime.Companion.clearLastSyncTimes();
      HealthMetricLastSyncTime.Companion.clearAll();
      HealthInvestigationSourceImpl.Companion.clearPairedDevices();
      WorkResetHelper.INSTANCE.resetWork(1);
      workerCompanion.resetFirstSync();
      SessionResetHelper.INSTANCE.clearSession();
   }

   public final boolean isInsightInProgress() {
      // Builds a new HealthInvestigationSourceImpl on every call and returns its disk-cache
      // readiness.
      return (new HealthInvestigationSourceImpl(new DeviceHealthMeasurementDiskSourceImpl())).isDiskCacheReady();
   }

   public final boolean isMeasureInProgress() {
      // Same construction as isInsightInProgress, but returns disk-storage readiness.
      return (new HealthInvestigationSourceImpl(new DeviceHealthMeasurementDiskSourceImpl())).isDiskStorageReady();
   }
}
