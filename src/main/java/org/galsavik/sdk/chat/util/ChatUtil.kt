/*
 * Shared chat helpers for attachments: building an attachment description, deciding which file
 * types may be uploaded or previewed, turning URIs into file paths, copying content into the app
 * cache, formatting message times and showing the file-details dialog. getPath resolves a URI. For
 * a downloads document it cannot map, it falls back to getFileName, getDocumentCacheDir,
 * generateFileName and saveFileFromUri to copy the content into the cache and return that copy's
 * path. User and tenant checks read preferences through PrefHelperFactory, and the format lists
 * used depend on the tenant config's onBoarding cloud flag. The only shared mutable state is the
 * dialog field: showAttachmentResponsePopUp replaces it, and dismissDialogOnRoomChanged and the
 * dialog's buttons dismiss whatever it holds.
 */
package org.galsavik.sdk.chat.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import org.galsavik.sdk.common.constants.StringConstants
import android.content.ContentUris
import android.content.DialogInterface
import android.content.IntentFilter
import android.content.res.Resources
import android.icu.util.ULocale
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.galsavik.sdk.appconfig.TenantConfig
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.common.utilities.DateTimeUtility
import org.galsavik.sdk.chat.fragments.CloudFileUploadAdapter
import org.galsavik.sdk.chat.model.ChatMessage
import org.galsavik.sdk.common.LocaleManager
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.worker.CustomDownloadManager
import unnamed.FileDetailsBinding
import unnamed.PrefHelperFactory
import unnamed.StringResources
import unnamed.StyleResources

/**
 * As a Kotlin object, the format lists and the dialog field exist once per process and are shared
 * by every caller.
 */
object ChatUtil {
    /**
     * The attachment description of a file sent through the cloud store: its name, size and object
     * key, with the file itself as the link to open, share and play it.
     */
    @JvmStatic
    fun convertAttachmentCloud(filePath: String, objectKey: String, fileSize: String?, context: Context): HashMap<String, String> {
        // A null fileSize falls back to file.length(), which is 0 when the file does not exist.
        val file = java.io.File(filePath)
        val link = android.net.Uri.fromFile(file).toString()
        return hashMapOf(
            StringConstants.JioConstant.FILE_NAME to file.name,
            StringConstants.JioConstant.FILE_SIZE to (fileSize ?: file.length().toString()),
            StringConstants.JioConstant.OBJECT_KEY to objectKey,
            StringConstants.JioConstant.LORLANIA_SHARE_URL to link,
            StringConstants.JioConstant.LORLANIA_DOCUMENT_URL to link,
            StringConstants.JioConstant.LORLANIA_MEDIA_PLAYBACK_URL to link
        )
    }

    private const val TAG = "ChatUtil"
    /**
     * Holds the most recently shown attachment dialog; each call to showAttachmentResponsePopUp
     * overwrites it, so only the latest dialog can be dismissed through it.
     */
    var dialog: Dialog? = null

    // Chat file attachment support formats
    private val supportedImageFormat = arrayOf(
        "jpg",
        "jpeg",
        "png",
        "gif",
        "exif",
        "tiff",
        "bmp"
    )
    private val supportedVideoFormat = arrayOf(
        "mp4",
        "mov",
        "wmv",
        "mkv"
    )
    private val supportedAudioFormat = arrayOf(
        "wav",
        "mp3"
    )
    private val supportedFilesFormat = arrayOf(
        "pdf",
        "xlxs",
        "pptx",
        "docx"
    )
    // Support file formats for JioCloud
    private val supportedUploadFileFormats = arrayOf(
        "xlsx",
        "xls",
        "pptx",
        "ppt",
        "pdf",
        "doc",
        "docx",
        "wav",
        "mp3",
        "mp4",
        "mov",
        "wmv",
        "mkv",
        "jpg",
        "jpeg",
        "png",
        "gif",
        "exif",
        "tiff",
        "tif",
        "bmp"
    )
    private val supportedUploadFileFormatsSCI = arrayOf("csv", "txt", "xls", "xlsx",
        "mp4", "mpeg", "avi", "mp3", "gif", "png", "jpeg", "jpg", "ppt", "pptx", "svg", "pdf", "doc", "docx", "webm", "zip", "mov")
    /**
     * Upload whitelist used by isFileTypeSupported when the tenant's cloud flag is off.
     */
    private val supportedUploadFileFormatsSDK = arrayOf(
        "jpg",
        "jpeg",
        "png",
        "gif",
        "exif",
        "tiff",
        "bmp",
        "xlsx",
        "xls",
        "pptx",
        "ppt",
        "pdf",
        "doc",
        "docx"
        )
    // Support file formats for preview
    private val supportedPreviewFileFormatsSCI = arrayOf("jpg",
        "jpeg",
        "png",
        "gif",
        "exif",
        "tiff", "bmp", "pdf")


    /**
     * Corporate users need both the user-level attachment flag and the tenant-level flag; other
     * users need only the user-level flag.
     */
    @JvmStatic
    fun isFileAttachmentEnabled(prefHelper: PrefHelper):Boolean {
        val isNormalUserFileAttEnabled = prefHelper.chatAttachmentEnable
        return if (prefHelper.isCorporateUser) {
            isNormalUserFileAttEnabled && prefHelper.fileAttachemntEnabledForTanent
        }else{
            isNormalUserFileAttEnabled
        }
    }
    /**
     * Treats value as a dp length and returns the pixel count for the current display density,
     * truncated toward zero; for example, 10f at density 2.5 gives 25.
     */
    fun convertPixelToDips(value: Float, resources: Resources): Int {
        fun Float.toDips(resources: Resources) =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    this,
                    resources.displayMetrics
                )
        return value.toDips(resources).toInt()
    }

    /**
     * method is used to check if the string is
     * valid and not null.
     */
    fun checkValidString(text: String?):Boolean {
        // Null, "" and the literal text "null" in any case (for example "NULL") all count as
        // invalid.
        return !TextUtils.isEmpty(text) && !text.toString().equals("null", true)
    }

    /**
     * Dismisses only the dialog held in the shared field, if any.
     */
    fun dismissDialogOnRoomChanged(){
        dialog?.dismiss()
    }

    /**
     * The result is never null; the mkdirs result is not checked, so the directory may still be
     * missing if creation fails.
     */
    fun getDocumentCacheDir(context: Context): File? {
        val dir = File(context.cacheDir, "documents")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * Without a MIME type the name comes from the resolved file path; with one, it is the
     * DISPLAY_NAME column of the provider's first row.
     */
    fun getFileName(context: Context, uri: Uri): String? {
        return when {
            context.contentResolver.getType(uri) == null -> {
                val path = getPath(context, uri)
                if (path != null) {
                    File(path).name
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return ULocale.getName(
                    uri.toString()
                )
                else null
            }
            else -> {
                // The cursor is closed before the name is returned.
                val cursor =
                    context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    val nameIndex = cursor
                            .getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    cursor.moveToFirst()
                    val fileName = cursor.getString(nameIndex)
                    cursor.close()
                    fileName
                } else null
            }
        }
    }

    @Throws(Exception::class)
    fun getJioCloudEncTokenValue(jcKey: String, bpUserId: String, context: Context): String
    {
        // Plain token is "userId#millis", for example "u1#1000"; enterprise users get a third
        // field, giving "u1#1000#N" because isDomainUser returns false.
        val tsTemp = Timestamp(System.currentTimeMillis())
        var jioCloudToken = "$bpUserId#" + tsTemp.time

        if (isEnterPriseUser(context)) {
          val isDomainUser =  if (isDomainUser())"Y" else "N"
          jioCloudToken = "$bpUserId#" + tsTemp.time + "#" + isDomainUser
        }
        // The plain token is encrypted with the caller's public key; any failure propagates as the
        // declared Exception.
        val encryptedJioCloudTokenValue = HelperUtility.encryptWithPublicKey(jcKey, jioCloudToken)
        return encryptedJioCloudTokenValue
    }

    fun getRandomName(): String {
        // Eight characters, each drawn from the 52 ASCII letters; no digits.
        val charPool: List<Char> = ('A'..'Z') + ('a'..'z')
        return (1..8).map { charPool.random() }.joinToString("")
    }

    fun getRemovedSpaceString(value: String): String {
        // Trims both ends and collapses each run of whitespace to one space, so "  a \t\n b "
        // becomes "a b".
        return value.trim().replace("(\\s)+".toRegex(), " ")
    }


    @SuppressLint("NewApi")
    fun getPath(context: Context, uri: Uri): String? {
        // Document URIs are dispatched by authority; other URIs by scheme. Any case not matched
        // returns null, including non-primary external storage volumes.
        val isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A document id such as "primary:Download/a.pdf" splits into the volume type
                // "primary" and the relative path "Download/a.pdf".
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                if ("primary".equals(type, true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)

                if (!TextUtils.isEmpty(id)) {
                    var destinationPath: String? = null

                    // Start to check raw path in documents
                    if (id.startsWith("raw:")) {
                        // A "raw:" id already holds the absolute path, so only the prefix is
                        // removed.
                        destinationPath = id.replaceFirst("raw:".toRegex(), "")
                    } else {
                        try {
                            // A numeric id is looked up in the public downloads table; a
                            // non-numeric id raises NumberFormatException, which leaves
                            // destinationPath null.
                            val contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                java.lang.Long.valueOf(id)
                            )
                            destinationPath = CloudFileUploadAdapter.getDataColumn(contentUri, null, null, context)
                        } catch (exception: NumberFormatException) {

                        } catch (exception: IllegalArgumentException) {
                            // Start to copy temporary file path
                            val appContext = context.applicationContext
                            // When the downloads provider rejects the lookup, the content is
                            // copied into the documents cache directory under a unique name, and
                            // the copy's path is returned.
                            val fileName = getFileName(appContext, uri)

                            val cacheDir = getDocumentCacheDir(context)
                            val file = generateFileName(fileName.toString(), cacheDir)
                            if (file != null) {
                                destinationPath = file.absolutePath
                                saveFileFromUri(context, uri, destinationPath)
                            }
                        }
                    }

                    // Returned for every non-empty id, even when it is still null; an empty id
                    // falls through to the final null.
                    return destinationPath
                }
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // An id such as "image:42" selects the Images table and the row with _id 42.
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                when (type) {
                    "image" -> {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                }
                // A type other than image, video or audio leaves contentUri null for the lookup.
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                return CloudFileUploadAdapter.getDataColumn(contentUri, selection, selectionArgs, context)
            }
        } else if ("content".equals(uri.scheme, true)) {
            return CloudFileUploadAdapter.getDataColumn(uri, null, null, context)
        } else if ("file".equals(uri.scheme, true)) {
            // A file URI's fragment is re-attached after '#', so a file name containing '#' keeps
            // its full text.
            val uriPath = uri.path
            val fragment = uri.encodedFragment
            if (fragment != null) return "$uriPath#$fragment"
            return uriPath
        }
        return null
    }

    /**
     * Returns a newly created empty file in directory, or null when name is null, the name would
     * resolve outside directory, or creation fails.
     */
    fun generateFileName(name: String?, directory: File?): File? {
        if (name == null) {
            return null
        }

        // Only the last path segment is kept, so "../x/a.pdf" becomes "a.pdf".
        var name: String = File(name).name
        var file = File(directory, name)
        // Canonical parent comparison rejects names such as "..", which would otherwise point
        // above the directory.
        if (!isInDirectory(file, directory)) {
            return null
        }
        if (file.exists()) {
            var fileName = name
            var extension = ""
            // dotIndex must be above 0, so a leading-dot name like ".cfg" keeps its whole text as
            // the base and gets no extension.
            val dotIndex = name.lastIndexOf('.')
            if (dotIndex > 0) {
                fileName = name.substring(0, dotIndex)
                extension = name.substring(dotIndex)
            }
            var index = 0
            // Counts up until a free name is found: if "a.pdf" and "a(1).pdf" exist, the result is
            // "a(2).pdf".
            while (file.exists()) {
                index++
                name = "$fileName($index)$extension"
                file = File(directory, name)
            }
        }

        try {
            // createNewFile returns false if the file appeared after the exists check, which leads
            // to the null return.
            if (file.createNewFile()) {
                return file
            }
        } catch (e: IOException) {
        }

        return null
    }

    /**
     * A null directory is compared as the process's current working directory.
     */
    private fun isInDirectory(file: File, directory: File?): Boolean {
        return try {
            val base = (directory ?: File("")).canonicalFile
            file.canonicalFile.parentFile == base
        } catch (e: IOException) {
            false
        }
    }


    /**
     * Returns null when mills is 0 or negative; otherwise the result text is built from
     * DateTimeUtility's current time for timeZone, with mills choosing only the branch.
     */
    fun getTime(context: Context, mills: Long, timeZone: String?): String? {
        var theDate: String? = null
        if (mills <= 0)
            return null
        val dateFormat = LocaleManager.getDateFormatForMultilingual(context)
        val df = SimpleDateFormat(dateFormat, LocaleManager.getCurrentLocale())
        val calendar = Calendar.getInstance()
        // Yesterday's date, formatted in the same pattern, is compared with totalDate to choose
        // the yesterday or today label.
        calendar.add(Calendar.DATE, -1)
        val yesterDay = df.format(calendar.time)
        val nowInMillis = (System.currentTimeMillis() - mills)
        val totalTime = DateTimeUtility.getCurrentTime(timeZone, "h:mm a")

        val totalDate = DateTimeUtility.getCurrentTime(timeZone, dateFormat)
        // Within DAY_MILLIS (86,400,000 ms) of now, a comma-separated getISTTime string swaps the
        // date for the yesterday or today label; any other case yields "date, time".
        theDate = when {
            nowInMillis < DAY_MILLIS -> {
                val date = DateTimeUtility.getISTTime(timeZone)
                val split = date.split(",").toTypedArray()
                if (split.size > 1) {
                    if (yesterDay == totalDate) context.resources.getString(StringResources.yesterday) + ", " + totalTime else context.resources.getString(
                        StringResources.today
                    ) + ", " + totalTime
                } else {
                    "$totalDate, $totalTime"
                }
            }
            else -> {
                "$totalDate, $totalTime"
            }
        }
        return theDate
    }


     fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * Always false, so every decision that depends on it takes its non-domain branch.
     */
    fun isDomainUser(): Boolean {
        return false
    }

    /**
     * Requires a corporate user with a non-empty tenant id.
     */
    fun isEnterPriseUser(context: Context): Boolean {
        var isEnterPriseUser = false
        val preferenceHelper = PrefHelperFactory.getPrefHelper(context)
        if (preferenceHelper.isCorporateUser) {
            if (!preferenceHelper.tenantId.isNullOrEmpty()) {
                isEnterPriseUser = true
            }
        }
        return isEnterPriseUser
    }

    private fun isTenantDataProtectionSatisfied(context: Context): Boolean {
        val prefHelper = PrefHelperFactory.getPrefHelper(context)
        // With isDomainUser false, this holds only when tenant data protection is disabled.
        return (isDomainUser() && prefHelper.isDataProtectionEnabledForTenant || (!prefHelper.isDataProtectionEnabledForTenant))
    }

    fun isDownloadNotAllowedForTenant(context: Context): Boolean {
        // Downloads are blocked only for enterprise users whose tenant has data protection
        // enabled.
        val isDataSecurity = isEnterPriseUser(context) && !isTenantDataProtectionSatisfied(context)
        return  isDataSecurity
    }

    /**
     * With the cloud flag on, the wider upload list is used for preview; otherwise only images and
     * pdf are previewable.
     */
    fun isFileTypePreviewSupported(fileName: String): Boolean {
        val isJioCloudEnabled = TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable

        val previewFileFormats = when(isJioCloudEnabled) {
            true -> this.supportedUploadFileFormats
            else -> this.supportedPreviewFileFormatsSCI
        }

        for (fileFormat in previewFileFormats) {
            // Matched by case-insensitive suffix, so "PHOTO.JPG" matches, and so does a name with
            // no dot such as "ajpg".
            if (fileName.endsWith(fileFormat,true)) {
                return true
            }
        }

        return false
    }

    /**
     * Util method to check if the file format is valid or not.
     * @param fileType : filetype of the file--> jpg, mkv, xls,  etc.
     * @return : 'True' if the file format is valid.
     */
    fun isFileTypeSupported(fileType: String): Boolean {
        // fileType must be the bare extension without a dot; it is lowercased with the default
        // locale and must match a list entry exactly.
        val isJioCloudEnabled = TenantConfig.getTenantConfig().onBoarding.isJioCloudEnable

        val uploadFileFormats = when(isJioCloudEnabled) {
            true -> this.supportedUploadFileFormats
            else -> this.supportedUploadFileFormatsSDK
        }
        return (uploadFileFormats.indexOf(fileType.lowercase(Locale.getDefault())) != -1)
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    fun registerDownloadBroadCast(activity: Activity) {
        unRegisterDownloadBroadCast(activity)
        val intentFilter = IntentFilter()
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
    }

    /**
     * Copies the content behind uri to destinationPath in 1024-byte chunks. uri must be non-null;
     * IOExceptions are printed rather than thrown.
     */
    fun saveFileFromUri(context: Context, uri: Uri?, destinationPath: String?) {
        var inputStream: InputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri!!)
            // append is false, so an existing file at the destination is overwritten.
            bos = BufferedOutputStream(FileOutputStream(destinationPath, false))
            val buf = ByteArray(1024)
            var count = inputStream!!.read(buf)
            while (count != -1) {
                bos.write(buf, 0, count)
                count = inputStream.read(buf)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows a full-screen, non-cancelable dialog. It is in details mode for a message when
     * responseText is empty, and in confirmation mode otherwise.
     */
    fun showAttachmentResponsePopUp(context: Context, responseText: String, shouldShowCancelButton: Boolean,
                                    message: ChatMessage?, shouldCallRestAPI: Boolean, callback: (save: Boolean) -> Unit) {
        // The new dialog replaces the shared field without dismissing any earlier one.
        dialog = Dialog(context, StyleResources.full_screen_dialog)
        val binding = FileDetailsBinding.inflate(LayoutInflater.from(context), null, false)
        dialog!!.setContentView(binding.root)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        dialog!!.setTitle("")

        binding.tvTitle.text = responseText
        // Details mode reads only the first attachment, so the message must have a
        // messageComponent with at least one attachment.
        if (message != null && responseText.isEmpty()) {
            binding.fileName.visible()
            binding.fileType.visible()
            binding.fileSize.visible()
            binding.sharedBy.visible()
            binding.fileDate.visible()
            binding.tvCancel.gone()
            binding.tvTitle.gone()
            val messageComponent = message.messageComponent
            var fileName = messageComponent!!.messageAttachments[0].fileName
            val fileType: String
            when {
                // Splits at the first dot: "a.b.pdf" shows name "a" and type ".b.pdf"; a name with
                // no dot, or a dot only at index 0, shows type "-".
                fileName.indexOf(".") > 0 -> {
                    fileType = fileName.substring(fileName.indexOf("."), fileName.length)
                    fileName = fileName.substring(0, fileName.indexOf("."))
                }
                else -> {
                    fileType = "-"
                }
            }
            binding.fileName.text = context.resources.getString(StringResources.chat_file_name, fileName)
            binding.fileType.text = context.resources.getString(StringResources.chat_file_type, fileType.ifEmpty { "-" })

            // The shared date line uses the creator's synced contact name, the creation date as
            // dd/MM/yyyy and the creation time.
            parseAttachmentFileSize(message, dialog!!, binding)
             val syncedContact = HelperUtility.getFullNameOfLocalSyncContact(message.creatorsName, message.creatorsLName, context)
            binding.fileDate.text = context.resources.getString(
                StringResources.chat_file_shared, syncedContact ,
                DateTimeUtility.getCurrentTime(message.createdOn, "dd/MM/yyyy"),
                DateTimeUtility.getTime(message.createdOn)
            )

            binding.btnCancel.setOnClickListener { dialog?.dismiss() }
        } else {
            parseNullMessageDetailsDialog(shouldShowCancelButton, dialog!!, binding, shouldCallRestAPI, callback)
        }

        dialog?.show()
        // Because the dialog is not cancelable, the back key is handled here: on key release it
        // cancels the dialog and consumes the event.
        dialog?.setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog.cancel()
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Without a cancel button, btnCancel only dismisses and the callback is never run; with one,
     * "yes" reports true and "cancel" reports false, but only when shouldCallRestAPI is set.
     */
    private fun parseNullMessageDetailsDialog(shouldShowCancelButton: Boolean, dialog: Dialog, binding: FileDetailsBinding, shouldCallRestAPI: Boolean, callback: (save: Boolean) -> Unit) {
       if (!shouldShowCancelButton) {
           binding.tvCancel.gone()
           // Dismisses through the shared field, which holds this dialog unless another popup has
           // been shown since.
           binding.btnCancel.setOnClickListener { ChatUtil.dialog?.dismiss() }
       } else {
           binding.tvCancel.text = dialog.context.getString(StringResources.yes)
           binding.btnCancel.text = dialog.context.getString(StringResources.cancel)
           binding.tvCancel.setOnClickListener {
               ChatUtil.dialog?.dismiss()
               if (shouldCallRestAPI) {
                   callback.invoke(true)
               }
           }
           binding.btnCancel.setOnClickListener {
               ChatUtil.dialog?.dismiss()
               if (shouldCallRestAPI) {
                   callback.invoke(false)
               }
           }
       }
    }

    /**
     * An empty size shows "-"; a non-empty size is shown as stored when
     * HelperUtility.isAlphaNumeric accepts it, and otherwise is parsed with toLong as a byte count
     * and made human-readable.
     */
    private fun parseAttachmentFileSize(message: ChatMessage?, dialog: Dialog, binding: FileDetailsBinding) {
        val messageComponent = message!!.messageComponent
        when {
            messageComponent!!.messageAttachments[0].fileSize.isNotEmpty() -> {
                if (HelperUtility.isAlphaNumeric(message.messageComponent!!.messageAttachments[0].fileSize)) {
                    binding.fileSize.text = dialog.context.resources
                        .getString(
                            StringResources.chat_file_size,
                            message.messageComponent!!.messageAttachments[0].fileSize
                        )
                } else {
                    binding.fileSize.text = dialog.context.resources
                        .getString(
                            StringResources.chat_file_size,
                            HelperUtility.getHumanReadableByteSize(
                                message.messageComponent!!.messageAttachments[0].fileSize.toLong()
                            )
                        )
                }
            }
            else -> binding.fileSize.text =
                dialog.context.resources.getString(StringResources.chat_file_size, "-")
        }
    }

    /**
     * Hands the download to CustomDownloadManager and returns the UUID from its enqueue call.
     */
    fun startDownloadWithUrl(context: Context, fileUrl: String, fileName: String, showPush: Boolean): UUID {
        val ts = Timestamp(Date().time)
        // The Timestamp is built from milliseconds, so nanos is the millisecond part times
        // 1,000,000; a time ending in 123 ms gives 123000000.
        val downloadIdentity = ts.nanos

        val reqInstance = CustomDownloadManager(
            downloadId = downloadIdentity,
            fileName = fileName,
            url = fileUrl,
            priority = 1000,
            isNotifyDownload = showPush,
            context = context
        )
        return reqInstance.enqueueDownload()
    }

    fun unRegisterDownloadBroadCast(activity: Activity) {
    }

    private const val SECOND_MILLIS = 1000
    private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the one-day window used by getTime.
     */
    private const val DAY_MILLIS = 24 * HOUR_MILLIS
}
