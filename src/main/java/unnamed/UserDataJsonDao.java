/*
 * Room DAO body for the GET_ALL_USER_DATA_JSON_CONTENT table, built around two prepared-statement
 * adapters made in the constructor. One inserts or replaces a row from an entity's JSON content
 * and Id, and the other deletes the row whose Id matches. getRequiredConverters reports that no
 * type converters are needed.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class UserDataJsonDao implements CommentDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<UserDataJsonContent> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<UserDataJsonContent> deleteAdapter;

    public UserDataJsonDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<UserDataJsonContent>(database) {

            @Override
            public String createQuery() {
                // OR REPLACE means that inserting an Id that already exists overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `GET_ALL_USER_DATA_JSON_CONTENT` (`JSON_CONTENT`,`Id`"
                        + ") VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserDataJsonContent entity) {
                if (entity.getJsonContent() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getJsonContent());
                }
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getId());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<UserDataJsonContent>(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM `GET_ALL_USER_DATA_JSON_CONTENT` WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserDataJsonContent entity) {
                // A null Id binds NULL, and because "= NULL" is never true in SQL, such an entity
                // deletes nothing.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
