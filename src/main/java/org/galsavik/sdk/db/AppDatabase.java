/*
 * Declares a Room database exposing one conversations DAO and one downloads DAO, both supplied by
 * AppDatabase_Impl.
 */
package org.galsavik.sdk.db;

import org.galsavik.meet.chat.dao.DownloadDao;
import org.galsavik.sdk.chat.dao.ConversationsDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ConversationsDao conversationsDao();
    public abstract DownloadDao downloadDao();

}
