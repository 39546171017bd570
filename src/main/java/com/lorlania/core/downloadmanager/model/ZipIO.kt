package com.lorlania.core.downloadmanager.model

import java.io.File
import java.util.zip.ZipEntry

//Used as input output interface for zip extraction
data class ZipIO(val entry: ZipEntry, val output: File)
