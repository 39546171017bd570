/*
 * Room-backed data access for the LINK_FOLDERS table, built around one shared RoomDatabase. The
 * constructor prepares an upsert adapter, a delete-by-Id adapter and a clear-all statement; each
 * supplies SQL and binds values while Room's base classes run them. findByLinkId runs a one-row
 * query by link id, maps each column into a LinkFolder, and always closes the cursor and releases
 * the pooled query.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class LinkFolderDaoImpl extends LinkFolderDao {
    /**
     * The database every adapter and query below is tied to; findByLinkId checks its transaction
     * state before querying.
     */
    public final RoomDatabase __db;

    /**
     * Writes whole LinkFolder rows; the REPLACE conflict rule overwrites a row that clashes on a
     * key instead of failing the insert.
     */
    public final EntityInsertionAdapter<LinkFolder> __insertionAdapterOfLinkFolder;

    /**
     * Deletes rows matched on Id alone, so no other field of the passed entity affects which row
     * goes.
     */
    public final EntityDeletionOrUpdateAdapter<LinkFolder> __deletionAdapterOfLinkFolder;

    /**
     * Empties the table; SharedSQLiteStatement lets Room reuse one compiled statement across calls
     * instead of compiling it each time.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Only builds the adapters and statement; no SQL runs here, and each one compiles its query
     * against __db when first used.
     */
    public LinkFolderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLinkFolder = new EntityInsertionAdapter<LinkFolder>(__db) {
            @Override
            public String createQuery() {
                // Twelve placeholders in the same column order that bind fills positions 1 to 12,
                // so changing the order on only one side would put values into the wrong columns.
                return "INSERT OR REPLACE INTO `LINK_FOLDERS` (`LINK_ID`,`LINK`,`NO_OF_VIEWS`,`PASS_CODE`,`ICON_URL`,`APP_NAME`,`VALID_TILL`,`IS_PARTNER_SHARE`,`PARTNER_ID`,`PARTNER_NAME`,`PARTNER_MOBILE_NO`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LinkFolder value) {
                if (value.getLinkId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getLinkId());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLink());
                }
                if (value.getNoOfViews() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getNoOfViews());
                }
                if (value.getPassCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPassCode());
                }
                if (value.getIconUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIconUrl());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAppName());
                }
                if (value.getValidTill() == null) {
                    stmt.bindNull(7);
                } else {
                    // Integer fields such as the link id are widened to long for bindLong, while
                    // VALID_TILL is already a Long.
                    stmt.bindLong(7, value.getValidTill());
                }
                if (value.getIsPartnerShare() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getIsPartnerShare());
                }
                if (value.getPartnerId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPartnerId());
                }
                if (value.getPartnerName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPartnerName());
                }
                if (value.getPartnerMobileNo() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPartnerMobileNo());
                }
                // Id is bound last to match the trailing `Id` column in the INSERT list.
                if (value.getId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getId());
                }
            }
        };
        this.__deletionAdapterOfLinkFolder = new EntityDeletionOrUpdateAdapter<LinkFolder>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LINK_FOLDERS` WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LinkFolder value) {
                // A null Id binds NULL, and since `Id` = NULL is never true in SQL, such an entity
                // deletes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in LINK_FOLDERS is removed.
                final String _query = "DELETE FROM LINK_FOLDERS";
                return _query;
            }
        };
    }

    @Override
    public LinkFolder findByLinkId(final int linkId) {
        final String _sql = "SELECT * FROM LINK_FOLDERS WHERE LINK_ID = ? LIMIT 1";
        // acquire hands out a pooled query sized for one argument; it goes back to the pool only
        // through release in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Query arguments are 1-based, so the link id goes into the only placeholder, at index 1.
        _statement.bindLong(_argIndex, linkId);
        // Fails fast if a suspending transaction is open on this thread, where this blocking query
        // is not allowed.
        __db.assertNotSuspendingTransaction();
        // false returns the live cursor rather than an in-memory copy, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is looked up by name once. getColumnIndexOrThrow throws
            // IllegalArgumentException if the SELECT * result lacks any of these twelve columns.
            final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK_ID");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
            final int _cursorIndexOfNoOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "NO_OF_VIEWS");
            final int _cursorIndexOfPassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "PASS_CODE");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ICON_URL");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_NAME");
            final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_TILL");
            final int _cursorIndexOfIsPartnerShare = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PARTNER_SHARE");
            final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_ID");
            final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_NAME");
            final int _cursorIndexOfPartnerMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_MOBILE_NO");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final LinkFolder _result;
            // LIMIT 1 allows at most one row, so an empty result skips mapping entirely and
            // returns null.
            if(_cursor.moveToFirst()) {
                _result = new LinkFolder();
                final Integer _tmpLinkId;
                // Each column is checked with isNull first, because getInt and getLong return 0
                // for NULL, which would look the same as a stored zero.
                if (_cursor.isNull(_cursorIndexOfLinkId)) {
                    _tmpLinkId = null;
                } else {
                    _tmpLinkId = _cursor.getInt(_cursorIndexOfLinkId);
                }
                _result.setLinkId(_tmpLinkId);
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                _result.setLink(_tmpLink);
                final Integer _tmpNoOfViews;
                if (_cursor.isNull(_cursorIndexOfNoOfViews)) {
                    _tmpNoOfViews = null;
                } else {
                    _tmpNoOfViews = _cursor.getInt(_cursorIndexOfNoOfViews);
                }
                _result.setNoOfViews(_tmpNoOfViews);
                final String _tmpPassCode;
                if (_cursor.isNull(_cursorIndexOfPassCode)) {
                    _tmpPassCode = null;
                } else {
                    _tmpPassCode = _cursor.getString(_cursorIndexOfPassCode);
                }
                _result.setPassCode(_tmpPassCode);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final String _tmpAppName;
                if (_cursor.isNull(_cursorIndexOfAppName)) {
                    _tmpAppName = null;
                } else {
                    _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
                }
                _result.setAppName(_tmpAppName);
                // VALID_TILL and Id are read with getLong to match their Long setters; the Integer
                // fields use getInt.
                final Long _tmpValidTill;
                if (_cursor.isNull(_cursorIndexOfValidTill)) {
                    _tmpValidTill = null;
                } else {
                    _tmpValidTill = _cursor.getLong(_cursorIndexOfValidTill);
                }
                _result.setValidTill(_tmpValidTill);
                final Integer _tmpIsPartnerShare;
                if (_cursor.isNull(_cursorIndexOfIsPartnerShare)) {
                    _tmpIsPartnerShare = null;
                } else {
                    _tmpIsPartnerShare = _cursor.getInt(_cursorIndexOfIsPartnerShare);
                }
                _result.setIsPartnerShare(_tmpIsPartnerShare);
                final String _tmpPartnerId;
                if (_cursor.isNull(_cursorIndexOfPartnerId)) {
                    _tmpPartnerId = null;
                } else {
                    _tmpPartnerId = _cursor.getString(_cursorIndexOfPartnerId);
                }
                _result.setPartnerId(_tmpPartnerId);
                final String _tmpPartnerName;
                if (_cursor.isNull(_cursorIndexOfPartnerName)) {
                    _tmpPartnerName = null;
                } else {
                    _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
                }
                _result.setPartnerName(_tmpPartnerName);
                final String _tmpPartnerMobileNo;
                if (_cursor.isNull(_cursorIndexOfPartnerMobileNo)) {
                    _tmpPartnerMobileNo = null;
                } else {
                    _tmpPartnerMobileNo = _cursor.getString(_cursorIndexOfPartnerMobileNo);
                }
                _result.setPartnerMobileNo(_tmpPartnerMobileNo);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


	/**
	 * An empty list means Room registers no type converters; every column here binds and reads as
	 * a plain Integer, Long or String.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
