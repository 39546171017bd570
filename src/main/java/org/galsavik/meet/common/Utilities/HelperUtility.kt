/*
 * Shared Android helpers for a meeting app: an append-only timestamped log file, connectivity and
 * permission checks, device identifiers, name initials, keeping the screen awake, and an invite
 * dialog that shares meeting details through a filtered set of apps. The log path is module state,
 * so createLogFilePath must run before writeToLogFile, which does nothing while the path is unset.
 * getFirstLastCharName uses the private initial helper to drop words that open with a surrogate
 * pair. sendInvitation builds its own adapter and click handler, and both read the filtered app
 * entries by position.
 */
package org.galsavik.meet.common.Utilities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.galsavik.meet.R
import org.galsavik.meet.conference.model.SharableAppModel

object HelperUtility {

    private const val TAG = "HelperUtility"

    /**
     * Matches one or more whitespace characters, so "Ann   Lee" splits into two words with no
     * empty tokens between the spaces.
     */
    const val CONSECUTIVE_WHITESPACE_REGEX = "\\s+"

    /**
     * Each unit is built from the one before it: a minute is 60000, an hour 3600000 and a day
     * 86400000, all within Int range.
     */
    private const val SECOND_MILLIS = 1000
    private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private const val DAY_MILLIS = 24 * HOUR_MILLIS

    /**
     * Absolute path of the log file, set only by createLogFilePath once the file exists; while it
     * is null, logging is off.
     */
    private var logFilePath: String? = null
    private val logFile: File? = null

    /**
     * Returns the word's first character. It returns "" when the word is null or empty, or when it
     * starts with a high surrogate (the first half of a pair, as most emoji use), so half a
     * character is never returned.
     */
    private fun getEmoteFreeInitial(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        val stringBuilder = StringBuilder()
        val char = name[0]
        if (!char.isHighSurrogate()) {
            stringBuilder.append(char)
        }
        return stringBuilder.toString()
    }

    /**
     * Recreates the file if it was deleted after createLogFilePath ran. A failed create is only
     * printed and the File is still returned, so the caller's exists() check decides whether to
     * write.
     */
    private fun createAppLogsFile(): File? {
        if (!logFilePath.isNullOrEmpty()) {
            val file = File(logFilePath.toString())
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

    /**
     * Each call appends two lines: a timestamp in yyyy-MM-dd HH:mm:ss.SSS form, then the message.
     * Locale.ENGLISH keeps the digits the same on every device, and use closes the stream even if
     * a write throws.
     */
    fun writeToLogFile(message: String) {
        val file = createAppLogsFile()
        if (file != null && file.exists()) {
            try {
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)
                val date = simpleDateFormat.format(Date())
                FileOutputStream(file, true).use { outputStream ->
                    outputStream.write(date.toByteArray(Charsets.UTF_8))
                    outputStream.write("\n".toByteArray(Charsets.UTF_8))
                    outputStream.write(message.toByteArray(Charsets.UTF_8))
                    outputStream.write("\n".toByteArray(Charsets.UTF_8))
                    outputStream.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the result is false.
     */
    fun InternetCheck(_context: Context): Boolean {
        val cm =
            _context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * True only if the camera, microphone and phone-state permissions are all granted; a null
     * context throws at the !! before any check.
     */
    fun checkPermissionForCorporateUsers(context: Context?): Boolean {
        val result =
            ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA)
        val result1 =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
        val result2 =
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)

        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED &&
                result2 == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Places the log in the app-specific external Documents directory. The path is recorded only
     * if the file exists after the create attempt, so a failed create leaves logging disabled.
     */
    fun createLogFilePath(context: Context) {
        val folder: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        val file = File(folder, "lorlania_logs.txt")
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

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context?): String? {
        return if (context != null) Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ) else ""
    }

    fun getDeviceName(): String? {
        return Build.MANUFACTURER.toString() + " " + Build.MODEL
    }

    /**
     * Builds up to two uppercase initials from the first two words. "ann lee" gives "AL". "Ann
     * (guest)" gives "A" because a second word starting with "(" is skipped. " Ann" splits to ["",
     * "Ann"], so the empty first word adds nothing and the result is "A". If an exception is
     * thrown, the result is "", since initials is assigned only at the end.
     */
    fun getFirstLastCharName(fullName: String): String? {
        var initials: String = ""
        try {
            val words =
                fullName.split(Regex(CONSECUTIVE_WHITESPACE_REGEX)).toTypedArray()
            val firstWordFirstChar =
                if (words.isNotEmpty() && !words[0].equals("", true)) {
                    getEmoteFreeInitial(words[0])
                } else
                    ""
            val secondWordFirstChar =
                if (words.size > 1 && !words[1].equals(
                        "",
                        true
                    ) && words[1].substring(0, 1) != "("
                ) {
                    getEmoteFreeInitial(words[1])
                } else
                    ""
            initials = firstWordFirstChar + secondWordFirstChar
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return initials.uppercase(Locale.getDefault())
    }


    /**
     * Sets the window to stay on and to turn the screen on, and holds a full wake lock while the
     * activity is started. Any exception is only printed.
     */
    fun getLockScreenON(activity: Activity) {
        try {
            activity.window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
            val powerManager =
                activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            val wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK,
                "My Tag"
            )
            // The lock is not reference-counted, so one release frees it however many times
            // acquire ran, and the onStart and onStop calls below pair up cleanly.
            wakeLock.setReferenceCounted(false)
            wakeLock.acquire()
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    if (!wakeLock.isHeld) wakeLock.acquire()
                }

                override fun onStop(owner: LifecycleOwner) {
                    if (wakeLock.isHeld) wakeLock.release()
                }
            })

            // The mask limits the change to FLAG_TURN_SCREEN_ON, so the FLAG_KEEP_SCREEN_ON added
            // above stays set.
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }


    /**
     * Asks for the same three permissions that checkPermissionForCorporateUsers checks, with
     * request code 1, so the answer arrives in the activity's permission-result callback under
     * code 1.
     */
    fun requestPermissionForCorporateUsers(activity: AppCompatActivity?) {
        ActivityCompat.requestPermissions(
            activity!!, arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE
            ), 1
        )
    }

    /**
     * Lists installed apps that accept plain-text shares and whose package name contains one of a
     * fixed set of fragments. Tapping one sends the meeting or history invite text to that app.
     */
    fun sendInvitation(
        context: Context,
        id: String?,
        token: String?,
        isMeeting: Boolean
    ) {
        val list = ArrayList<SharableAppModel>()
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        val pm = context.packageManager
        // The two queries give separate lists: launchables is only read, while thirdParty is
        // trimmed in step with the filter so that its positions match list and the dialog rows.
        val launchables = pm.queryIntentActivities(intent, 0)
        val adapter: ArrayAdapter<SharableAppModel>?
        var thirdParty = pm.queryIntentActivities(intent, 0)

        if (thirdParty.isNotEmpty()) {
            val launchablesSize = launchables.size
            var count = 0
            // Suppose entries 1 and 3 of five fail the filter. Entry 1 is removed at index 1 and
            // count becomes 1, then entry 3 is removed at index 3 - 1 = 2, leaving the three kept
            // entries in their original order.
            for (i in 0 until launchablesSize) {
                val packageName: String = launchables[i].activityInfo.packageName
                if (packageName.contains("com.google.android.apps.messaging")
                    || packageName.contains("com.google.android.gm")
                    || packageName.contains("com.microsoft.office.outlook")
                    || packageName.contains("com.whatsapp")
                    || packageName.contains("com.google.android.apps.plus")
                    || packageName.contains("com.google.android.talk")
                    || packageName.contains("com.slack")
                    || packageName.contains("com.skype.raider")
                    || packageName.contains("com.android.mms")
                ) {
                    val intent1 = Intent()
                    val packageName1: String = launchables[i].activityInfo.packageName
                    val className: String = launchables[i].activityInfo.name
                    intent1.component = ComponentName(packageName1, className)
                    val appName = launchables[i].loadLabel(pm).toString()
                    intent1.putExtra("AppName", appName)
                    intent1.action = Intent.ACTION_SEND
                    intent1.type = "text/plain"
                    intent1.setPackage(packageName)
                    val appName1 = launchables[i].loadLabel(pm).toString()
                    // Only the label and icon are kept for display; the app itself is found later
                    // through thirdParty at the same position.
                    val sharableAppModel = SharableAppModel(
                        appName1,
                        launchables[i].loadIcon(pm)
                    )
                    list.add(sharableAppModel)
                } else {
                    // Earlier removals shift the remaining entries left by `count`
                    if (count == 0) {
                        thirdParty.removeAt(i)
                        count = 1
                    } else {
                        thirdParty.removeAt(i - count)
                        count++
                    }
                }
            }
            // These blank entries come after the kept ones, so positions 0 to list.size - 1 still
            // line up with the dialog rows.
            thirdParty.add(ResolveInfo())
            thirdParty.add(ResolveInfo())
            adapter = object :
                ArrayAdapter<SharableAppModel>(
                    context,
                    android.R.layout.select_dialog_item,
                    android.R.id.text1,
                    list
                ) {
                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view: View = super.getView(position, convertView, parent)
                    val textView = view
                        .findViewById<View>(android.R.id.text1) as TextView
                    textView.text =
                        list[position].app
                    textView.setTextSize(15.0F)
                    val img = list[position].icon
                    // Draws the icon into a bitmap at its own minimum size first, so any drawable
                    // type, not only bitmaps, can then be scaled.
                    val bitmap =
                        Bitmap.createBitmap(
                            img.current.minimumWidth,
                            img.current.minimumHeight,
                            Bitmap.Config.ARGB_8888
                        )
                    val canvas = Canvas(bitmap)
                    img.setBounds(0, 0, canvas.width, canvas.height)
                    img.draw(canvas)
                    // set size in pixel
                    val drawableSizeDp = 45
                    val scale: Float = context.resources.displayMetrics.density
                    // Converts dp to px with rounding: at density 2.0, 45 dp gives 45 * 2 + 0.5 =
                    // 90.5, truncated to 90 px, and the 5 dp margin below becomes 10 px.
                    val drawableSizePx = (drawableSizeDp * scale + 0.5f).toInt()
                    val drawable = BitmapDrawable(
                        context.resources,
                        Bitmap.createScaledBitmap(
                            bitmap,
                            drawableSizePx,
                            drawableSizePx,
                            true
                        )
                    )
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                    val drawableMarginDp = 5
                    textView.compoundDrawablePadding = (drawableMarginDp * scale + 0.5f).toInt()
                    return view
                }
            }
        } else {
            adapter = null
        }
        // The subject goes on the shared intent now; the body text is added only when a row is
        // tapped.
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject))
        var finalBody: String
        // Both strings are formatted with id, then token. isMeeting picks the meeting-ID wording,
        // otherwise the history-ID wording is used.
        finalBody = if (isMeeting) {
            context.getString(
                R.string.share_room_details_meetingID, id, token
            )
        } else {
            context.getString(
                R.string.share_room_details_historyID, id, token
            )
        }

        val as1 = AlertDialog.Builder(context)
        as1.setTitle(context.getString(R.string.invite))
        as1.setAdapter(adapter,
            DialogInterface.OnClickListener { di, which ->
                val info = thirdParty[which]
                intent.putExtra(Intent.EXTRA_TEXT, finalBody)
                if (intent.resolveActivity(pm) != null) {
                    if (info == null) {
                        return@OnClickListener
                    } else {
                        val packagename = info.activityInfo ?: return@OnClickListener
                        // Setting the chosen package on the generic send intent means only that
                        // app's handler receives it.
                        intent.setPackage(packagename.packageName)
                        context.startActivity(intent)
                    }
                }
            })
        as1.create().show()
    }
}
