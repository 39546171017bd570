/*
 * Resolves a picked Uri to a readable local file path, and sends a chat message through the chat
 * view model. getDetailPath is the main entry: it sorts the Uri by document provider and scheme.
 * For each kind it first asks the content provider for a stored path through getDataColumn, and
 * otherwise copies the bytes into app-private storage. generateFileInfo supplies the input stream
 * for one of those copies. The object keeps no state between calls, so the methods can be called
 * in any order.
 */
package org.galsavik.sdk.chat.fragments

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import org.galsavik.sdk.MainApplication
import org.galsavik.sdk.appconfig.TenantConfig
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.util.ChatUtil
import org.galsavik.sdk.chat.util.FileUtil
import org.galsavik.sdk.chat.viewModel.SDKChatViewModel
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.libraries.Logger
import org.json.JSONObject

object CloudFileUploadAdapter {

    private const val TAG = "CloudFileUploadAdapter"

    /**
     * Sends sendChatMessageRequestObject only when isStore is true. The result is observed on
     * viewLifecycleOwner, so callbacks arrive only while that view lifecycle is active.
     */
    fun getChatConversation(
        sdkChatViewModel: SDKChatViewModel, context: Context?,
        pre: PrefHelper, sendChatMessageRequestObject: JSONObject,
        lifecycleScope: LifecycleCoroutineScope, viewLifecycleOwner: LifecycleOwner,
        conversationId: String, isStore: Boolean
    ) {
        // The !! throws a NullPointerException when context is null, before any message is sent.
        val mainApplication = MainApplication(context!!)
        var roomDB = context.let { mainApplication.createRoomDB() }
        val conversationsDao = roomDB.conversationsDao()

        if (isStore) {
            sdkChatViewModel.sendChatMessages(conversationId, sendChatMessageRequestObject)
                .observe(viewLifecycleOwner) { chatMsg ->
                    if (chatMsg != null) {
                        // A non-null result stores the conversation id the server returned, which
                        // can differ from the conversationId that was passed in.
                        sdkChatViewModel.setConversationID(
                            chatMsg.conversationId
                        )
                    } else {
                        // A null result means the send failed, so the text shown is whatever
                        // networkErrorLiveData holds at that moment.
                        val errorMessage = sdkChatViewModel.networkErrorLiveData.value as String?
                        try {

                            // Any exception from showing the toast is logged and swallowed, so the
                            // observer keeps running.
                            CustomView.ShowShortToast(context, errorMessage)

                        } catch (exception: Exception) {
                            Logger.error(
                                "ChatMainFragment",
                                exception.message, exception
                            )
                        }
                    }
                }
        }

    }

    internal fun deleteFileFromCloud(context: Context, fileId: String, threadID: String) {
        var tenantConfig = TenantConfig.getTenantConfig()
        tenantConfig.onBoarding.isJioCloudEnable
    }


    /**
     * Opens a stream for the Uri in two stages. Content Uris are tried first through an asset file
     * descriptor. If no stream results, openInputStream is tried. Returns null when both fail with
     * FileNotFoundException, so callers must check for null.
     */
    fun generateFileInfo(context: Context, uri: Uri): FileInputStream? {
        var inputStream: FileInputStream? = null
        val contentResolver: ContentResolver = context.contentResolver
        if (uri.scheme == "content") {
            try {
                val fileDescriptor: AssetFileDescriptor =
                    contentResolver.openAssetFileDescriptor(uri, "r")!!
                try {
                    // On success the descriptor is left open, because the returned stream reads
                    // through it and closing that stream releases it.
                    inputStream = fileDescriptor.createInputStream()
                } catch (e: IOException) {
                    try {
                        // The descriptor is closed only when no stream could be made from it, and
                        // the fallback below then takes over.
                        fileDescriptor.close()
                    } catch (e1: IOException) {
                        // ignored, the stream is opened below instead
                    }
                }
            } catch (e: FileNotFoundException) {
                // ignored, the stream is opened below instead
            }
        }
        // Reached for every non-content scheme, and for content Uris whose descriptor attempt
        // failed.
        if (inputStream == null) {
            try {
                inputStream = contentResolver.openInputStream(uri) as FileInputStream
            } catch (e: FileNotFoundException) {
            }
        }
        return inputStream
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param uri            The Uri to query.
     * @param selection      (Optional) Filter used in the query.
     * @param selectionArgs  (Optional) Selection arguments used in the query.
     * @param context        The context.
     * @return The value of the _data column, which is typically a file path.
     */
    fun getDataColumn(
        uri: Uri?, selection: String?, selectionArgs: Array<String>?, context: Context?
    ): String? {
        // Asks only for the single DATA column, and reads just the first matching row.
        var cursor: Cursor? = null
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA
        )
        // A null uri returns null without touching the resolver. A null context also ends in null,
        // because query is then skipped.
        if (uri == null) return null

        try {
            cursor =
                context?.contentResolver?.query(uri, projection, selection, selectionArgs, null)
            // An empty result or a null cursor falls through to return null.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                return cursor.getString(columnIndex)
            }
        } finally {
            // The finally block closes the cursor even on the early return above.
            cursor?.close()
        }
        return null
    }

    /**
     * Returns a Triple of (local path or null, whether the file was copied into cacheDir by the
     * msf:/raw: downloads branch, display name). The second value is true only in that branch, and
     * the third is empty except in that branch and in the content branch of a document Uri. Each
     * branch first tries to find an existing path, and only copies bytes when none is found.
     */
    internal fun getDetailPath(
        uri: Uri, context: Context
    ): Triple<String?, Boolean, String> {
        var docPath: String? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // DocumentProvider
            Log.e(TAG, "+++ Document URI")

            if (ChatUtil.isExternalStorageDocument(uri)) {
                Log.e(TAG, "+++ External Document URI")
                // For example, "primary:Download/a.pdf" splits into "primary" and
                // "Download/a.pdf", and becomes the external storage root + "/Download/a.pdf".
                val docId: String = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                if ("primary".equals(split[0], ignoreCase = true)) {
                    Log.e(TAG, "+++ Primary External Document URI")
                    return Triple(
                        Environment.getExternalStorageDirectory().toString() + "/" + split[1],
                        false,
                        ""
                    )
                }
                // A "raw:" id already holds an absolute path, so only the prefix is stripped.
                if (docId.startsWith("raw:")) {
                    return Triple(
                        docId.replace("raw:", ""),
                        false,
                        ""
                    )
                } else if (docId.startsWith("home:")) {
                    // For example, "home:Notes/x.txt" maps to the external storage root +
                    // "/Documents/Notes/x.txt".
                    return Triple(
                        Environment.getExternalStorageDirectory()
                            .toString() + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + docId.replace(
                                "home:", ""
                            ),
                        false,
                        ""
                    )
                } else {
                    try {
                        // A provider that fails its query with SQLiteException is treated like an
                        // empty result, and the name then comes from the Uri itself.
                        val returnCursor = try {
                            context.contentResolver.query(
                                uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
                                null, null, null
                            )
                        } catch (e: SQLiteException) {
                            null
                        }
                        var nameIndex: String? = null
                        returnCursor?.use {
                            // Column 0 is DISPLAY_NAME, because it is listed first in the
                            // projection.
                            nameIndex = if (it.moveToFirst()) it.getString(0) else null
                        }
                        if (nameIndex == null) nameIndex = uri.lastPathSegment

                        // openFileOutput writes into filesDir, so this File points at the same
                        // bytes the copy below produces. A display name "notes.txt" gives
                        // filesDir/notes.txt, and an existing file of that name is overwritten.
                        val file = File(context.filesDir, nameIndex.orEmpty())

                        val inputStream: FileInputStream? = generateFileInfo(context, uri)
                        // With no readable stream, no output file is created and a null path is
                        // returned.
                        if (inputStream == null) return Triple(null, false, "")
                        val bos = context.openFileOutput(nameIndex, Context.MODE_PRIVATE)
                        try {

                            val buf = ByteArray(4096)

                            var len: Int
                            // Copies in 4096-byte chunks until read returns -1 at end of stream.
                            while (inputStream!!.read(buf).also { len = it } != -1) {
                                bos.write(buf, 0, len)
                            }
                            bos.flush()

                            // On an IOException during the copy, the error is printed and control
                            // reaches the final return with a null path.
                            return Triple(file.absolutePath, false, "")
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            // Both streams are closed whether the copy succeeded or not, including
                            // after the return above.
                            bos.close()
                            inputStream?.close()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (ChatUtil.isDownloadsDocument(uri)) {
                Log.e(TAG, "+++ Downloads External Document URI")
                val id = DocumentsContract.getDocumentId(uri)
                // A "raw:" downloads id carries a full path, which is handled by the same copy
                // branch as "msf:" ids.
                val isSamsung = id.startsWith("raw:")
                // These three prefixes are tried in order below, and the first one whose DATA
                // query yields a path wins.
                val contentUriPrefixesToTry =
                    arrayOf(
                        "content://downloads/public_downloads",
                        "content://downloads/my_downloads",
                        "content://downloads/all_downloads"
                    )
                if (id.startsWith("msf:") || isSamsung) {
                    // By default the name is random and the extension comes from the mime type's
                    // subtype after its first dot. For example,
                    // "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                    // gives "openxmlformats-officedocument.wordprocessingml.document".
                    var extension: String?
                    var name = ChatUtil.getRandomName()

                    val mimeType = context.contentResolver.getType(uri)
                    extension = mimeType?.split("/")?.get(1).let {
                        it?.substring(it.indexOf(".") + 1, it.length)
                    }
                    if (isSamsung) {
                        // For example, "raw:/storage/emulated/0/Download/report.pdf" gives the
                        // name "report" and the extension "pdf".
                        name = id.split("/").last().split(".").first()
                        extension = id.split(".").last()
                    }
                    // The checks run in order and the first match wins. "msword" becomes "doc",
                    // and the long subtype above contains "document", so it becomes "docx".
                    if (extension?.contains("msword", true) == true) {
                        extension = "doc"
                    } else if (extension?.contains("document", true) == true) {
                        extension = "docx"
                    } else if (extension?.contains("ms-powerpoint", true) == true) {
                        extension = "ppt"
                    } else if (extension?.contains("presentation", true) == true) {
                        extension = "pptx"
                    } else if (extension?.contains("ms-excel", true) == true) {
                        extension = "xls"
                    } else if (extension?.contains("sheet", true) == true) {
                        extension = "xlsx"
                    }
                    // The copy goes into cacheDir under name.extension, and any earlier file with
                    // the same name is replaced.
                    val file = File(context.cacheDir, "$name.$extension")
                    try {
                        context.contentResolver.openInputStream(uri)
                            .use { `is` ->
                                FileOutputStream(file).use { fos ->
                                    val buf = ByteArray(4096)
                                    var len = 0
                                    while (`is`?.read(buf)
                                            ?.also { len = it } != -1
                                    ) {
                                        fos.write(
                                            buf,
                                            0,
                                            len
                                        )
                                    }
                                    fos.flush()
                                    // Returning from inside the use blocks still closes both
                                    // streams. The true value marks that the path points at this
                                    // cache copy.
                                    return Triple(file.path, true, name)

                                }
                            }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // Reached only after an IOException, and the generated name is kept for the
                    // caller.
                    return Triple(null, false, name)
                }
                for (contentUriPrefix in contentUriPrefixesToTry) {
                    // A non-numeric id ends the loop at once, because the ContentUris append needs
                    // a long. Control then goes straight to the stream copy below.
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse(contentUriPrefix), id.toLongOrNull() ?: break
                    )
                    try {
                        // A null path, or an exception from one prefix, moves on to the next
                        // prefix instead of failing.
                        val path = getDataColumn(contentUri, null, null, context)
                        if(path != null)
                        return Triple(path, false, "")
                    } catch (e: Exception) { // something went wrong, but probably we do not care
                        Log.e(TAG, e.message.toString())
                    }
                }
                // path could not be retrieved using ContentResolver, therefore copy file to accessible cache using streams
                val fileName = ChatUtil.getFileName(context, uri)
                val cacheDir = ChatUtil.getDocumentCacheDir(context)
                val file = ChatUtil.generateFileName(fileName, cacheDir)
                if (file != null) {
                    // When generateFileName yields null, docPath stays null and a null path is
                    // returned.
                    docPath = file.absolutePath
                    ChatUtil.saveFileFromUri(context, uri, docPath)
                }
                return Triple(docPath, false, "")
            } else if (ChatUtil.isMediaDocument(uri)) {
                Log.e(TAG, "+++ Media Document URI");
                val docId: String = DocumentsContract.getDocumentId(uri);
                val split = docId.split(":".toRegex()).toTypedArray()
                // For example, "image:1234" gives the type "image", and 1234 becomes the _id
                // looked up in the images collection.
                val type = split[0]
                var contentUri: Uri? = null;
                when (type) {
                    "image" -> {
                        contentUri =
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        Log.e(TAG, "+++ Image Media Document URI");
                    }
                    "video" -> {
                        contentUri =
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        Log.e(TAG, "+++ Video Media Document URI");
                    }
                    "audio" -> {
                        contentUri =
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        Log.e(TAG, "+++ Audio Media Document URI");
                    }
                    "document" -> contentUri =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) null else {
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI
                        }
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                var docPath: String? = getDataColumn(
                    contentUri,
                    selection, selectionArgs, context
                )
                // A null path here, from a null collection or no matching row, falls through to
                // copying the bytes into the document cache directory.
                if (docPath != null) return Triple(docPath, false, "")
                // could not find path in the media store, we try using streams
                val fileName = ChatUtil.getFileName(context, uri)
                val cacheDir = ChatUtil.getDocumentCacheDir(context)
                val file = ChatUtil.generateFileName(fileName, cacheDir)
                if (file != null) {
                    docPath = file.absolutePath
                    ChatUtil.saveFileFromUri(context, uri, docPath)
                }
                return Triple(docPath, false, "")
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                Log.e(TAG, "+++ No DOCUMENT URI :: CONTENT ");
                // The random name becomes the third value whether or not a path is found.
                var displayName = ChatUtil.getRandomName()
                return if (FileUtil.isGooglePhotosUri(uri)) {
                    Triple(
                        first = FileUtil.getDriveFilePath(
                            uri,
                            context,
                            displayName
                        ), second = false, third = displayName
                    )
                } else {
                    Triple(
                        getDataColumn(uri, null, null, context),
                        false,
                        displayName
                    )
                }
            }
        } else {
            // MediaStore (and general)
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                Log.e(TAG, "+++ No DOCUMENT URI :: CONTENT ");
                return if (FileUtil.isGooglePhotosUri(uri)) Triple(
                    first = uri.lastPathSegment,
                    second = false,
                    third = ""
                ) else Triple(
                    first = FileUtil.getFilePath(uri, context), second = false, third = ""
                )
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                Log.e(TAG, "+++ No DOCUMENT URI :: FILE ");
                // A file Uri already carries its path, so it is returned as is.
                return Triple(uri.path, false, "")
            }
        }

        // docPath is still null on every path that reaches this line. This covers document Uris
        // matching no branch, a failed copy in the external storage branch, and Uris whose scheme
        // is neither content nor file.
        return Triple(docPath, false, "")
    }
}
