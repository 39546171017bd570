/*
 * Bundles one download's URL, user agent, content disposition, MIME type and content length into a
 * single immutable value with data-class equality.
 */
package org.galsavik.telemedicine.templates.core.whiteboard

data class DownloadListenerData(
  val url: String,
  val userAgent: String,
  val contentDisposition: String,
  val mimetype: String,
  val contentLength: Long
)
