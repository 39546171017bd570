/*
 * Implements AppDatabase for Room. createOpenHelper builds an open callback that creates, drops
 * and validates four tables (conversation, chat_member, chat_message, DownloadDetail) and records
 * an identity hash, then hands that callback to the configured helper factory. On each open the
 * callback stores the connection and starts the invalidation tracker, which watches the same four
 * tables. clearAllTables empties those tables in one transaction. The two DAO getters each lazily
 * build a single instance that shares this database object.
 */
package org.galsavik.sdk.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.galsavik.meet.chat.dao.DownloadDao;
import org.galsavik.meet.chat.dao.DownloadDao_Impl;
import org.galsavik.sdk.chat.dao.ConversationsDao;
import org.galsavik.sdk.chat.dao.ConversationsDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;

/**
 * Each table name appears in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means editing all
 * five in step.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked null check in conversationsDao sees a fully published instance; it
   * stays null until first requested.
   */
  private volatile ConversationsDao _conversationsDao;

  /**
   * Same lazy, volatile pattern as _conversationsDao, read by downloadDao.
   */
  private volatile DownloadDao _downloadDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version; the two strings after the delegate are the
    // identity and legacy hashes that Room compares with the value stored in room_master_table to
    // decide whether the file matches this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs when the file is first created and again after dropAllTables during a destructive
      // migration; IF NOT EXISTS keeps each statement harmless if the table is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // _id is a TEXT primary key, so callers must supply it; unreadCount and owners are NOT
        // NULL with no default, so every insert has to set them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation` (`status` TEXT, `_id` TEXT NOT NULL, `name` TEXT, `context` TEXT, `createdBy` TEXT, `tenantId` TEXT, `createdOn` TEXT, `modifiedOn` TEXT, `unreadCount` INTEGER NOT NULL, `owners` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // Unlike conversation, this table's _id is an AUTOINCREMENT integer assigned by SQLite, so
        // duplicate members are kept out by the unique index below instead.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_member` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `name` TEXT, `email` TEXT NOT NULL, `phoneNo` TEXT, `conversationId` TEXT)");
        // Inserting the same userId into the same conversationId twice violates this index, but
        // because SQLite treats NULLs as distinct, rows with a null userId or conversationId never
        // collide.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_member_userId_conversationId` ON `chat_member` (`userId`, `conversationId`)");
        // senderId, conversationId and recipients are NOT NULL, yet no foreign key ties
        // conversationId to conversation, so the schema itself does not enforce that the
        // conversation row exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`isParent` INTEGER NOT NULL, `_id` TEXT NOT NULL, `status` TEXT, `type` TEXT, `senderId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `tenantId` TEXT, `createdOn` TEXT, `modifiedOn` TEXT, `creatorsName` TEXT, `creatorsLName` TEXT, `creatorsEmail` TEXT, `creatorsphoneNo` TEXT, `messageComponent` TEXT, `chatSystemComponent` TEXT, `recipients` TEXT NOT NULL, `lorlaniaId` TEXT, PRIMARY KEY(`_id`))");
        // Every column except the AUTOINCREMENT downloadId is NOT NULL with no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadDetail` (`downloadId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `fileType` TEXT NOT NULL, `url` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `downloadStatus` TEXT NOT NULL, `isNotify` INTEGER NOT NULL, `filePath` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper, or the next
        // open will see a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '042ea9ebc2330ae76fd0b3cc07b88fb0')");
      }

      // Drops the four entity tables but leaves room_master_table, then tells each registered
      // callback, in list order, that a destructive migration happened.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_member`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_message`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadDetail`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new file, and only forwards to the registered
      // callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the user callbacks run, so anything they do
        // through this database object uses the connection just opened.
        mDatabase = _db;
        // Sets up change tracking on this connection, so observers of the tables listed in
        // createInvalidationTracker are notified of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migration steps run, so those triggers
        // do not act on the migration's SQL.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty; schema checking happens in onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in the order conversation, chat_member, chat_message, DownloadDetail and
      // returns at the first mismatch, so later tables go unchecked once one fails; a false result
      // makes Room reject the open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity 10 matches conversation's ten columns, as 6, 17 and 9 do for the
        // later tables.
        final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(10);
        _columnsConversation.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        // The Column arguments are name, SQL type, NOT NULL flag and primary-key position. Here
        // _id is NOT NULL at key position 1, the sole key column, while ordinary columns use 0.
        _columnsConversation.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsConversation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsConversation.put("context", new TableInfo.Column("context", "TEXT", false, 0, null, 1));
        _columnsConversation.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0, null, 1));
        _columnsConversation.put("tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0, null, 1));
        _columnsConversation.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, 1));
        _columnsConversation.put("modifiedOn", new TableInfo.Column("modifiedOn", "TEXT", false, 0, null, 1));
        // unreadCount is flagged NOT NULL to match its CREATE statement; a differing flag on any
        // column makes the equals check below fail.
        _columnsConversation.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsConversation.put("owners", new TableInfo.Column("owners", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversation = new TableInfo("conversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
        // TableInfo.read pulls the live table's columns, foreign keys and indices from SQLite for
        // comparison.
        final TableInfo _existingConversation = TableInfo.read(_db, "conversation");
        // The message names the table and its entity class and prints the expected and found
        // layouts, so the differing column can be spotted.
        if (!_infoConversation.equals(_existingConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation(org.galsavik.sdk.chat.model.ConversationEntity).\n"
                  + " Expected:\n" + _infoConversation + "\n"
                  + " Found:\n" + _existingConversation);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMember = new HashMap<String, TableInfo.Column>(6);
        _columnsChatMember.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsChatMember.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsChatMember.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsChatMember.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsChatMember.put("phoneNo", new TableInfo.Column("phoneNo", "TEXT", false, 0, null, 1));
        _columnsChatMember.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMember = new HashSet<TableInfo.Index>(1);
        // Must match the index made in createAllTables in name, uniqueness and column order, or
        // validation fails.
        _indicesChatMember.add(new TableInfo.Index("index_chat_member_userId_conversationId", true, Arrays.asList("userId", "conversationId")));
        final TableInfo _infoChatMember = new TableInfo("chat_member", _columnsChatMember, _foreignKeysChatMember, _indicesChatMember);
        final TableInfo _existingChatMember = TableInfo.read(_db, "chat_member");
        if (!_infoChatMember.equals(_existingChatMember)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_member(org.galsavik.sdk.chat.model.ChatMemberEntity).\n"
                  + " Expected:\n" + _infoChatMember + "\n"
                  + " Found:\n" + _existingChatMember);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(17);
        _columnsChatMessage.put("isParent", new TableInfo.Column("isParent", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsChatMessage.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("modifiedOn", new TableInfo.Column("modifiedOn", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("creatorsName", new TableInfo.Column("creatorsName", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("creatorsLName", new TableInfo.Column("creatorsLName", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("creatorsEmail", new TableInfo.Column("creatorsEmail", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("creatorsphoneNo", new TableInfo.Column("creatorsphoneNo", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("messageComponent", new TableInfo.Column("messageComponent", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("chatSystemComponent", new TableInfo.Column("chatSystemComponent", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("recipients", new TableInfo.Column("recipients", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("lorlaniaId", new TableInfo.Column("lorlaniaId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessage = new TableInfo("chat_message", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(_db, "chat_message");
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_message(org.galsavik.sdk.chat.model.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadDetail = new HashMap<String, TableInfo.Column>(9);
        // downloadId is key position 1, mirroring its INTEGER PRIMARY KEY declaration.
        _columnsDownloadDetail.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 1, null, 1));
        _columnsDownloadDetail.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
        _columnsDownloadDetail.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, 1));
        _columnsDownloadDetail.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsDownloadDetail.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        _columnsDownloadDetail.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        _columnsDownloadDetail.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", true, 0, null, 1));
        _columnsDownloadDetail.put("isNotify", new TableInfo.Column("isNotify", "INTEGER", true, 0, null, 1));
        _columnsDownloadDetail.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadDetail = new TableInfo("DownloadDetail", _columnsDownloadDetail, _foreignKeysDownloadDetail, _indicesDownloadDetail);
        final TableInfo _existingDownloadDetail = TableInfo.read(_db, "DownloadDetail");
        if (!_infoDownloadDetail.equals(_existingDownloadDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadDetail(org.galsavik.sdk.chat.model.DownloadDetail).\n"
                  + " Expected:\n" + _infoDownloadDetail + "\n"
                  + " Found:\n" + _existingDownloadDetail);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "042ea9ebc2330ae76fd0b3cc07b88fb0", "214a8ea4be174375dbd80e01a93e208d");
    // The file name comes from config, and config.sqliteOpenHelperFactory decides which helper implementation is
    // built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tracks the same four entity tables; there are no FTS shadow tables or views here, so both maps
   * are empty.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversation","chat_member","chat_message","DownloadDetail");
  }

  /**
   * Removes every row from the four tables but keeps their structure and room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four DELETEs commit together, or none do if one throws; no foreign keys exist, so
      // their order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `conversation`");
      _db.execSQL("DELETE FROM `chat_member`");
      _db.execSQL("DELETE FROM `chat_message`");
      _db.execSQL("DELETE FROM `DownloadDetail`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, so a failed delete still leaves no
      // transaction open.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log content into the main file; the cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection; it then reclaims the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so Room
   * can check that those converters were supplied.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConversationsDao.class, ConversationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the fast path reads the volatile field without locking. Only the first
   * callers synchronize on this database, and the inner null check stops two threads from each
   * building a DAO.
   */
  @Override
  public ConversationsDao conversationsDao() {
    if (_conversationsDao != null) {
      return _conversationsDao;
    } else {
      synchronized(this) {
        if(_conversationsDao == null) {
          _conversationsDao = new ConversationsDao_Impl(this);
        }
        return _conversationsDao;
      }
    }
  }

  /**
   * Same pattern as conversationsDao; both getters lock on this, so their first creations run one
   * after the other.
   */
  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }
}
