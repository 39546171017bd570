/*
 * Reads and writes the download records of the DownloadDetail table directly through the Room
 * database's open helper. Insert and update both build their column values with the values helper,
 * so they store the same nine columns. getPendingDownloads rebuilds each object column by column
 * from the cursor. Inserts replace any row whose key clashes, while updates match rows on
 * downloadId.
 */
package org.galsavik.meet.chat.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.galsavik.sdk.chat.model.DownloadDetail;
import org.galsavik.sdk.worker.DownloadStatus;

/** DownloadDao on the DownloadDetail table that AppDatabase_Impl creates, as Room would implement it. */
public final class DownloadDao_Impl implements DownloadDao {
    private final RoomDatabase db;

    public DownloadDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    /**
     * No type converters are needed here: the status is stored as its enum name and isNotify as 1
     * or 0.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // This runs outside any explicit transaction and removes every download row, pending or
        // completed.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM DownloadDetail");
    }

    @Override
    public long insertDownloadRecord(DownloadDetail detail) {
        // CONFLICT_REPLACE removes a row whose key clashes and then inserts, so saving an existing
        // downloadId again overwrites that row. The result is the new row id, or -1 when the
        // insert fails.
        return db.getOpenHelper().getWritableDatabase().insert("DownloadDetail", SQLiteDatabase.CONFLICT_REPLACE, values(detail));
    }

    @Override
    public int updateDownloadDetail(DownloadDetail detail) {
        // The whole row is rewritten from the object, downloadId included. The result is the
        // number of rows changed, which is 0 when no row has this downloadId.
        return db.getOpenHelper().getWritableDatabase().update("DownloadDetail", SQLiteDatabase.CONFLICT_ABORT, values(detail),
                "downloadId = ?", new Object[] {detail.getDownloadId()});
    }

    @Override
    public List<DownloadDetail> getPendingDownloads() {
        List<DownloadDetail> details = new ArrayList<>();
        // Status is compared by enum name, as values() stores it, so any row whose text differs
        // from Completed counts as pending. The try-with-resources block closes the cursor even if
        // building a row throws.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                "SELECT * FROM DownloadDetail WHERE downloadStatus != ? ORDER BY createdTime", new Object[] {DownloadStatus.Completed.name()})) {
            while (c.moveToNext()) {
                // valueOf throws IllegalArgumentException for a stored status that is not a
                // DownloadStatus name. Any non-zero isNotify reads back as true.
                DownloadDetail detail = new DownloadDetail(
                        c.getInt(c.getColumnIndexOrThrow("downloadId")),
                        c.getString(c.getColumnIndexOrThrow("fileName")),
                        c.getString(c.getColumnIndexOrThrow("fileType")),
                        c.getString(c.getColumnIndexOrThrow("url")),
                        c.getInt(c.getColumnIndexOrThrow("createdTime")),
                        c.getInt(c.getColumnIndexOrThrow("priority")),
                        DownloadStatus.valueOf(c.getString(c.getColumnIndexOrThrow("downloadStatus"))),
                        c.getInt(c.getColumnIndexOrThrow("isNotify")) != 0);
                // filePath is not a constructor argument, so it is set afterwards; a NULL column
                // gives null.
                detail.setFilePath(c.getString(c.getColumnIndexOrThrow("filePath")));
                details.add(detail);
            }
        }
        return details;
    }

    /**
     * The stored encoding, name for the status and 1 or 0 for isNotify, must match what
     * getPendingDownloads decodes.
     */
    private static ContentValues values(DownloadDetail detail) {
        ContentValues values = new ContentValues();
        values.put("downloadId", detail.getDownloadId());
        values.put("fileName", detail.getFileName());
        values.put("fileType", detail.getFileType());
        values.put("url", detail.getUrl());
        values.put("createdTime", detail.getCreatedTime());
        values.put("priority", detail.getPriority());
        values.put("downloadStatus", detail.getDownloadStatus().name());
        values.put("isNotify", detail.isNotify() ? 1 : 0);
        values.put("filePath", detail.getFilePath());
        return values;
    }
}
