/*
 * Builds and tracks this screen's health-device lists: it filters scan results against saved and
 * connected devices, and it scans vendors one at a time through a queue. Scans, pairing and
 * connection use RxJava, with the work on the io scheduler and the results delivered on the
 * Android main thread to a DeviceCallback. Every subscription is held in one CompositeDisposable
 * that onCleared clears. Repository reads and writes run in liveData builders on Dispatchers.IO.
 * Most of these emit loading, then success or error, wrapped in Resource2.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.hh.integration.domain.device.HealthDevice
import com.hh.integration.domain.device.JhhDeviceType
import java.util.LinkedList
import java.util.Queue

/**
 * Keeps the repository public and passes it to the base view model too, so the inherited
 * scanDevices, getDevices and pairDevice calls share it with the methods here.
 */
class HealthDevicesViewModel(
    applicationObj: Application,
    val repository: HealthRepository,

) : VelnovelDeviceViewModel(applicationObj, repository) {

    private val tag = "HealthDevicesViewModel"
    /**
     * Holds every Rx subscription made in this class, so that clearing it in onCleared stops
     * pending scan, pair and connect results from reaching their callbacks.
     */
    private val disposables = CompositeDisposable()
    /**
     * Shared between enqueueDevices and the processQueue chain: enqueueDevices clears and refills
     * it, so call it again only after the previous run's callback has fired.
     */
    val vendorQueue: Queue<Int> = LinkedList()

    /**
     * Returns a new list, so availableDevices is never changed. Devices are matched on macId only.
     * Example: available A(mac1), B(mac2), C(mac3), saved [mac2] and connected [mac3] leave [A].
     */
    fun excludeSavedAndConnected(
        availableDevices: List<HealthDevice>,
        savedDevices: List<HealthDevice>,
        connectedDevices: List<HealthDevice>
    ): List<HealthDevice> {
        var filteredDevices: MutableList<HealthDevice> = availableDevices.toMutableList()
        // If availableDevices is empty, the empty copy is returned and neither nested loop runs.
        if (availableDevices.isNotEmpty()) {
            if (savedDevices.isNotEmpty()) {
                val duplicateItems: MutableList<HealthDevice> = ArrayList()
                for (newItem in availableDevices) {
                    for (savedItem in savedDevices) {
                        if (savedItem.macId == newItem.macId) duplicateItems.add(newItem)
                    }
                }
                // removeAll uses equals rather than macId, so every element of the copy that
                // equals a collected duplicate is removed, including repeats.
                if (duplicateItems.isNotEmpty()) filteredDevices.removeAll(duplicateItems)
            }
            if (connectedDevices.isNotEmpty()) {
                val duplicateItems: MutableList<HealthDevice> = ArrayList()
                for (newItem in availableDevices) {
                    for (connectedItem in connectedDevices) {
                        if (connectedItem.macId == newItem.macId) duplicateItems.add(newItem)
                    }
                }
                if (duplicateItems.isNotEmpty()) filteredDevices.removeAll(duplicateItems)
            }
        }
        return filteredDevices
    }

    /**
     * Removes at most one element, even when several entries share the macId.
     */
    fun removeDeviceFromList(
        deviceToRemove: HealthDevice,
        fromList: MutableList<HealthDevice>
    ) {
        var deviceIndex = -1
        for (device in fromList) {
            if (device.macId == deviceToRemove.macId) {
                // The loop keeps overwriting the index, so the last macId match wins, but indexOf
                // returns the first element equal to that device.
                deviceIndex = fromList.indexOf(device)
            }
        }
        // A device with no macId match leaves the list unchanged.
        if (deviceIndex != -1) fromList.removeAt(deviceIndex)
    }

    /**
     * With null or empty input, the callback gets an empty list at once and the queue is not
     * touched.
     */
    fun enqueueDevices(deviceList: List<HealthDevice>?, callback: DeviceCallback) {
        if (deviceList.isNullOrEmpty()) {
            callback.onSuccess(ArrayList())
        } else {
            // Vendor ids are queued in first-seen order. Example: devices with vendor ids 1, 2, 1
            // give the queue [1, 2].
            vendorQueue.clear()
            for (device in deviceList) {
                // One id is queued per vendor, so two devices from vendor 1 mean a single scan.
                if (!vendorQueue.contains(device.vendorId)) vendorQueue.add(device.vendorId)
            }
            // A fresh accumulator per run, so devices from an earlier run are never mixed in.
            val deviceListPerVendor: MutableList<HealthDevice> = ArrayList()
            processQueue(vendorQueue, callback, deviceListPerVendor)
        }
    }

    // Scans the queued vendors one after another; the callback fires once the queue is drained.
    fun processQueue(
        vendorQueue: Queue<Int>,
        callback: DeviceCallback,
        deviceListPerVendor: MutableList<HealthDevice>
    ) {
        if (vendorQueue.isNotEmpty()) {
            // The head is removed before the scan starts, so an empty queue inside a result
            // handler means this vendor was the last one. Only ids 1 and 2 start a scan; any other
            // id is skipped, and the callback fires if it was the last one.
            val vendorId = vendorQueue.remove()
            when (vendorId) {
                1 -> {
                    // Work runs on the io scheduler and the handlers run on the main thread, so
                    // the callback is always invoked on the main thread.
                    val listDisposable = DeviceScanner.scanDevices(vendorId)
                        .observeOn(
                            AndroidSchedulers.mainThread()
                        )
                        .subscribeOn(Schedulers.io()).subscribe(
                            { devices ->
                                deviceListPerVendor.addAll(devices)
                                // After onSuccess, resumeQueue finds the queue empty and returns,
                                // so the callback fires once per run.
                                if (vendorQueue.isEmpty()) callback.onSuccess(deviceListPerVendor)
                                resumeQueue(vendorQueue, callback, deviceListPerVendor)
                            }
                        ) {
                            // A failure on the last vendor reports an error only if no earlier
                            // vendor added devices; otherwise those devices are returned. Earlier
                            // failures are skipped and the next vendor is scanned.
                            if (vendorQueue.isEmpty()) if (deviceListPerVendor.isEmpty()) callback.onError("Device not in range") else callback.onSuccess(deviceListPerVendor)
                            resumeQueue(vendorQueue, callback, deviceListPerVendor)
                        }
                    // Added so that onCleared can dispose a scan still in progress, in which case
                    // neither handler runs and the callback never fires.
                    disposables.add(listDisposable)
                }
                2 -> {
                    // Vendor 2 uses the inherited scanDevices and getDevices rather than
                    // DeviceScanner.
                    val obs = scanDevices()
                    val listDisposable = obs.observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribeOn(Schedulers.io()).subscribe(
                        {
                            // The emitted list is not used; the devices are read back from the base view model.
                            deviceListPerVendor.addAll(getDevices())
                            if (vendorQueue.isEmpty()) callback.onSuccess(deviceListPerVendor)
                            resumeQueue(vendorQueue, callback, deviceListPerVendor)
                        }
                    ) {
                        if (vendorQueue.isEmpty()) if (deviceListPerVendor.isEmpty()) callback.onError("Device not in range") else callback.onSuccess(deviceListPerVendor)
                        resumeQueue(vendorQueue, callback, deviceListPerVendor)
                    }
                    disposables.add(listDisposable)
                }
                else -> {
                    // Unknown ids recurse synchronously. Example: with queue [3, 1], id 3 is
                    // dropped and vendor 1 is scanned immediately.
                    if (vendorQueue.isEmpty()) callback.onSuccess(deviceListPerVendor)
                    resumeQueue(vendorQueue, callback, deviceListPerVendor)
                }
            }
        }
    }

    /**
     * Only hands control back to processQueue, from inside the result handlers or for skipped ids.
     */
    fun resumeQueue(
        queue: Queue<Int>,
        km: DeviceCallback,
        list: MutableList<HealthDevice>
    ) {
        processQueue(queue, km, list)
    }

    /**
     * Clears the subscriptions before the base class cleanup runs.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Acts only for vendor 2 with a non-blank pairing code; in every other case the callback is
     * not called. An exception thrown while subscribing is caught and ignored, which also leaves
     * the callback uncalled.
     */
    fun pairBleDevice(device: HealthDevice, callback: DeviceCallback) {
        try {
            if (device.vendorId == 2) {
                val pairingCode = device.bleParingCode
                if (TextUtils2.hasText(pairingCode)) {
                    val listDisposable = super.pairDevice(device)
                        .observeOn(
                            AndroidSchedulers.mainThread()
                        )
                        .subscribeOn(Schedulers.io()).subscribe(
                            { devices ->
                                if (devices.isNotEmpty() && pairingCode == devices[0].bleParingCode) callback.onSuccess(
                                    devices
                                ) else {
                                    // Blanks the pairing code on the device itself, so the
                                    // caller's object must be given a new code before it is paired
                                    // again.
                                    device.bleParingCode = ""
                                    callback.onError("Pairing code didn't match")
                                }
                            }
                        ) {
                            Logger.log(
                                tag,
                                "Unable to connect to velnovel device"
                            )
                            callback.onError("Unable to connect to velnovel device")
                        }
                    disposables.add(listDisposable)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Uses the same pairDevice call as pairBleDevice but checks no pairing code, and it likewise
     * ignores devices that are not vendor 2.
     */
    fun connectDevice(device: HealthDevice, callback: DeviceCallback) {
        try {
            if (device.vendorId == 2) {
                val listDisposable = super.pairDevice(device)
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribeOn(Schedulers.io()).subscribe(
                        { devices ->
                            callback.onSuccess(devices)
                        }
                    ) {
                        Logger.log(
                            tag,
                            "Unable to connect to velnovel device"
                        )
                        callback.onError("Unable to connect to velnovel device")
                    }
                disposables.add(listDisposable)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Moves the device from the connected list to the saved list when the repository call with
     * flag "0" returns non-blank text. Both lists are changed in place, on the IO dispatcher.
     */
    fun disconnectDevice(
        deviceToUnlink: HealthDevice,
        connectedDevices: MutableList<HealthDevice>,
        savedDevices: MutableList<HealthDevice>
    ): LiveData<Resource2<List<HealthDevice>>> =
        liveData(Dispatchers.IO) {
            try {
                emit(
                    Resource2.loading(
                        data = null,
                        message = ""
                    )
                )
                // If account is null, the !! throws, and the catch emits an error whose message
                // falls back to "Error" when the exception has none. A blank result emits nothing
                // after loading.
                if (TextUtils2.hasText(
                        repository.getDeviceValue(AppContext.account!!.userId, deviceToUnlink, "0")
                    )
                ) {
                    // The device is matched by macId, and is added to savedDevices even if it was
                    // not found in connectedDevices.
                    removeDeviceFromList(deviceToUnlink, connectedDevices)
                    savedDevices.add(deviceToUnlink)
                    emit(
                        Resource2.success(
                            data = savedDevices
                        )
                    )
                }
            } catch (e: Exception) {
                emit(
                    Resource2.error(
                        data = null,
                        message = e.message ?: "Error"
                    )
                )
            }
        }

    /**
     * Same check as disconnectDevice, with flag "1". It emits the given device on success and
     * changes no lists.
     */
    fun connectSavedDevice(device: HealthDevice): LiveData<Resource2<HealthDevice>> =
        liveData(Dispatchers.IO) {
            try {
                emit(
                    Resource2.loading(
                        data = null,
                        message = ""
                    )
                )
                if (TextUtils2.hasText(
                        repository.getDeviceValue(AppContext.account!!.userId, device, "1")
                    )
                ) {
                    emit(
                        Resource2.success(
                            data = device
                        )
                    )
                }
            } catch (e: Exception) {
                emit(
                    Resource2.error(
                        data = null,
                        message = e.message ?: "Error"
                    )
                )
            }
        }

    /**
     * Emits no loading state. Only devices whose linked flag is set are rebuilt and returned, and
     * an empty repository result gives an empty success list.
     */
    fun getAllLinkedDevicesForUser(jhhSuperUserJhhId: String): LiveData<Resource2<List<HealthDevice>>> =
        liveData(Dispatchers.IO) {
            try {
                val devices = repository.getDevicesByType(jhhSuperUserJhhId)
                val linkedDeviceList: MutableList<HealthDevice> = ArrayList()
                if (devices.isNotEmpty())
                    for (device in devices) {
                        if (device.linked) {

                            // lastLinkedAt of -1 marks a missing time and shows as an empty
                            // string.
                            val formattedDate =
                                if (device.lastLinkedAt != -1L) DateUtils4.formatDayMonthYear(
                                    device.lastLinkedAt
                                ) else ""
                            // Defaults apply to any vendor id other than 1 or 2. Example: vendor 5
                            // becomes id "1", FITNESS_BAND and code -1.
                            var vendorIdForLinkedDevices = "1"
                            var vendorNameForLinkedDevices = JhhDeviceType.FITNESS_BAND
                            var vendorIdCode = -1
                            if (device.vendorId == 2) {
                                vendorIdForLinkedDevices = "2"
                                vendorNameForLinkedDevices = JhhDeviceType.MEDICAL
                                vendorIdCode = 2
                            } else if (device.vendorId == 1) {
                                vendorIdForLinkedDevices = "1"
                                vendorNameForLinkedDevices = JhhDeviceType.FITNESS_BAND
                                vendorIdCode = 1
                            }
                            // Keeps only the name, vendor name, macId, deviceId and autoConnect of
                            // the source device, and sets the int field after the device type to
                            // -1.
                            val deviceComposed = HealthDevice(
                                vendorIdForLinkedDevices,
                                device.deviceName,
                                vendorIdCode,
                                device.vendorName,
                                device.macId,
                                vendorNameForLinkedDevices,
                                -1,
                                device.deviceId,
                                displayLastLinkedAt = formattedDate,
                                autoConnect = device.autoConnect
                            )
                            linkedDeviceList.add(deviceComposed)
                            // Called inside the loop, so an exception here ends the loop and an
                            // error is emitted in place of the partial list.
                            repository.disconnectDevice(deviceComposed)
                        }
                    }
                emit(
                    Resource2.success(
                        data = linkedDeviceList
                    )
                )
            } catch (e: Exception) {
                emit(
                    Resource2.error(
                        data = null,
                        message = e.message ?: "Error retrieving data"
                    )
                )
            }
        }

    /**
     * Delegates unchanged; the user id is passed on as the super-user id.
     */
    fun getLinkedDevicesForUser(jhhUserId: String): LiveData<Resource2<List<HealthDevice>>> {
        return getAllLinkedDevicesForUser(
            jhhSuperUserJhhId = jhhUserId
        )
    }

    /**
     * Loading, then the repository's device list for the user as is, or an error with a default
     * message.
     */
    fun getPairedDevicesForUser(jhhSuperUserJhhId: String): LiveData<Resource2<List<HealthDevice>>> =
        liveData(Dispatchers.IO) {
            try {
                emit(
                    Resource2.loading(
                        data = null,
                        message = "In Progress"
                    )
                )
                emit(
                    Resource2.success(
                        data = repository.getDevicesForUser(jhhSuperUserJhhId)
                    )
                )
            } catch (e: Exception) {
                emit(
                    Resource2.error(
                        data = null,
                        message = e.message ?: "Error retrieving data"
                    )
                )
            }
        }

    /**
     * Same loading, success and error sequence, over every device the repository returns.
     */
    fun getSupportedDevices(): LiveData<Resource2<List<HealthDevice>>> =
        liveData(Dispatchers.IO) {
            try {
                emit(
                    Resource2.loading(
                        data = null,
                        message = "In Progress"
                    )
                )
                emit(
                    Resource2.success(
                        data = repository.getDevices()
                    )
                )
            } catch (e: Exception) {
                emit(
                    Resource2.error(
                        data = null,
                        message = e.message ?: "Error retrieving data",

                        )
                )
            }
        }

    /**
     * Returns the same repository flag that makes startAutoSyncService refuse to start.
     */
    fun isSyncInProgress(): Boolean {
        return repository.isSynced()
    }

    /**
     * Emits no loading state and emits success only when getDeviceState returns non-blank text; a
     * blank result leaves the LiveData without a value.
     */
    fun addDeviceToJhhId(
        jhhUserId: String,
        device: HealthDevice
    ): LiveData<Resource2<HealthDevice>> =
        liveData(Dispatchers.IO) {
            try {
                if (TextUtils2.hasText(
                        repository.getDeviceState(jhhUserId, device)
                    )
                ) {
                    emit(
                        Resource2.success(
                            data = device
                        )
                    )
                }
            } catch (e: Exception) {
                emit(
                    Resource2.error(
                        data = null,
                        message = e.message ?: "Error linking device",

                        )
                )
            }
        }

    /**
     * Loading carries an empty list rather than null. The device is removed from the repository
     * only after getDeviceKey returns non-blank text, and then the device itself is emitted.
     */
    fun removeDevice(jhhUserId: String, device: HealthDevice): LiveData<Resource2<Any>> =
        liveData(Dispatchers.IO) {
            try {
                emit(
                    Resource2.loading(
                        data = arrayListOf<Any>(),
                        message = ""
                    )
                )
                if (TextUtils2.hasText(
                        repository.getDeviceKey(jhhUserId, device)
                    )
                ) {
                    repository.removeDevice(device)
                    emit(
                        Resource2.success(
                            data = device
                        )
                    )
                }
            } catch (e: Exception) {
                emit(
                    Resource2.error(
                        data = null,
                        message = e.message ?: "Error un-linking device",

                        )
                )
            }
        }


    /**
     * Emits only loading or error, never success: sync results go to the SyncCallback passed to
     * repository.connectDevice.
     */
    fun startAutoSyncService(
        context: Context,
        healthDevice: HealthDevice, callback: SyncCallback
    ): LiveData<Resource2<Any?>> =
        liveData(Dispatchers.IO) {
            try {
                emit(
                    Resource2.loading(
                        data = null,
                        message = ""
                    )
                )
                // Turned into an error with the message "Sync in progress" by the catch below.
                if (repository.isSynced()) {
                    throw IllegalStateException("Sync in progress")
                }
                repository.connectDevice(context, healthDevice, callback)
            } catch (e: Exception) {
                emit(
                    Resource2.error(
                        data = null,
                        message = e.message ?: "Error"
                    )
                )
            }
        }

    /**
     * Loading, then the mapped FAQ list. Any failure in the fetch or the mapping emits the same
     * localized message.
     */
    fun getManageDevicesFAQs(): LiveData<Resource2<List<FaqItem>>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(
                    Resource2.loading(
                        data = null,
                        message = "Fetching Data from Network"
                    )
                )
                val faqResponse = repository.getFaqResponse()
                val faqs = ResponseMapper.instance.mapFaqs(faqResponse)
                emit(
                    Resource2.success(
                        data = faqs
                    )
                )
            } catch (e: Exception) {
                // Ignores the exception's own message and always shows the localized server
                // connectivity text.
                emit(
                    Resource2.error(
                        data = null,
                        message = LocalizedStrings.getInstance()
                            .getString("SERVER_CONNECTIVITY_ERROR")
                    )
                )
            }
        }
    }

}
