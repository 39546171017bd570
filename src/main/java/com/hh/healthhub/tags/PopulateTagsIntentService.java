/*
 * Runs on the IntentService worker thread to tag health records, apply folder configuration and
 * start pending sync inside one repository transaction. onHandleIntent begins the transaction and
 * calls generateTagsInBackground. It marks the transaction successful only if no exception
 * escapes. In every case it ends the transaction, refreshes the notification and sends the local
 * broadcast "action_populate_tags". The pending-record, tag and folder-config work runs only while
 * AppPrefs says tagging has not completed. Newly synced records are tagged on every run. The
 * tagging-in-progress flag is set for the first-run block and cleared at the end, or in
 * onTaskRemoved.
 */
package com.hh.healthhub.tags;

import android.app.IntentService;
import android.content.Intent;

import com.hh.healthhub.HealthHubApplication;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.AccountRepository;
import unnamed.AppPrefs;
import unnamed.FolderIdStore;
import unnamed.TagType;
import unnamed.SyncManager;
import unnamed.SosNotificationHelper;
import unnamed.FoldersConfig;
import unnamed.JsonConfigHelper;
import unnamed.JsonConfigParser;
import unnamed.RecordSync;
import unnamed.ReportHelper;
import unnamed.Record2;
import unnamed.StringUtils;
import unnamed.TagDao;
import unnamed.AppUtils;
import timber.log.Timber;

public class PopulateTagsIntentService extends IntentService {

    public PopulateTagsIntentService() {
        super("PopulateTagsIntentService");
    }

    public final void generateTagsInBackground() throws JSONException {
        Timber.tag("PopulateTagsIS").d("generateTagsInBackground start");
        // Read once, so the same value decides both starting and stopping the register service.
        boolean serviceSosEnable = AppPrefs.getBooleanFromContext(this, "SOS_NOTIFICATION_ENABLE", false);
        SosNotificationHelper healthTipManagerInstance = SosNotificationHelper.getInstance(this);
        // This block runs until setCompleted(true) is reached at the end of a run without
        // exceptions.
        if (!AppPrefs.isCompleted()) {
            AppPrefs.setTaggingInProgress(true);
            SyncManager dataSyncManager = SyncManager.getInstance();
            if (null != dataSyncManager) {
                dataSyncManager.setContext(getApplicationContext());
            }
            if (null != healthTipManagerInstance && serviceSosEnable) {
                healthTipManagerInstance.startRegisterService(this);
            }
            processReports(ReportHelper.getPendingRecords());
            this.applyTagList(ReportHelper.getPendingTags());
            AccountRepository rhr = AccountRepository.getInstance(getApplicationContext());
            FoldersConfig folderConfig = rhr.getFoldersConfig();

            // The config is parsed only when it has text; malformed top-level JSON throws out of
            // this method and onHandleIntent catches it, skipping setTransactionSuccessful.
            if (null != folderConfig && StringUtils.hasText(folderConfig.getJson())) {
                JSONObject jFolder = new JSONObject(folderConfig.getJson());
                if (jFolder.has("list_my_folders")) {
                    // A bad "list_my_folders" entry is only logged; parsing and applying the rest
                    // of the config still proceed.
                    try {
                        JSONArray jListMyFolders = jFolder.getJSONArray("list_my_folders");
                        Set<Integer> listMyFolders = FolderIdStore.parseFolderIds(jListMyFolders);
                        // A null or empty id set leaves saveFolderIds uncalled.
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
            // Written back whenever a config object exists, even if its JSON text was empty.
            if (null != folderConfig) {
                rhr.updateFoldersConfig(folderConfig);
            }
        }
        // The new-record list is fetched and cleared before it is tagged.
        List<Record2> mRecordsNewList = RecordSync.getNewRecords();
        RecordSync.clearNewRecords();
        processReports(mRecordsNewList);
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            processPendingSync();
            // The queue flag is reset only after requestSync is called, and only when the network
            // is available.
            if (AppPrefs.isStartRecordQueueRequired()) {
                SyncManager.getInstance().requestSync();
                AppPrefs.setStartRecordQueueRequired(false);
            }
        }
        // Reached only when nothing above threw; after an exception the in-progress flag keeps its
        // earlier value.
        AppPrefs.setTaggingInProgress(false);
        AppPrefs.setCompleted(true);
        if (null != healthTipManagerInstance && serviceSosEnable) {
            healthTipManagerInstance.stopRegisterService(this);
        }
        Timber.tag("PopulateTagsIS").d("generateTagsInBackground end");
    }

    public final void processPendingSync() {
        SyncManager.getInstance().setContext(HealthHubApplication.getAppContext());

        // Installs a listener that does nothing, replacing any earlier one.
        SyncManager.getInstance().setSyncListener(() -> {});
        Timber.d("processForPendingSync started here <>>>>>>>>>>>>> ");
        SyncManager.getInstance().processNext();
        // Cleared as soon as processNext returns.
        AppPrefs.setAnySyncPending(false);

    }


    public final void applyTagList(List<TagType> listTags) {

        // Saves tags one at a time, each wrapped in a single-element list; a null list throws
        // here.
        for (TagType tagItem : listTags) {
            AccountRepository.getCurrentInstance().saveTags(Collections.singletonList(tagItem));
        }


    }

    public final void processReports(List<Record2> listHealthRecords) {
        if (null != listHealthRecords && !listHealthRecords.isEmpty()) {
            boolean reportUpdateRequired;
            for (Record2 reportObj : listHealthRecords) {
                // The record is saved only when applyTags reports that it needs an update.
                reportUpdateRequired = AccountRepository.getCurrentInstance().applyTags(reportObj);
                TagDao.loadTagsForRecord(reportObj);
                if (null != reportObj && reportUpdateRequired) {
                    AccountRepository.getCurrentInstance().saveRecord(reportObj);
                }
            }
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {

        AccountRepository rhr = AccountRepository.getCurrentInstance();
        try {
            Timber.d("PopulateTagsIntentService");
            rhr.beginTransaction();
            generateTagsInBackground();
            // Reached only if tagging returned normally; otherwise endTransaction runs without the
            // success mark.
            rhr.setTransactionSuccessful();
        } catch (Exception DBEx) {
            Timber.d(DBEx.getMessage());
            // The stop call at the end of generateTagsInBackground is skipped when it throws, so
            // the register service is stopped here under the same preference check.
            SosNotificationHelper healthTipManagerInstance = SosNotificationHelper.getInstance(this);
            if (null != healthTipManagerInstance
                    && AppPrefs.getBooleanFromContext(this, "SOS_NOTIFICATION_ENABLE", false)) {
                healthTipManagerInstance.stopRegisterService(this);
            }
        } finally {
            rhr.endTransaction();
            Timber.d("onHandleIntent displayNotification  >>>>>>>>>>>>>> ");
            SyncManager.getInstance().displayNotification(HealthHubApplication.getAppContext(),false);
            // Sent in the finally block, so listeners hear of both successful and failed runs.
            Intent populateTagIntent = new Intent();
            populateTagIntent.setAction("action_populate_tags");
            LocalBroadcastManager.getInstance(this).sendBroadcast(populateTagIntent);
        }

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Clears the in-progress flag only if the first run has not completed.
        if (!AppPrefs.isCompleted()) {
            AppPrefs.setTaggingInProgress(false);
        }
    }
}
