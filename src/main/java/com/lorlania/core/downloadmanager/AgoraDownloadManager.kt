/*
 * Keeps the Agora native libraries on the device in step with the SDK version named in the app
 * configuration. checkOrInitDownloadFile fetches the configuration and compares its version with
 * the one recorded on disk. On a mismatch, the path runs downloadFileFromGCP, then unZipFile, then
 * copyFilesToDestination; on a match, the libraries already in place are reused. The stored
 * appConfiguration is shared by these steps. Every path ends by emitting LoadingState(false) and
 * then SuccessDownloaded with the outcome on downloadManagerStateFlow.
 */
package com.lorlania.core.downloadmanager

import android.content.Context
import android.os.Build
import com.lorlania.core.CoreApplication
import com.lorlania.core.downloadmanager.AgoraDownloadFileExtensionKt.getAgoraSDKFileVersion
import com.lorlania.core.downloadmanager.AgoraDownloadFileExtensionKt.getAgoraSoFileDownloadUrl
import com.lorlania.core.downloadmanager.AgoraDownloadFileExtensionKt.getDestinationFilePath
import com.lorlania.core.downloadmanager.AgoraDownloadFileExtensionKt.getNewAgoraSdkFile
import com.lorlania.core.downloadmanager.AgoraDownloadFileExtensionKt.getSourceFile
import com.lorlania.core.downloadmanager.AgoraDownloadFileExtensionKt.getSourceFilePath
import com.lorlania.core.downloadmanager.AgoraDownloadFileExtensionKt.getSourceZipFile
import com.lorlania.core.downloadmanager.AgoraDownloadFileExtensionKt.getSourceZipFilePath
import com.lorlania.core.downloadmanager.model.AppConfigurationInfo
import com.lorlania.core.downloadmanager.model.DownloadManagerState
import com.lorlania.core.downloadmanager.model.LoadingState
import com.lorlania.core.downloadmanager.model.SuccessDownloaded
import com.lorlania.core.downloadmanager.model.ZipIO
import com.lorlania.core.log.Logger
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.authentication.AuthenticationRepository
import com.lorlania.core.network.api.authentication.model.AppConfiguration
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.agora.rtc.RtcEngine
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

internal class AgoraDownloadManager(private val context: Context) : DownloadManager {

    /**
     * The fully qualified class name serves as the log tag.
     */
    private val TAG = AgoraDownloadManager::class.java.name

    /**
     * Set only when a configuration request succeeds; downloadFileFromGCP and the version-file
     * writer read it, and a null value sends the download down its failure branch.
     */
    private var appConfiguration: AppConfiguration? = null

    private val authenticationRepository: AuthenticationRepository =
        CoreApplication.repositoryModule.authenticationRepository

    /**
     * With no replay or buffer, each emit suspends until current collectors take the value, and
     * states emitted while nothing is collecting are lost.
     */
    private val _downloadManagerState = MutableSharedFlow<DownloadManagerState>()

    val downloadManagerStateFlow: SharedFlow<DownloadManagerState> =
        _downloadManagerState.asSharedFlow()

    /**
     * Streams through a 1024-byte buffer, so a 2500-byte file is written as chunks of 1024, 1024
     * and 452 before read returns -1.
     */
    private fun copy(fis: FileInputStream, fos: FileOutputStream) {
        try {
            val data = ByteArray(1024)
            var count: Int
            while ((fis.read(data).also { count = it }) != -1) {
                fos.write(data, 0, count)
            }
        } catch (e: IOException) {
            Logger.error(TAG, e.toString())
            // The error is rethrown so that copyFilesToDestination, and then unZipFile's catch,
            // report the failure.
            throw e
        } finally {
            // The caller's use closes fis.
            fos.close()
        }
    }

    private suspend fun copyFilesToDestination() {
        Logger.debug(TAG, "Copying all .SO files")
        val srcFilePath = getSourceFilePath(context)
        val destinationFilePath = getDestinationFilePath(context)
        Logger.debug(TAG, "srcFilePath $srcFilePath")
        Logger.debug(TAG, "destinationFilePath $destinationFilePath")
        // Only the subdirectory named for the device's primary ABI is copied; if it is absent,
        // listFiles returns null and no file is copied.
        val srcDir =
            File(
                srcFilePath,
                Build.CPU_ABI
            )
        srcDir.listFiles()?.let { it ->
            for (srcFile in it) {
                if (srcFile != null) {
                    try {
                        Logger.debug(TAG, "loading file: ${srcFile.name}")
                        FileInputStream(srcFile).use { fis ->
                            val fos =
                                FileOutputStream("$destinationFilePath${File.separator}${srcFile.name}")
                            // copy closes fos itself, so it is not wrapped in use here.
                            copy(fis, fos)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        throw e
                    }
                }
            }
        }
        // The version file is written only after every copy succeeded, so a copy that throws
        // leaves the old version recorded and the next check downloads again.
        createOrUpdateAgoraVersionTxtFile()
        deleteDirectory(File(srcFilePath))
        // The engine is pointed at the destination folder only after the libraries are there and
        // the extracted tree is removed.
        RtcEngine.setAgoraLibPath(destinationFilePath)
        Logger.debug(TAG, "Download Success")
        coroutineScope {
            _downloadManagerState.emit(LoadingState(false))
            _downloadManagerState.emit(SuccessDownloaded(true))
        }
    }

    /**
     * Writes nothing when the configuration or its SDK version is null, leaving the file as
     * getNewAgoraSdkFile returns it.
     */
    private fun createOrUpdateAgoraVersionTxtFile() {
        getNewAgoraSdkFile(context).also { file ->
            this.appConfiguration?.agoraSDKVersion?.let {
                Logger.debug(TAG, "Agora new version: $it write to file: ${file.name}")
                file.writeText(it)
            }
        }
    }

    /**
     * Children are removed depth-first because File.delete does not remove a non-empty directory;
     * failed deletes are not reported.
     */
    private fun deleteDirectory(directory: File) {
        directory.listFiles()?.let { files ->
            for (file in files) {
                if (file != null) {
                    if (file.isDirectory) {
                        deleteDirectory(file)
                    } else {
                        file.delete()
                    }
                }
            }
        }
        directory.delete()
    }

    /**
     * An exception anywhere in opening, saving or unpacking that unZipFile does not handle itself
     * is caught below and reported as a failed download.
     */
    private suspend fun downloadFileFromGCP() {
        this.appConfiguration?.let { appConfiguration ->
            val urlString = getAgoraSoFileDownloadUrl(appConfiguration)
            val sourceFilePath = getSourceZipFilePath(context)
            Logger.debug(TAG, "Agora download url : $urlString")
            Logger.debug(TAG, "Agora download source file path : $sourceFilePath")

            coroutineScope {
                try {
                    val url = withContext(Dispatchers.IO) {
                        FirebasePerfUrlConnection.openStream(URL(urlString))
                    }
                    url.use { input ->
                        FileOutputStream(File(sourceFilePath)).use { output ->
                            input.copyTo(output)
                            // Unpacking starts once copyTo has written the whole archive to
                            // sourceFilePath.
                            unZipFile()
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e.fillInStackTrace().toString())
                    // A failed download ends like a failed configuration request: the call goes on
                    // without the downloaded libraries.
                    _downloadManagerState.emit(LoadingState(false))
                    _downloadManagerState.emit(SuccessDownloaded(false))
                }
            }
        } ?: run {
            Logger.error(TAG, "AppConfiguration null")
            coroutineScope {
                _downloadManagerState.emit(LoadingState(false))
                _downloadManagerState.emit(SuccessDownloaded(false))
            }
        }
    }

    /**
     * The sequence is lazy, so each entry is checked, given its parent folders and written before
     * the next one is read.
     */
    private suspend fun unZipFile() {
        val zipFile = getSourceZipFile(context)
        val soFile = getSourceFile(context)
        try {
            withContext(Dispatchers.IO) {
                ZipFile(zipFile).use { zip ->
                    zip.entries().asSequence()
                        .map {
                            // The separator appended to the root keeps sibling folders out: with
                            // root /d/so, the entry ../so2/a resolves to /d/so2/a, which does not
                            // start with /d/so/ and is rejected, though it would pass a bare /d/so
                            // prefix test.
                            ZipIO(entry = it, output = File(soFile.absolutePath + File.separator + it.name)).also { zipIO ->
                                if (!zipIO.output.canonicalPath.startsWith(soFile.canonicalPath + File.separator)) {
                                    throw IOException("Invalid zip entry: ${it.name}")
                                }
                            }
                        }
                        .map { entryElement ->
                            entryElement.apply {
                                output.parentFile?.let { parentFile ->
                                    if (!parentFile.exists()) {
                                        parentFile.mkdirs()
                                    }
                                }
                            }
                        }
                        .filter { entry -> !entry.entry.isDirectory }
                        .forEach { (entry, output) ->
                            zip.getInputStream(entry).use { input ->
                                output.outputStream().use { output ->
                                    input.copyTo(output)
                                }
                            }
                        }
                    Logger.debug(TAG, "unZipFile success")
                    // Copying runs inside the open ZipFile and on the IO dispatcher, so its
                    // IOException also lands in the catch below.
                    copyFilesToDestination()
                }
            }
        } catch (e: IOException) {
            coroutineScope {
                _downloadManagerState.emit(LoadingState(false))
                _downloadManagerState.emit(SuccessDownloaded(false))
            }
            Logger.error(TAG, "unZipFile file Error : ${e.fillInStackTrace()}")
            // Because entries are written one by one, a rejected or failed entry can leave earlier
            // files behind, and these are removed here.
            if (soFile.exists()) {
                deleteDirectory(soFile)
            }
        }
    }

    override suspend fun checkOrInitDownloadFile(appVersion: String) {
        Logger.debug(TAG, "Application Version : $appVersion")
        // Collectors see loading start before the configuration request is made.
        _downloadManagerState.emit(LoadingState(true))
        // Each value the repository emits is handled in turn; loading and completion markers
        // change no state.
        authenticationRepository.getAppConfigurationDetails(appVersion).collect {
            when (it) {
                Resource.Loading, Resource.FetchCompleted -> {
                    // ignore
                }
                is Resource.Success -> {
                    // The configuration is published to collectors before any download begins.
                    _downloadManagerState.emit(AppConfigurationInfo(it.data))
                    appConfiguration = it.data
                    val currentVersion = getAgoraSDKFileVersion(context)
                    Logger.debug(TAG, "Agora currentVersion : $currentVersion")
                    Logger.debug(TAG, "Agora newVersion : ${it.data.agoraSDKVersion}")
                    // An empty stored version forces a download even when the configuration's
                    // version is also empty; stored A and new B downloads, while A and A reuses.
                    if (currentVersion != it.data.agoraSDKVersion || currentVersion.isEmpty()) {
                        downloadFileFromGCP()
                    } else {
                        // The libraries copied by an earlier download are reused without touching
                        // the network.
                        RtcEngine.setAgoraLibPath(getDestinationFilePath(context))
                        _downloadManagerState.emit(LoadingState(false))
                        _downloadManagerState.emit(SuccessDownloaded(true))
                    }
                }
                is Resource.Error -> {
                    // A failed configuration request ends the flow as a failure, and
                    // appConfiguration keeps whatever value it held before.
                    _downloadManagerState.emit(LoadingState(false))
                    _downloadManagerState.emit(SuccessDownloaded(false))
                }
            }
        }
    }
}
