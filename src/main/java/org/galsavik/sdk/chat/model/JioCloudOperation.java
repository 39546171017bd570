/*
 * Enumerates three file operation states: download, upload or none.
 */
package org.galsavik.sdk.chat.model;

public enum JioCloudOperation
{
    DOWNLOAD,
    UPLOAD,
    NONE
}
