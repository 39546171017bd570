package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-app notification cache (NotificationRepositoryImpl's disk source): the
 * IN_APP_NOTIFICATIONS table with the columns and queries of the app's InAppNotificationDao (whose
 * Room database is not built), in a database of its own.
 */
public final class InAppNotificationStore extends SQLiteOpenHelper implements ItemDao {

    private static final String TABLE = "IN_APP_NOTIFICATIONS";
    private static InAppNotificationStore instance;

    public static synchronized InAppNotificationStore getInstance(Context context) {
        if (instance == null) {
            instance = new InAppNotificationStore(context.getApplicationContext());
        }
        return instance;
    }

    private InAppNotificationStore(Context context) {
        super(context, "in_app_notifications.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `IN_APP_NOTIFICATIONS` (`notificationId` INTEGER NOT NULL, "
                + "`read_status` INTEGER NOT NULL, `action_type` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, "
                + "`upload_status` INTEGER NOT NULL, `sync_action_group` TEXT, `details` TEXT, "
                + "`notification_type` INTEGER NOT NULL, `notfication_message` TEXT, `created_at` INTEGER NOT NULL, "
                + "`updated_at` INTEGER NOT NULL, PRIMARY KEY(`notificationId`))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The cached rows, newest first, from offset, at most pageSize of them. */
    @Override
    public List<Item2> queryRange(long offset, int pageSize, int cacheLimit) {
        return query("SELECT * from IN_APP_NOTIFICATIONS ORDER BY notificationId DESC LIMIT ?, ?",
                String.valueOf(offset), String.valueOf(pageSize));
    }

    @Override
    public List<Item2> getAll() {
        return query("SELECT * FROM IN_APP_NOTIFICATIONS WHERE upload_status = ?",
                String.valueOf(UploadState.NotUploaded.getValue()));
    }

    @Override
    public void insert(Item2 item) {
        getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void insertAll(List<Item2> items) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Item2 item : items) {
                db.insertWithOnConflict(TABLE, null, toValues(item), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** A fresh first page replaces the whole cache (the repository passes its page size). */
    @Override
    public void deleteById(int pageSize) {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** The number of cached rows (the repository passes its page size). */
    @Override
    public int countByType(int pageSize) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) from IN_APP_NOTIFICATIONS", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Stores the notification's read state (readStatus 2 = read); it is sent to the server later. */
    @Override
    public void setConfig(NotificationModel notification) {
        ContentValues values = new ContentValues();
        values.put("read_status", notification.getReadStatus() == 2 ? 1 : 0);
        values.put("upload_status", UploadState.NotUploaded.getValue());
        getWritableDatabase().update(TABLE, values, "notificationId = ?", new String[]{String.valueOf(notification.getId())});
    }

    private List<Item2> query(String sql, String... args) {
        List<Item2> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                items.add(new Item2(
                        cursor.getInt(cursor.getColumnIndexOrThrow("notificationId")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("read_status")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("action_type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("user_id")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("upload_status")),
                        cursor.getString(cursor.getColumnIndexOrThrow("sync_action_group")),
                        cursor.getString(cursor.getColumnIndexOrThrow("details")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notification_type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("notfication_message")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("created_at")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("updated_at"))));
            }
        }
        return items;
    }

    private static ContentValues toValues(Item2 item) {
        ContentValues values = new ContentValues();
        values.put("notificationId", item.getNotificationId());
        values.put("read_status", item.getReadStatus() ? 1 : 0);
        values.put("action_type", item.getActionType());
        values.put("user_id", item.getUserId());
        values.put("upload_status", item.getUploadStatus());
        values.put("sync_action_group", item.getSyncActionGroup());
        values.put("details", item.getDetails());
        values.put("notification_type", item.getNotificationType());
        values.put("notfication_message", item.getNotificationMessage());
        values.put("created_at", item.getCreatedAtTime());
        values.put("updated_at", item.getUpdatedAtTime());
        return values;
    }
}
