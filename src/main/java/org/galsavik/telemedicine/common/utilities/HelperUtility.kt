/*
 * Groups helpers for a conference app around one piece of shared state, logFilePath.
 * createLogFilePath must run first to fix that path in the app's external Documents folder; until
 * then writeToLogFile finds no file and writes nothing. Downloads go from downLoadFile, which
 * picks a random .png or .pdf name, to downloadData, which decodes base64 content into a
 * MediaStore entry on an IO thread and reports the outcome through showNotification.
 * showNotification registers the channel it posts to before posting. The other helpers build name
 * initials, whiteboard links, screen wake settings and oval text styling.
 */
package org.galsavik.telemedicine.common.utilities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorlania.core.network.WhiteboardModel
import com.lorlania.core.utils.BaseUrl
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.galsavik.telemedicine.templates.core.whiteboard.DownloadListenerData
import unnamed.ColorResources6
import unnamed.DrawableRes2
import unnamed.StringResources2

object HelperUtility {
    /**
     * Absolute path of the log file, null until createLogFilePath succeeds; createAppLogsFile
     * reads it, so logging before that call is skipped.
     */
    private var logFilePath: String? = null
    private const val TAG = "HelperUtility"

    const val CONSECUTIVE_WHITESPACE_REGEX = "\\s+"
    private const val DEFAULT_USER_NAME = "ConfApp User"
    private const val OVAL_TEXT_CORNER_RADIUS_20 = 20


    /**
     * Returns the file at logFilePath and recreates it if it was deleted. A failed create is only
     * printed, yet the File is still returned, so callers must check exists(). Returns null when
     * no path is set.
     */
    private fun createAppLogsFile(): File? {
        if (!TextUtils.isEmpty(logFilePath)) {
            val file = File(logFilePath!!)
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return file
        }
        return null
    }

    private fun createNotificationChannel(context: Context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "ConfApp Alert"
            val descriptionText = context.resources.getString(StringResources2.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // This channel id must match the one given to NotificationCompat.Builder in
            // showNotification for posts to land in this channel on API 26+.
            val channel = NotificationChannel("ConfAppSDK notification channel", name, importance)
            channel.description = descriptionText

            val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            channel.setSound(
                soundUri,
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Returns the Settings.Secure ANDROID_ID, or an empty string rather than null when context is
     * null.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context?): String? {
        return if (context != null) {
            Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        } else {
            ""
        }
    }

    /**
     * Returns the word's first UTF-16 char, or "" when the word is empty or starts with a high
     * surrogate, so a leading emoji is dropped rather than split in half. Example: "Anna" gives
     * "A"; a word starting with an emoji gives "".
     */
    private fun getEmoteFreeInitial(nameInitials: String): String {
        var nameInitial = ""
        if (TextUtils.isEmpty(nameInitials)) {
            return nameInitial
        }

        val nameInitialBuilder: StringBuilder = StringBuilder()
        val nameCharacter: Char = nameInitials[0]
        // If the character is not a high surrogate, add it to the name initial
        if (!Character.isHighSurrogate(nameCharacter)) {
            nameInitialBuilder.append(nameCharacter)
        }
        nameInitial = nameInitialBuilder.toString()
        return nameInitial
    }

    /**
     * Builds an 8-character name from the 52 ASCII letters, used as a download file name; it is
     * not checked against existing files.
     */
    private fun getRandomName(): String{
        val chars = ('A'..'Z') + ('a'..'z')
        val validName = (1..8)
            .map { chars.random() }
            .joinToString("")
        return validName
    }
    /**
     * Posts a notification titled with the app name and auto-cancelled on tap. The channel is
     * created just before notify because on API 26+ a post to a channel that does not exist is not
     * shown.
     */
    fun showNotification(context: Context, text: String) {
        //this is a notification to a file that notifies the user of the download
        val mBuilder = NotificationCompat.Builder(context, "ConfAppSDK notification channel")
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationIntent = Intent(Intent.ACTION_VIEW)
        notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        notificationIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        val contentIntent: PendingIntent
        // FLAG_IMMUTABLE exists only from API 23, so older versions use FLAG_UPDATE_CURRENT alone.
        contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                context, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        mBuilder.setSmallIcon(DrawableRes2.ic_notification_small_icon)
            .setContentTitle(context.getString(StringResources2.app_name))
            .setContentText(text).setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(contentIntent)
        val mNotifyMgr: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Builds the notification and issues it.
        createNotificationChannel(context)
        // The id is the current millisecond time truncated to Int, so calls made at different
        // milliseconds post separate notifications instead of replacing the previous one.
        mNotifyMgr.notify(System.currentTimeMillis().toInt(), mBuilder.build())
    }

    /**
     * Appends two lines per call, a timestamp in the pattern yyyy-MM-dd HH:mm:ss.SSS and then the
     * message, both UTF-8. IO errors are printed and never thrown.
     */
    @JvmStatic
    fun writeToLogFile(message: String) {
        val logFile = createAppLogsFile()
        if (logFile != null && logFile.exists()) {
            try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)
                val now = Date()
                val dateString = simpleDateFormat.format(now)
                // The true argument opens the stream in append mode, and use closes it even if a
                // write throws.
                FileOutputStream(logFile, true).use { fileOutputStream ->
                    fileOutputStream.write(dateString.toByteArray())
                    fileOutputStream.write("\n".toByteArray())
                    fileOutputStream.write(message.toByteArray())
                    fileOutputStream.write("\n".toByteArray())
                    fileOutputStream.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * On API 31+ requests BLUETOOTH_CONNECT when not yet granted, with the result delivered to the
     * activity under request code 21. Context must then be an Activity or the cast throws
     * ClassCastException; on older versions nothing happens.
     */
    fun bluetoothPermissionRequest(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context as Activity,
                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 21)
            }
        }
    }

    /**
     * Creates confapp_logs.txt in the app-specific external Documents folder. logFilePath changes
     * only when the file exists after the attempt, so a failed create leaves any earlier path in
     * place.
     */
    fun createLogFilePath(context: Context) {
        val filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        val file = File(filePath, "confapp_logs.txt")
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (file.exists()) {
            logFilePath = file.absolutePath
        }
    }

    /**
     * url is only searched for a MIME type to pick the extension; for example a url containing
     * "image/png" gives a name like "AbCdEfGh.png". The bytes come from downloadListenerData.url.
     * A url with neither type does nothing and shows no notification.
     */
    fun downLoadFile(url: String, context: Context, scope: CoroutineScope, downloadListenerData: DownloadListenerData){
        if (url.contains("image/png")){
            downloadData(downloadListenerData, "${getRandomName()}.png", context, scope)
        }
        else if(url.contains("application/pdf")){
            downloadData(downloadListenerData, "${getRandomName()}.pdf", context, scope)
        }
    }
    /**
     * Builds up to two initials from the first two whitespace-separated words. "john smith" gives
     * "JS"; "john (guest)" gives "J" since a second word starting with "(" is ignored; " john"
     * splits into "" and "john", so the empty part is skipped and the result is "J". Later words
     * are never read.
     */
    fun getFirstLastCharName(fullName: String): String {
        var initialName = ""
        try {
            val names: Array<String> = fullName.split(CONSECUTIVE_WHITESPACE_REGEX.toRegex())
                .toTypedArray()

            var firstName: String? = ""
            var lastName: String? = ""

            if (names.isNotEmpty() && !names[0].equals("", ignoreCase = true)) {
                firstName = HelperUtility.getEmoteFreeInitial(names[0])
            }

            if (names.size > 1 && !names[1].equals("", ignoreCase = true)) {
                lastName = names!![1].substring(0, 1)
                if(lastName != "("){
                    lastName = HelperUtility.getEmoteFreeInitial(names!![1])
                }
                else{
                    lastName = ""
                }
            }

            initialName = "$firstName$lastName"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception above leaves initialName empty, so "" is returned. Uppercasing uses the
        // device locale, so for example "i" becomes a dotted capital under Turkish.
        return initialName.uppercase(Locale.getDefault())

    }

    /**
     * On API 27+ uses setTurnScreenOn with a partial wake lock; older versions use window flags
     * with a full wake lock. Locks are acquired without a timeout and passed to
     * releaseWhenDestroyed. Any exception is printed and swallowed.
     */
    fun getLockScreenON(activity: Activity){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                activity.setTurnScreenOn(true)
                val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                val wakeLock =
                    powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag")
                wakeLock.acquire()
                releaseWhenDestroyed(activity, wakeLock)
                activity.setTurnScreenOn(true)
            } else {
                activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                )
                val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                val wakeLock =
                    powerManager.newWakeLock(
                        PowerManager.FULL_WAKE_LOCK, "My Tag"
                    )
                wakeLock.acquire()
                releaseWhenDestroyed(activity, wakeLock)
                activity.getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON, WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);}
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The screen's wake lock is held until the screen that took it is destroyed. */
    private fun releaseWhenDestroyed(activity: Activity, wakeLock: PowerManager.WakeLock) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            // The observer exists only when the activity is a LifecycleOwner. isHeld guards
            // release, since releasing a reference-counted lock that is not held throws a
            // RuntimeException.
            override fun onDestroy(owner: LifecycleOwner) {
                if (wakeLock.isHeld) wakeLock.release()
            }
        })
    }


    /**
     * Logs the link without the token and returns it with the jwt, as
     * <baseUrl>/conference/whiteboard/<whiteboardId>?token=<jwt>&lan=en&disableMenu=false;
     * language and menu values are fixed.
     */
    fun getWhiteBoardWebLink(whiteboardModel: WhiteboardModel): String{
        Log.i(TAG, BaseUrl.instance.baseUrl +
                "/conference/whiteboard/${whiteboardModel.whiteboardId}")
        return BaseUrl.instance.baseUrl +
                "/conference/whiteboard/${whiteboardModel.whiteboardId}?token=${whiteboardModel.jwt}&lan=en&disableMenu=false"
    }

    /**
     * Gives view, if any, a transparent oval background and white text. Returns the resolved
     * colors as [background, text] even when view is null, so callers can apply them elsewhere.
     */
    fun setTextInOval(context: Context, view: TextView? = null, displayText: String) : IntArray{
        val shape = GradientDrawable()
        // Set background color of oval TextView
        val color = context.resources.getColor(ColorResources6.transparent)
        shape.setColor(color)
        // GradientDrawable applies corner radius only to rectangles, so it has no visible effect
        // once the shape is set to OVAL.
        shape.cornerRadius = OVAL_TEXT_CORNER_RADIUS_20.toFloat()
        shape.shape = GradientDrawable.OVAL

        view?.setBackground(shape)
        val colorTest = context.resources.getColor(ColorResources6.color_white)
        view?.setTextColor(colorTest)
        return intArrayOf(color, colorTest)
    }

    /**
     * Runs on Dispatchers.IO in the caller's scope, creating a MediaStore entry in Downloads and
     * writing the decoded payload into it.
     */
    private fun downloadData(data: DownloadListenerData, filename: String, context: Context, scope: CoroutineScope){
        scope.launch(Dispatchers.IO) {
            try {
                val resolver = context.contentResolver

                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    // Any name not ending in .png is stored as PDF, matching the two extensions
                    // downLoadFile produces.
                    val mimeType = if (filename.endsWith(".png"))
                        "image/png"
                    else
                        "application/pdf"
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    // API 29+ places the file by RELATIVE_PATH; older versions need an absolute
                    // path in the DATA column under the public Downloads folder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    else {
                        val dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
                        put(MediaStore.MediaColumns.DATA, "$dirPath/$filename")
                    }
                }
                // insert may return null; then nothing is written and no notification is shown.
                val uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                uri?.let {
                    try {
                        val fos = resolver.openOutputStream(uri)
                        // Takes the text after "base64," in a data URL; if the marker is missing,
                        // substringAfter returns the whole string and that is decoded as is.
                        val encodedPart = data.url.substringAfter("base64,")
                        fos.use { outputStream ->
                            val decodedBytes = Base64.decode(encodedPart, Base64.DEFAULT)
                            outputStream?.write(decodedBytes)
                            outputStream?.flush()
                            outputStream?.close()
                            showNotification(context, context.getString(StringResources2.file_download_complete))
                        }
                    } catch (e: Exception) {
                        // Deletes the partly written entry so a failed download leaves no empty
                        // file, then rethrows so the outer catch reports the failure.
                        resolver.delete(uri, null, null)
                        throw e
                    }
                }
            } catch (e: Exception) {
                // Every failure, including invalid base64 from Base64.decode, ends here with a
                // failure notification and a log line instead of escaping the coroutine.
                showNotification(context, context.getString(StringResources2.downloading_failed))
                e.localizedMessage?.let { Log.i(TAG, it) }
            }
        }
    }

}
