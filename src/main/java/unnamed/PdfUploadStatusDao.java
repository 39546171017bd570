/*
 * Room data access for the PDFUPLOADSTATUS table. The constructor builds the insert and update
 * adapters and three shared statements once. Writes run in a database transaction that is marked
 * successful only after the statement returns, and reads map each cursor row into a
 * PdfUploadStatus, turning SQL NULL into null fields. Each database method first asserts that it
 * is not inside a suspending transaction. The twelve columns are bound in one fixed order, which
 * must match the column order in the insert and update SQL.
 */
package unnamed;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PdfUploadStatusDao extends PdfUploadStatusDaoBase {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PdfUploadStatus> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PdfUploadStatus> updateAdapter;
    /**
     * Shared statements are acquired for each call and must be released afterwards, so the
     * compiled statement can be reused.
     */
    public final SharedSQLiteStatement deleteByStatusStatement;
    public final SharedSQLiteStatement deleteByIdAndStatusStatement;
    public final SharedSQLiteStatement resetFolderStatement;

    public PdfUploadStatusDao(RoomDatabase database) {
        this.database = database;
        // Binds the fields to placeholders 1 to 12 in the column order of createQuery. Each null
        // field is bound as SQL NULL, Integer fields go through intValue, and Long fields are
        // bound directly.
        insertionAdapter = new EntityInsertionAdapter<PdfUploadStatus>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PdfUploadStatus pdf) {
                if (pdf.getProgressCount() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, pdf.getProgressCount().intValue());
                }
                if (pdf.getCategoryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, pdf.getCategoryId().intValue());
                }
                if (pdf.getFilePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pdf.getFilePath());
                }
                if (pdf.getUserId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, pdf.getUserId().intValue());
                }
                if (pdf.getStatusId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, pdf.getStatusId().intValue());
                }
                if (pdf.getCreatedAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, pdf.getCreatedAt());
                }
                if (pdf.getUpdatedAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, pdf.getUpdatedAt());
                }
                if (pdf.getTitle() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, pdf.getTitle());
                }
                if (pdf.getDescription() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, pdf.getDescription());
                }
                if (pdf.getUploadedFrom() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, pdf.getUploadedFrom().intValue());
                }
                if (pdf.getFolderId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, pdf.getFolderId().intValue());
                }
                if (pdf.getId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, pdf.getId());
                }
            }

            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts on Id or another unique key is
                // deleted and replaced instead of making the insert fail.
                return "INSERT OR REPLACE INTO `PDFUPLOADSTATUS` (`PROGRESS_COUNT`,`CATEGORY_ID`,`FILE_PATH`,`USER_ID`,`STATUS_ID`,`CREATED_AT`,`UPDATED_AT`,`TITLE`,`DESCRIPTION`,`UPLOADED_FROM`,`FOLDER_ID`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Uses the same twelve bindings as the insert, plus placeholder 13 for the Id in the WHERE
        // clause.
        updateAdapter = new EntityDeletionOrUpdateAdapter<PdfUploadStatus>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PdfUploadStatus pdf) {
                if (pdf.getProgressCount() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, pdf.getProgressCount().intValue());
                }
                if (pdf.getCategoryId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, pdf.getCategoryId().intValue());
                }
                if (pdf.getFilePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pdf.getFilePath());
                }
                if (pdf.getUserId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, pdf.getUserId().intValue());
                }
                if (pdf.getStatusId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, pdf.getStatusId().intValue());
                }
                if (pdf.getCreatedAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, pdf.getCreatedAt());
                }
                if (pdf.getUpdatedAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, pdf.getUpdatedAt());
                }
                if (pdf.getTitle() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, pdf.getTitle());
                }
                if (pdf.getDescription() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, pdf.getDescription());
                }
                if (pdf.getUploadedFrom() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, pdf.getUploadedFrom().intValue());
                }
                if (pdf.getFolderId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, pdf.getFolderId().intValue());
                }
                if (pdf.getId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, pdf.getId());
                }
                // WHERE clause parameter
                if (pdf.getId() == null) {
                    // With a null Id the clause becomes WHERE Id = NULL, which matches no row, so
                    // the update changes nothing.
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, pdf.getId());
                }
            }

            @Override
            public String createQuery() {
                // With UPDATE OR REPLACE, a unique-constraint conflict is resolved by deleting the
                // conflicting row instead of aborting.
                return "UPDATE OR REPLACE `PDFUPLOADSTATUS` SET `PROGRESS_COUNT` = ?,`CATEGORY_ID` = ?,`FILE_PATH` = ?,`USER_ID` = ?,`STATUS_ID` = ?,`CREATED_AT` = ?,`UPDATED_AT` = ?,`TITLE` = ?,`DESCRIPTION` = ?,`UPLOADED_FROM` = ?,`FOLDER_ID` = ?,`Id` = ? WHERE `Id` = ?";
            }
        };
        deleteByStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM PDFUPLOADSTATUS WHERE STATUS_ID = ?";
            }
        };
        deleteByIdAndStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM PDFUPLOADSTATUS WHERE Id = ? AND STATUS_ID = ?";
            }
        };
        resetFolderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Moves every row in the given folder to folder 0.
                return "UPDATE PDFUPLOADSTATUS SET FOLDER_ID=0 WHERE FOLDER_ID = ?";
            }
        };
    }

    //Deletes items based on status type mentioned in the param
    @Override
    public void deleteByStatus(Integer status) {
        database.assertNotSuspendingTransaction();
        // Takes the shared statement, binds it fresh for this call and releases it in the finally
        // block.
        SupportSQLiteStatement statement = deleteByStatusStatement.acquire();
        if (status == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, status.intValue());
        }
        // endTransaction commits only if setTransactionSuccessful was reached, so the delete is
        // rolled back when executeUpdateDelete throws.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Runs after endTransaction, so the statement goes back to the pool even when the
            // delete fails.
            deleteByStatusStatement.release(statement);
        }
    }

    /*
     * This method returns all upload items having status as mentioned
     * by @param type
     */
    @Override
    public List<PdfUploadStatus> getByUserAndStatus(String uid, Integer type) {
        // Acquires a pooled query with two arguments; rows come back ordered by Id descending,
        // highest Id first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PDFUPLOADSTATUS WHERE USER_ID = ? AND STATUS_ID = ? ORDER BY Id DESC", 2);
        if (uid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uid);
        }
        if (type == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, type.intValue());
        }
        database.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory, so it must stay open while
        // rows are read and be closed below.
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<PdfUploadStatus> list;
        try {
            // Looks up each column index by name once. A missing column throws
            // IllegalArgumentException before any row is read.
            int progressCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PROGRESS_COUNT");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CATEGORY_ID");
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FILE_PATH");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "USER_ID");
            int statusIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "STATUS_ID");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CREATED_AT");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UPDATED_AT");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TITLE");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "DESCRIPTION");
            int uploadedFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UPLOADED_FROM");
            int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FOLDER_ID");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            // Sized to the row count; an empty result returns an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PdfUploadStatus pdf = new PdfUploadStatus();
                // Checks every column with isNull first, because getInt and getLong would turn
                // NULL into 0.
                pdf.setProgressCount(cursor.isNull(progressCountIndex) ? null : Integer.valueOf(cursor.getInt(progressCountIndex)));
                pdf.setCategoryId(cursor.isNull(categoryIdIndex) ? null : Integer.valueOf(cursor.getInt(categoryIdIndex)));
                pdf.setFilePath(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex));
                pdf.setUserId(cursor.isNull(userIdIndex) ? null : Integer.valueOf(cursor.getInt(userIdIndex)));
                pdf.setStatusId(cursor.isNull(statusIdIndex) ? null : Integer.valueOf(cursor.getInt(statusIdIndex)));
                pdf.setCreatedAt(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
                pdf.setUpdatedAt(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                pdf.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                pdf.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                pdf.setUploadedFrom(cursor.isNull(uploadedFromIndex) ? null : Integer.valueOf(cursor.getInt(uploadedFromIndex)));
                pdf.setFolderId(cursor.isNull(folderIdIndex) ? null : Integer.valueOf(cursor.getInt(folderIdIndex)));
                pdf.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                list.add(pdf);
            }
        } finally {
            // Closes the cursor and releases the query even if mapping throws, which returns the
            // query to Room's pool.
            cursor.close();
            query.release();
        }
        return list;
    }

    /*
     * This method returns a single item in the PDF_Upload_Status table
     * based on the userID and the pk (Id) of the item
     */
    @Override
    public PdfUploadStatus getByUserAndId(String uid, long id) {
        // With LIMIT 1 and moveToFirst below, at most one row is mapped, and null is returned when
        // no row matches the user and Id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PDFUPLOADSTATUS WHERE USER_ID = ? AND Id = ? LIMIT 1", 2);
        if (uid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uid);
        }
        // The id is a primitive, so it is always bound and never NULL.
        query.bindLong(2, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        PdfUploadStatus pdf;
        try {
            int progressCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PROGRESS_COUNT");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CATEGORY_ID");
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FILE_PATH");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "USER_ID");
            int statusIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "STATUS_ID");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CREATED_AT");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UPDATED_AT");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TITLE");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "DESCRIPTION");
            int uploadedFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UPLOADED_FROM");
            int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FOLDER_ID");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            if (cursor.moveToFirst()) {
                pdf = new PdfUploadStatus();
                pdf.setProgressCount(cursor.isNull(progressCountIndex) ? null : Integer.valueOf(cursor.getInt(progressCountIndex)));
                pdf.setCategoryId(cursor.isNull(categoryIdIndex) ? null : Integer.valueOf(cursor.getInt(categoryIdIndex)));
                pdf.setFilePath(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex));
                pdf.setUserId(cursor.isNull(userIdIndex) ? null : Integer.valueOf(cursor.getInt(userIdIndex)));
                pdf.setStatusId(cursor.isNull(statusIdIndex) ? null : Integer.valueOf(cursor.getInt(statusIdIndex)));
                pdf.setCreatedAt(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)));
                pdf.setUpdatedAt(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                pdf.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                pdf.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                pdf.setUploadedFrom(cursor.isNull(uploadedFromIndex) ? null : Integer.valueOf(cursor.getInt(uploadedFromIndex)));
                pdf.setFolderId(cursor.isNull(folderIdIndex) ? null : Integer.valueOf(cursor.getInt(folderIdIndex)));
                pdf.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
            } else {
                pdf = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return pdf;
    }

    /*
     * This method inserts a PdfUploadStatus item in the table
     */
    @Override
    public long insert(PdfUploadStatus pdf) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long rowId;
        try {
            // Returns the SQLite row id of the inserted or replacing row, or -1 if the insert
            // fails; the transaction commits only after this returns.
            rowId = insertionAdapter.insertAndReturnId(pdf);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    // Updates the stored row that has the same Id as the passed object
    @Override
    public void update(PdfUploadStatus pdf) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the UPDATE for this object; the count of changed rows is discarded.
            updateAdapter.handle(pdf);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * This DAO needs no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
