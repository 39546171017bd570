package org.galsavik.sdk.downloadSDK

import java.io.File
import java.util.zip.ZipEntry

/** One entry of the downloaded SDK archive and the file it is unpacked to. */
data class ZipIO(val entry: ZipEntry, val output: File)
