/*
 * Holds general helpers used across the SDK: formatting sizes and names, parsing dates and meeting
 * links, appending to a log file, building share and permission dialogs, keeping the screen awake,
 * picking avatar colours, and RSA and SHA-256 string transforms. Most helpers stand alone. The
 * shared state is the log path, which createLogFilePath must set before writeToLogFile writes
 * anything, the one date formatter that getLongTime reuses, and the delete-chat dialog that
 * dismissDeleteDialog closes. The name helpers chain: contactNameInitials strips a prefix, then
 * getFirstLastCharName takes one initial per word through getEmoteFreeInitial.
 */
package org.galsavik.sdk.common.Utilities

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
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.crypto.Cipher
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.pow
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.conference.model.SharableAppModel
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.schedule.model.MeetingQueryParams
import org.galsavik.sdk.R
import org.galsavik.sdk.chat.common.helper.DefaultPrefHelper
import org.galsavik.sdk.util.isValidAndNotEmpty
import unnamed.StringResources2 as StringResources

/** This object contains common helper functions used in the project */
object HelperUtility {
  private const val TAG = "HelperUtility"
  /**
   * Stays null until createLogFilePath finds or creates the file. While it is null or empty,
   * createAppLogsFile returns null and writeToLogFile writes nothing.
   */
  private var logFilePath: String? = null
  private const val DEFAULT_USER_NAME = "LorlaNia User"
  private const val IST_TIME_ZONE: String = "IST+05:30"
  const val IST_DATE_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
  /**
   * Every getLongTime call reuses this one formatter. The English locale keeps parsing the same
   * whatever the device language is.
   */
  private val IST_DATE_ENG_SDF =
      SimpleDateFormat(IST_DATE_FORMAT, Locale.ENGLISH)
  private const val OVAL_TEXT_CORNER_RADIUS_20 = 20
  /**
   * A run of whitespace counts as one separator, so "Ann   Lee" splits into the two words "Ann"
   * and "Lee".
   */
  const val CONSECUTIVE_WHITESPACE_REGEX = "\\s+"
  /**
   * Callers set this reference, and dismissDeleteDialog dismisses it when it is not null.
   */
  var deleteDialogChat: AlertDialog? = null

  /**
   * Sizes below 1000 come back as raw bytes, for example "999 B". Larger sizes are divided by the
   * largest power of 1000 that fits and shown with one decimal in the device locale. For
   * 1,500,000, t is 2 and v is 1.5, which gives "1.5 MB".
   */
  fun getHumanReadableByteSize(size: Long): String {
    if (size < 1000) return size.toString() + " B"
    val units = listOf("KB", "MB", "GB", "TB", "PB", "EB")
    // The two ln(2) terms cancel, so this is log base 1000 of size, truncated. It is at least 1
    // here because size is at least 1000.
    val t = (ln(size.toDouble()) / ln(2.0) / (ln(1000.0) / ln(2.0))).toInt()
    val v = size.toDouble() / 1000.0.pow(t.toDouble())
    // Units start at KB, so exponent t maps to units[t - 1].
    return String.format(Locale.getDefault(), "%.1f ${units[t - 1]}", v)
  }

  /** this is used to return the short name for the ui, made of the initials of the first two words */
  fun getFirstLastCharName(fullName: String): String? {

    // Stays empty if splitting throws, so the method returns "" rather than null.
    var shortName = ""
    try {

      // Leading whitespace yields an empty first element. " bob" splits into ["", "bob"], which
      // gives just "B" from the second word.
      val splitAText = fullName.split(CONSECUTIVE_WHITESPACE_REGEX.toRegex()).toTypedArray()

      val firstMember =
          if (splitAText.isNotEmpty() && splitAText[0].isNotEmpty()) {
            getEmoteFreeInitial(splitAText[0])
          } else {
            ""
          }

      val secondMember =
          if (splitAText.size > 1 && splitAText[1].isNotEmpty()) {
            // A second word that starts with "(" is treated as an annotation and adds no initial.
            // "John (guest)" gives "J", while "Anna Maria Lee" gives "AM".
            val parenthesis = splitAText[1].substring(0, 1)
            if (parenthesis == "(") ""
            else {
              getEmoteFreeInitial(splitAText[1])
            }
          } else {
            ""
          }

      shortName = firstMember + secondMember
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
    return shortName.uppercase(Locale.getDefault())
  }

  /**
   * Takes the first character of the word, but drops it when it is a high surrogate. That way half
   * of a supplementary character, such as many emoji, is never returned: "😀Sam" yields "".
   */
  private fun getEmoteFreeInitial(text: String): String {
    if (TextUtils.isEmpty(text)) {
      return ""
    }
    val builder = StringBuilder()
    val initialChar = text[0]
    if (!Character.isHighSurrogate(initialChar)) {
      builder.append(initialChar)
    }
    return builder.toString()
  }

  /** Check for valid span range */
  @JvmStatic
  fun checkForValidSpanRange(
      spanText: String?,
      spanWordStart: Int,
      spanWordEnd: Int
  ): Boolean {
    // A null text is never a valid range.
    spanText ?: return false
    // Both ends are inclusive indices inside the text. For "hello", 1..4 passes, but 1..5 fails
    // because the end must be below the length of 5.
    return (spanWordEnd >= spanWordStart &&
        spanWordStart < spanText.length &&
        spanWordEnd < spanText.length &&
        spanWordStart >= 0 &&
        spanWordEnd >= 0)
  }
  /**
   * Uses a fixed file name, so every call returns the same file in the app's pictures directory. A
   * failed create is only logged, and the File is still returned.
   */
  fun createImageFile(context: Context): File {
    val path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val file = File(path, "profilepic.png")
    if (!file.exists()) {
      try {
        file.createNewFile()
      } catch (e: IOException) {
        Logger.error(TAG, e.message, e)
      }
    }
    return file
  }

  /** Check the network connectivity */
  @JvmStatic
  fun internetCheck(context: Context?): Boolean {
    return NetworkConnectivity.isConnectedToNetWork(context)
  }

  @JvmStatic
  fun getLongTime(string: String?): Long {
    // The time zone is set again on every call before parsing. The quoted 'Z' in the pattern
    // matches a literal letter, so the instant is computed in this formatter zone and not taken
    // from the string.
    val sdf: SimpleDateFormat = IST_DATE_ENG_SDF
    sdf.timeZone = TimeZone.getTimeZone(IST_TIME_ZONE)
    // A null input or a ParseException leaves the result at 0.
    var milliseconds: Long = 0
    if (string != null) {
      try {
        val mDate = sdf.parse(string)
        milliseconds = mDate!!.time
      } catch (e: ParseException) {
        Log.e("TAG", e.message.toString())
      }
    }
    return milliseconds
  }

  /** Get Share content Url that is need to share with other people */
  @JvmStatic
  fun getFinalContentShareUrl(displayName: String?, roomKey: String?, roomUrl: String?): String {
    // Each value is passed through Uri.encode, so spaces or '&' in a display name cannot split or
    // break the query string.
    return NetworkBaseUrl.INSTANCE.baseUrl + "?displayName=" + Uri.encode(displayName) + "&roomKey=" + Uri.encode(roomKey) + "&roomUrl=" + Uri.encode(roomUrl)
  }

  /** Get meeting Id, meeting hash and meeting password from JOIN URL */
  fun extractMeetingQueryParams(joinUrl: String?): MeetingQueryParams {
    // Comes back with no fields set when the URL is empty or invalid or parsing throws. A
    // parameter missing from the URL leaves its field null.
    val meetingQueryParams = MeetingQueryParams()
    try {
      if (isValidAndNotEmpty(joinUrl)) {
        // Html.fromHtml turns entities such as "&amp;" back into "&" before the query is parsed.
        // Otherwise the parameter names would not match.
        val meetingId = Uri.parse(Html.fromHtml(joinUrl).toString())
        meetingQueryParams.meetingId = meetingId.getQueryParameter("meetingId")
        meetingQueryParams.hash = meetingId.getQueryParameter("hash")
        meetingQueryParams.password = meetingId.getQueryParameter("pwd")
      }
    } catch (e: Exception) {
      Logger.error(TAG, e.message, e)
    }
    return meetingQueryParams
  }

  /**
   * Only an empty name is replaced, with the stored first and last name joined by a space. A
   * whitespace-only name is returned unchanged.
   */
  fun getNameIfEmpty(name: String, prefHelper: PrefHelper): String {
    val newName: String = if (name.isEmpty()) prefHelper.getName() + " " + prefHelper.getLastName() else name
    return newName
  }

  fun isAlphaNumeric(text: String?): Boolean {
    val pattern: Pattern =
        Pattern.compile(".*[aA-zZ].*")
    val matcher: Matcher = pattern.matcher(text)
    return matcher.find()
  }

  /**
   * Records the path only if the file exists after the create attempt, so a failed create leaves
   * logFilePath as it was.
   */
  fun createLogFilePath(context: Context) {
    val logFile: File =
        File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "lorlania_logs.txt")
    if (!logFile.exists()) try {
      logFile.createNewFile()
    } catch (e: IOException) {
      e.printStackTrace()
    }
    if (logFile.exists()) {
      logFilePath = logFile.absolutePath
    }
  }

  /**
   * Creates the file again if it was deleted after createLogFilePath ran. It returns the File even
   * when that create fails, which is why the writer checks exists().
   */
  private fun createAppLogsFile(): File? {
    if (!TextUtils.isEmpty(logFilePath)) {
      val logFile = File(logFilePath!!)
      if (!logFile.exists()) {
        try {
          logFile.createNewFile()
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }
      return logFile
    }
    return null
  }

  @JvmStatic
  fun writeToLogFile(message: String) {
    // Each entry is a timestamp line followed by the message line, in device-local time.
    val logFile = createAppLogsFile()
    if (logFile != null && logFile.exists()) {
      try {
        val date =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(Date())
        // The stream opens in append mode and is closed by use after each entry, so earlier
        // entries are kept.
        FileOutputStream(logFile, true).use { stream ->
          stream.write(date.toByteArray())
          stream.write("\n".toByteArray())
          stream.write(message.toByteArray())
          stream.write("\n".toByteArray())
          stream.flush()
        }
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Shows a dialog listing only the allowed plain-text share apps, then sends the chosen one an
   * ACTION_SEND carrying the invitation text.
   */
  fun sendInvitation(
      context: Context,
      meetingId: String?,
      meetingKey: String?,
      urlShare: Boolean
  ) {
    // Create the share intent
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.type = "text/plain"
    val pm: PackageManager = context.packageManager
    // Two separate query results are used: sendIntent is only read while looping, and infoList is
    // trimmed so its positions match the rows in benefits.
    val sendIntent: List<ResolveInfo> = pm.queryIntentActivities(intent, 0)
    val arrayAdapter: ArrayAdapter<SharableAppModel>?
    val benefits: MutableList<SharableAppModel> = ArrayList()
    val infoList = pm.queryIntentActivities(intent, 0)
    if (infoList.isNotEmpty()) {
      // keep only the supported sharing apps, with their icons and labels
      var counter = 0
      // Each removal from infoList shifts the remaining entries, so index i is reduced by the
      // count removed so far. For [A allowed, B, C allowed, D], B is removed at 1 and D at 3 - 1 =
      // 2, which leaves [A, C].
      for (i in sendIntent.indices) {
        val info = sendIntent[i]
        val packageName = info.activityInfo.packageName
        // The package name matches when it contains any listed string, not only when it is equal
        // to one.
        if (packageName.contains("com.google.android.apps.messaging") ||
            packageName.contains("com.google.android.gm") ||
            packageName.contains("com.microsoft.office.outlook") ||
            packageName.contains("com.whatsapp") ||
            packageName.contains("com.google.android.apps.plus") ||
            packageName.contains("com.google.android.talk") ||
            packageName.contains("com.slack") ||
            packageName.contains("com.skype.raider") ||
            packageName.contains("com.android.mms")) {
          val shareIntent = Intent()
          val activityName = info.activityInfo.name
          shareIntent.component = ComponentName(packageName, activityName)
          shareIntent.putExtra("AppName", info.loadLabel(pm).toString())
          shareIntent.action = Intent.ACTION_SEND
          shareIntent.type = "text/plain"
          shareIntent.setPackage(packageName)
          val appName = info.loadLabel(pm).toString()
          val appIcon = info.loadIcon(pm)
          benefits.add(
              SharableAppModel(
                  appName,
                  appIcon,
              ))
        } else {
          // remove all other apps
          if (counter == 0) {
            infoList.removeAt(i)
            counter = 1
          } else {
            infoList.removeAt(i - counter)
            counter++
          }
        }
      }
      val emptyEntry = ResolveInfo()
      infoList.add(emptyEntry)
      infoList.add(emptyEntry)
      // Adapter that wraps the ListView
      arrayAdapter =
          object : ArrayAdapter<SharableAppModel>(
              context,
              android.R.layout.select_dialog_item,
              android.R.id.text1,
              benefits
          ) {
            // Each row redraws the app icon into a bitmap at the drawable's minimum size, then
            // scales it to a square 45dp icon placed left of the label.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
              // User super class to create the View
              val v = super.getView(position, convertView, parent)
              // Create a view with text
              val tv = v.findViewById<TextView>(android.R.id.text1)
              tv.text = benefits[position].app
              tv.textSize = 15f
              val icon: Drawable = benefits[position].icon
              val bitmap: Bitmap =
                  Bitmap.createBitmap(
                      icon.current.minimumWidth,
                      icon.current.minimumHeight,
                      Bitmap.Config.ARGB_8888
                  )
              val canvas = Canvas(bitmap)
              icon.setBounds(0, 0, canvas.width, canvas.height)
              icon.draw(canvas)
              // Scale the icon to 45dp (support various screen densities)
              val iconSize = (45 * context.resources.displayMetrics.density + 0.5f).toInt()
              val bitmapDrawable =
                  BitmapDrawable(
                      context.resources,
                      Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)
                  )
              tv.setCompoundDrawablesWithIntrinsicBounds(
                  bitmapDrawable,
                  null,
                  null,
                  null,
              )
              // Add margin between image and text (support various screen densities)
              tv.compoundDrawablePadding = (5 * context.resources.displayMetrics.density + 0.5f).toInt()
              return v
            }
          }
    } else {
      arrayAdapter = null
    }
    val subject: String = context.getString(StringResources.share_subject)
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    val body: String
    // A true urlShare selects the meeting-ID template and false selects the history-ID template.
    // Both are filled with meetingId and meetingKey.
    body =
        when (urlShare) {
          true ->
              context.getString(StringResources.share_room_details_meetingID, meetingId, meetingKey)
          else ->
              context.getString(StringResources.share_room_details_historyID, meetingId, meetingKey)
        }
    // Show Invite friends chooser view
    // Set title for alert dialog
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    builder.setTitle(context.getString(StringResources.invite))
    // Attach adapter to builder
    builder.setAdapter(arrayAdapter) { dialog, which ->
          val ee: ResolveInfo? = infoList[which]
          intent.putExtra(Intent.EXTRA_TEXT, body)
          // The share is only started when some activity resolves the intent and the chosen entry
          // carries activityInfo. The intent is then pinned to that package.
          if (intent.resolveActivity(pm) != null && ee != null) {
            val activityInfo = ee.activityInfo
            if (activityInfo != null) {
              intent.setPackage(activityInfo.packageName)
              context.startActivity(intent)
            }
          }
        }
    // Create and show it
    builder.create().show()
  }

  fun hideKeyBoard(context: Context?, searchView: EditText?) {
    // A null context or field makes this a no-op.
    if (context == null || searchView == null) {
      return
    }
    val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(searchView.windowToken, 0)
  }

  fun showKeyBoard(context: Context?, searchView: EditText?) {
    if (context == null || searchView == null) {
      return
    }
    val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(searchView, 0)
  }

  /**
   * Only builds the dialog, and the caller must show it. The positive button runs listener, and
   * the negative button just closes the dialog.
   */
  fun getDialogOKCancel(
      activity: AppCompatActivity,
      message: String?,
      listener: DialogInterface.OnClickListener?
  ): AlertDialog {
    return AlertDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton(activity.getString(StringResources.ok), listener)
        .setNegativeButton(activity.getString(StringResources.cancel), null)
        .create()
  }

  /**
   * Returns true only when camera, microphone and phone-state permissions are all granted. A null
   * context throws at the !! assertion.
   */
  fun checkPermissionForCorporateUsers(context: Context?): Boolean {
    val camPermission: Int = ContextCompat.checkSelfPermission(
        context!!,
        Manifest.permission.CAMERA,
    )
    val recordPermission: Int = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.RECORD_AUDIO,
    )
    val phoneStatePermission: Int = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.READ_PHONE_STATE,
    )
    return (camPermission == PackageManager.PERMISSION_GRANTED &&
        recordPermission == PackageManager.PERMISSION_GRANTED) && phoneStatePermission ==
        PackageManager.PERMISSION_GRANTED
  }

  /**
   * The result comes back to the activity's permission callback with request code 1. A null
   * activity throws at the !! assertion.
   */
  fun requestPermissionForCorporateUsers(activity: AppCompatActivity?) {
    ActivityCompat.requestPermissions(
        activity!!,
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
        ),
        1,
    )
  }

  /**
   * Keeps the screen on and wakes it for this activity, and holds a wake lock that is released
   * when the activity is destroyed. API 27 and above use the activity methods and a partial lock.
   * Older versions use window flags and a full lock. Any exception is printed and swallowed, so
   * the steps already taken stay in effect.
   */
  fun getLockScreenON(activity: Activity) {
    try {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity.setTurnScreenOn(true)
        val power: PowerManager =
            activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock: PowerManager.WakeLock =
            power.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "My Tag",
            )
        // Acquire the lock
        wakeLock.acquire()
        releaseWhenDestroyed(activity, wakeLock)
        activity.setTurnScreenOn(true)
      } else {
        activity.window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
        )
        val power: PowerManager =
            activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock: PowerManager.WakeLock =
            power.newWakeLock(
                PowerManager.FULL_WAKE_LOCK,
                "My Tag",
            )
        // Acquire the lock
        wakeLock.acquire()
        releaseWhenDestroyed(activity, wakeLock)
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
        )
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /** The screen's wake lock is held until the screen that took it is destroyed. */
  private fun releaseWhenDestroyed(activity: Activity, wakeLock: PowerManager.WakeLock) {
    (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
      // Calling release() on a lock that is no longer held throws, so the isHeld check guards the
      // release. Only an activity that is a LifecycleOwner gets this observer.
      override fun onDestroy(owner: LifecycleOwner) {
        if (wakeLock.isHeld) wakeLock.release()
      }
    })
  }

  /**
   * Joins manufacturer and model with one space.
   */
  fun getDeviceName(): String? {
    return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
  }

  /**
   * Returns the Secure.ANDROID_ID setting, or "" when there is no context.
   */
  @SuppressLint("HardwareIds")
  fun getDeviceId(context: Context?): String? {
    return if (context != null)
      Settings.Secure.getString(
          context.contentResolver,
          Settings.Secure.ANDROID_ID,
      )
    else ""
  }

  @JvmStatic
  fun getFullNameOfLocalSyncContact(
      firstName: String?,
      lastName: String?,
      context: Context?
  ): String {
    val result: String
    // Missing means null, empty or the literal text "null". ("null", "Lee") gives "Lee", ("Ann",
    // null) gives "Ann", and ("Ann", "Lee") gives "Ann Lee". When both are missing, the
    // default-name resource is used, or the constant if context is null.
    result =
        if ((firstName.isNullOrEmpty() || firstName == "null") && (lastName.isNullOrEmpty() || lastName == "null"))
            context?.getString(StringResources.default_user_name) ?: DEFAULT_USER_NAME
        else if ((firstName.isNullOrEmpty() || firstName == "null") && !lastName.isNullOrEmpty()) {
          lastName
        } else if ((lastName.isNullOrEmpty() || lastName == "null") && !firstName.isNullOrEmpty()) {
          firstName
        } else {
          firstName + " " + lastName
        }
    return result
  }

  /**
   * Fills the view's background with an oval coloured from the dark palette, chosen by the text
   * hash. Only a positive hash is used as an index, so a hash of 0 or below picks the first
   * colour. A hash of 7 with 5 colours picks index 2.
   */
  fun setTextInOval(context: Context, generalText: TextView, displayText: String) {
    val ovalShape = GradientDrawable()
    val colors = context.getResources().getIntArray(R.array.letter_tile_bg_colors_dark)
    val x = if (displayText.hashCode() > 0) displayText.hashCode() % colors.size else 0
    ovalShape.setColor(colors[x])
    ovalShape.cornerRadius = OVAL_TEXT_CORNER_RADIUS_20.toFloat()
    ovalShape.shape = GradientDrawable.OVAL
    generalText.background = ovalShape
  }

  /**
   * Uses the other palette and the absolute hash. A hash of -7 with 5 colours picks index 2.
   */
  fun setTextInOvalForInsideCall(context: Context, generalText: TextView, displayText: String) {
    val ovalShape = GradientDrawable()
    val colors = context.getResources().getIntArray(R.array.letter_tile_bg_colors)
    ovalShape.setColor(colors[abs(displayText.hashCode()) % colors.size])
    ovalShape.shape = GradientDrawable.OVAL
    ovalShape.cornerRadius = OVAL_TEXT_CORNER_RADIUS_20.toFloat()
    generalText.background = ovalShape
  }

  /**
   * The checks run in order and strip only one prefix: a leading "0", or the literal "+91 " or
   * "+91". "+91 Ann Lee" therefore gives "AL", and an empty name uses the initials of the
   * default-name resource.
   */
  fun contactNameInitials(contactName: String, context: Context): String {
    var temp: String = contactName
    if (temp.isEmpty()) {
      temp = context.getString(StringResources.default_user_name)
    } else if (temp.startsWith("0")) {
      temp = temp.substring(1)
    } else if (temp.startsWith("+91 ")) {
      temp = temp.substring(4)
    } else if (temp.startsWith("+91")) {
      temp = temp.substring(3)
    }
    return getFirstLastCharName(temp)!!.uppercase(Locale.getDefault())
  }

  fun getProfilePicOfUser(context: Context?, userId: String): String {
    DefaultPrefHelper.getInstance(context)
    // The URL is the base URL plus the profile picture path plus the raw userId, with no encoding.
    return NetworkBaseUrl.INSTANCE.baseUrl + "/api/profilepic/" + userId
  }

  fun dismissDeleteDialog() {
    deleteDialogChat?.dismiss()
  }

  /**
   * method to decrypt text based on public key
   *
   * @param publicKey public key to decrypt string
   * @param encryptedText encrypted text to decrypt
   * @return decrypted readable text
   */
  @JvmStatic
  @Throws(Exception::class)
  fun decryptWithPublicKey(publicKey: String?, encryptedText: String?): String {
    // Reads the Base64 key as X.509 public key bytes, then decrypts one RSA PKCS#1 v1.5 block with
    // it. This recovers data that was encrypted with the matching private key. Bad Base64, a bad
    // key or bad padding throws to the caller, and the bytes are decoded as UTF-8.
    val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
    val x509KeySpec: X509EncodedKeySpec =
        X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))
    val publicKeyPair: PublicKey = keyFactory.generatePublic(x509KeySpec)
    val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    cipher.init(Cipher.DECRYPT_MODE, publicKeyPair)
    val decryptedByte: ByteArray = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT))
    return String(decryptedByte)
  }

  /**
   * The saved join-page name wins when it is not empty. Otherwise it falls back to fullName, or ""
   * when that is null.
   */
  fun getJoinMeetingPageUserName(pref: PrefHelper, fullName: String?): String {
    val name: String? = pref.getJoinMeetingPageUserName()
    return if (!name.isNullOrEmpty()) {
      name
    } else {
      fullName ?: ""
    }
  }

  /**
   * method to encrypt text string
   *
   * @param publicKey public key to encrypt string with
   * @param inputData plain text to pass
   * @return Base64 encoded encrypted text
   */
  @Throws(Exception::class)
  fun encryptWithPublicKey(publicKey: String?, inputData: String): String {
    // Encrypts the UTF-8 bytes as a single RSA PKCS#1 v1.5 block, so the input is limited to the
    // key size in bytes minus 11, for example 245 bytes for a 2048-bit key. The Base64.DEFAULT
    // output wraps lines and ends with a newline.
    val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
    val x509KeySpec =
        X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))
    val key: PublicKey = keyFactory.generatePublic(x509KeySpec)
    // get an RSA cipher object
    val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    cipher.init(Cipher.ENCRYPT_MODE, key)
    // encrypting the word
    val encryptedBytes = cipher.doFinal(inputData.toByteArray())
    return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
  }

  /**
   * Uses the user JWT unless it is null or blank, then the guest JWT, and then "".
   */
  fun getSocketToken(from: PrefHelper): String {
    val token: String? = from.getJwtToken()
    return if (token.isNullOrBlank()) {
      from.getGuestJwtToken() ?: ""
    } else {
      token
    }
  }

  // Method to bytes to Hex string
  private fun bytesToHex(bytes: ByteArray): String {
    val hexString = StringBuilder()
    for (oneByte in bytes) {
      // Masking with 0xff turns the signed byte into 0 to 255, so -1 becomes "ff" rather than a
      // sign-extended value.
      val hex = Integer.toHexString(0xff and oneByte.toInt())
      // Single-digit values are zero-padded, so 0x0a becomes "0a" and each byte takes exactly two
      // characters. A SHA-256 digest therefore gives 64 characters.
      if (hex.length == 1) hexString.append('0')
      hexString.append(hex)
    }
    return hexString.toString()
  }

  // Function to generate the Hashed string for deviceId
  @JvmStatic
  fun getHashedDeviceId(deviceId: String): String {
    return getHashedString(deviceId)
  }

  // Function to get the SHA-256 hash of a string as a hex string
  @JvmStatic
  fun getHashedString(input: String): String {
    // Empty input returns "" without hashing. If SHA-256 is unavailable, the error is logged and
    // "" is returned as well.
    return if (input.isEmpty()) {
      ""
    } else {
      // Function to generate the Hashed string using SHA-256
      var encryptedString = ""
      try {
        val digest = MessageDigest.getInstance("SHA-256")
        val encodedHash = digest.digest(input.toByteArray(StandardCharsets.UTF_8))
        // Convert to Hex String
        encryptedString = bytesToHex(encodedHash)
      } catch (ex: NoSuchAlgorithmException) {
        Logger.error(TAG, ex.message, ex)
      }
      encryptedString
    }
  }
}
