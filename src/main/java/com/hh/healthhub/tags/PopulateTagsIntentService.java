package com.hh.healthhub.tags;

import android.app.IntentService;
import android.content.Intent;

import com.hh.healthhub.HealthHubApplication;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.TaggedLogger;
import unnamed.FolderIdStore;
import unnamed.TagItem;
import unnamed.SyncManager;
import unnamed.HealthTipManager;
import unnamed.FoldersConfig;
import unnamed.TagSyncManager;
import unnamed.JsonConfigHelper;
import unnamed.JsonConfigParser;
import unnamed.PendingSyncManager;
import unnamed.ReportHelper;
import unnamed.HealthRecord;
import unnamed.PreferenceStore;
import unnamed.StringUtils2;
import unnamed.TagHelper;
import unnamed.RecordRepository;
import unnamed.AppUtils;
import timber.log.Timber;

/**
 * Handles each intent on the IntentService worker thread. It tags pending and new records, applies
 * the folder config, and runs the pending sync.
 */
public class PopulateTagsIntentService extends IntentService {

    public PopulateTagsIntentService() {
        super("PopulateTagsIntentService");
    }

    /**
     * The one-time setup runs only until tags are marked populated. New records are processed on
     * every run.
     */
    public final void generateTagsInBackground() throws JSONException {
        TaggedLogger.tag("PopulateTagsIS").log("generateTagsInBackground start");
        // Read once, so the health tip manager is started and stopped under the same condition.
        boolean serviceSosEnable = PreferenceStore.getBoolean(this, "SOS_NOTIFICATION_ENABLE", false);
        HealthTipManager healthTipManagerInstance = HealthTipManager.getInstance(this);
        if (!PreferenceStore.isTagsPopulated()) {
            PreferenceStore.setPopulatingTags(true);
            SyncManager dataSyncManager = SyncManager.getInstance();
            if (null != dataSyncManager) {
                dataSyncManager.prepare(getApplicationContext());
            }
            if (null != healthTipManagerInstance && serviceSosEnable) {
                healthTipManagerInstance.start(this);
            }
            processReports(ReportHelper.getPendingRecords());
            this.applyTagList(ReportHelper.getPendingTags());
            RecordRepository rhr = RecordRepository.getInstance(getApplicationContext());
            FoldersConfig folderConfig = rhr.getFoldersConfig();

            // A missing config or empty JSON skips parsing. Unparseable top-level JSON throws out
            // of this method, while a bad "list_my_folders" is only logged.
            if (null != folderConfig && StringUtils2.isNotEmpty(folderConfig.getJson())) {
                JSONObject jFolder = new JSONObject(folderConfig.getJson());
                if (jFolder.has("list_my_folders")) {
                    try {
                        JSONArray jListMyFolders = jFolder.getJSONArray("list_my_folders");
                        Set<Integer> listMyFolders = FolderIdStore.parseFolderIds(jListMyFolders);
                        // An empty or null set is not saved, leaving the stored folder ids
                        // unchanged.
                        if (null != listMyFolders && !listMyFolders.isEmpty()) {
                            FolderIdStore.saveFolderIds(listMyFolders);
                        }
                    } catch (JSONException je) {
                        Timber.e(je);
                    }
                }

                JsonConfigParser.parse(jFolder);
                JsonConfigHelper.apply(jFolder);
            }
            // Written back whenever a config exists, even if its JSON was empty.
            if (null != folderConfig) {
                rhr.updateFoldersConfig(folderConfig);
            }
        }
        List<HealthRecord> mRecordsNewList = ReportHelper.getNewRecords();
        // Cleared before processing, so the next run does not see the same batch again.
        ReportHelper.clearNewRecords();
        processReports(mRecordsNewList);
        // Pending sync is attempted only while a network is available.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            processPendingSync();
            if (PreferenceStore.isPendingSyncEnabled()) {
                PendingSyncManager.getInstance().startSync();
            }
        }
        PreferenceStore.setPopulateRequested(false);
        PreferenceStore.setPopulatingTags(false);
        PreferenceStore.setTagsPopulated(true);
        if (null != healthTipManagerInstance && serviceSosEnable) {
            healthTipManagerInstance.stop(this);
        }
        TaggedLogger.tag("PopulateTagsIS").log("generateTagsInBackground end");
    }

    public final void processPendingSync() {
        TagSyncManager.getInstance().init(HealthHubApplication.o());

        TagSyncManager.getInstance().setSyncListener(() -> {});
        Timber.d("processForPendingSync started here <>>>>>>>>>>>>> ");
        TagSyncManager.getInstance().syncPending();
        // Cleared as soon as syncPending() returns.
        PreferenceStore.setPendingSyncRequired(false);

    }


    public final void applyTagList(List<TagItem> listTags) {

        for (TagItem tagItem : listTags) {
            TagHelper.saveTag(tagItem);
        }


    }

    public final void processReports(List<HealthRecord> listHealthRecords) {
        // A null or empty list does nothing. A record is written back only when applyTags reports
        // a change.
        if (null != listHealthRecords && !listHealthRecords.isEmpty()) {
            boolean reportUpdateRequired;
            for (HealthRecord reportObj : listHealthRecords) {
                reportUpdateRequired = RecordRepository.getDefault().applyTags(reportObj);
                TagHelper.applyDefaultTags(reportObj);
                if (null != reportObj && reportUpdateRequired) {
                    TagHelper.updateRecord(reportObj);
                }
            }
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {

        RecordRepository rhr = RecordRepository.getDefault();
        try {
            Timber.d("PopulateTagsIntentService");
            // The whole run shares one transaction. On an exception it is never marked successful
            // before endTransaction.
            rhr.beginTransaction();
            generateTagsInBackground();
            rhr.setTransactionSuccessful();
        } catch (Exception DBEx) {
            Timber.d(DBEx.getMessage());
        } finally {
            // Runs on success and on failure. The notification and the "action_populate_tags"
            // broadcast are always sent.
            rhr.endTransaction();
            Timber.d("onHandleIntent displayNotification  >>>>>>>>>>>>>> ");
            SyncManager.getInstance().displayNotification(HealthHubApplication.o(),false);
            Intent populateTagIntent = new Intent();
            populateTagIntent.setAction("action_populate_tags");
            LocalBroadcastManager.getInstance(this).sendBroadcast(populateTagIntent);
        }

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // If the task is removed before tags are populated, the in-progress flag is cleared.
        if (!PreferenceStore.isTagsPopulated()) {
            PreferenceStore.setPopulatingTags(false);
        }
    }
}
