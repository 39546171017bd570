/*
 * Fetches, unpacks and installs the native libraries for the device's CPU ABI at runtime, then
 * points RtcEngine at their folder. prepareMissingLibraryFilesForVideoCall sets the source and
 * destination paths and compares the installed file names with the names saved in preferences; on
 * a mismatch checkZipFileAvailability either unzips a cached archive or downloads one on an IO
 * coroutine. Extraction fills the source folder, and copyFilesToDestination copies each file into
 * the app's SDK directory, saves the names, deletes the source tree and publishes the result
 * through a StateFlow. updateAppConfig must run before any URL is built, and most download or
 * unzip failures go through retryDownload.
 */
package org.galsavik.sdk.downloadSDK

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Patterns
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.agora.rtc.RtcEngine
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.Locale
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.network.models.AppConfiguration
import org.galsavik.sdk.chat.common.helper.DefaultPrefHelper

/**
 * One shared instance comes from the companion, and its lateinit paths and preferences carry state
 * between calls, so prepareMissingLibraryFilesForVideoCall must run before the receiver, download
 * or unzip paths touch srcPath, src, dstPath or pre.
 */
class DynamicSDKDownloadManager private constructor() {
    private val SO_FILE_TAG: String = "SO_FILE_TAG"
    @SuppressLint("StaticFieldLeak")
    lateinit var context : Context
    lateinit var src : File
    lateinit var srcPath : String
    lateinit var dstPath : String
    private var retryCount = 0
    private val TAG = "DynamicSDKDownloadManager"
    private lateinit var appConfiguration : AppConfiguration
    private var downloadManager: DownloadManager? = null
    private var sdkSoFilesName : Set<String> = HashSet()
    private val listOfSoFiles: HashSet<String> = HashSet()
    /**
     * Starts as LoadingDownload(true), but prepareMissingLibraryFilesForVideoCall replaces it at
     * once with SuccessDownloaded(false), so false covers both "not installed yet" and "failed".
     */
    private val isRequiresSoFilesDownloaded = MutableStateFlow<DownloadState>(DownloadState.LoadingDownload(true))

    lateinit var pre: PrefHelper

    val getDownloadedState: StateFlow<DownloadState>
        get() = isRequiresSoFilesDownloaded

    /**
     * Ignores the intent and unzips from the current paths, so those lateinit fields must already
     * be set when a download-complete broadcast arrives.
     */
    private val onDownloadCompleteBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            unzipSoFiles(
                srcPath,
                src,
                dstPath
            )
        }
    }

    /*
    * Check whether the zip file for this ABI is available or not.
    */
    private fun checkZipFileAvailability(srcPath: String, src: File, dstPath: String) {
        // The cached archive sits in src under the ABI name, for example arm64-v8a.zip, which is
        // the same file the download writes because srcPath ends with a separator.
        val file = File(src, Build.CPU_ABI + ".zip")
        when {
            file.exists() -> {
                unzipSoFiles(srcPath, src, dstPath)
            }
            else -> {
                val url = generateGCPUrl(appConfiguration, Build.CPU_ABI + ".zip")
                downloadFileFromGCP(
                    srcPath,
                    url
                )
            }
        }
    }

    /**
     * Closes only the output stream; the input is closed by the caller's use block.
     */
    private fun copy(finput: FileInputStream, foutput: FileOutputStream) {
        try {
            val buffer = ByteArray(1024)
            var read: Int
            while (finput.read(buffer).also { read = it } != -1) {
                foutput.write(buffer, 0, read)
            }
        } finally {
            // The caller's use closes finput.
            foutput.close()
        }
    }

    /*
     * Creates the Agora version text file in the destination path if it doesn't exist yet.
     */
    private fun createAgoraVersionTxtFile() {
        // The version file is written only when it is missing, so a later change of
        // agoraSDKVersion does not update an existing file.
        val file = File("$dstPath/agoraversion.txt")
        if (!file.exists()) {
            file.createNewFile()
           appConfiguration.agoraSDKVersion?.let{ file.writeText(it) }
        }
    }

    /*
     * Recursively deletes the directory and everything inside it.
     */
    private fun deleteDirectory(dir: File) {
        // listFiles returns null for a non-directory or on an I/O error, and the method then just
        // attempts dir.delete().
        val files = dir.listFiles()
        if (files != null) {
            for (i in files) {
                if (i != null) {
                    if (i.isDirectory) {
                        deleteDirectory(i)
                    } else {
                        i.delete()
                    }
                }
            }
        }
        dir.delete()
    }

    private fun downloadFileFromGCP(
        srcPath: String,
        downloadedfileUrl: String
    ) {
        val message = "File $downloadedfileUrl"
        // An empty URL returns without changing the state or scheduling a retry.
        if (downloadedfileUrl.isEmpty()) {
                return
        }
        // The try only covers launching the coroutine; failures inside the download are handled in
        // download itself.
        if (isValidUrl(downloadedfileUrl)) {
            try {
                download(downloadedfileUrl, srcPath + Build.CPU_ABI + ".zip")
            } catch (e: Exception) {
                val errorMessage = "Error:$e"
            }
        }  else {
            retryDownload()
        }
    }

    /*
        Build DownloadURL from Key Value Pairs or else Support libsDownloadURLPrefix from Config.
    */
    private fun generateGCPUrl(conf: AppConfiguration, file: String): String {
        // With no prefix, the address is built from the Cloud Storage host, the bucket name,
        // "libs/android/version" plus the SDK version, and the file name; with prefix P it is
        // simply "P/arm64-v8a.zip".
        val baseURL =
            if (conf.libsDownloadURLPrefix == null || conf.libsDownloadURLPrefix!!.isEmpty()) {
                "https://storage.googleapis.com/" + conf.libsbucketname + "/libs/android/version" + conf.agoraSDKVersion + "/" + file
            } else {
                conf.libsDownloadURLPrefix + "/" + file
            }
        return baseURL
    }

    /*
     * Checks whether the given string is a web URL.
     */
    private fun isValidUrl(url: String): Boolean {
        val p = Patterns.WEB_URL
        // The whole lowercased string must match WEB_URL; a partial match is not enough.
        val m = p.matcher(url.lowercase(Locale.getDefault()))
        return m.matches()
    }

    /*
     * Asks the call screen's collector, which holds the context, to prepare the files again. After
     * four retries without an install the failure state stays.
     */
    private fun retryDownload() {
        // retryCount values 0 to 3 each emit RetryDownloaded, which gives four retries; the fifth
        // call settles on SuccessDownloaded(false). Only a successful copy resets the count.
        if (retryCount <= 3) {
            retryCount++
            isRequiresSoFilesDownloaded.value = DownloadState.RetryDownloaded(true)
        } else {
            setIsRequiresSoFilesDownloaded(false)
        }
    }

    private fun setIsRequiresSoFilesDownloaded(isDownladed: Boolean) {
        isRequiresSoFilesDownloaded.value = DownloadState.SuccessDownloaded(isDownladed)
    }

    private fun unZipFile(file: File, out: File? = null, srcPath: String, dstPath: String) {
        // When out is null, entries go into a sibling folder named after the zip without its
        // extension; unzipSoFiles passes src, so files are found afterwards only if the archive
        // entries begin with the ABI folder.
        val folder: File = out ?: File(file.parentFile.absolutePath + File.separator + file.nameWithoutExtension)
        try {
            if (!folder.exists()) {
                folder.mkdirs()
            }
            ZipFile(file).use { zip ->
                zip.entries().asSequence()
                    .map {
                        ZipIO(it, File(folder.absolutePath + File.separator + it.name)).also { zipIO ->
                            if (!zipIO.output.canonicalPath.startsWith(folder.canonicalPath + File.separator)) {
                                throw IOException("Invalid zip entry: ${it.name}")
                            }
                        }
                    }
                    .onEach { zipIO ->
                        zipIO.output.parentFile?.let {
                            if (!it.exists()) {
                                it.mkdirs()
                            }
                        }
                    }
                    .filter { zipIO -> !zipIO.entry.isDirectory }
                    .forEach { zipIO ->
                        zip.getInputStream(zipIO.entry).use { ins ->
                            FileOutputStream(zipIO.output).use { fos ->
                                ins.copyTo(fos)
                            }
                        }
                    }
                // The copy runs inside the use block, before the ZipFile is closed.
                copyFilesToDestination(
                    srcPath,
                    dstPath

                )
            }
        } catch (e: IOException) {
            val errorMessage = e.message.toString()
            if (out != null && out.exists()) {
                // Deleting out removes all of src, including the cached zip, so the next attempt
                // downloads the archive again.
                deleteDirectory(out)
            }
            setIsRequiresSoFilesDownloaded(false)
            // This can replace the false state just set with RetryDownloaded.
            retryDownload()
        }
    }

    /*
     * Unzip the File and Copy to Destination Path
     */
    private fun unzipSoFiles(
        srcPath: String,
        src: File,
        dstPath: String
    ) {
        // The extracted ABI folder survives only a run that did not reach the final cleanup,
        // because a successful copy deletes srcPath.
        val file = File(srcPath, Build.CPU_ABI)
        if (file.exists()) {
            copyFilesToDestination(
                srcPath,
                dstPath

            )
        } else {
            val mCompletedZipFile = File(srcPath + Build.CPU_ABI + ".zip")
            unZipFile(
                mCompletedZipFile,
                src,
                srcPath,
                dstPath
            )
        }
    }

    /**
     * Gives the same layout as dstPath, or an empty string if context is unset or getDir throws.
     */
    fun agoraSDkVersion(): String {
        var path = ""
        try {
            val dir: File? = context.getDir("SDK", 0)
            path =
                dir?.absolutePath.toString() + "/libs/" + Build.CPU_ABI
        } catch (e: Exception) {
        }
        return path
    }


    /**
     * On the first IOException the method marks failure and returns, so the source stays in place
     * and no retry is scheduled.
     */
    fun copyFilesToDestination(srcPath: String, dstPath: String) {
        val files = File(srcPath, Build.CPU_ABI).listFiles()
        if (files != null) {
            for (file in files) {
                if (file != null) {
                    try {
                        val loadingMessage ="loading file: " + file.name
                        FileInputStream(file).use { finput ->
                            copy(
                                finput,
                                FileOutputStream(dstPath + File.separator + file.name)
                            )
                        }
                        // listOfSoFiles is only ever added to, so names collect across calls.
                        listOfSoFiles.add(file.name)
                        pre?.putSoFilesDownloaded(true)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        pre?.putSoFilesDownloaded(false)
                        setIsRequiresSoFilesDownloaded(false)
                        return
                    }
                }
            }
        }
        // Order matters: the names are saved, the source and zip are deleted, the library path is
        // set, and only then is true published. A missing source folder still reaches these steps.
        pre?.putSdkSoFilesNames(listOfSoFiles)
        deleteDirectory(File(srcPath))
        RtcEngine.setAgoraLibPath(dstPath)
        pre?.putSoFilesDownloaded(true)
        retryCount = 0
        setIsRequiresSoFilesDownloaded(true)
    }
    companion object {
        private var dynamicSDKDownloadManager: DynamicSDKDownloadManager? = null
        @JvmStatic
        fun getDynamicSDKDownloadManagerinstance(): DynamicSDKDownloadManager? {
            // Created on first call and reused afterwards.
            if (dynamicSDKDownloadManager == null) {
                dynamicSDKDownloadManager = DynamicSDKDownloadManager()
            }
            return dynamicSDKDownloadManager
        }
    }

    fun download(link: String, path: String) {
        // Each call launches a new coroutine on a fresh scope that is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                withContext(Dispatchers.IO) {
                    FirebasePerfUrlConnection.openStream(URL(link))
                }.use { input ->
                    FileOutputStream(File(path)).use { output ->
                        input.copyTo(output)
                        // The version file and the unzip run inside the output's use block, on the
                        // same IO coroutine.
                        createAgoraVersionTxtFile()
                        unzipSoFiles(
                            srcPath,
                            src,
                            dstPath
                        )
                    }
                }
            } catch (e: Exception) {
                val errorMessage = "exception $e"
                // Any exception, including one from the unzip path, ends here. The retry only
                // emits state, and the collector has to call
                // prepareMissingLibraryFilesForVideoCall again.
                retryDownload()
            }
        }
    }

    fun prepareMissingLibraryFilesForVideoCall(context: Context) {
        pre = DefaultPrefHelper.getInstance(context)
        sdkSoFilesName = pre.sdkSoFilesName
        // Resets the state first, so collectors see false until a check or install finishes.
        setIsRequiresSoFilesDownloaded(false)
        val cpuAbi = Build.CPU_ABI
        val deviceSupportedABis = Build.SUPPORTED_ABIS.joinToString()
        var strMessage = "Existing CPU ABI = $cpuAbi"
        strMessage = "Supporting ABI's are = $deviceSupportedABis"
        context.filesDir?.absolutePath?.let {
            // srcPath is set only when filesDir is non-null.
            srcPath = it + File.separator + "source/libs/"
        }

        strMessage = "Source Path of all .SO Files: $srcPath"
        src = File(srcPath)
        if (!src.exists()) {
            src.mkdirs()
        }
        val dir: File? = context.getDir("SDK", 0)
        // For example, the SDK directory followed by "/libs/arm64-v8a".
        dstPath =
            dir?.absolutePath.toString() + "/libs/" + cpuAbi
        strMessage = "Destination Path of all .SO Files: $dstPath"
        val file = File(dstPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The fast path needs both existing files and saved names; with either one empty, the
        // archive route runs.
        if(!file.listFiles().isNullOrEmpty() && sdkSoFilesName.isNotEmpty()){
            /*
            Names of the .so files already present locally*/
            val fileMap = HashSet<String>()
            for (f in file.listFiles()) {
                fileMap.add(f!!.name)
            }
            // Set equality requires exactly the same names, with nothing extra and nothing
            // missing.
            if(fileMap.equals(this.sdkSoFilesName)){
                setIsRequiresSoFilesDownloaded(true)
                pre?.putSoFilesDownloaded(true)
            }else{
                checkZipFileAvailability(srcPath, src, dstPath)
            }
        }
        else{
            checkZipFileAvailability(srcPath, src, dstPath)
        }

    }

    /**
     * Listens for DownloadManager.ACTION_DOWNLOAD_COMPLETE and must be paired with
     * unregisterReceiver on the same activity.
     */
    fun registerReceiver(activity: Activity?) {
        downloadManager = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        activity?.registerReceiver(
            onDownloadCompleteBroadcastReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)

        )
    }

    fun unregisterReceiver(activity: Activity?) {
        activity?.unregisterReceiver(
            onDownloadCompleteBroadcastReceiver
        )
    }

    /**
     * Must run before checkZipFileAvailability or createAgoraVersionTxtFile, because both read the
     * lateinit appConfiguration.
     */
    fun updateAppConfig(appConfig: AppConfiguration) {
        this.appConfiguration = appConfig
    }
}
