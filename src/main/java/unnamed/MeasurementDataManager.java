/*
 * Collects measurement records from the device manager during a session and tells registered
 * listeners about records, events, status changes, completion and aborts. A status of 2 starts a
 * watchdog thread that checks once a second and posts timeouts to a handler. Any event other than
 * 1001, or a status of 1, posts a completion message, after which the handler either builds the
 * final report or aborts. Records go into four parallel lists, so one index in each refers to the
 * same record. Once a report exists, further data and status changes are ignored until reset
 * clears it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 测量数据中心
 *
 * 获取测量数据
 * 通知界面更新测量数据等信息
 * 校验网络异常,如果无网络则不回调数据
 */
@SuppressWarnings("unchecked")
public class MeasurementDataManager implements MeasureDataCallback, DeviceStatusCallback,
        MeasureEventCallback, Runnable {
    /**
     * Cap on the rolling history kept by appendRecord.
     */
    private static int LIMIT_REMINDER_SIZE = 50;

    /**
     * Shared instance, created lazily on the first getInstance call.
     */
    public static MeasurementDataManager instance;

    public Context appContext;

    /**
     * Parallel lists that onMeasureData fills together, one entry per received record.
     * getRecordCount reads its count from sessionRecords.
     */
    public ArrayList<byte[]> sessionIds;
    public ArrayList<Chunk[]> sessionRecords;
    public ArrayList<byte[]> sessionFooters;
    public ArrayList<byte[]> sessionHeaders;

    /**
     * Session id and chunks of the most recent record, which appendRecord also stores in history.
     */
    public byte[] lastRecord = new byte[0];
    public Chunk[] samples;
    public byte[] lastFooter;
    public byte[] lastHeader;

    public DeviceStatus lastStatus;
    public ArrayList<ReminderSections> history;

    /**
     * 测量时长
     */
    public long measureStartTime = 0;
    /**
     * 记录请求测量的时间
     */
    public long measureRequestTime = 0;
    /**
     * 记录每次拿到数据的时间
     */
    public long lastDataTime = 0;

    /**
     * Final result built by completeMeasurement. While it is non-null, onMeasureData and
     * onDeviceStatus return early.
     */
    public HashMap<String, Object> report;
    /**
     * Written by the device callbacks, the handler and the watchdog thread. The watchdog loop
     * stops once this is false.
     */
    public boolean measuring = false;
    /**
     * 标记是否拿到回调的数据
     */
    public boolean receivedData = false;
    /**
     * addListener and removeListener lock on this list, and addListener skips null and repeated
     * listeners.
     */
    public ArrayList<MeasurementListener> listeners = new ArrayList<>();
    public int deviceType = 0x999;

    /**
     * One flag per value position, read once from the device manager at construction. Positions
     * holding 0x01 are the ones getMeasureData returns.
     */
    public byte[] measureAbility = null;

    /**
     * Handler for completion and timeout messages. It holds this manager only through a weak
     * reference.
     */
    public MeasureHandler handler = new MeasureHandler(this);

    public ConnectivityManager connectivityManager;

    /**
     * Keeps the application context rather than the one passed in. It then registers with the
     * device manager, so creating an instance has that side effect.
     */
    public MeasurementDataManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.lastStatus = null;
        this.sessionIds = new ArrayList<>();
        this.sessionRecords = new ArrayList<>();
        this.sessionHeaders = new ArrayList<>();
        this.sessionFooters = new ArrayList<>();
        registerCallbacks();
    }


    public static MeasurementDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new MeasurementDataManager(context);
        }
        return instance;
    }


    /**
     * The index is 1-based, running from 1 to getRecordCount. For each position i where
     * measureAbility[i] is 0x01, the value of record[i] is stored under key i, so an ability of
     * {1, 0, 1} gives keys 0 and 2. Returns null for an out-of-range index, a null record, or when
     * no ability was read.
     */
    public HashMap<Integer, Object> getMeasureData(int index) {
        if (index > 0 && index <= getRecordCount()) {
            Chunk[] record = sessionRecords.get(index - 1);
            if (record == null) {
                return null;
            }
            HashMap<Integer, Object> measureData = new HashMap<>();
            if (measureAbility != null) {
                for (int i = 0; i < measureAbility.length; i++) {
                    if (measureAbility[i] == 0x01) {
                        measureData.put(i, NumberFormatUtils.getValue(record[i]));
                    }
                }
                return measureData;
            }
        }
        return null;
    }

    /**
     * 测量启动的时候,清除之前的数据
     */
    public void reset() {
        // clearState empties history and drops the measuring and timing flags. The steps after it
        // reset the session data so the next onMeasureData starts fresh.
        clearState();
        sessionIds.clear();
        sessionRecords.clear();
        sessionHeaders.clear();
        sessionFooters.clear();

        lastRecord = new byte[0];
        samples = new Chunk[0];
        lastFooter = new byte[0];
        lastHeader = new byte[0];

        if (report != null) {
            report.clear();
        }
        // Clearing report lets onMeasureData and onDeviceStatus act again.
        report = null;
        measureStartTime = 0;
    }

    public void addListener(MeasurementListener measurementListener) {
        synchronized (listeners) {
            if (measurementListener != null && !listeners.contains(measurementListener)) {
                listeners.add(measurementListener);
            }
        }
    }

    /**
     * Keeps a rolling history of at most LIMIT_REMINDER_SIZE entries.
     */
    public final void appendRecord(byte[] hexRecord, Chunk[] record) {
        this.lastRecord = hexRecord;
        this.samples = record;

        ReminderSections sections = new ReminderSections();
        sections.setParts(this.lastRecord, this.samples);
        if (this.history.size() < LIMIT_REMINDER_SIZE) {
            this.history.add(sections);
        } else {
            this.history.remove(0);
            this.history.add(this.history.size() - 1, sections);
        }
    }

    public void removeListener(MeasurementListener measurementListener) {
        synchronized (listeners) {
            if (measurementListener != null) {
                listeners.remove(measurementListener);
            }
        }
    }

    public boolean isMeasuring() {
        return measuring;
    }

    /**
     * Watchdog loop, run on its own thread, and a new one starts for each device status of 2. Each
     * second it checks the two timeouts while measuring is true, and it exits once measuring is
     * false.
     */
    @Override
    public void run() {
        boolean measure = true;
        // 测量开始执行的时候,做完成的定时校验,如果测量完成,则直接结束
        while (measure) {
            try {
                Thread.sleep(1000);
                long currentTime = System.currentTimeMillis();
                if (isMeasuring()) {
                    if (!receivedData) {
                        // 在测量过程中,没有获取到测量数据,且发送测量请求超过了25S
                        if (measureRequestTime != 0 && currentTime - measureRequestTime > 25 * 1000) {
                            Log2.warning("MeasurementDataManager", "did not receive the measurement data 25s after starting the measurement");
                            // 25S 未收到测量数据,结束测量
                            handler.sendEmptyMessage(MeasureHandler.MSG_MEASURE_TIMEOUT);
                        }
                        // 成功获取测量数据,但测量数据出现停顿
                    } else if (currentTime - lastDataTime > 8 * 1000) {
                        // Data has arrived before, but nothing has come in for more than 8 s since
                        // lastDataTime.
                        Log2.warning("MeasurementDataManager", "Received the measurement data, but there is no data reported 8s");
                        // Cleared so this branch reports the stall once. Later checks fall into
                        // the no-data branch, which depends on measureRequestTime.
                        receivedData = false;
                        handler.sendEmptyMessage(MeasureHandler.MSG_DATA_TIMEOUT);
                    }
                }
                measure = isMeasuring();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检测网络开关
     */
    public final boolean isNetworkConnected(Context context) {
        // The connectivity manager is fetched from the first non-null context and then reused. If
        // none is cached and the context is null, the result is false.
        if (connectivityManager == null) {
            if (context != null) {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } else {
                return false;
            }
        }
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
        }
        return false;
    }

    /**
     * Result codes used: 1 means no data 25 s after the request, 2 means data stopped for 8 s, 3
     * means fewer than 4 records, 4 means incomplete sample data, and 5 means no network at the
     * first record. Session data is reset before listeners hear of it, and they are told only
     * while the device manager reports ready.
     */
    public final void abort(int result) {
        reset();
        boolean ready = DeviceManager.getInstance(appContext).isReady();
        if (ready) {
            for (MeasurementListener listener : listeners) {
                if (listener != null) {
                    listener.onAbort(result);
                }
            }
        }
    }

    /**
     * Called from the constructor. The three registrations make the device manager call back into
     * this object.
     */
    public final void registerCallbacks() {
        report = null;
        history = new ArrayList<>();
        DeviceManager.getInstance(appContext).addMeasureDataCallback(this);
        DeviceManager.getInstance(appContext).addDeviceStatusCallback(this);
        DeviceManager.getInstance(appContext).addMeasureEventCallback(this);
        measureAbility = DeviceManager.getInstance(appContext).getMeasureAbility();
    }

    public final void completeMeasurement() {
        // Runs on the handler after a completion message arrives.
        int count = getRecordCount();
        // 测量数据总数小于4条,认为用户未进入测量体态,直接拿到的结束状态
        if (count < 4) {
            // 标记测量结束,数据过少
            abort(3);
            return;
        } else {
            // 计算从请求到结束总共的时间
            measureStartTime = System.currentTimeMillis() - measureStartTime;
        }

        // The report is built only from the last record's chunks, and it needs at least 32 of
        // them.
        if (samples != null && samples.length >= 32) {
            // 获取到完整的测量数据
            report = NumberFormatUtils.toValueMap(samples);
            // 未获取到完整的测量数据
            if (report == null) {
                abort(4);
                return;
            }
        } else {
            abort(4);
            return;
        }

        // 测量结果,
        // 测量时长:毫秒转S,
        // 测量结束后的时间,
        // 设备类型,
        // 一次测量回调的数据总量
        report.put("duration", measureStartTime / 1000);
        report.put("endTime", TimeUtils.now());
        report.put("deviceType", DeviceInfo.getInstance(appContext).getDeviceType());
        // The session's record count, which is at least 4 at this point. It is stored in the same
        // map that toValueMap returned, alongside the values.
        report.put("count", getRecordCount());
        // 版本号 V2
        report.put("fileVersion", 2);

        if (measureAbility != null) {
            StringBuilder s = new StringBuilder(measureAbility.length);
            for (byte b : measureAbility) {
                s.append(String.format("", b));
            }
            report.put("measureAbility", s.toString());
        } else {
            report.put("measureAbility", null);
        }
        // Reset so the next session's first record sets a fresh start time.
        measureStartTime = 0;
        for (MeasurementListener listener : listeners) {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Leaves the session lists and report alone; reset clears those.
     */
    public final void clearState() {
        if (history != null) {
            history.clear();
        }
        measuring = false;
        receivedData = false;
        measureRequestTime = 0;
        lastDataTime = 0;
    }

    @Override
    public void onRecordCount(int count) {

    }

    /**
     * The network is checked only for the first record of a session, while measuring is still
     * false.
     */
    @Override
    public void onMeasureData(MeasureResult measDataRecord) {
        //如果已经收到完成的测量结果,则不接受后续的测量数据
        if (report != null) {
            return;
        }
        if (!measuring) {
            boolean networkConnected = isNetworkConnected(appContext);
            if (!networkConnected) {
                // 无网络
                abort(5);
                return;
            }
        }

        // This timestamp and flag feed the watchdog's 8 s stall check.
        lastDataTime = System.currentTimeMillis();
        receivedData = true;
        Message message = handler.obtainMessage();
        // 接收到测量数据的状态
        message.what = MeasureHandler.MSG_DATA_RECEIVED;
        message.obj = measDataRecord.getSessionId();
        handler.sendMessage(message);
        // 如果未开始测量
        if (!measuring) {
            measuring = true;
            sessionIds.clear();
            sessionRecords.clear();
            sessionHeaders.clear();
            sessionFooters.clear();
        }
        // Holds the first record's time until completeMeasurement turns it into a duration.
        if (measureStartTime == 0) {
            measureStartTime = System.currentTimeMillis();
        }

        deviceType = DeviceInfo.getInstance(appContext).getDeviceType();
        sessionIds.add(measDataRecord.getSessionId());
        sessionRecords.add(measDataRecord.getChunks());

        lastHeader = measDataRecord.getHeader();
        lastFooter = measDataRecord.getFooter();

        sessionHeaders.add(measDataRecord.getHeader());
        sessionFooters.add(measDataRecord.getFooter());
        appendRecord(measDataRecord.getSessionId(), measDataRecord.getChunks());
        // Listeners get the new record count only while the device manager reports ready.
        boolean isReady = DeviceManager.getInstance(appContext).isReady();
        if (isReady) {
            for (MeasurementListener listener : listeners) {
                if (listener != null) {
                    listener.onRecordAdded(getRecordCount());
                }
            }
        }
    }

    @Override
    public void onMeasureEvent(int eventType) {
        // Any event other than 1001 ends a running measurement and asks the handler to complete
        // it. Every event, 1001 included, is still forwarded to listeners.
        if (eventType != 1001) {
            if (measuring) {
                measuring = false;
                handler.sendEmptyMessage(MeasureHandler.MSG_MEASURE_COMPLETE);
            }
        }

        for (MeasurementListener measurementListener : listeners) {
            if (measurementListener != null) {
                measurementListener.onMeasureEvent(eventType);
            }
        }
    }

    /**
     * 设备状态回调
     */
    @Override
    public void onDeviceStatus(DeviceStatus deviceStatus) {
        // Stored before the report check, so lastStatus keeps tracking the device even after
        // completion.
        this.lastStatus = deviceStatus;
        //如果已经收到完成的测量结果,则不再响应状态变化
        if (report != null) {
            return;
        }

        switch (deviceStatus.getState()) {
            case 1:
                Log2.info("MeasurementDataManager", " MEDICAL_STATUS_IDLE");
                // State 1 clears the flags and posts completion. completeMeasurement then aborts
                // with 3 if fewer than 4 records were collected.
                clearState();
                // 在执行Idle后,直接从测量状态切换到空闲状态
                handler.sendEmptyMessage(MeasureHandler.MSG_MEASURE_COMPLETE);
                break;
            case 2:
                Log2.info("MeasurementDataManager", " MEDICAL_STATUS_MEASURING");
                // Starts another watchdog thread for each status of 2. The request time set next
                // is the baseline for the 25 s timeout.
                new Thread(this).start();
                // 记录请求测量的时间,作为异常测量的基准
                measureRequestTime = System.currentTimeMillis();
                if (!measuring) {
                    measuring = true;
                    sessionIds.clear();
                    sessionRecords.clear();
                    sessionFooters.clear();
                    sessionHeaders.clear();
                }
                break;
        }

        boolean ready = DeviceManager.getInstance(appContext).isReady();

        if (ready) {
            for (MeasurementListener listener : listeners) {
                if (listener != null) {
                    listener.onDeviceStatusChanged(deviceStatus);
                }
            }
        }
    }

    /**
     * 使用默认handler处理
     */
    public static class MeasureHandler extends Handler {

        /**
         * Message codes. Code 1001 is posted for each record but falls to the default branch.
         */
        private static final int MSG_MEASURE_COMPLETE = 1002;
        private static final int MSG_DATA_RECEIVED = 1001;
        private static final int MSG_MEASURE_TIMEOUT = 1005;
        private static final int MSG_DATA_TIMEOUT = 1006;
        /**
         * Weak, so a queued message does not keep the manager alive. Messages that arrive after
         * the owner has been collected are dropped.
         */
        public WeakReference<MeasurementDataManager> ownerRef;

        public MeasureHandler(MeasurementDataManager owner) {
            Looper.getMainLooper();
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            MeasurementDataManager owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            switch (msg.what) {
                case MSG_MEASURE_COMPLETE:
                    doComplete(owner);
                    // Drops any other queued completion messages, so a burst of them completes
                    // only once.
                    removeMessages(MSG_MEASURE_COMPLETE);
                    break;
                case MSG_MEASURE_TIMEOUT:
                    // Cleared first so the watchdog loop exits. The abort code is 1 for no data
                    // after the request and 2 for a data stall.
                    setMeasuring(owner, false);
                    // 测量超时
                    doAbort(owner, 1);
                    break;
                case MSG_DATA_TIMEOUT:
                    setMeasuring(owner, false);
                    // 数据中断
                    doAbort(owner, 2);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Static helpers through which the nested handler acts on the owner it got from the weak
     * reference.
     */
    public static boolean setMeasuring(MeasurementDataManager owner, boolean measuring) {
        owner.measuring = measuring;
        return owner.measuring;
    }

    public static void doAbort(MeasurementDataManager owner, int result) {
        owner.abort(result);
    }

    public static void doComplete(MeasurementDataManager owner) {
        owner.completeMeasurement();
    }

    /**
     * Record count for the current session; a null list counts as 0.
     */
    public int getRecordCount() {
        return sessionRecords == null ? 0 : sessionRecords.size();
    }
}
