/*
 * Extracts a zip archive into a directory after checking each entry's canonical path stays inside
 * it, then writes every non-directory entry and asks the download manager singleton to copy
 * srcPath to dstPath; an IOException deletes that directory.
 */
package org.galsavik.sdk.downloadSDK

import android.content.Context
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

fun File.unzip(
    targetPath: File? = null,
    srcPath: String,
    dstPath: String,
    context: Context
) {

    // Without targetPath, files go beside the archive in a folder named after it, e.g.
    // /a/b/pkg.zip extracts into /a/b/pkg.
    val destinationDir =
        targetPath ?: File(this.parentFile.absolutePath + File.separator + this.nameWithoutExtension)
    if (!destinationDir.exists()) {
        destinationDir.mkdirs()
    }

    try {
        ZipFile(this).use { zip ->
            val destinationCanonical = destinationDir.canonicalPath
            // The trailing separator stops a sibling such as /a/b/pkg2 from passing the prefix
            // check for /a/b/pkg.
            val destinationRoot = destinationCanonical + File.separator
            zip.entries()
                .asSequence()
                .map {
                    val output = File(destinationDir.absolutePath + File.separator + it.name)
                    val outputCanonical = output.canonicalPath
                    // An entry such as ../x resolves outside the destination and aborts the whole
                    // extraction.
                    if (outputCanonical != destinationCanonical && !outputCanonical.startsWith(destinationRoot)) {
                        throw IOException("Entry is outside of the target dir: ${it.name}")
                    }
                    ZipIO(it, output)
                }
                .map {
                    // Parent folders are made before writing because a file entry can appear
                    // without its directory entry.
                    it.output.parentFile?.apply {
                        if (!exists()) {
                            mkdirs()
                        }
                    }
                    it
                }
                .filter { !it.entry.isDirectory }
                .forEach { (entry, output) ->
                    zip.getInputStream(entry).use { input ->
                        output.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                }
            // Once everything is extracted, hand the files over to their destination
            DynamicSDKDownloadManager.getDynamicSDKDownloadManagerinstance()?.copyFilesToDestination(srcPath, dstPath)
        }
    } catch (ex: IOException) {
        ex.message.toString()
        // Removes partially extracted files; the copy step is skipped because the throw comes
        // before it.
        if (destinationDir.exists()) {
            destinationDir.deleteRecursively()
        }
    }
}
