/*
 * Reads and writes tags (TAGS rows held as Contact objects), tag types (TAG_TYPES), tag-to-record
 * links (TAG_REL) and tag-to-folder links (TAG_FOLDER_REL) through one RoomDatabase. The
 * constructor builds each insert adapter, delete adapter and shared delete statement once, and the
 * methods borrow them, bind arguments and hand them back. Queries acquire a pooled RoomSQLiteQuery
 * and run it through DBUtil.query. Each cursor row is copied into a fresh entity, with SQL NULL
 * kept as Java null, and the cursor is closed and the query released in a finally block. Writes
 * run in a transaction that commits only once setTransactionSuccessful is reached, and each method
 * that runs SQL first checks it is not inside a suspending transaction.
 */
package unnamed;

import androidx.room.util.StringUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no mutable state of its own: every field is final and set once in the constructor, and the
 * cursors and query objects each method uses stay local to that call.
 */
public final class TagDaoImpl extends TagDao2 {
    /**
     * The database every adapter and statement is bound to; it also supplies the transaction calls
     * and the suspending-transaction check used before each SQL call.
     */
    public final RoomDatabase database;

    /**
     * Writes one TAGS row with INSERT OR REPLACE; insertTag uses it because it needs the row id
     * back.
     */
    public final EntityInsertionAdapter<Contact> tagInsertionAdapter;

    /**
     * Inserts TAG_REL links; insertTagRelation passes it one link per call.
     */
    public final EntityInsertionAdapter<TagRel> tagRelInsertionAdapter;

    /**
     * Inserts TAG_TYPES rows; insertTagTypes hands it a whole list so that all rows share one
     * transaction.
     */
    public final EntityInsertionAdapter<TagType> tagTypeInsertionAdapter;

    /**
     * Inserts TAG_FOLDER_REL rows that join a tag to a folder by FOLDER_ID.
     */
    public final EntityInsertionAdapter<TagFolderRel> tagFolderRelInsertionAdapter;

    /**
     * Deletes one TAG_REL row matched by its Id alone.
     */
    public final EntityDeletionOrUpdateAdapter<TagRel> tagRelDeletionAdapter;

    /**
     * Deletes one TAGS row per entity, matched by Id only; updateTags runs it over a list.
     */
    public final EntityDeletionOrUpdateAdapter<Contact> tagDeletionAdapter;

    /**
     * Removes every link of one record; bound and run by deleteTag.
     */
    public final SharedSQLiteStatement deleteRelsByRecordStatement;

    /**
     * Removes a record's links except the one to a given tag; bound and run by setTagMarked.
     */
    public final SharedSQLiteStatement deleteOtherRelsByRecordStatement;

    /**
     * Removes the link between one record and one tag; bound and run by markRecordTag.
     */
    public final SharedSQLiteStatement deleteRecordTagStatement;

    /**
     * Clears TAG_REL entirely; its SQL has no WHERE clause.
     */
    public final SharedSQLiteStatement deleteAllTagRelsStatement;

    /**
     * Clears TAGS entirely; its SQL has no WHERE clause.
     */
    public final SharedSQLiteStatement deleteAllTagsStatement;

    /**
     * Clears TAG_TYPES entirely; its SQL has no WHERE clause.
     */
    public final SharedSQLiteStatement deleteAllTagTypesStatement;

    /**
     * Removes every tag link of one folder, whatever tag it points at.
     */
    public final SharedSQLiteStatement deleteFolderRelsStatement;

    /**
     * Builds each adapter and statement against db; a SharedSQLiteStatement compiles its SQL when
     * it is first acquired, so nothing is run against the database here.
     */
    public TagDaoImpl(RoomDatabase db) {
        this.database = db;
        this.tagTypeInsertionAdapter = new EntityInsertionAdapter<TagType>(db) {
            @Override
            public String createQuery() {
                // Placeholder order is the column order: NAME=1, SUGGEST_TEMPLATE=2, TYPE=3,
                // PRIORITY=4, Id=5, and bind below must use the same numbers. OR REPLACE makes a
                // row that collides with an existing key replace it instead of failing the insert.
                return "INSERT OR REPLACE INTO `TAG_TYPES` (`NAME`,`SUGGEST_TEMPLATE`,`TYPE`,`PRIORITY`,`Id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TagType entity) {
                // Each boxed or String field is checked for null first, because unboxing a null
                // Integer or Long would throw NullPointerException; a null becomes SQL NULL in
                // that slot rather than zero or an empty string.
                if(entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                if(entity.getSuggestTemplate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSuggestTemplate());
                }
                if(entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    // TYPE and PRIORITY are Integer values widened to long, since the statement
                    // binds every integer through bindLong.
                    statement.bindLong(3, entity.getType().intValue());
                }
                if(entity.getPriority() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getPriority().intValue());
                }
                // Id goes last, matching its place at the end of the column list; a null Id is
                // bound as SQL NULL, not as 0.
                if(entity.getId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getId().longValue());
                }
            }
        };
        this.tagInsertionAdapter = new EntityInsertionAdapter<Contact>(db) {
            @Override
            public String createQuery() {
                // Columns map to slots NAME=1, TAG_TYPE_ID=2, TAG_DATE=3, Id=4, and the bind
                // method below fills them in that order.
                return "INSERT OR REPLACE INTO `TAGS` (`NAME`,`TAG_TYPE_ID`,`TAG_DATE`,`Id`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Contact entity) {
                if(entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                // TAG_TYPE_ID is an Integer and TAG_DATE a Long; both reach bindLong only after
                // the null check, so a tag with no type or no date is stored with NULL there.
                if(entity.getTagTypeId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getTagTypeId().intValue());
                }
                if(entity.getTagDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getTagDate().longValue());
                }
                if(entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getId().longValue());
                }
            }
        };
        this.tagRelInsertionAdapter = new EntityInsertionAdapter<TagRel>(db) {
            @Override
            public String createQuery() {
                // Slots are TAG_ID=1, RECORD_ID=2, Id=3.
                return "INSERT OR REPLACE INTO `TAG_REL` (`TAG_ID`,`RECORD_ID`,`Id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TagRel entity) {
                // Both link ends are Integer ids widened to long; a missing end is stored as SQL
                // NULL rather than throwing on unboxing.
                if(entity.getTagId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getTagId().intValue());
                }
                if(entity.getRecordId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getRecordId().intValue());
                }
                if(entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getId().longValue());
                }
            }
        };
        this.tagFolderRelInsertionAdapter = new EntityInsertionAdapter<TagFolderRel>(db) {
            @Override
            public String createQuery() {
                // Slots are TAG_ID=1, FOLDER_ID=2, Id=3, the same shape as the TAG_REL insert with
                // FOLDER_ID in place of RECORD_ID.
                return "INSERT OR REPLACE INTO `TAG_FOLDER_REL` (`TAG_ID`,`FOLDER_ID`,`Id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TagFolderRel entity) {
                // Null checks work as in the TAG_REL binder: an absent tag or folder id binds SQL
                // NULL.
                if(entity.getTagId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getTagId().intValue());
                }
                if(entity.getFolderId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getFolderId().intValue());
                }
                if(entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getId().longValue());
                }
            }
        };
        this.tagRelDeletionAdapter = new EntityDeletionOrUpdateAdapter<TagRel>(db) {
            @Override
            public String createQuery() {
                // Only Id identifies the row to delete; the entity's TAG_ID and RECORD_ID take no
                // part.
                return "DELETE FROM `TAG_REL` WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TagRel entity) {
                // A null Id binds NULL, and Id = NULL is never true in SQL, so such an entity
                // deletes nothing and raises no error.
                if(entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
            }
        };
        this.tagDeletionAdapter = new EntityDeletionOrUpdateAdapter<Contact>(db) {
            @Override
            public String createQuery() {
                // Matches TAGS by Id only; rows in TAG_REL that point at the tag are not touched
                // by this statement.
                return "DELETE FROM `TAGS` WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Contact entity) {
                // As with the TAG_REL delete, a Contact whose Id is null removes no row.
                if(entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
            }
        };
        this.deleteRelsByRecordStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // One placeholder, the record id, bound by deleteTag.
                return "DELETE FROM TAG_REL WHERE RECORD_ID = ?";
            }
        };
        this.deleteOtherRelsByRecordStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Slot 1 is the record id and slot 2 the tag id to keep. A link whose TAG_ID is
                // NULL also stays, because NULL != ? yields NULL rather than true.
                return "DELETE FROM TAG_REL WHERE RECORD_ID = ? AND TAG_ID != ?";
            }
        };
        this.deleteRecordTagStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Both ids must match, so duplicate links of the same record and tag pair are all
                // removed together.
                return "DELETE FROM TAG_REL WHERE RECORD_ID = ? AND TAG_ID = ?";
            }
        };
        this.deleteAllTagRelsStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Takes no arguments and removes every link when run.
                return "DELETE FROM TAG_REL";
            }
        };
        this.deleteAllTagsStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Takes no arguments and removes every tag row when run.
                return "DELETE FROM TAGS";
            }
        };
        this.deleteAllTagTypesStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Takes no arguments and removes every tag type row when run.
                return "DELETE FROM TAG_TYPES";
            }
        };
        this.deleteFolderRelsStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // One placeholder, the folder id.
                return "DELETE FROM TAG_FOLDER_REL WHERE FOLDER_ID = ?";
            }
        };
    }

    /**
     * Runs a query built by the caller and maps each row with tagFromCursor, which tolerates
     * missing columns, so a projection of only some TAGS columns still yields Contact objects with
     * the unselected fields left as a new Contact has them. The query object belongs to the caller
     * and is not released here; only the cursor is closed.
     */
    @Override
    public List<Contact> rawQueryTags(SupportSQLiteQuery query) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it runs before any cursor is opened.
        this.database.assertNotSuspendingTransaction();
        // The false flag tells DBUtil not to copy the result into memory first and the null means
        // no cancellation signal, so rows are read straight from the returned cursor.
        Cursor _cursor = DBUtil.query(this.database, query, false, null);

        ArrayList tags;
        try {
            // Capacity is the row count, so the list does not grow while rows are added.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                _result.add(this.tagFromCursor(_cursor));
            }

            tags = _result;
        } finally {
            // Closed in finally so the cursor is freed even when mapping a row throws; the
            // returned list holds plain objects and does not depend on the cursor afterwards.
            _cursor.close();
        }

        return tags;
    }

    @Override
    public List<Contact> findTagsByIds(Long[] ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM TAGS WHERE Id IN(");
        // A null array throws NullPointerException here, before any SQL is built or run.
        int _inputSize = ids.length;
        // Appends inputSize question marks separated by commas; an empty array leaves "IN()",
        // which SQLite accepts and which matches no row, so the result is an empty list.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // The zero is the count of fixed placeholders before the list; the query must be acquired
        // with as many slots as there are question marks.
        int _argCount = 0 + _inputSize;
        // Takes a pooled query object sized for argCount; the release in the finally block below
        // returns it to the pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Slots are 1-based, so the first id goes to index 1 and the last to ids.length.
        int _argIndex = 1;
        Long[] _array = ids;
        int _size = ids.length;

        for(int _i = 0; _i < _size; ++_i) {
            Long _item = _array[_i];
            if(_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item.longValue());
            }

            ++_argIndex;
        }

        // The check comes after binding here; binding only fills the query object and does not
        // touch the database.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        ArrayList tags;
        try {
            // Column positions are looked up once by name, not per row; getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks a column, so a schema mismatch
            // fails at once instead of yielding half-filled objects.
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            int _cursorIndexOfTagTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_TYPE_ID");
            int _cursorIndexOfTagDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_DATE");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                // Each row makes a new Contact filled through its setters; every column is tested
                // with isNull first, because getInt and getLong return 0 for SQL NULL and would
                // lose the difference between no value and zero.
                Contact _item_1 = new Contact();
                String _tmpName;
                if(_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                _item_1.setName(_tmpName);
                Integer _tmpTagTypeId;
                if(_cursor.isNull(_cursorIndexOfTagTypeId)) {
                    _tmpTagTypeId = null;
                } else {
                    // TAG_TYPE_ID is read with getInt into an Integer, matching the Integer the
                    // insert adapter binds.
                    _tmpTagTypeId = Integer.valueOf(_cursor.getInt(_cursorIndexOfTagTypeId));
                }

                _item_1.setTagTypeId(_tmpTagTypeId);
                Long _tmpTagDate;
                if(_cursor.isNull(_cursorIndexOfTagDate)) {
                    _tmpTagDate = null;
                } else {
                    _tmpTagDate = Long.valueOf(_cursor.getLong(_cursorIndexOfTagDate));
                }

                _item_1.setTagDate(_tmpTagDate);
                Long _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }

                _item_1.setId(_tmpId);
                _result.add(_item_1);
            }

            tags = _result;
        } finally {
            // The cursor and then the pooled query are given back in finally, even if a row fails
            // to map.
            _cursor.close();
            _statement.release();
        }

        return tags;
    }

    @Override
    public List<Contact> queryTagsRaw(SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, query, false, null);

        ArrayList tags;
        try {
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                _result.add(this.tagFromCursor(_cursor));
            }

            tags = _result;
        } finally {
            _cursor.close();
        }

        return tags;
    }

    @Override
    public List<Contact> findTagsByNameInTypes(String name, String[] tagTypeNames) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM TAGS WHERE NAME LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND TAG_TYPE_ID IN(");
        int _inputSize = tagTypeNames.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY NAME ASC");
        String _sql = _stringBuilder.toString();
        // One fixed slot for the name plus one per list entry. Example: two type values give "...
        // LIKE ? AND TAG_TYPE_ID IN(?,?) ORDER BY NAME ASC", argCount 3, the name in slot 1 and
        // the values in slots 2 and 3.
        int _argCount = 1 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null name binds NULL, and NAME LIKE NULL is never true, so the result is then an empty
        // list.
        if(name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }

        // The list starts at slot 2 because slot 1 holds the LIKE pattern; the two must stay in
        // the same order as in the SQL text.
        _argIndex = 2;
        String[] _array = tagTypeNames;
        int _size = tagTypeNames.length;

        // Each array entry is bound as a string; a null entry binds NULL and matches no tag.
        for(int _i = 0; _i < _size; ++_i) {
            String _item = _array[_i];
            if(_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        ArrayList tags;
        try {
            // Row mapping is the same as in findTagsByIds: positions resolved once, NULL columns
            // turned into null fields.
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            int _cursorIndexOfTagTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_TYPE_ID");
            int _cursorIndexOfTagDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_DATE");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Contact _item_1 = new Contact();
                String _tmpName;
                if(_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                _item_1.setName(_tmpName);
                Integer _tmpTagTypeId;
                if(_cursor.isNull(_cursorIndexOfTagTypeId)) {
                    _tmpTagTypeId = null;
                } else {
                    _tmpTagTypeId = Integer.valueOf(_cursor.getInt(_cursorIndexOfTagTypeId));
                }

                _item_1.setTagTypeId(_tmpTagTypeId);
                Long _tmpTagDate;
                if(_cursor.isNull(_cursorIndexOfTagDate)) {
                    _tmpTagDate = null;
                } else {
                    _tmpTagDate = Long.valueOf(_cursor.getLong(_cursorIndexOfTagDate));
                }

                _item_1.setTagDate(_tmpTagDate);
                Long _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }

                _item_1.setId(_tmpId);
                _result.add(_item_1);
            }

            tags = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return tags;
    }

    @Override
    public List<Contact> findTagsByNameNotInTypes(String name, String[] excludedTypes) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM TAGS WHERE NAME LIKE ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND TAG_TYPE_ID IN(");
        int _inputSize = excludedTypes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // SQLite sorts NULL below every value, so with DESC tags that have no TAG_DATE come last;
        // tags with equal dates come in no defined order.
        _stringBuilder.append(") ORDER BY TAG_DATE DESC");
        String _sql = _stringBuilder.toString();
        // Slot count is 1 + excludedTypes.length; for example three entries give four slots, the
        // name in slot 1 and the entries in slots 2 to 4.
        int _argCount = 1 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if(name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }

        // List entries take slots 2 onward, each bound as a string or NULL like in
        // findTagsByNameInTypes.
        _argIndex = 2;
        String[] _array = excludedTypes;
        int _size = excludedTypes.length;

        for(int _i = 0; _i < _size; ++_i) {
            String _item = _array[_i];
            if(_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        ArrayList tags;
        try {
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            int _cursorIndexOfTagTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_TYPE_ID");
            int _cursorIndexOfTagDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_DATE");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Contact _item_1 = new Contact();
                String _tmpName;
                if(_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                _item_1.setName(_tmpName);
                Integer _tmpTagTypeId;
                if(_cursor.isNull(_cursorIndexOfTagTypeId)) {
                    _tmpTagTypeId = null;
                } else {
                    _tmpTagTypeId = Integer.valueOf(_cursor.getInt(_cursorIndexOfTagTypeId));
                }

                _item_1.setTagTypeId(_tmpTagTypeId);
                Long _tmpTagDate;
                if(_cursor.isNull(_cursorIndexOfTagDate)) {
                    _tmpTagDate = null;
                } else {
                    _tmpTagDate = Long.valueOf(_cursor.getLong(_cursorIndexOfTagDate));
                }

                _item_1.setTagDate(_tmpTagDate);
                Long _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }

                _item_1.setId(_tmpId);
                _result.add(_item_1);
            }

            tags = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return tags;
    }

    @Override
    public int getTagCount() {
        String _sql = "SELECT COUNT(*) FROM TAG_TYPES";
        // Zero arguments; the pooled query is still acquired and released like in the other reads.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        int count;
        try {
            int _result;
            // COUNT(*) without GROUP BY yields exactly one row, so the 0 fallback only covers a
            // cursor that reports no rows at all.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            count = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return count;
    }

    @Override
    public List<Record2> getRecordsByTagAndMark(int markId, int tagTypeId) {
        String _sql = "SELECT * FROM RECORDS WHERE RECORDS.REFERENCE_ID IN(SELECT TAG_REL.RECORD_ID FROM TAG_REL WHERE TAG_REL.TAG_ID IN(SELECT TAGS.Id FROM TAGS WHERE TAGS.TAG_TYPE_ID = ?)) AND RECORDS.REFERENCE_ID = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Binding follows placeholder order in the SQL, not parameter order: tagTypeId fills slot
        // 1 inside the nested subquery and markId fills slot 2 in the outer WHERE.
        _statement.bindLong(_argIndex, (long)tagTypeId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, (long)markId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        ArrayList records;
        try {
            // All 20 RECORDS columns are required; a missing one throws before any row is read.
            int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "REFERENCE_ID");
            int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IMAGE_PATH");
            int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_PATH");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
            int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL_PATH");
            int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ORIGINAL_PATH");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORY_ID");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
            int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_ID");
            int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS_ID");
            int _cursorIndexOfViewStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "VIEW_STATUS_ID");
            int _cursorIndexOfAssociatedAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "ASSOCIATED_ACCOUNT_ID");
            int _cursorIndexOfCarePartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CARE_PARTNER_ID");
            int _cursorIndexOfFileTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_TYPE_ID");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
            int _cursorIndexOfUploadedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOADED_ON");
            int _cursorIndexOfCreatedSharedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_SHARED_TIME");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                // Each row becomes a new Record2 filled by setters: the id-like columns as
                // Integer, the four time columns and Id as Long, and the paths, title and
                // description as String, each set to null when its column is NULL.
                Record2 _item = new Record2();
                Integer _tmpReferenceId;
                if(_cursor.isNull(_cursorIndexOfReferenceId)) {
                    _tmpReferenceId = null;
                } else {
                    _tmpReferenceId = Integer.valueOf(_cursor.getInt(_cursorIndexOfReferenceId));
                }

                _item.setReferenceId(_tmpReferenceId);
                String _tmpLocalImagePath;
                if(_cursor.isNull(_cursorIndexOfLocalImagePath)) {
                    _tmpLocalImagePath = null;
                } else {
                    _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
                }

                _item.setLocalImagePath(_tmpLocalImagePath);
                String _tmpImagePath;
                if(_cursor.isNull(_cursorIndexOfImagePath)) {
                    _tmpImagePath = null;
                } else {
                    _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                }

                _item.setImagePath(_tmpImagePath);
                String _tmpTitle;
                if(_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }

                _item.setTitle(_tmpTitle);
                String _tmpDescription;
                if(_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }

                _item.setDescription(_tmpDescription);
                String _tmpThumbnailPath;
                if(_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _tmpThumbnailPath = null;
                } else {
                    _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }

                _item.setThumbnailPath(_tmpThumbnailPath);
                String _tmpOriginalPath;
                if(_cursor.isNull(_cursorIndexOfOriginalPath)) {
                    _tmpOriginalPath = null;
                } else {
                    _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
                }

                _item.setOriginalPath(_tmpOriginalPath);
                Integer _tmpCategoryId;
                if(_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                }

                _item.setCategoryId(_tmpCategoryId);
                Integer _tmpUserId;
                if(_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = Integer.valueOf(_cursor.getInt(_cursorIndexOfUserId));
                }

                _item.setUserId(_tmpUserId);
                Integer _tmpPartnerId;
                if(_cursor.isNull(_cursorIndexOfPartnerId)) {
                    _tmpPartnerId = null;
                } else {
                    _tmpPartnerId = Integer.valueOf(_cursor.getInt(_cursorIndexOfPartnerId));
                }

                _item.setPartnerId(_tmpPartnerId);
                Integer _tmpStatusId;
                if(_cursor.isNull(_cursorIndexOfStatusId)) {
                    _tmpStatusId = null;
                } else {
                    _tmpStatusId = Integer.valueOf(_cursor.getInt(_cursorIndexOfStatusId));
                }

                _item.setStatusId(_tmpStatusId);
                Integer _tmpViewStatusId;
                if(_cursor.isNull(_cursorIndexOfViewStatusId)) {
                    _tmpViewStatusId = null;
                } else {
                    _tmpViewStatusId = Integer.valueOf(_cursor.getInt(_cursorIndexOfViewStatusId));
                }

                _item.setViewStatusId(_tmpViewStatusId);
                Integer _tmpAssociatedAccountId;
                if(_cursor.isNull(_cursorIndexOfAssociatedAccountId)) {
                    _tmpAssociatedAccountId = null;
                } else {
                    _tmpAssociatedAccountId = Integer.valueOf(_cursor.getInt(_cursorIndexOfAssociatedAccountId));
                }

                _item.setAssociatedAccountId(_tmpAssociatedAccountId);
                Integer _tmpCarePartnerId;
                if(_cursor.isNull(_cursorIndexOfCarePartnerId)) {
                    _tmpCarePartnerId = null;
                } else {
                    _tmpCarePartnerId = Integer.valueOf(_cursor.getInt(_cursorIndexOfCarePartnerId));
                }

                _item.setCarePartnerId(_tmpCarePartnerId);
                Integer _tmpFileTypeId;
                if(_cursor.isNull(_cursorIndexOfFileTypeId)) {
                    _tmpFileTypeId = null;
                } else {
                    _tmpFileTypeId = Integer.valueOf(_cursor.getInt(_cursorIndexOfFileTypeId));
                }

                _item.setFileTypeId(_tmpFileTypeId);
                // CREATED_AT, UPDATED_AT, UPLOADED_ON and CREATED_SHARED_TIME are read with
                // getLong, so they keep the full 64-bit range that getInt would cut.
                Long _tmpCreatedAt;
                if(_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                }

                _item.setCreatedAt(_tmpCreatedAt);
                Long _tmpUpdatedAt;
                if(_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
                }

                _item.setUpdatedAt(_tmpUpdatedAt);
                Long _tmpUploadedOn;
                if(_cursor.isNull(_cursorIndexOfUploadedOn)) {
                    _tmpUploadedOn = null;
                } else {
                    _tmpUploadedOn = Long.valueOf(_cursor.getLong(_cursorIndexOfUploadedOn));
                }

                _item.setUploadedOn(_tmpUploadedOn);
                Long _tmpCreatedSharedTime;
                if(_cursor.isNull(_cursorIndexOfCreatedSharedTime)) {
                    _tmpCreatedSharedTime = null;
                } else {
                    _tmpCreatedSharedTime = Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedSharedTime));
                }

                _item.setCreatedSharedTime(_tmpCreatedSharedTime);
                Long _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }

                _item.setId(_tmpId);
                _result.add(_item);
            }

            records = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return records;
    }

    @Override
    public Long insertTag(Contact contact) {
        this.database.assertNotSuspendingTransaction();
        // An explicit transaction around the single insert; endTransaction in finally rolls back
        // unless setTransactionSuccessful was reached.
        this.database.beginTransaction();

        Long id;
        try {
            // The insert must succeed before setTransactionSuccessful runs; if it throws, id is
            // never assigned and the exception leaves the method after the rollback.
            long _result = this.tagInsertionAdapter.insertAndReturnId(contact);
            this.database.setTransactionSuccessful();
            id = Long.valueOf(_result);
        } finally {
            this.database.endTransaction();
        }

        return id;
    }

    @Override
    public void insertTagRelation(TagRel tagRel) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.tagRelInsertionAdapter.insert(tagRel);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insertTagTypes(List<TagType> tagTypes) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The adapter runs its insert once per element in list order; a later element whose
            // key collides with an earlier one replaces it through OR REPLACE.
            this.tagTypeInsertionAdapter.insert(tagTypes);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    // Reads a tag from a cursor whose columns may be missing (raw queries).
    public final Contact tagFromCursor(Cursor _cursor) {
        // getColumnIndex returns -1 when the column is absent, unlike getColumnIndexOrThrow; since
        // this method handles one row per call, the positions are looked up again for every row.
        int _cursorIndexOfName = _cursor.getColumnIndex("NAME");
        int _cursorIndexOfTagTypeId = _cursor.getColumnIndex("TAG_TYPE_ID");
        int _cursorIndexOfTagDate = _cursor.getColumnIndex("TAG_DATE");
        int _cursorIndexOfId = _cursor.getColumnIndex("Id");
        // Fields whose column is absent are never set, so they keep what a new Contact holds; a
        // present but NULL column sets the field to null explicitly.
        Contact _item = new Contact();
        String _tmpName;
        // Example: a query selecting only NAME and Id gives -1 for TAG_TYPE_ID and TAG_DATE, so
        // only setName and setId run.
        if(_cursorIndexOfName != -1) {
            if(_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            _item.setName(_tmpName);
        }

        Integer _tmpTagTypeId;
        if(_cursorIndexOfTagTypeId != -1) {
            if(_cursor.isNull(_cursorIndexOfTagTypeId)) {
                _tmpTagTypeId = null;
            } else {
                _tmpTagTypeId = Integer.valueOf(_cursor.getInt(_cursorIndexOfTagTypeId));
            }

            _item.setTagTypeId(_tmpTagTypeId);
        }

        Long _tmpTagDate;
        if(_cursorIndexOfTagDate != -1) {
            if(_cursor.isNull(_cursorIndexOfTagDate)) {
                _tmpTagDate = null;
            } else {
                _tmpTagDate = Long.valueOf(_cursor.getLong(_cursorIndexOfTagDate));
            }

            _item.setTagDate(_tmpTagDate);
        }

        Long _tmpId;
        if(_cursorIndexOfId != -1) {
            if(_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
            }

            _item.setId(_tmpId);
        }

        return _item;
    }

    @Override
    public void markRecordTag(int recordId, int tagId) {
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it is bound before the transaction starts and
        // handed back in finally after endTransaction, so a failed delete still returns it.
        SupportSQLiteStatement _stmt = this.deleteRecordTagStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long)recordId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long)tagId);
        this.database.beginTransaction();

        try {
            // executeUpdateDelete reports how many rows went, but the count is not used; zero
            // deleted rows is not an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteRecordTagStatement.release(_stmt);
        }

    }

    @Override
    public void updateTags(List<Contact> tags) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // Runs the delete once per element and discards the total count it returns; an element
            // with a null Id removes nothing, and a failure midway rolls back the earlier deletes.
            this.tagDeletionAdapter.handleMultiple(tags);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteTag(int recordId) {
        this.database.assertNotSuspendingTransaction();
        // Acquire, bind, run and release follow the same order as in markRecordTag, with the
        // release in finally.
        SupportSQLiteStatement _stmt = this.deleteRelsByRecordStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long)recordId);
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteRelsByRecordStatement.release(_stmt);
        }

    }

    @Override
    public void setTagMarked(int recordId, int tagId) {
        this.database.assertNotSuspendingTransaction();
        // Slot 1 takes recordId and slot 2 tagId, matching RECORD_ID = ? AND TAG_ID != ?; swapping
        // them would delete the links of a different record.
        SupportSQLiteStatement _stmt = this.deleteOtherRelsByRecordStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, (long)recordId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, (long)tagId);
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOtherRelsByRecordStatement.release(_stmt);
        }

    }

    @Override
    public List<TagType> getAllTagTypes() {
        String _sql = "SELECT * FROM TAG_TYPES ORDER BY PRIORITY ASC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        ArrayList tagTypes;
        try {
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            int _cursorIndexOfSuggestTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "SUGGEST_TEMPLATE");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                String _tmpName;
                if(_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                String _tmpSuggestTemplate;
                if(_cursor.isNull(_cursorIndexOfSuggestTemplate)) {
                    _tmpSuggestTemplate = null;
                } else {
                    _tmpSuggestTemplate = _cursor.getString(_cursorIndexOfSuggestTemplate);
                }

                Integer _tmpType;
                if(_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = Integer.valueOf(_cursor.getInt(_cursorIndexOfType));
                }

                Integer _tmpPriority;
                if(_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                }

                // TagType is built from the four read values through its constructor and gets its
                // Id afterwards with setId, so the argument order NAME, SUGGEST_TEMPLATE, TYPE,
                // PRIORITY must match the constructor.
                TagType _item = new TagType(_tmpName, _tmpSuggestTemplate, _tmpType, _tmpPriority);
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                }

                _result.add(_item);
            }

            tagTypes = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return tagTypes;
    }

    @Override
    public List<Contact> findTagsByName(String name) {
        // The subquery is scalar: if several types share the name SQLite uses the first row it
        // finds, and if none matches it yields NULL, so no tag is returned. A null name also gives
        // an empty list.
        String _sql = "SELECT * FROM TAGS WHERE TAG_TYPE_ID = (SELECT Id FROM TAG_TYPES WHERE NAME = ?)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if(name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        ArrayList tags;
        try {
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            int _cursorIndexOfTagTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_TYPE_ID");
            int _cursorIndexOfTagDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_DATE");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Contact _item = new Contact();
                String _tmpName;
                if(_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                _item.setName(_tmpName);
                Integer _tmpTagTypeId;
                if(_cursor.isNull(_cursorIndexOfTagTypeId)) {
                    _tmpTagTypeId = null;
                } else {
                    _tmpTagTypeId = Integer.valueOf(_cursor.getInt(_cursorIndexOfTagTypeId));
                }

                _item.setTagTypeId(_tmpTagTypeId);
                Long _tmpTagDate;
                if(_cursor.isNull(_cursorIndexOfTagDate)) {
                    _tmpTagDate = null;
                } else {
                    _tmpTagDate = Long.valueOf(_cursor.getLong(_cursorIndexOfTagDate));
                }

                _item.setTagDate(_tmpTagDate);
                Long _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }

                _item.setId(_tmpId);
                _result.add(_item);
            }

            tags = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return tags;
    }

    @Override
    public List<Record2> getRecordsByTermAndTag(String term, String excludedTag) {
        // Trace from the inside out: PATIENT_NAME values other than excludedTag select tags by
        // NAME, their Ids select RECORD_ID values in TAG_REL, and records with those REFERENCE_IDs
        // are dropped. If that RECORD_ID set holds a NULL, NOT IN is never true and no record
        // returns; if the set is empty, every record of the user returns.
        String _sql = "SELECT * FROM RECORDS WHERE USER_ID = ? AND RECORDS.REFERENCE_ID NOT IN (SELECT RECORD_ID FROM TAG_REL WHERE TAG_ID IN (SELECT TAGS.Id FROM TAGS WHERE NAME IN ( SELECT PROBABLE_PATIENT_ACCOUNT.PATIENT_NAME FROM PROBABLE_PATIENT_ACCOUNT WHERE PATIENT_NAME <> ?)))";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // term fills slot 1, the USER_ID comparison; a null term binds NULL and then no record
        // matches.
        if(term == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, term);
        }

        _argIndex = 2;
        // A null excludedTag makes PATIENT_NAME <> NULL unknown for every row, so no name
        // qualifies, the exclusion set is empty and all records of the user come back.
        if(excludedTag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, excludedTag);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        ArrayList records;
        try {
            // Same 20-column mapping as getRecordsByTagAndMark, each column required and each NULL
            // kept as null.
            int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "REFERENCE_ID");
            int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCAL_IMAGE_PATH");
            int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_PATH");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
            int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "THUMBNAIL_PATH");
            int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ORIGINAL_PATH");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORY_ID");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
            int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_ID");
            int _cursorIndexOfStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS_ID");
            int _cursorIndexOfViewStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "VIEW_STATUS_ID");
            int _cursorIndexOfAssociatedAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "ASSOCIATED_ACCOUNT_ID");
            int _cursorIndexOfCarePartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CARE_PARTNER_ID");
            int _cursorIndexOfFileTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_TYPE_ID");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
            int _cursorIndexOfUploadedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOADED_ON");
            int _cursorIndexOfCreatedSharedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_SHARED_TIME");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Record2 _item = new Record2();
                Integer _tmpReferenceId;
                if(_cursor.isNull(_cursorIndexOfReferenceId)) {
                    _tmpReferenceId = null;
                } else {
                    _tmpReferenceId = Integer.valueOf(_cursor.getInt(_cursorIndexOfReferenceId));
                }

                _item.setReferenceId(_tmpReferenceId);
                String _tmpLocalImagePath;
                if(_cursor.isNull(_cursorIndexOfLocalImagePath)) {
                    _tmpLocalImagePath = null;
                } else {
                    _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
                }

                _item.setLocalImagePath(_tmpLocalImagePath);
                String _tmpImagePath;
                if(_cursor.isNull(_cursorIndexOfImagePath)) {
                    _tmpImagePath = null;
                } else {
                    _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                }

                _item.setImagePath(_tmpImagePath);
                String _tmpTitle;
                if(_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }

                _item.setTitle(_tmpTitle);
                String _tmpDescription;
                if(_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }

                _item.setDescription(_tmpDescription);
                String _tmpThumbnailPath;
                if(_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _tmpThumbnailPath = null;
                } else {
                    _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }

                _item.setThumbnailPath(_tmpThumbnailPath);
                String _tmpOriginalPath;
                if(_cursor.isNull(_cursorIndexOfOriginalPath)) {
                    _tmpOriginalPath = null;
                } else {
                    _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
                }

                _item.setOriginalPath(_tmpOriginalPath);
                Integer _tmpCategoryId;
                if(_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = Integer.valueOf(_cursor.getInt(_cursorIndexOfCategoryId));
                }

                _item.setCategoryId(_tmpCategoryId);
                Integer _tmpUserId;
                if(_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = Integer.valueOf(_cursor.getInt(_cursorIndexOfUserId));
                }

                _item.setUserId(_tmpUserId);
                Integer _tmpPartnerId;
                if(_cursor.isNull(_cursorIndexOfPartnerId)) {
                    _tmpPartnerId = null;
                } else {
                    _tmpPartnerId = Integer.valueOf(_cursor.getInt(_cursorIndexOfPartnerId));
                }

                _item.setPartnerId(_tmpPartnerId);
                Integer _tmpStatusId;
                if(_cursor.isNull(_cursorIndexOfStatusId)) {
                    _tmpStatusId = null;
                } else {
                    _tmpStatusId = Integer.valueOf(_cursor.getInt(_cursorIndexOfStatusId));
                }

                _item.setStatusId(_tmpStatusId);
                Integer _tmpViewStatusId;
                if(_cursor.isNull(_cursorIndexOfViewStatusId)) {
                    _tmpViewStatusId = null;
                } else {
                    _tmpViewStatusId = Integer.valueOf(_cursor.getInt(_cursorIndexOfViewStatusId));
                }

                _item.setViewStatusId(_tmpViewStatusId);
                Integer _tmpAssociatedAccountId;
                if(_cursor.isNull(_cursorIndexOfAssociatedAccountId)) {
                    _tmpAssociatedAccountId = null;
                } else {
                    _tmpAssociatedAccountId = Integer.valueOf(_cursor.getInt(_cursorIndexOfAssociatedAccountId));
                }

                _item.setAssociatedAccountId(_tmpAssociatedAccountId);
                Integer _tmpCarePartnerId;
                if(_cursor.isNull(_cursorIndexOfCarePartnerId)) {
                    _tmpCarePartnerId = null;
                } else {
                    _tmpCarePartnerId = Integer.valueOf(_cursor.getInt(_cursorIndexOfCarePartnerId));
                }

                _item.setCarePartnerId(_tmpCarePartnerId);
                Integer _tmpFileTypeId;
                if(_cursor.isNull(_cursorIndexOfFileTypeId)) {
                    _tmpFileTypeId = null;
                } else {
                    _tmpFileTypeId = Integer.valueOf(_cursor.getInt(_cursorIndexOfFileTypeId));
                }

                _item.setFileTypeId(_tmpFileTypeId);
                Long _tmpCreatedAt;
                if(_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                }

                _item.setCreatedAt(_tmpCreatedAt);
                Long _tmpUpdatedAt;
                if(_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
                }

                _item.setUpdatedAt(_tmpUpdatedAt);
                Long _tmpUploadedOn;
                if(_cursor.isNull(_cursorIndexOfUploadedOn)) {
                    _tmpUploadedOn = null;
                } else {
                    _tmpUploadedOn = Long.valueOf(_cursor.getLong(_cursorIndexOfUploadedOn));
                }

                _item.setUploadedOn(_tmpUploadedOn);
                Long _tmpCreatedSharedTime;
                if(_cursor.isNull(_cursorIndexOfCreatedSharedTime)) {
                    _tmpCreatedSharedTime = null;
                } else {
                    _tmpCreatedSharedTime = Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedSharedTime));
                }

                _item.setCreatedSharedTime(_tmpCreatedSharedTime);
                Long _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }

                _item.setId(_tmpId);
                _result.add(_item);
            }

            records = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return records;
    }

    @Override
    public List<Contact> findTagsByPrefix(String prefix) {
        String _sql = "SELECT * FROM TAGS WHERE TAG_TYPE_ID = (SELECT Id from TAG_TYPES where  NAME = ?)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if(prefix == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, prefix);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        ArrayList tags;
        try {
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            int _cursorIndexOfTagTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_TYPE_ID");
            int _cursorIndexOfTagDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_DATE");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Contact _item = new Contact();
                String _tmpName;
                if(_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                _item.setName(_tmpName);
                Integer _tmpTagTypeId;
                if(_cursor.isNull(_cursorIndexOfTagTypeId)) {
                    _tmpTagTypeId = null;
                } else {
                    _tmpTagTypeId = Integer.valueOf(_cursor.getInt(_cursorIndexOfTagTypeId));
                }

                _item.setTagTypeId(_tmpTagTypeId);
                Long _tmpTagDate;
                if(_cursor.isNull(_cursorIndexOfTagDate)) {
                    _tmpTagDate = null;
                } else {
                    _tmpTagDate = Long.valueOf(_cursor.getLong(_cursorIndexOfTagDate));
                }

                _item.setTagDate(_tmpTagDate);
                Long _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }

                _item.setId(_tmpId);
                _result.add(_item);
            }

            tags = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return tags;
    }

    @Override
    public List<Contact> findTagsBySuffix(String locationTypeName) {
        String _sql = "SELECT * FROM TAGS WHERE TAG_TYPE_ID = (Select Id from TAG_TYPES where  NAME = ?)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if(locationTypeName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, locationTypeName);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        ArrayList tags;
        try {
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            int _cursorIndexOfTagTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_TYPE_ID");
            int _cursorIndexOfTagDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_DATE");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Contact _item = new Contact();
                String _tmpName;
                if(_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                _item.setName(_tmpName);
                Integer _tmpTagTypeId;
                if(_cursor.isNull(_cursorIndexOfTagTypeId)) {
                    _tmpTagTypeId = null;
                } else {
                    _tmpTagTypeId = Integer.valueOf(_cursor.getInt(_cursorIndexOfTagTypeId));
                }

                _item.setTagTypeId(_tmpTagTypeId);
                Long _tmpTagDate;
                if(_cursor.isNull(_cursorIndexOfTagDate)) {
                    _tmpTagDate = null;
                } else {
                    _tmpTagDate = Long.valueOf(_cursor.getLong(_cursorIndexOfTagDate));
                }

                _item.setTagDate(_tmpTagDate);
                Long _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }

                _item.setId(_tmpId);
                _result.add(_item);
            }

            tags = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return tags;
    }

    @Override
    public Contact getTagById(long id) {
        String _sql = "SELECT * FROM TAGS WHERE Id = ? LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        Contact tag;
        try {
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            int _cursorIndexOfTagTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_TYPE_ID");
            int _cursorIndexOfTagDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_DATE");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            Contact _result = null;
            // moveToFirst is false on an empty result, leaving _result null instead of an empty
            // Contact.
            if(_cursor.moveToFirst()) {
                _result = new Contact();
                String _tmpName;
                if(_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                _result.setName(_tmpName);
                Integer _tmpTagTypeId;
                if(_cursor.isNull(_cursorIndexOfTagTypeId)) {
                    _tmpTagTypeId = null;
                } else {
                    _tmpTagTypeId = Integer.valueOf(_cursor.getInt(_cursorIndexOfTagTypeId));
                }

                _result.setTagTypeId(_tmpTagTypeId);
                Long _tmpTagDate;
                if(_cursor.isNull(_cursorIndexOfTagDate)) {
                    _tmpTagDate = null;
                } else {
                    _tmpTagDate = Long.valueOf(_cursor.getLong(_cursorIndexOfTagDate));
                }

                _result.setTagDate(_tmpTagDate);
                Long _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }

                _result.setId(_tmpId);
            }

            tag = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return tag;
    }

    @Override
    public List<TagRel> getRelationsByTagIds(Integer[] tagIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM TAG_REL WHERE TAG_ID IN(");
        int _inputSize = tagIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        Integer[] _array = tagIds;
        int _size = tagIds.length;

        for(int _i = 0; _i < _size; ++_i) {
            Integer _item = _array[_i];
            if(_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                // Integer ids widen to long for binding; null entries bind NULL and match no link.
                _statement.bindLong(_argIndex, (long)_item.intValue());
            }

            ++_argIndex;
        }

        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        ArrayList relations;
        try {
            int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_ID");
            int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "RECORD_ID");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Integer _tmpTagId;
                if(_cursor.isNull(_cursorIndexOfTagId)) {
                    _tmpTagId = null;
                } else {
                    _tmpTagId = Integer.valueOf(_cursor.getInt(_cursorIndexOfTagId));
                }

                Integer _tmpRecordId;
                if(_cursor.isNull(_cursorIndexOfRecordId)) {
                    _tmpRecordId = null;
                } else {
                    _tmpRecordId = Integer.valueOf(_cursor.getInt(_cursorIndexOfRecordId));
                }

                // TagRel takes tagId and recordId in its constructor and gets its Id afterwards
                // through setId.
                TagRel _item_1 = new TagRel(_tmpTagId, _tmpRecordId);
                Long _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }

                _item_1.setId(_tmpId);
                _result.add(_item_1);
            }

            relations = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return relations;
    }

    @Override
    public TagType getTagTypeByName(String name) {
        String _sql = "SELECT * FROM TAG_TYPES WHERE NAME = ? LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if(name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        TagType tagType;
        try {
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            int _cursorIndexOfSuggestTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "SUGGEST_TEMPLATE");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            TagType _result = null;
            if(_cursor.moveToFirst()) {
                String _tmpName;
                if(_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                String _tmpSuggestTemplate;
                if(_cursor.isNull(_cursorIndexOfSuggestTemplate)) {
                    _tmpSuggestTemplate = null;
                } else {
                    _tmpSuggestTemplate = _cursor.getString(_cursorIndexOfSuggestTemplate);
                }

                Integer _tmpType;
                if(_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = Integer.valueOf(_cursor.getInt(_cursorIndexOfType));
                }

                Integer _tmpPriority;
                if(_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                }

                _result = new TagType(_tmpName, _tmpSuggestTemplate, _tmpType, _tmpPriority);
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _result.setId(null);
                } else {
                    _result.setId(Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                }
            }

            tagType = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return tagType;
    }

    @Override
    public TagType findTagTypeById(Integer typeId) {
        String _sql = "SELECT * FROM TAG_TYPES WHERE Id = ? LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if(typeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, (long)typeId.intValue());
        }

        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        TagType tagType;
        try {
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            int _cursorIndexOfSuggestTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "SUGGEST_TEMPLATE");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            TagType _result = null;
            if(_cursor.moveToFirst()) {
                String _tmpName;
                if(_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                String _tmpSuggestTemplate;
                if(_cursor.isNull(_cursorIndexOfSuggestTemplate)) {
                    _tmpSuggestTemplate = null;
                } else {
                    _tmpSuggestTemplate = _cursor.getString(_cursorIndexOfSuggestTemplate);
                }

                Integer _tmpType;
                if(_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = Integer.valueOf(_cursor.getInt(_cursorIndexOfType));
                }

                Integer _tmpPriority;
                if(_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = Integer.valueOf(_cursor.getInt(_cursorIndexOfPriority));
                }

                _result = new TagType(_tmpName, _tmpSuggestTemplate, _tmpType, _tmpPriority);
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _result.setId(null);
                } else {
                    _result.setId(Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                }
            }

            tagType = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return tagType;
    }

    @Override
    public Contact findTagByNameAndType(String name, int tagTypeId) {
        String _sql = "SELECT * FROM TAGS WHERE NAME = ? AND TAG_TYPE_ID = ? LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if(name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }

        _argIndex = 2;
        _statement.bindLong(_argIndex, (long)tagTypeId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        Contact tag;
        try {
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            int _cursorIndexOfTagTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_TYPE_ID");
            int _cursorIndexOfTagDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TAG_DATE");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            Contact _result = null;
            if(_cursor.moveToFirst()) {
                _result = new Contact();
                String _tmpName;
                if(_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }

                _result.setName(_tmpName);
                Integer _tmpTagTypeId;
                if(_cursor.isNull(_cursorIndexOfTagTypeId)) {
                    _tmpTagTypeId = null;
                } else {
                    _tmpTagTypeId = Integer.valueOf(_cursor.getInt(_cursorIndexOfTagTypeId));
                }

                _result.setTagTypeId(_tmpTagTypeId);
                Long _tmpTagDate;
                if(_cursor.isNull(_cursorIndexOfTagDate)) {
                    _tmpTagDate = null;
                } else {
                    _tmpTagDate = Long.valueOf(_cursor.getLong(_cursorIndexOfTagDate));
                }

                _result.setTagDate(_tmpTagDate);
                Long _tmpId;
                if(_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }

                _result.setId(_tmpId);
            }

            tag = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return tag;
    }

    /**
     * Returns the shared immutable empty list from Collections, so callers get no classes and
     * cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
