/*
 * Holds file helpers: extension tables that pick a thumbnail drawable or a MIME type, creation and
 * cleanup of download and cache files, and copying of content URIs into the app cache.
 * downloadUsingMediaStore writes a response stream into the shared Downloads collection. It then
 * calls getFilePath to copy that entry into the cache, stores the path and Completed status in the
 * database and reports through a callback. getDriveFilePath and getFilePath follow the same query,
 * copy and close sequence, but they name the cache file differently and return different values on
 * failure. The authority checks only compare a URI's authority with fixed provider names.
 */
package org.galsavik.sdk.chat.util

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import org.galsavik.sdk.chat.model.DownloadDetail
import org.galsavik.sdk.db.AppDatabase
import org.galsavik.sdk.worker.DownloadStatus
import unnamed.DrawableIds

object FileUtil {

    /**
     * Extensions here and in the other FormatsList tables keep their leading dot, because
     * getFileExtension returns the text from the last dot onward and the lookups compare against
     * that.
     */
    private val audioFormatsList: ArrayList<String> = arrayListOf(
            ".mp3",
            ".aa3",
            ".mpa",
            ".wav",
            ".mkv",
            ".ogg",
            ".flac",
            ".m4a",
            ".aac"
    )

    private val imageFormatsList: ArrayList<String> = arrayListOf(
            ".tif",
            ".tiff",
            ".jpg",
            ".jpeg",
            ".png",
            ".gif",
            ".bmp",
            ".webp",
            ".jfif",
            ".svg"
    )

    /**
     * Shares .mkv and .ogg with audioFormatsList; getFileThumbnailByMimeType tests this table
     * first, so those two extensions get the video icon.
     */
    private val videoFormatsList: ArrayList<String> = arrayListOf(
            ".webm",
            ".mkv",
            ".flv",
            ".vob",
            ".avi",
            ".ogg",
            ".mp4",
            ".3gp",
            ".mov",
            ".mpeg", ".avi"
    )

    private val docFormatsList: ArrayList<String> = arrayListOf(
            ".doc",
            ".docx",
            ".odt",
            ".txt"
    )

    private val excelFormatsList: ArrayList<String> = arrayListOf(
            ".xlsx",
            ".csv",
            ".ods",
            ".xls"
    )

    private val pptFormatsList: ArrayList<String> = arrayListOf (
            ".ppt",
            ".pptx",
            ".odp"
    )

    /**
     * Parallel to supportedFileMimeType: the entry at each index maps to the MIME type at the same
     * index, so both arrays must keep the same order and length, 21 entries each. Entries here
     * have no leading dot.
     */
    private val supportedFileType = arrayOf(
            "csv",
            "txt",
            "xls",
            "xlsx",
            "mp4",
            "mpeg",
            "avi",
            "mp3",
            "gif",
            "png",
            "jpeg",
            "jpg",
            "ppt",
            "pptx",
            "svg",
            "pdf",
            "doc",
            "docx",
            "webm",
            "zip",
            "mov"
    )

    private val supportedFileMimeType = arrayOf(
            "text/csv",
            "text/plain",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "video/mp4",
            "video/mpeg",
            "video/x-msvideo",
            "audio/mpeg",
            "image/gif",
            "image/png",
            "image/jpeg",
            "image/jpg",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "image/svg+xml",
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "video/webm",
            "application/zip",
            "video/quicktime"
    )

    private fun String.getTrimmedFileName(): String {
        return ""
    }

    /**
     * File.name keeps only the last path segment, so "a/b/c.txt" becomes "c.txt"; "." and ".." are
     * turned into an empty name instead of being used as a file name.
     */
    private fun baseFileName(name: String): String {
        val baseName = File(name).name
        return if (baseName == "." || baseName == "..") "" else baseName
    }

    private fun getFileExtension(
            delimiter: Char = '.',
            defaultValue: String = "",
            text: String?
    ): String {
        if (text == null) return defaultValue
        // Searches backward from the last character, so "a.b.pdf" yields ".pdf" with the dot kept;
        // an empty text has lastIndex -1 and no match, giving defaultValue.
        val indexOfDelimiter: Int = text.lastIndexOf(delimiter, text.lastIndex, false)
        return if (indexOfDelimiter == -1) defaultValue else text.substring(indexOfDelimiter)
    }

    /**
     * Returns a File handle in the CustomDownloads folder under the app's external Downloads files
     * directory without creating the file itself; returns null when the folder cannot be made or
     * an IOException or SecurityException is thrown.
     */
    fun createFile(context: Context, downloadDetail: DownloadDetail): File? {
        val fileName = downloadDetail.fileName
        val folder: File = if (downloadDetail.isNotify) {
            File(context.getExternalFilesDir(DIRECTORY_DOWNLOADS), "CustomDownloads")
        } else {
            File(context.getExternalFilesDir(DIRECTORY_DOWNLOADS), "CustomDownloads")
        }
        return try {
            var success = true
            if (!folder.exists()) {
                success = folder.mkdirs()
            }
            if (success) {
                val file = File(folder.absolutePath + File.separator + fileName)
                // Removes any earlier file of the same name so the caller starts with no existing
                // file at this path.
                if (file.exists()) {
                    file.delete()
                }
                file
            } else {
                null
            }
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

    fun deleteTempFile(context: Context){
        // listFiles returns null when the cache directory cannot be listed, and then nothing is
        // deleted.
        val fileList = context.cacheDir.listFiles()
        if (fileList != null) {
            for (file in fileList){
                val name = file.name
                // Case-sensitive substring match: any cache entry whose name holds "temp"
                // anywhere, such as "mytemp.jpg", is removed.
                if (name.contains("temp")){
                    file.delete()
                }
            }
        }
    }

    /**
     * Does nothing when the MediaStore insert or openOutputStream returns null; then the status is
     * not updated and the callback is not called. The callback receives the message,
     * detail.isNotify and detail.downloadId.
     */
    @SuppressLint("Recycle")
    suspend fun downloadUsingMediaStore(context: Context, detail: DownloadDetail, responseStream: InputStream?, mAppDatabase: AppDatabase, function: (String, Boolean, Int) -> Unit) {
        val resolver = context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.Downloads.DISPLAY_NAME, detail.fileName)
        values.put(MediaStore.Downloads.MIME_TYPE, detail.fileType)
        // RELATIVE_PATH is the Downloads directory name, placing the new entry in the shared
        // Downloads collection.
        values.put(MediaStore.Downloads.RELATIVE_PATH, DIRECTORY_DOWNLOADS)

        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
        uri?.let { path ->
            val stream = resolver.openOutputStream(uri)
            stream?.use { out ->
                if (responseStream != null) {
                    // Copies with a buffer of 1024*8 = 8192 bytes; a null responseStream leaves
                    // the new entry empty but it is still marked Completed.
                    responseStream.copyTo(out, 1024*8)
                }
                // Closes the output stream before getFilePath reopens the same URI, so the written
                // bytes are flushed when it is read back.
                stream.close()
                responseStream?.close()
                // filePath becomes the path of the cache copy made by getFilePath, or uri.path
                // when the query returns no row.
                detail.filePath = getFilePath(uri, context)
                detail.downloadStatus = DownloadStatus.Completed
                // The ?. call means a null DAO skips the database update while the callback below
                // still runs.
                mAppDatabase.downloadDao()?.updateDownloadDetail(detail)
                function("${detail.fileName} - ${"Download success"}", detail.isNotify, detail.downloadId)
            }
        }
    }

    /**
     * Copies a content URI into the cache as randomName plus the original extension and returns
     * the copy's path, or an empty string when the cursor is null or has no rows or the copy
     * throws.
     */
    fun getDriveFilePath(
        uri: Uri, context: Context, randomName: String
    ): String {
        val contentResolver: ContentResolver = context.contentResolver

        // Query the metadata of the file behind the URI
        val returnCursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        var filePathTemp = ""
        returnCursor?.let {
            return if (it.count > 0) {
                /*
                 * Move to the first row in the Cursor and read the display name.
                 */
                it.moveToFirst()
                val nameIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val iFileName = baseFileName(it.getString(nameIndex))

                // Takes text from the first dot, unlike getFileExtension: "report.final.docx"
                // gives ".final.docx", and a name with no dot gets ".pdf".
                val extension =
                    if (!iFileName.contains("."))
                        ".pdf"
                    else
                        iFileName.substring(iFileName.indexOf(".", 0, false), iFileName.length)

                val fileName = "$randomName$extension"

                // The copy goes into context.cacheDir; FileOutputStream truncates any earlier file
                // with the same random name.
                val file = File(context.cacheDir, fileName)
                // Catch block to handle exceptions
                try {
                    // Get the input stream using content resolver
                    val inputStream: InputStream = contentResolver.openInputStream(uri)!!
                    inputStream.use {
                        // Create output stream using the file
                        val outputStream: OutputStream = FileOutputStream(file)
                        outputStream.use {
                            // Buffer sized to the available bytes, at most 1 MB
                            val buffer = ByteArray(inputStream.available().coerceAtMost(1024 * 1024).coerceAtLeast(1))

                            // Number of bytes read in each pass
                            var read : Int

                            // Copy the data into the output file in parts
                            // until the end of the input stream
                            while (inputStream.read(buffer).also { read = it } != -1) {
                                outputStream.write(buffer, 0, read)
                            }
                            filePathTemp = file.path
                        }
                    }
                } catch (e: Exception) {
                    // An exception before the copy finishes leaves filePathTemp empty, so callers
                    // get "" rather than an error; the message string is discarded.
                    e.message.toString()
                } finally {
                    // The cursor is closed on success and on failure here, and in the no-row
                    // branch below.
                    it.close()
                }
                return@let filePathTemp
            } else {
                it.close()
                filePathTemp
            }
        }
        return filePathTemp
    }

    fun getFileMimeType(mimeType: String?): String {
        mimeType?.let {
            supportedFileType.forEachIndexed { index, s ->
                if(mimeType.equals(s, true)){
                    return supportedFileMimeType[index]
                }
            }
        }
        return "image/*"
    }

    // Copies the content of a URI into the cache directory and returns the copy's path
    fun getFilePath(uri: Uri, context: Context): String {
        // Content resolver for this context
        val cr: ContentResolver = context.contentResolver

        // Starts from uri.path so that a null cursor, a cursor with no rows or a failed copy
        // returns the URI's own path rather than an empty string.
        var filePathTemp = uri.path ?: ""
        // Query the metadata of the file behind the URI
        val returnCursor: Cursor? = cr.query(uri, null, null, null, null)
        returnCursor?.let {
            return if (it.count > 0) {
                /*
                 * Move to the first row in the Cursor and read the display name.
                 */
                it.moveToFirst()
                val nameIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val iFileName = baseFileName(it.getString(nameIndex))
                // The cache file uses the provider's display name as it is, so a second URI with
                // the same name overwrites the earlier copy.
                val file = File(context.cacheDir, iFileName)

                // Catch block to handle exceptions
                try {
                    // Get the input stream using content resolver
                    val inputStream: InputStream = cr.openInputStream(uri)!!
                    inputStream.use {
                        // Create output stream using the file
                        val outputStream: OutputStream = FileOutputStream(file)
                        outputStream.use {
                            // Buffer sized to the available bytes, at most 1 MB
                            val buffer = ByteArray(inputStream.available().coerceAtMost(1024 * 1024).coerceAtLeast(1))

                            // Number of bytes read in each pass
                            var read : Int

                            // Copy the data into the output file in parts
                            // until the end of the input stream
                            while (inputStream.read(buffer).also { read = it } != -1) {
                                outputStream.write(buffer, 0, read)
                            }
                            // Set only after the loop ends, so an exception during the copy keeps
                            // the uri.path fallback.
                            filePathTemp = file.path
                        }
                    }
                } catch (e: Exception) {
                    e.message.toString()
                } finally {
                    it.close()
                }
                return@let filePathTemp
            } else {
                it.close()
                filePathTemp
            }
        }
        return filePathTemp
    }

    /**
     * Check file extension against the document, spreadsheet, presentation and PDF formats
     *
     * @param ext extension type of the file
     * @return [Boolean]
     */
    fun isDocument(ext: String): Boolean =
            "."
                .plus(ext.lowercase(Locale.ENGLISH))
                .let {
                    // ext is given without a dot: "DOCX" becomes ".docx" and matches, "pdf" passes
                    // through the endsWith check, and an empty ext becomes "." and returns false.
                    docFormatsList.contains(it)
                            || excelFormatsList.contains(it)
                            || pptFormatsList.contains(it)
                            || it.endsWith(".pdf", true)
                }

    /**
     * The icon is chosen from the text after the last dot: "image/png" has no dot, yields "" and
     * gets ic_file, while "clip.mp4" yields ".mp4" and gets ic_video_file. Tables are tested in
     * the order video, audio, doc, image, excel, ppt.
     */
    fun getFileThumbnailByMimeType(mimeType: String?): Int =
            when(getFileExtension(text = mimeType?.lowercase(Locale.ENGLISH))) {
                in videoFormatsList -> {
                    DrawableIds.ic_video_file
                }
                in audioFormatsList -> {
                    // Audio images
                    DrawableIds.ic_audio_file
                }
                in docFormatsList -> {
                    DrawableIds.ic_word_file
                }
                in imageFormatsList -> {
                    DrawableIds.ic_image_file
                }
                in excelFormatsList -> {
                    // Excel images
                    DrawableIds.ic_excel_file
                }
                in pptFormatsList -> {
                    // Ppt images
                    DrawableIds.ic_file
                }
                else -> {
                    // Fallback for extensions found in no table: an empty extension gives ic_file;
                    // otherwise substring checks for "pdf" and then "zip" pick those icons, so
                    // "notes.pdf" gives ic_pdf_file.
                    when {
                        getFileExtension(text = mimeType?.lowercase(Locale.ENGLISH)).isEmpty() -> {
                            DrawableIds.ic_file
                        }

                        getFileExtension(text = mimeType?.lowercase(Locale.ENGLISH)).contains("pdf") -> {
                            DrawableIds.ic_pdf_file
                        }
                        getFileExtension(text = mimeType?.lowercase(Locale.ENGLISH)).contains("zip") -> {
                            DrawableIds.ic_zip_file
                        }
                        else -> {
                            DrawableIds.ic_file
                        }
                    }
                }
            }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Drive or Google Photos.
     */
    fun isGooglePhotosUri(uri: Uri): Boolean {
        // Compares against three fixed authorities; a URI with a null authority matches none and
        // returns false.
        return "com.google.android.apps.docs.storage" == uri.authority || "com.google.android.apps.docs.storage.legacy" == uri.authority || "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        // Exact, case-sensitive comparison of the whole authority string, as in the two checks
        // below.
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }
}
