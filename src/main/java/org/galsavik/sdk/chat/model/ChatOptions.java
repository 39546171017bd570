/*
 * Enumerates five chat actions, from viewing info to deleting files.
 */
package org.galsavik.sdk.chat.model;

public enum ChatOptions
{
    VIEW_INFO,
    STAR_CONTACT,MEDIA_FILES,DOWNLOAD_FILE,DELETE_FILE
}
