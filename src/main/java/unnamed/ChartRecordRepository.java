/*
 * Groups stored chart readings by calendar day for the charts, and moves readings between the
 * local recordStore and remoteService. The two daily methods and getGroupedValues all load by type
 * through loadRecords. They key each reading by the midnight of its day and pass the map to a
 * HealthParameterUtils reverse-sort helper. Server calls follow one pattern: a success response is
 * applied locally, by marking ids or saving records with status 2. An unsuccessful response is
 * thrown as a ResponseException, or, for the asynchronous upload, passed to the callback's
 * onError. Both collaborators are set once in the constructor and either may be null.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads records from recordStore, groups them by calendar day for charts, and exchanges records
 * with remoteService. Most methods check either field for null and skip that work; the listener,
 * handler and fetch delegates at the end call recordStore directly.
 */
public class ChartRecordRepository implements ChartDataSource {
    /**
     * This is the local side, queried by loadRecords, written by saveRecords, importRecords and
     * markSynced, and the target of the listener, handler and fetch delegates. A null store makes
     * loads return an empty list and saves do nothing.
     */
    public final ChartRecordStore recordStore;
    /**
     * This is the remote side, which takes the delete, fetch and upload requests. When it is null,
     * syncMarkedRecords returns false, importRecords sends nothing and ends by throwing, and
     * uploadRecords does nothing and never calls the callback.
     */
    public final ChartStyle remoteService;

    public ChartRecordRepository(ChartRecordStore sensorDbHelper, ChartStyle remoteApiService) {
        this.recordStore = sensorDbHelper;
        this.remoteService = remoteApiService;
    }


    /**
     * Saves first, then notifies, so onSuccess runs only after the records are stored; a save that
     * throws skips the callback.
     */
    private void saveRecordsAndNotify(Callback callback, List<AttachmentItem> attachmentItems) throws Exception {
        // Saves the list emitted by the upload observable, not the records that were passed to
        // uploadRecords.
        saveRecords(attachmentItems);
        if (callback != null)
            callback.onSuccess();
    }

    /**
     * Every throwable is logged. An ApiException passes its own message to onError, and any other
     * throwable passes an empty string. A null callback means log only.
     */
    public static void reportError(Callback callback, Throwable error) throws Exception {
        // As uploadRecords' error consumer it runs on the main thread, after observeOn.
        Logger3.log(error);
        if (error instanceof ApiException) {
            if (callback != null)
                callback.onError(((ApiException) error).getErrorMessage());
        } else if (callback != null) {
            callback.onError("");
        }
    }

    @Override
    public Map<Long, HealthParamData> getDailyValuesA() throws ParseException {
        List<AttachmentItem> healthMetricItems = loadRecords(7908);
        Map<Long, HealthParamData> simpleResultMap = new HashMap<>();
        for (AttachmentItem healthMetricItem : healthMetricItems) {
            // Formatting to day, month and year and parsing that back drops the time of day.
            // Readings at 08:10 and 21:45 on the same day both become that day's midnight in the
            // default time zone, so parse.getTime() is one shared key.
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MM yyyy", Locale.ENGLISH);
            String format2 = simpleDateFormat2.format(healthMetricItem.getDate());
            Date parse = simpleDateFormat2.parse(format2);
            if (parse != null) {
                // The first reading of a day creates its holder with the date set; later readings
                // of that day are only added to it.
                if (simpleResultMap.containsKey(parse.getTime())) {
                    HealthParamData simpleResultHolder = simpleResultMap.get(parse.getTime());
                    if (simpleResultHolder != null) {
                        simpleResultHolder.addItem(healthMetricItem);
                    }
                } else {
                    HealthParamData simpleResultHolder2 = new HealthParamData();
                    simpleResultHolder2.setDate(parse);
                    simpleResultHolder2.addItem(healthMetricItem);
                    simpleResultMap.put(parse.getTime(), simpleResultHolder2);
                }
            }
        }
        // The keys are midnight epoch milliseconds, so ordering the map by key orders it by day.
        return HealthParameterUtils.toReverseSortedMap(simpleResultMap);
    }

    @Override
    public Map<Long, HealthParamData> getDailyValuesB() throws ParseException {
        // This is the same grouping as getDailyValuesA, applied to records of type 7909.
        List<AttachmentItem> healthMetricItems = loadRecords(7909);
        Map<Long, HealthParamData> simpleResultMap = new HashMap<>();
        for (AttachmentItem healthMetricItem : healthMetricItems) {
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MM yyyy", Locale.ENGLISH);
            String format2 = simpleDateFormat2.format(healthMetricItem.getDate());
            Date parse = simpleDateFormat2.parse(format2);
            if (parse != null) {
                if (simpleResultMap.containsKey(parse.getTime())) {
                    HealthParamData simpleResultHolder = simpleResultMap.get(parse.getTime());
                    if (simpleResultHolder != null) {
                        simpleResultHolder.addItem(healthMetricItem);
                    }
                } else {
                    HealthParamData simpleResultHolder2 = new HealthParamData();
                    simpleResultHolder2.setDate(parse);
                    simpleResultHolder2.addItem(healthMetricItem);
                    simpleResultMap.put(parse.getTime(), simpleResultHolder2);
                }
            }
        }
        return HealthParameterUtils.toReverseSortedMap(simpleResultMap);
    }

    @Override
    public Map<Long, Map<Integer, HealthParamData>> getGroupedValues() throws ParseException {
        Integer sleepTimeCode = 7910;
        // Each of the three types is loaded once before any grouping starts; a type with no
        // records leaves its loop with nothing to do.
        List<AttachmentItem> sleepTimeHMList = loadRecords(7910);
        Integer deepSleepTimeCode = 7938;
        List<AttachmentItem> deepSleepTimeHMList = loadRecords(7938);
        Integer noneDeepSleepTimeCode = 7937;
        List<AttachmentItem> noneDeepSleepTimeHMList = loadRecords(7937);

        Map<Long, Map<Integer, HealthParamData>> resultMap = new HashMap<>();
        for (AttachmentItem sleepTimeHM : sleepTimeHMList) {
            // A reading without a value is skipped, as is one whose converted value comes back
            // null. A kept reading has its own value replaced by formatDurationHours's result
            // before grouping, so the loaded AttachmentItem itself is changed.
            if (sleepTimeHM != null && sleepTimeHM.getValue() != null) {
                // intValue truncates any fractional part before the conversion.
                Double value = HealthParameterUtils.formatDurationHours(sleepTimeHM.getValue().intValue());
                if (value != null) {
                    sleepTimeHM.setValue(value);
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MM yyyy", Locale.ENGLISH);
                    String format2 = simpleDateFormat2.format(sleepTimeHM.getDate());
                    Date parse = simpleDateFormat2.parse(format2);
                    if (parse != null) {
                        // All three loops share resultMap. A day created by an earlier loop gets a
                        // new entry under this loop's code instead of a second day map.
                        if (resultMap.containsKey(parse.getTime())) {
                            Map<Integer, HealthParamData> stringMap = resultMap.get(parse.getTime());
                            // stringMap is never null or empty here, because each day map is
                            // created holding one entry and only grows. The branch therefore turns
                            // on whether this code is already present for the day.
                            if (stringMap != null && !stringMap.isEmpty() && stringMap.containsKey(sleepTimeCode)) {
                                HealthParamData groupedResultHolder = stringMap.get(sleepTimeCode);
                                if (groupedResultHolder != null) {
                                    groupedResultHolder.addItem(sleepTimeHM);
                                }
                            } else {
                                // Grouped holders are HealthParamDataExtra, unlike the plain
                                // HealthParamData of the daily methods.
                                HealthParamData groupedResultHolder2 = new HealthParamDataExtra();
                                groupedResultHolder2.setDate(parse);
                                groupedResultHolder2.addItem(sleepTimeHM);
                                if (stringMap != null) {
                                    stringMap.put(sleepTimeCode, groupedResultHolder2);
                                }
                            }
                        } else {
                            // A day first seen in this loop gets a new inner map that holds only
                            // this code.
                            HealthParamData groupedResultHolder3 = new HealthParamDataExtra();
                            groupedResultHolder3.setDate(parse);
                            groupedResultHolder3.addItem(sleepTimeHM);
                            Map<Integer, HealthParamData> typeMap = new HashMap<>();
                            typeMap.put(sleepTimeCode, groupedResultHolder3);
                            resultMap.put(parse.getTime(), typeMap);
                        }
                    }
                }
            }
        }
        // Example: a day with one 7910 reading and two 7938 readings ends up as one day key whose
        // inner map holds 7910 with one item and 7938 with two.
        for (AttachmentItem deepSleepTimeHM : deepSleepTimeHMList) {
            if (deepSleepTimeHM != null && deepSleepTimeHM.getValue() != null) {
                Double value2 = HealthParameterUtils.formatDurationHours(deepSleepTimeHM.getValue().intValue());
                if (value2 != null) {
                    deepSleepTimeHM.setValue(value2);
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd MM yyyy", Locale.ENGLISH);
                    String format3 = simpleDateFormat3.format(deepSleepTimeHM.getDate());
                    Date parse2 = simpleDateFormat3.parse(format3);
                    if (parse2 != null) {
                        if (resultMap.containsKey(parse2.getTime())) {
                            Map<Integer, HealthParamData> stringMap2 = resultMap.get(parse2.getTime());
                            if (stringMap2 != null && !stringMap2.isEmpty() && stringMap2.containsKey(deepSleepTimeCode)) {
                                HealthParamData groupedResultHolder4 = stringMap2.get(deepSleepTimeCode);
                                if (groupedResultHolder4 != null) {
                                    groupedResultHolder4.addItem(deepSleepTimeHM);
                                }
                            } else {
                                HealthParamData groupedResultHolder5 = new HealthParamDataExtra();
                                groupedResultHolder5.setDate(parse2);
                                groupedResultHolder5.addItem(deepSleepTimeHM);
                                if (stringMap2 != null) {
                                    stringMap2.put(deepSleepTimeCode, groupedResultHolder5);
                                }
                            }
                        } else {
                            HealthParamData groupedResultHolder6 = new HealthParamDataExtra();
                            groupedResultHolder6.setDate(parse2);
                            groupedResultHolder6.addItem(deepSleepTimeHM);
                            Map<Integer, HealthParamData> typeMap2 = new HashMap<>();
                            typeMap2.put(deepSleepTimeCode, groupedResultHolder6);
                            resultMap.put(parse2.getTime(), typeMap2);
                        }
                    }
                }
            }
        }
        // This third pass matches the first two except that it uses code 7937.
        for (AttachmentItem noneDeepSleepTimeHM : noneDeepSleepTimeHMList) {
            if (noneDeepSleepTimeHM != null && noneDeepSleepTimeHM.getValue() != null) {
                Double value3 = HealthParameterUtils.formatDurationHours(noneDeepSleepTimeHM.getValue().intValue());
                if (value3 != null) {
                    noneDeepSleepTimeHM.setValue(value3);
                    SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("dd MM yyyy", Locale.ENGLISH);
                    String format4 = simpleDateFormat4.format(noneDeepSleepTimeHM.getDate());
                    Date parse3 = simpleDateFormat4.parse(format4);
                    if (parse3 != null) {
                        if (resultMap.containsKey(parse3.getTime())) {
                            Map<Integer, HealthParamData> stringMap3 = resultMap.get(parse3.getTime());
                            if (stringMap3 != null && !stringMap3.isEmpty() && stringMap3.containsKey(noneDeepSleepTimeCode)) {
                                HealthParamData groupedResultHolder7 = stringMap3.get(noneDeepSleepTimeCode);
                                if (groupedResultHolder7 != null) {
                                    groupedResultHolder7.addItem(noneDeepSleepTimeHM);
                                }
                            } else {
                                HealthParamData groupedResultHolder8 = new HealthParamDataExtra();
                                groupedResultHolder8.setDate(parse3);
                                groupedResultHolder8.addItem(noneDeepSleepTimeHM);
                                if (stringMap3 != null) {
                                    stringMap3.put(noneDeepSleepTimeCode, groupedResultHolder8);
                                }
                            }
                        } else {
                            HealthParamData groupedResultHolder9 = new HealthParamDataExtra();
                            groupedResultHolder9.setDate(parse3);
                            groupedResultHolder9.addItem(noneDeepSleepTimeHM);
                            Map<Integer, HealthParamData> typeMap3 = new HashMap<>();
                            typeMap3.put(noneDeepSleepTimeCode, groupedResultHolder9);
                            resultMap.put(parse3.getTime(), typeMap3);
                        }
                    }
                }
            }
        }
        // The reverse-sorted copy is both the map that is logged and the map that is returned.
        Map<Long, Map<Integer, HealthParamData>> postResultMap = HealthParameterUtils.toReverseSortedNestedMap(resultMap);
        HealthParameterUtils.logSleepData(postResultMap);
        return postResultMap;
    }

    @Override
    public boolean syncMarkedRecords(int[] ids) throws Exception {
        if (remoteService == null || ids == null || ids.length <= 0)
            return false;
        // The body is the ids as a plain JSON array, so {3, 7} becomes [3,7], and it goes to
        // remoteService.delete.
        String request = ChartJsonSerializer.serializeIds(ids);
        String result = remoteService.delete(request);
        // A blank result and a result that is not reported as a success both end in a throw. A
        // body that is not JSON makes the JSONObject constructor throw JSONException before any
        // local change.
        if (StringUtils.hasText(result) && ResponseJsonParser.isSuccessResponse(new JSONObject(result))) {
            // Local marking happens only after the server confirms the delete.
            markSynced(ids);
            // true is returned only after every id has been marked locally.
            return true;
        } else {
            // A blank response gives a ResponseException with a null message; otherwise the
            // message is read from the response.
            String errorMsg = StringUtils.hasText(result) ? ResponseParser.getErrorMessage(new JSONObject(result)) : null;
            throw new ResponseException(errorMsg);
        }
    }

    @Override
    public boolean importRecords(String configJson) throws Exception {
        String result = null;
        if (remoteService != null && StringUtils.hasText(configJson)) {
            // The config JSON is sent unchanged; a blank one sends nothing and leads to the throw
            // below.
            result = remoteService.fetch(configJson);
        }
        if (StringUtils.hasText(result) && ResponseJsonParser.isSuccessResponse(new JSONObject(result))) {
            List<AttachmentItem> records = ResponseParser.parseRecords(new JSONObject(result));
            // A success with no records still returns true. Each parsed record is saved on its own
            // through saveRecord, not through the batch saveRecords, and a missing store drops
            // them while the method still returns true.
            if (records != null && !records.isEmpty()) {
                for (AttachmentItem item : records) {
                    // This is the same status that saveRecords assigns.
                    item.setStatus(2);
                    if (recordStore != null)
                        recordStore.saveRecord(item);
                }
            }
            return true;
        }
        String msg = null;
        // A null result means no request was made, so the exception carries a null message.
        if (result != null) {
            msg = ResponseParser.getErrorMessage(new JSONObject(result));
        }
        throw new ResponseException(msg);
    }

    /**
     * Precondition: recordStore is not null. Ids are marked one at a time, in array order.
     */
    public final void markSynced(int[] ids) {
        for (int i : ids) {
            recordStore.markSynced(i);
        }
    }

    /**
     * Returns null when recordStore is null.
     */
    public List<AttachmentItem> loadRecords(int type) {
        if (recordStore != null) {
            return recordStore.queryRecords(type);
        }
        // Without a store the caller gets a new empty list, so the grouping loops add nothing.
        return new ArrayList<>();
    }

    /**
     * A null or empty list, or a missing store, does nothing. Null entries keep no status but stay
     * in the list passed to saveRecords.
     */
    public final void saveRecords(List<AttachmentItem> attachmentItems) {
        if (attachmentItems != null && !attachmentItems.isEmpty()) {
            if (recordStore != null) {
                for (int i = 0; i < attachmentItems.size(); i++) {
                    AttachmentItem attachmentItem = attachmentItems.get(i);
                    if (attachmentItem != null)
                        attachmentItem.setStatus(2);
                }
                // The whole list, null entries included, goes to the store in one call.
                recordStore.saveRecords(attachmentItems);
            }
        }
    }

    @Override
    public void uploadRecords(ArrayList<AttachmentItem> records, Callback callback) {
        // Catches only failures thrown while building the request or subscribing. They are
        // reported like reportError does, but are not logged.
        try {
            if (remoteService != null) {
                // Serialization runs on the calling thread. subscribeOn moves the subscription to
                // the io scheduler, and observeOn delivers both outcomes on the main thread, so
                // the local save and the callback run there.
                String request = ChartJsonSerializer.serializeRecords(records);
                // If saveRecordsAndNotify throws inside the success consumer, RxJava's lambda
                // observer passes that throwable to the error consumer. A failed save is therefore
                // reported through reportError and onSuccess is not called.
                remoteService.upload(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> saveRecordsAndNotify(callback, list), e -> reportError(callback, e));
            }
        } catch (Exception e) {
            if (callback != null) {
                if (e instanceof ApiException) {
                    callback.onError(((ApiException) e).getErrorMessage());
                } else {
                    callback.onError("");
                }
            }
        }
    }

    /**
     * This delegate and the ones below have no null check on recordStore.
     */
    @Override
    public void addListener(int id, Listener mListener) {
        // The registration is forwarded unchanged; the repository keeps no record of its own of
        // what was registered.
        recordStore.addListener(id, mListener);
    }

    @Override
    public void addHandler(int filter, int index, Handler requestHandler) {
        recordStore.addHandler(filter, index, requestHandler);
    }

    @Override
    public List<AttachmentItem> fetchRecords(int request, int query) {
        // The arguments pass through unchanged, and unlike loadRecords there is no empty-list
        // fallback.
        return recordStore.fetchRecords(request, query);
    }

    @Override
    public void removeListener(int id, Listener bridge) {
        recordStore.removeListener(id, bridge);
    }
}
