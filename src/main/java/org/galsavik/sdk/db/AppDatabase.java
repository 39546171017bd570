package org.galsavik.sdk.db;

import org.galsavik.meet.chat.dao.DownloadDao;
import org.galsavik.sdk.chat.dao.ConversationsDao;

import unnamed.DatabaseBase;

/**
 * Callers obtain each DAO only through these accessors.
 */
public abstract class AppDatabase extends DatabaseBase {
    public abstract ConversationsDao conversationsDao();
    public abstract DownloadDao downloadDao();

}
