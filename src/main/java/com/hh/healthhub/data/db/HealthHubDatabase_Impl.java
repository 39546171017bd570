/*
 * Defines the concrete Room database: it describes a 39-table SQLite schema at version 51 and
 * hands out data-access objects that are built lazily and then cached. createOpenHelper wires a
 * RoomOpenHelper delegate whose callbacks create, drop and validate those tables and forward
 * events to any registered RoomDatabase.Callback. Room runs these callbacks when the file is first
 * created, upgraded or opened. The same 39 table names appear in createAllTables, dropAllTables,
 * onValidateSchema, clearAllTables and createInvalidationTracker, so adding or renaming a table
 * means changing all five. Each accessor builds its object once under this object's lock and
 * stores it in a volatile field, and getRequiredTypeConverters reports which converter classes
 * each interface needs.
 */
package com.hh.healthhub.data.db;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AccessDao;
import unnamed.AccessDaoImpl;
import unnamed.AccountDao;
import unnamed.AppPreferences;
import unnamed.AppPreferencesImpl;
import unnamed.AppSettingDao;
import unnamed.AppSettingDaoImpl;
import unnamed.AssociationDao;
import unnamed.AttributeDao;
import androidx.room.migration.AutoMigrationSpec;
import unnamed.CategoryDao;
import unnamed.CategoryDaoImpl;
import unnamed.ChecklistDao;
import unnamed.ChecklistDaoImpl;
import unnamed.CommentDao;
import unnamed.ConsentDao;
import unnamed.CountryDataDao;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import unnamed.DatabaseDeleter;
import unnamed.DocumentDao;
import unnamed.ExportDao;
import unnamed.ExportDaoImpl;
import unnamed.FileDao;
import unnamed.FolderDao;
import unnamed.FolderInvitationDao;
import unnamed.FolderRecordDao;
import unnamed.HistoryDao;
import unnamed.InAppNotificationDao;
import unnamed.ItemDataSource;
import unnamed.ItemDataSourceImpl;
import unnamed.ItemStore;
import unnamed.LinkFolderDao;
import unnamed.LinkFolderDaoImpl;
import unnamed.ListStore;
import unnamed.ListStoreImpl;
import unnamed.MedicalHistoryDao;
import androidx.room.migration.Migration;
import unnamed.NoteDao;
import unnamed.NoteDaoImpl;
import unnamed.NotificationDao;
import unnamed.NotificationDaoImpl;
import unnamed.OrderDaoImpl;
import unnamed.OrderRecordDao;
import unnamed.PartnerDao;
import unnamed.PartnerDaoImpl;
import unnamed.PdfUploadStatusDao;
import unnamed.PdfUploadStatusDaoBase;
import unnamed.PreferenceDao;
import unnamed.PreferenceDaoImpl;
import unnamed.ProbableAccountDao;
import unnamed.ProbablePatientAccountDao;
import unnamed.ProbablePatientDao;
import unnamed.ProbablePatientDaoImpl;
import unnamed.ProfileDao;
import unnamed.ReadingDao;
import unnamed.RecordDao;
import unnamed.DocumentDaoImpl;
import unnamed.RecordDaoImpl;
import unnamed.ReminderDao;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import unnamed.SearchDao;
import unnamed.SearchDaoImpl;
import unnamed.SessionStore;
import unnamed.SessionStoreImpl;
import unnamed.StringCallback;
import unnamed.StringCallbackImpl;
import unnamed.SyncDao;
import unnamed.SyncDaoImpl;
import androidx.room.util.TableInfo;
import unnamed.TagDao2;
import unnamed.TagDaoImpl;
import unnamed.UserDataJsonDao;
import unnamed.UserFolderRelDao;
import unnamed.WalletAccountDao;
import unnamed.WalletDao;

/**
 * Extends HealthHubDatabase and overrides its schema hooks and accessor methods. Every cached
 * object lives as long as this instance, because no method here ever sets one of the fields below
 * back to null.
 */
public final class HealthHubDatabase_Impl extends HealthHubDatabase {
    /**
     * Null until consentDao() first runs, then holds the DatabaseDeleter built there. It is
     * volatile so that a thread taking the unlocked fast path in the accessor sees a fully
     * constructed object, not a half-initialised one.
     */
    public volatile ConsentDao consentDao;

    /**
     * Filled by partnerDao() with a PartnerDaoImpl on first use and never reassigned afterwards.
     */
    public volatile PartnerDao partnerDao;

    /**
     * Declared as MedicalHistoryDao but filled by medicalHistoryDao() with a ProbableAccountDao,
     * so callers only ever see the interface type.
     */
    public volatile MedicalHistoryDao medicalHistoryDao;

    /**
     * Declared as ProfileDao. profileDao() fills it with a ProbablePatientAccountDao.
     */
    public volatile ProfileDao profileDao;

    /**
     * Holds the ProbablePatientDaoImpl that probablePatientDao() builds once.
     */
    public volatile ProbablePatientDao probablePatientDao;

    /**
     * Typed as TagDao2, the interface the tagDao() accessor returns. It holds a TagDaoImpl.
     */
    public volatile TagDao2 tagDao;

    /**
     * Filled by notificationDao() with a NotificationDaoImpl.
     */
    public volatile NotificationDao notificationDao;

    /**
     * Filled by itemDataSource() with an ItemDataSourceImpl.
     */
    public volatile ItemDataSource itemDataSource;

    /**
     * Declared as WalletDao. walletDao() fills it with a WalletAccountDao.
     */
    public volatile WalletDao walletDao;

    /**
     * Filled by appPreferences() with an AppPreferencesImpl that is constructed with this
     * database.
     */
    public volatile AppPreferences appPreferences;

    /**
     * Declared as ReadingDao but holds the OrderDaoImpl built by readingDao().
     */
    public volatile ReadingDao readingDao;

    /**
     * Declared as FileDao but holds the OrderRecordDao built by fileDao().
     */
    public volatile FileDao fileDao;

    /**
     * Typed as PdfUploadStatusDaoBase. pdfUploadStatusDao() stores a PdfUploadStatusDao here, and
     * the converter map is keyed by the Base type to match.
     */
    public volatile PdfUploadStatusDaoBase pdfUploadStatusDao;

    /**
     * Filled by linkFolderDao() with a LinkFolderDaoImpl.
     */
    public volatile LinkFolderDao linkFolderDao;

    /**
     * Filled by checklistDao() with a ChecklistDaoImpl.
     */
    public volatile ChecklistDao checklistDao;

    /**
     * Filled by noteDao() with a NoteDaoImpl.
     */
    public volatile NoteDao noteDao;

    /**
     * Filled by syncDao() with a SyncDaoImpl.
     */
    public volatile SyncDao syncDao;

    /**
     * Declared as CommentDao. commentDao() fills it with a UserDataJsonDao.
     */
    public volatile CommentDao commentDao;

    /**
     * Holds the AppSettingDaoImpl created by appSettingDao().
     */
    public volatile AppSettingDao appSettingDao;

    /**
     * Declared as AccountDao. accountDao() fills it with a FolderDao.
     */
    public volatile AccountDao accountDao;

    /**
     * Declared as AssociationDao. associationDao() fills it with a FolderRecordDao.
     */
    public volatile AssociationDao associationDao;

    /**
     * Declared as HistoryDao. historyDao() fills it with a UserFolderRelDao.
     */
    public volatile HistoryDao historyDao;

    /**
     * Declared as ReminderDao. reminderDao() fills it with a FolderInvitationDao.
     */
    public volatile ReminderDao reminderDao;

    /**
     * Holds a RecordDaoImpl. It is independent of the documentDao field, and each is filled only
     * by its own accessor.
     */
    public volatile RecordDao recordDao;

    /**
     * Holds a DocumentDaoImpl built by documentDao().
     */
    public volatile DocumentDao documentDao;

    /**
     * Filled by listStore() with a ListStoreImpl.
     */
    public volatile ListStore listStore;

    /**
     * Filled by accessDao() with an AccessDaoImpl.
     */
    public volatile AccessDao accessDao;

    /**
     * Filled by preferenceDao() with a PreferenceDaoImpl.
     */
    public volatile PreferenceDao preferenceDao;

    /**
     * Filled by searchDao() with a SearchDaoImpl.
     */
    public volatile SearchDao searchDao;

    /**
     * Filled by categoryDao() with a CategoryDaoImpl.
     */
    public volatile CategoryDao categoryDao;

    /**
     * Declared as AttributeDao. attributeDao() fills it with a CountryDataDao.
     */
    public volatile AttributeDao attributeDao;

    /**
     * Filled by exportDao() with an ExportDaoImpl.
     */
    public volatile ExportDao exportDao;

    /**
     * Declared as ItemStore. itemStore() fills it with an InAppNotificationDao.
     */
    public volatile ItemStore itemStore;

    /**
     * Builds the SQLite open helper Room uses for this database. A RoomOpenHelper wraps the
     * anonymous delegate below and is installed as the callback of a helper made by the configured
     * factory. On each open, RoomOpenHelper compares the file's stored version with 51 and decides
     * whether to run createAllTables for a new file, migrations followed by onValidateSchema for
     * an older one, or only the identity check.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 51; the two hashes are the current and legacy identity hashes
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(51) {
            // Room calls this on a file with no tables, and again right after dropAllTables during
            // a destructive migration. Every statement uses IF NOT EXISTS, so running it over
            // tables that already exist leaves those tables and their rows as they are.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each CREATE here must match its TableInfo in onValidateSchema column for column:
                // name, declared type, NOT NULL and primary-key position. APP_SETTING, for
                // example, declares two TEXT columns plus Id, and the validator expects exactly
                // those three. Id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns
                // increasing row ids and does not hand out an id again after its row is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `APP_SETTING` (`SETTING_KEY` TEXT, `SETTING_VALUE` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FOLDERS` (`REFERENCE_ID` INTEGER, `NAME` TEXT, `UNIQUE_ID` TEXT, `OWNER_ID` INTEGER, `CREATED_AT` INTEGER, `UPDATED_AT` INTEGER, `TYPE` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FOLDER_INVITATIONS` (`REFERENCE_ID` INTEGER, `USER_ID` INTEGER, `FOLDER_ID` INTEGER, `STATUS_ID` INTEGER, `NAME` TEXT, `MOBILE` TEXT, `COUNTRY_CODE` TEXT, `CREATED_AT` INTEGER, `UPDATED_AT` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FOLDER_RECORDS_REL` (`REFERENCE_ID` INTEGER, `FOLDER_ID` INTEGER, `RECORD_ID` INTEGER, `CREATED_AT` INTEGER, `UPDATED_AT` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HEALTH_PARAMETER_VALUES` (`PARAMETER_ID` INTEGER, `USER_ID` INTEGER, `PARAM_VALUE` REAL, `ADDED_AT` INTEGER, `REFERENCE_ID` INTEGER, `VIEW_STATUS_ID` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NOTIFICATIONS` (`ACTION_ID` INTEGER, `ACTION_TYPE` INTEGER, `INITIATOR_ID` INTEGER, `RECORD_ID` INTEGER, `ORDER_ID` INTEGER, `ORDER_REF_ID` TEXT, `CREATED_TIME` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PAGES` (`RECORD_ID` INTEGER, `REFERENCE_ID` INTEGER, `CONTENT_TYPE` INTEGER, `FILE_TYPE` INTEGER, `ORIGINAL_FILE_PATH` TEXT, `THUMBNAIL_FILE_PATH` TEXT, `PREVIEW_FILE_PATH` TEXT, `POSITION` INTEGER, `STATUS_ID` INTEGER, `REFERENCE_ID_TOKEN` TEXT, `CREATED_TIME` INTEGER, `UPDATED_AT_TIME` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PARTNERS` (`REFERENCE_ID` INTEGER, `NAME` TEXT, `AD_BANNER_PATH` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PROBABLE_ACCOUNTS` (`PROBABLE_ACCOUNT_ID` INTEGER, `NAME` TEXT, `LOGO_URL` TEXT, `CREATED_AT` INTEGER, `UPDATED_AT` INTEGER, `UNLOCK_ACCOUNT_MSG` TEXT, `UNLOCK_ACCOUNT_TIP` TEXT, `PARTNER_URL` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // USER_ID is TEXT in this table, while other tables declare a USER_ID column as
                // INTEGER. Each table is validated on its own, so the type has to stay TEXT in
                // both places for this table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PROBABLE_PATIENT_ACCOUNT` (`PROBABLE_ACCOUNT_REFERENCE_ID` INTEGER, `USER_ID` TEXT, `PATIENT_ID` TEXT, `MASK_PATIENT_ID` TEXT, `PATIENT_NAME` TEXT, `SYNC_ACCOUNT_ID` INTEGER, `VERIFICATION_STATUS` INTEGER, `HASH_CODE` INTEGER, `UPDATED_AT` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PROBABLE_PATIENT_ACCOUNT_CATEGORY` (`PROBABLE_ACCOUNT_REFERENCE_ID` INTEGER, `SYNC_ACCOUNT_ID` INTEGER, `CATEGORY_ID` INTEGER, `CATEGORY_RECORD_COUNT` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // The widest table: nineteen nullable data columns plus Id. That is why its
                // expected-column map in onValidateSchema is sized 20.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RECORDS` (`REFERENCE_ID` INTEGER, `LOCAL_IMAGE_PATH` TEXT, `IMAGE_PATH` TEXT, `TITLE` TEXT, `DESCRIPTION` TEXT, `THUMBNAIL_PATH` TEXT, `ORIGINAL_PATH` TEXT, `CATEGORY_ID` INTEGER, `USER_ID` INTEGER, `PARTNER_ID` INTEGER, `STATUS_ID` INTEGER, `VIEW_STATUS_ID` INTEGER, `ASSOCIATED_ACCOUNT_ID` INTEGER, `CARE_PARTNER_ID` INTEGER, `FILE_TYPE_ID` INTEGER, `CREATED_AT` INTEGER, `UPDATED_AT` INTEGER, `UPLOADED_ON` INTEGER, `CREATED_SHARED_TIME` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RECORD_STATUS` (`RECORD_REFERENCE_ID` INTEGER, `VIEW_STATUS_ID` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TAGS` (`NAME` TEXT, `TAG_TYPE_ID` INTEGER, `TAG_DATE` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // Both TAGS indexes are non-unique, so rows with the same NAME or TAG_TYPE_ID are
                // allowed. onValidateSchema expects both index names, so renaming one here without
                // changing the validator makes validation fail after a migration.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TAGS_NAME` ON `TAGS` (`NAME`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TAGS_TAG_TYPE_ID` ON `TAGS` (`TAG_TYPE_ID`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TAG_REL` (`TAG_ID` INTEGER, `RECORD_ID` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TAG_TYPES` (`NAME` TEXT, `SUGGEST_TEMPLATE` TEXT, `TYPE` INTEGER, `PRIORITY` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `USERS` (`REFERENCE_ID` INTEGER, `NAME` TEXT, `EMAIL_ID` TEXT, `MOBILE_NO` TEXT, `COUNTRY_CODE` TEXT, `JIO_ID` TEXT, `DOB` TEXT, `PROFILE_DETAILS` TEXT, `MEDICAL_DETAILS` TEXT, `GENDER` INTEGER, `PROFILE_IMAGE` TEXT, `CREATED_AT` INTEGER, `UPDATED_AT` INTEGER, `PROFILE_PRIVACY_STATUS_ID` INTEGER, `TAGS` TEXT, `MASK_MOBILE_NO` TEXT, `ADDRESS_DETAILS` TEXT, `VIDEO_CALL_IDENTITY` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `USER_FOLDERS_REL` (`REFERENCE_ID` INTEGER, `FOLDER_ID` INTEGER, `USER_ID` INTEGER, `CREATED_AT` INTEGER, `UPDATED_AT` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WALLET_ACCOUNTS` (`REFERENCE_ID` INTEGER, `USERNAME` TEXT, `PASSWORD` TEXT, `ACCOUNT_TYPE` INTEGER, `LAST_SYNCED_AT` INTEGER, `CREATED_AT` INTEGER, `UPDATED_AT` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MEDICAL_DETAILS` (`MEDICAL_INFORMATION_TYPE` TEXT, `MEDICAL_VALUE` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LAB_TEST_ORDERS` (`PARENT_ORDER_ID` INTEGER, `SUB_ORDER_ID` INTEGER, `SUB_ORDER_REF_ID` TEXT, `ORDER_STATUS_ID` INTEGER, `ORDER_STATUS` TEXT, `PACKAGE_ID` INTEGER, `PACKAGE_TITLE` TEXT, `PRICE` REAL, `PAYMENT_STATUS` TEXT, `LAB_ADDRESS` TEXT, `CITY_NAME` TEXT, `CITY_ID` INTEGER, `CENTER_ID` INTEGER, `LOCALITY_ID` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MY_ORDERS` (`ORDER_ID` INTEGER, `ORDER_REF_ID` TEXT, `IS_SELF` INTEGER, `PATIENT_NAME` TEXT, `DOB` TEXT, `EMAIL_ID` TEXT, `GENDER` TEXT, `DATE_OF_SAMPLE_COLLECTION` INTEGER, `STATUS` TEXT, `COMMUNICATION_ADDRESS` TEXT, `ORDER_PLACED_DATE` INTEGER, `ORDER_TYPE` TEXT, `PAYMENT_MODE` TEXT, `PAYMENT_REF_ID` TEXT, `PARTNER_NAME` TEXT, `PARTNER_ID` INTEGER, `PARTNER_LOGO_URL` TEXT, `CITY_NAME` TEXT, `FULL_ORDER_COST` REAL, `SERVICE_TYPE` INTEGER, `COLOR_CODE` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `REPORTS_RECEIVED_FROM_ORDER` (`SUB_ORDER_REF_ID` TEXT, `RECORD_REF_ID` TEXT, `RECORD_NAME` TEXT, `RECORD_IMAGE_PATH` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // ORDER_ID and RECORD_ID are TEXT here, and the validator's map for ORDER_RECORD
                // expects TEXT for both.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ORDER_RECORD` (`ORDER_ID` TEXT, `RECORD_ID` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DIGITIZATION_ALBUM` (`ALBUM_KEY` TEXT, `ALBUM_NAME` TEXT, `ALBUM_CREATED_DATE` TEXT, `ALBUM_CATEGORY_ID` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DIGITIZATION_FILES` (`FILE_INDEX` INTEGER, `FILE_NAME` TEXT, `FILE_CREATED_ON` TEXT, `FILE_PATH` TEXT, `FILE_ALBUM_KEY` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PDFUPLOADSTATUS` (`PROGRESS_COUNT` INTEGER, `CATEGORY_ID` INTEGER, `FILE_PATH` TEXT, `USER_ID` INTEGER, `STATUS_ID` INTEGER, `CREATED_AT` INTEGER, `UPDATED_AT` INTEGER, `TITLE` TEXT, `DESCRIPTION` TEXT, `UPLOADED_FROM` INTEGER, `FOLDER_ID` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LINK_FOLDERS` (`LINK_ID` INTEGER, `LINK` TEXT, `NO_OF_VIEWS` INTEGER, `PASS_CODE` TEXT, `ICON_URL` TEXT, `APP_NAME` TEXT, `VALID_TILL` INTEGER, `IS_PARTNER_SHARE` INTEGER, `PARTNER_ID` TEXT, `PARTNER_NAME` TEXT, `PARTNER_MOBILE_NO` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DYNAMIC_DATA_BO` (`VERSION_NO` TEXT, `CHECKSUM` TEXT, `FREQUENCY` TEXT, `COMPONENT_NAME` TEXT, `DYNAMIC_DATA_JSON` TEXT, `LAST_UPDATED_AT` INTEGER, `MODULE_REFERENCE_NAME` TEXT, `LAYOUT_VERSION_NO` TEXT, `UI_APP_VERSION` TEXT, `LAST_SYNC_TIME` TEXT, `STATUS` INTEGER, `TTL` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DYNAMIC_LAYOUT` (`VERSION_NO` TEXT, `CHECKSUM` TEXT, `FREQUENCY` TEXT, `MODULE_NAME` TEXT, `JSON_DATA` TEXT, `LAST_UPDATED_AT` INTEGER, `STATUS` INTEGER, `DELETE_STATUS` TEXT, `UI_APP_VERSION` TEXT, `LAST_SYNC_TIME` TEXT, `TTL` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MODULE_UI_FONT` (`FONT_URL` TEXT, `MODULE_NAME` TEXT, `UI_APP_VERSION` TEXT, `MODULE_VERSION` TEXT, `FONT_PATH` TEXT, `FONT_NAME` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // A single nullable text column plus Id. Nothing in the schema limits the table to
                // one row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GET_ALL_USER_DATA_JSON_CONTENT` (`JSON_CONTENT` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CLIENT_SETTINGS` (`SETTING_TYPE` TEXT, `SETTINGS` TEXT, `HASHCODE` TEXT, `CREATED_AT` INTEGER, `UPDATED_AT` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // COUNTRY_CODE and PRIORITY_LIST_TYPE are NOT NULL, so an insert that leaves
                // either one null fails with a constraint error. The validator marks the same two
                // columns notNull.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `COUNTRY_DATA` (`COUNTRY_ISO` TEXT, `COUNTRY_NAME` TEXT, `COUNTRY_CODE` INTEGER NOT NULL, `COUNTRY_CODE_STRING` TEXT, `PRIORITY_LIST_TYPE` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // Lower-case table and column names are kept exactly as written, and the
                // validator, clearAllTables and the invalidation tracker all use the same
                // lower-case spelling.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `health_tips` (`health_tip_id` INTEGER, `health_tip` TEXT, `tags` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // CITY_ID, LAT, LNG and ACCESSED_AT are NOT NULL. The five text columns may be
                // null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_city` (`CITY_ID` INTEGER NOT NULL, `LAT` REAL NOT NULL, `LNG` REAL NOT NULL, `CITY` TEXT, `STATE` TEXT, `COUNTRY` TEXT, `SUBLOCALITY` TEXT, `ACCESSED_AT` INTEGER NOT NULL, `SEARCH_TYPE` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TAG_FOLDER_REL` (`TAG_ID` INTEGER, `FOLDER_ID` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LANGUAGE_DATA_BO` (`CHECKSUM` TEXT, `UI_APP_VERSION` TEXT, `LANGUAGE_CODE` TEXT, `LANGUAGE_DATA_JSON` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // Unlike the other 38 tables, this one has no Id column and no AUTOINCREMENT. Rows
                // are keyed by notificationId, so the caller supplies the key, and a second insert
                // with an existing notificationId conflicts with the stored row. Every column is
                // NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `IN_APP_NOTIFICATIONS` (`notificationId` INTEGER NOT NULL, `read_status` INTEGER NOT NULL, `action_type` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `sync_action_group` TEXT NOT NULL, `details` TEXT NOT NULL, `notification_type` INTEGER NOT NULL, `notfication_message` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`notificationId`))");
                // room_master_table stores the schema identity hash that Room reads back when the
                // file is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed row id keeps exactly one row in the master table.
                // The literal is the same value passed as the first hash argument after this
                // delegate, and Room compares the stored value with the two hashes given to
                // RoomOpenHelper when opening the file.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ff1f3a55746ab4b94b757ac303bfe9f')");
            }

            // Used for a destructive migration, when Room has no migration path to version 51 and
            // the builder allows the fallback. All 39 tables are dropped and Room then calls
            // createAllTables, so every stored row is lost.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets this run on a file that lacks some of these tables without
                // failing, for example one from an older schema.
                _db.execSQL("DROP TABLE IF EXISTS `APP_SETTING`");
                _db.execSQL("DROP TABLE IF EXISTS `FOLDERS`");
                _db.execSQL("DROP TABLE IF EXISTS `FOLDER_INVITATIONS`");
                _db.execSQL("DROP TABLE IF EXISTS `FOLDER_RECORDS_REL`");
                _db.execSQL("DROP TABLE IF EXISTS `HEALTH_PARAMETER_VALUES`");
                _db.execSQL("DROP TABLE IF EXISTS `NOTIFICATIONS`");
                _db.execSQL("DROP TABLE IF EXISTS `PAGES`");
                _db.execSQL("DROP TABLE IF EXISTS `PARTNERS`");
                _db.execSQL("DROP TABLE IF EXISTS `PROBABLE_ACCOUNTS`");
                _db.execSQL("DROP TABLE IF EXISTS `PROBABLE_PATIENT_ACCOUNT`");
                _db.execSQL("DROP TABLE IF EXISTS `PROBABLE_PATIENT_ACCOUNT_CATEGORY`");
                _db.execSQL("DROP TABLE IF EXISTS `RECORDS`");
                _db.execSQL("DROP TABLE IF EXISTS `RECORD_STATUS`");
                _db.execSQL("DROP TABLE IF EXISTS `TAGS`");
                _db.execSQL("DROP TABLE IF EXISTS `TAG_REL`");
                _db.execSQL("DROP TABLE IF EXISTS `TAG_TYPES`");
                _db.execSQL("DROP TABLE IF EXISTS `USERS`");
                _db.execSQL("DROP TABLE IF EXISTS `USER_FOLDERS_REL`");
                _db.execSQL("DROP TABLE IF EXISTS `WALLET_ACCOUNTS`");
                _db.execSQL("DROP TABLE IF EXISTS `MEDICAL_DETAILS`");
                _db.execSQL("DROP TABLE IF EXISTS `LAB_TEST_ORDERS`");
                _db.execSQL("DROP TABLE IF EXISTS `MY_ORDERS`");
                _db.execSQL("DROP TABLE IF EXISTS `REPORTS_RECEIVED_FROM_ORDER`");
                _db.execSQL("DROP TABLE IF EXISTS `ORDER_RECORD`");
                _db.execSQL("DROP TABLE IF EXISTS `DIGITIZATION_ALBUM`");
                _db.execSQL("DROP TABLE IF EXISTS `DIGITIZATION_FILES`");
                _db.execSQL("DROP TABLE IF EXISTS `PDFUPLOADSTATUS`");
                _db.execSQL("DROP TABLE IF EXISTS `LINK_FOLDERS`");
                _db.execSQL("DROP TABLE IF EXISTS `DYNAMIC_DATA_BO`");
                _db.execSQL("DROP TABLE IF EXISTS `DYNAMIC_LAYOUT`");
                _db.execSQL("DROP TABLE IF EXISTS `MODULE_UI_FONT`");
                _db.execSQL("DROP TABLE IF EXISTS `GET_ALL_USER_DATA_JSON_CONTENT`");
                _db.execSQL("DROP TABLE IF EXISTS `CLIENT_SETTINGS`");
                _db.execSQL("DROP TABLE IF EXISTS `COUNTRY_DATA`");
                _db.execSQL("DROP TABLE IF EXISTS `health_tips`");
                _db.execSQL("DROP TABLE IF EXISTS `recent_city`");
                _db.execSQL("DROP TABLE IF EXISTS `TAG_FOLDER_REL`");
                _db.execSQL("DROP TABLE IF EXISTS `LANGUAGE_DATA_BO`");
                _db.execSQL("DROP TABLE IF EXISTS `IN_APP_NOTIFICATIONS`");
                // Callbacks run after every drop, so each onDestructiveMigration sees a database
                // with none of these tables. mCallbacks is null when the builder registered no
                // callback, and the null check skips the loop in that case.
                if (HealthHubDatabase_Impl.this.mCallbacks != null) {
                    int _size = HealthHubDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++)
                        ((RoomDatabase.Callback)HealthHubDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                }
            }

            // Room calls this after createAllTables on a new file. It only forwards to each
            // registered callback in list order, and every table already exists at that point.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (HealthHubDatabase_Impl.this.mCallbacks != null) {
                    int _size = HealthHubDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++)
                        ((RoomDatabase.Callback)HealthHubDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                }
            }

            // Runs on every successful open, after any creation, migration and validation, and
            // after RoomOpenHelper has checked the identity hash.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keep the opened database and start table change tracking before notifying callbacks
                HealthHubDatabase_Impl.this.mDatabase = _db;
                // internalInitInvalidationTracker prepares the tracker's temporary bookkeeping
                // table on this connection. Observers registered later rely on it to learn which
                // tables changed.
                HealthHubDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // Callbacks are notified last, after mDatabase is set, so a callback that goes
                // through this database object reaches the connection just opened.
                if (HealthHubDatabase_Impl.this.mCallbacks != null) {
                    int _size = HealthHubDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++)
                        ((RoomDatabase.Callback)HealthHubDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                }
            }

            // Left empty because this schema needs no preparation before Room runs migrations.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {}

            // Room calls this after migrations have run and before onValidateSchema checks the
            // result.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // dropFtsSyncTriggers removes triggers whose names carry Room's FTS content-sync
                // prefix. None of the CREATE statements in this class make such triggers, so on
                // this schema it only clears any that an earlier file left behind.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Room calls this after migrations to confirm that the schema on disk equals what the
            // entities expect. Tables are checked in the same order as createAllTables, and the
            // first mismatch returns false with a message, so later tables are never inspected.
            // Room turns a false result into an IllegalStateException saying the migration did not
            // handle that table properly.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map is sized to the expected column count, which is 3 here: two TEXT columns
                // plus Id.
                HashMap<String, TableInfo.Column> _columnsAppSetting = new HashMap<>(3);
                // The Column arguments are name, declared type, notNull, primary-key position (0
                // when not part of the key), expected default value (null means none), and Room's
                // marker for where the definition came from.
                _columnsAppSetting.put("SETTING_KEY", new TableInfo.Column("SETTING_KEY", "TEXT", false, 0, null, 1));
                _columnsAppSetting.put("SETTING_VALUE", new TableInfo.Column("SETTING_VALUE", "TEXT", false, 0, null, 1));
                _columnsAppSetting.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                // No table in this schema declares a foreign key, so every expected foreign-key
                // set is empty. A foreign key added on disk by a migration would make the
                // comparison fail.
                HashSet<TableInfo.ForeignKey> _foreignKeysAppSetting = new HashSet<>(0);
                // The expected index set is empty, so an index that a migration adds to
                // APP_SETTING makes the comparison fail.
                HashSet<TableInfo.Index> _indicesAppSetting = new HashSet<>(0);
                TableInfo _infoAppSetting = new TableInfo("APP_SETTING", _columnsAppSetting, _foreignKeysAppSetting, _indicesAppSetting);
                TableInfo _existingAppSetting = TableInfo.read(_db, "APP_SETTING");
                // On mismatch the message gives the table, the entity class and both descriptions.
                // That text is what to read when a migration test fails.
                if (!_infoAppSetting.equals(_existingAppSetting))
                    return new RoomOpenHelper.ValidationResult(false, "APP_SETTING(com.hh.healthhub.data.bo.AppSettingBo).\n Expected:\n" + _infoAppSetting + "\n Found:\n" + _existingAppSetting);
                // FOLDERS expects seven nullable columns plus Id, hence capacity 8, and the checks
                // work the same way as for APP_SETTING.
                HashMap<String, TableInfo.Column> _columnsFolders = new HashMap<>(8);
                _columnsFolders.put("REFERENCE_ID", new TableInfo.Column("REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsFolders.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
                _columnsFolders.put("UNIQUE_ID", new TableInfo.Column("UNIQUE_ID", "TEXT", false, 0, null, 1));
                _columnsFolders.put("OWNER_ID", new TableInfo.Column("OWNER_ID", "INTEGER", false, 0, null, 1));
                _columnsFolders.put("CREATED_AT", new TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, 1));
                _columnsFolders.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsFolders.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", false, 0, null, 1));
                _columnsFolders.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFolders = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFolders = new HashSet<>(0);
                TableInfo _infoFolders = new TableInfo("FOLDERS", _columnsFolders, _foreignKeysFolders, _indicesFolders);
                TableInfo _existingFolders = TableInfo.read(_db, "FOLDERS");
                if (!_infoFolders.equals(_existingFolders))
                    return new RoomOpenHelper.ValidationResult(false, "FOLDERS(com.hh.healthhub.data.bo.FolderBo).\n Expected:\n" + _infoFolders + "\n Found:\n" + _existingFolders);
                // FOLDER_INVITATIONS expects nine data columns plus Id, for 10.
                HashMap<String, TableInfo.Column> _columnsFolderInvitations = new HashMap<>(10);
                _columnsFolderInvitations.put("REFERENCE_ID", new TableInfo.Column("REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsFolderInvitations.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", false, 0, null, 1));
                _columnsFolderInvitations.put("FOLDER_ID", new TableInfo.Column("FOLDER_ID", "INTEGER", false, 0, null, 1));
                _columnsFolderInvitations.put("STATUS_ID", new TableInfo.Column("STATUS_ID", "INTEGER", false, 0, null, 1));
                _columnsFolderInvitations.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
                _columnsFolderInvitations.put("MOBILE", new TableInfo.Column("MOBILE", "TEXT", false, 0, null, 1));
                _columnsFolderInvitations.put("COUNTRY_CODE", new TableInfo.Column("COUNTRY_CODE", "TEXT", false, 0, null, 1));
                _columnsFolderInvitations.put("CREATED_AT", new TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, 1));
                _columnsFolderInvitations.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsFolderInvitations.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFolderInvitations = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFolderInvitations = new HashSet<>(0);
                TableInfo _infoFolderInvitations = new TableInfo("FOLDER_INVITATIONS", _columnsFolderInvitations, _foreignKeysFolderInvitations, _indicesFolderInvitations);
                TableInfo _existingFolderInvitations = TableInfo.read(_db, "FOLDER_INVITATIONS");
                if (!_infoFolderInvitations.equals(_existingFolderInvitations))
                    return new RoomOpenHelper.ValidationResult(false, "FOLDER_INVITATIONS(com.hh.healthhub.data.bo.FolderInvitationBo).\n Expected:\n" + _infoFolderInvitations + "\n Found:\n" + _existingFolderInvitations);
                // FOLDER_RECORDS_REL expects five nullable columns plus Id, for 6.
                HashMap<String, TableInfo.Column> _columnsFolderRecordsRel = new HashMap<>(6);
                _columnsFolderRecordsRel.put("REFERENCE_ID", new TableInfo.Column("REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsFolderRecordsRel.put("FOLDER_ID", new TableInfo.Column("FOLDER_ID", "INTEGER", false, 0, null, 1));
                _columnsFolderRecordsRel.put("RECORD_ID", new TableInfo.Column("RECORD_ID", "INTEGER", false, 0, null, 1));
                _columnsFolderRecordsRel.put("CREATED_AT", new TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, 1));
                _columnsFolderRecordsRel.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsFolderRecordsRel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFolderRecordsRel = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFolderRecordsRel = new HashSet<>(0);
                TableInfo _infoFolderRecordsRel = new TableInfo("FOLDER_RECORDS_REL", _columnsFolderRecordsRel, _foreignKeysFolderRecordsRel, _indicesFolderRecordsRel);
                TableInfo _existingFolderRecordsRel = TableInfo.read(_db, "FOLDER_RECORDS_REL");
                if (!_infoFolderRecordsRel.equals(_existingFolderRecordsRel))
                    return new RoomOpenHelper.ValidationResult(false, "FOLDER_RECORDS_REL(com.hh.healthhub.data.bo.FolderRecordRelBo).\n Expected:\n" + _infoFolderRecordsRel + "\n Found:\n" + _existingFolderRecordsRel);
                // HEALTH_PARAMETER_VALUES expects six columns plus Id. PARAM_VALUE is REAL both
                // here and in the CREATE statement, and changing the type in only one of those
                // places fails validation.
                HashMap<String, TableInfo.Column> _columnsHealthParameterValues = new HashMap<>(7);
                _columnsHealthParameterValues.put("PARAMETER_ID", new TableInfo.Column("PARAMETER_ID", "INTEGER", false, 0, null, 1));
                _columnsHealthParameterValues.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", false, 0, null, 1));
                _columnsHealthParameterValues.put("PARAM_VALUE", new TableInfo.Column("PARAM_VALUE", "REAL", false, 0, null, 1));
                _columnsHealthParameterValues.put("ADDED_AT", new TableInfo.Column("ADDED_AT", "INTEGER", false, 0, null, 1));
                _columnsHealthParameterValues.put("REFERENCE_ID", new TableInfo.Column("REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsHealthParameterValues.put("VIEW_STATUS_ID", new TableInfo.Column("VIEW_STATUS_ID", "INTEGER", false, 0, null, 1));
                _columnsHealthParameterValues.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHealthParameterValues = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHealthParameterValues = new HashSet<>(0);
                TableInfo _infoHealthParameterValues = new TableInfo("HEALTH_PARAMETER_VALUES", _columnsHealthParameterValues, _foreignKeysHealthParameterValues, _indicesHealthParameterValues);
                TableInfo _existingHealthParameterValues = TableInfo.read(_db, "HEALTH_PARAMETER_VALUES");
                if (!_infoHealthParameterValues.equals(_existingHealthParameterValues))
                    return new RoomOpenHelper.ValidationResult(false, "HEALTH_PARAMETER_VALUES(com.hh.healthhub.data.bo.HealthParameterValueBo).\n Expected:\n" + _infoHealthParameterValues + "\n Found:\n" + _existingHealthParameterValues);
                // NOTIFICATIONS expects seven data columns, including ORDER_REF_ID as TEXT, plus
                // Id, for 8.
                HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<>(8);
                _columnsNotifications.put("ACTION_ID", new TableInfo.Column("ACTION_ID", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("ACTION_TYPE", new TableInfo.Column("ACTION_TYPE", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("INITIATOR_ID", new TableInfo.Column("INITIATOR_ID", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("RECORD_ID", new TableInfo.Column("RECORD_ID", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("ORDER_ID", new TableInfo.Column("ORDER_ID", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("ORDER_REF_ID", new TableInfo.Column("ORDER_REF_ID", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("CREATED_TIME", new TableInfo.Column("CREATED_TIME", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesNotifications = new HashSet<>(0);
                TableInfo _infoNotifications = new TableInfo("NOTIFICATIONS", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
                TableInfo _existingNotifications = TableInfo.read(_db, "NOTIFICATIONS");
                if (!_infoNotifications.equals(_existingNotifications))
                    return new RoomOpenHelper.ValidationResult(false, "NOTIFICATIONS(com.hh.healthhub.data.bo.NotificationBo).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications);
                // PAGES expects twelve data columns plus Id, for 13.
                HashMap<String, TableInfo.Column> _columnsPages = new HashMap<>(13);
                _columnsPages.put("RECORD_ID", new TableInfo.Column("RECORD_ID", "INTEGER", false, 0, null, 1));
                _columnsPages.put("REFERENCE_ID", new TableInfo.Column("REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsPages.put("CONTENT_TYPE", new TableInfo.Column("CONTENT_TYPE", "INTEGER", false, 0, null, 1));
                _columnsPages.put("FILE_TYPE", new TableInfo.Column("FILE_TYPE", "INTEGER", false, 0, null, 1));
                _columnsPages.put("ORIGINAL_FILE_PATH", new TableInfo.Column("ORIGINAL_FILE_PATH", "TEXT", false, 0, null, 1));
                _columnsPages.put("THUMBNAIL_FILE_PATH", new TableInfo.Column("THUMBNAIL_FILE_PATH", "TEXT", false, 0, null, 1));
                _columnsPages.put("PREVIEW_FILE_PATH", new TableInfo.Column("PREVIEW_FILE_PATH", "TEXT", false, 0, null, 1));
                _columnsPages.put("POSITION", new TableInfo.Column("POSITION", "INTEGER", false, 0, null, 1));
                _columnsPages.put("STATUS_ID", new TableInfo.Column("STATUS_ID", "INTEGER", false, 0, null, 1));
                _columnsPages.put("REFERENCE_ID_TOKEN", new TableInfo.Column("REFERENCE_ID_TOKEN", "TEXT", false, 0, null, 1));
                _columnsPages.put("CREATED_TIME", new TableInfo.Column("CREATED_TIME", "INTEGER", false, 0, null, 1));
                _columnsPages.put("UPDATED_AT_TIME", new TableInfo.Column("UPDATED_AT_TIME", "INTEGER", false, 0, null, 1));
                _columnsPages.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPages = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPages = new HashSet<>(0);
                TableInfo _infoPages = new TableInfo("PAGES", _columnsPages, _foreignKeysPages, _indicesPages);
                TableInfo _existingPages = TableInfo.read(_db, "PAGES");
                if (!_infoPages.equals(_existingPages))
                    return new RoomOpenHelper.ValidationResult(false, "PAGES(com.hh.healthhub.data.bo.PageBo).\n Expected:\n" + _infoPages + "\n Found:\n" + _existingPages);
                // PARTNERS expects three data columns plus Id, for 4.
                HashMap<String, TableInfo.Column> _columnsPartners = new HashMap<>(4);
                _columnsPartners.put("REFERENCE_ID", new TableInfo.Column("REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsPartners.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
                _columnsPartners.put("AD_BANNER_PATH", new TableInfo.Column("AD_BANNER_PATH", "TEXT", false, 0, null, 1));
                _columnsPartners.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPartners = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPartners = new HashSet<>(0);
                TableInfo _infoPartners = new TableInfo("PARTNERS", _columnsPartners, _foreignKeysPartners, _indicesPartners);
                TableInfo _existingPartners = TableInfo.read(_db, "PARTNERS");
                if (!_infoPartners.equals(_existingPartners))
                    return new RoomOpenHelper.ValidationResult(false, "PARTNERS(com.hh.healthhub.data.bo.PartnerBo).\n Expected:\n" + _infoPartners + "\n Found:\n" + _existingPartners);
                // PROBABLE_ACCOUNTS expects eight data columns plus Id, for 9.
                HashMap<String, TableInfo.Column> _columnsProbableAccounts = new HashMap<>(9);
                _columnsProbableAccounts.put("PROBABLE_ACCOUNT_ID", new TableInfo.Column("PROBABLE_ACCOUNT_ID", "INTEGER", false, 0, null, 1));
                _columnsProbableAccounts.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
                _columnsProbableAccounts.put("LOGO_URL", new TableInfo.Column("LOGO_URL", "TEXT", false, 0, null, 1));
                _columnsProbableAccounts.put("CREATED_AT", new TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, 1));
                _columnsProbableAccounts.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsProbableAccounts.put("UNLOCK_ACCOUNT_MSG", new TableInfo.Column("UNLOCK_ACCOUNT_MSG", "TEXT", false, 0, null, 1));
                _columnsProbableAccounts.put("UNLOCK_ACCOUNT_TIP", new TableInfo.Column("UNLOCK_ACCOUNT_TIP", "TEXT", false, 0, null, 1));
                _columnsProbableAccounts.put("PARTNER_URL", new TableInfo.Column("PARTNER_URL", "TEXT", false, 0, null, 1));
                _columnsProbableAccounts.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysProbableAccounts = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesProbableAccounts = new HashSet<>(0);
                TableInfo _infoProbableAccounts = new TableInfo("PROBABLE_ACCOUNTS", _columnsProbableAccounts, _foreignKeysProbableAccounts, _indicesProbableAccounts);
                TableInfo _existingProbableAccounts = TableInfo.read(_db, "PROBABLE_ACCOUNTS");
                if (!_infoProbableAccounts.equals(_existingProbableAccounts))
                    return new RoomOpenHelper.ValidationResult(false, "PROBABLE_ACCOUNTS(com.hh.healthhub.data.bo.ProbableAccountBo).\n Expected:\n" + _infoProbableAccounts + "\n Found:\n" + _existingProbableAccounts);
                // PROBABLE_PATIENT_ACCOUNT expects nine data columns plus Id, for 10. USER_ID is
                // expected as TEXT, matching its CREATE statement.
                HashMap<String, TableInfo.Column> _columnsProbablePatientAccount = new HashMap<>(10);
                _columnsProbablePatientAccount.put("PROBABLE_ACCOUNT_REFERENCE_ID", new TableInfo.Column("PROBABLE_ACCOUNT_REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsProbablePatientAccount.put("USER_ID", new TableInfo.Column("USER_ID", "TEXT", false, 0, null, 1));
                _columnsProbablePatientAccount.put("PATIENT_ID", new TableInfo.Column("PATIENT_ID", "TEXT", false, 0, null, 1));
                _columnsProbablePatientAccount.put("MASK_PATIENT_ID", new TableInfo.Column("MASK_PATIENT_ID", "TEXT", false, 0, null, 1));
                _columnsProbablePatientAccount.put("PATIENT_NAME", new TableInfo.Column("PATIENT_NAME", "TEXT", false, 0, null, 1));
                _columnsProbablePatientAccount.put("SYNC_ACCOUNT_ID", new TableInfo.Column("SYNC_ACCOUNT_ID", "INTEGER", false, 0, null, 1));
                _columnsProbablePatientAccount.put("VERIFICATION_STATUS", new TableInfo.Column("VERIFICATION_STATUS", "INTEGER", false, 0, null, 1));
                _columnsProbablePatientAccount.put("HASH_CODE", new TableInfo.Column("HASH_CODE", "INTEGER", false, 0, null, 1));
                _columnsProbablePatientAccount.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsProbablePatientAccount.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysProbablePatientAccount = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesProbablePatientAccount = new HashSet<>(0);
                TableInfo _infoProbablePatientAccount = new TableInfo("PROBABLE_PATIENT_ACCOUNT", _columnsProbablePatientAccount, _foreignKeysProbablePatientAccount, _indicesProbablePatientAccount);
                TableInfo _existingProbablePatientAccount = TableInfo.read(_db, "PROBABLE_PATIENT_ACCOUNT");
                if (!_infoProbablePatientAccount.equals(_existingProbablePatientAccount))
                    return new RoomOpenHelper.ValidationResult(false, "PROBABLE_PATIENT_ACCOUNT(com.hh.healthhub.data.bo.ProbablePatientAccountBO).\n Expected:\n" + _infoProbablePatientAccount + "\n Found:\n" + _existingProbablePatientAccount);
                // PROBABLE_PATIENT_ACCOUNT_CATEGORY expects four INTEGER columns plus Id, for 5.
                HashMap<String, TableInfo.Column> _columnsProbablePatientAccountCategory = new HashMap<>(5);
                _columnsProbablePatientAccountCategory.put("PROBABLE_ACCOUNT_REFERENCE_ID", new TableInfo.Column("PROBABLE_ACCOUNT_REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsProbablePatientAccountCategory.put("SYNC_ACCOUNT_ID", new TableInfo.Column("SYNC_ACCOUNT_ID", "INTEGER", false, 0, null, 1));
                _columnsProbablePatientAccountCategory.put("CATEGORY_ID", new TableInfo.Column("CATEGORY_ID", "INTEGER", false, 0, null, 1));
                _columnsProbablePatientAccountCategory.put("CATEGORY_RECORD_COUNT", new TableInfo.Column("CATEGORY_RECORD_COUNT", "INTEGER", false, 0, null, 1));
                _columnsProbablePatientAccountCategory.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysProbablePatientAccountCategory = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesProbablePatientAccountCategory = new HashSet<>(0);
                TableInfo _infoProbablePatientAccountCategory = new TableInfo("PROBABLE_PATIENT_ACCOUNT_CATEGORY", _columnsProbablePatientAccountCategory, _foreignKeysProbablePatientAccountCategory, _indicesProbablePatientAccountCategory);
                TableInfo _existingProbablePatientAccountCategory = TableInfo.read(_db, "PROBABLE_PATIENT_ACCOUNT_CATEGORY");
                if (!_infoProbablePatientAccountCategory.equals(_existingProbablePatientAccountCategory))
                    return new RoomOpenHelper.ValidationResult(false, "PROBABLE_PATIENT_ACCOUNT_CATEGORY(com.hh.healthhub.data.bo.ProbablePatientAccountCategoryBO).\n Expected:\n" + _infoProbablePatientAccountCategory + "\n Found:\n" + _existingProbablePatientAccountCategory);
                // RECORDS expects nineteen data columns plus Id, so the map is sized 20, the
                // largest count after MY_ORDERS.
                HashMap<String, TableInfo.Column> _columnsRecords = new HashMap<>(20);
                _columnsRecords.put("REFERENCE_ID", new TableInfo.Column("REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("LOCAL_IMAGE_PATH", new TableInfo.Column("LOCAL_IMAGE_PATH", "TEXT", false, 0, null, 1));
                _columnsRecords.put("IMAGE_PATH", new TableInfo.Column("IMAGE_PATH", "TEXT", false, 0, null, 1));
                _columnsRecords.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, 1));
                _columnsRecords.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, 1));
                _columnsRecords.put("THUMBNAIL_PATH", new TableInfo.Column("THUMBNAIL_PATH", "TEXT", false, 0, null, 1));
                _columnsRecords.put("ORIGINAL_PATH", new TableInfo.Column("ORIGINAL_PATH", "TEXT", false, 0, null, 1));
                _columnsRecords.put("CATEGORY_ID", new TableInfo.Column("CATEGORY_ID", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("PARTNER_ID", new TableInfo.Column("PARTNER_ID", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("STATUS_ID", new TableInfo.Column("STATUS_ID", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("VIEW_STATUS_ID", new TableInfo.Column("VIEW_STATUS_ID", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("ASSOCIATED_ACCOUNT_ID", new TableInfo.Column("ASSOCIATED_ACCOUNT_ID", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("CARE_PARTNER_ID", new TableInfo.Column("CARE_PARTNER_ID", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("FILE_TYPE_ID", new TableInfo.Column("FILE_TYPE_ID", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("CREATED_AT", new TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("UPLOADED_ON", new TableInfo.Column("UPLOADED_ON", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("CREATED_SHARED_TIME", new TableInfo.Column("CREATED_SHARED_TIME", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRecords = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesRecords = new HashSet<>(0);
                TableInfo _infoRecords = new TableInfo("RECORDS", _columnsRecords, _foreignKeysRecords, _indicesRecords);
                TableInfo _existingRecords = TableInfo.read(_db, "RECORDS");
                if (!_infoRecords.equals(_existingRecords))
                    return new RoomOpenHelper.ValidationResult(false, "RECORDS(com.hh.healthhub.data.bo.RecordBo).\n Expected:\n" + _infoRecords + "\n Found:\n" + _existingRecords);
                // RECORD_STATUS expects two INTEGER columns plus Id, for 3.
                HashMap<String, TableInfo.Column> _columnsRecordStatus = new HashMap<>(3);
                _columnsRecordStatus.put("RECORD_REFERENCE_ID", new TableInfo.Column("RECORD_REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsRecordStatus.put("VIEW_STATUS_ID", new TableInfo.Column("VIEW_STATUS_ID", "INTEGER", false, 0, null, 1));
                _columnsRecordStatus.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRecordStatus = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesRecordStatus = new HashSet<>(0);
                TableInfo _infoRecordStatus = new TableInfo("RECORD_STATUS", _columnsRecordStatus, _foreignKeysRecordStatus, _indicesRecordStatus);
                TableInfo _existingRecordStatus = TableInfo.read(_db, "RECORD_STATUS");
                if (!_infoRecordStatus.equals(_existingRecordStatus))
                    return new RoomOpenHelper.ValidationResult(false, "RECORD_STATUS(com.hh.healthhub.data.bo.RecordStatusBo).\n Expected:\n" + _infoRecordStatus + "\n Found:\n" + _existingRecordStatus);
                // TAGS expects three data columns plus Id, for 4. Its indexes are compared as
                // well, below.
                HashMap<String, TableInfo.Column> _columnsTags = new HashMap<>(4);
                _columnsTags.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
                _columnsTags.put("TAG_TYPE_ID", new TableInfo.Column("TAG_TYPE_ID", "INTEGER", false, 0, null, 1));
                _columnsTags.put("TAG_DATE", new TableInfo.Column("TAG_DATE", "INTEGER", false, 0, null, 1));
                _columnsTags.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTags = new HashSet<>(0);
                // Capacity 2, for the two indexes. TAGS is the only table in this schema whose
                // expected index set is not empty.
                HashSet<TableInfo.Index> _indicesTags = new HashSet<>(2);
                // The Index arguments are name, unique flag, column list and sort orders. Each
                // index must be non-unique and ascending on its single column, as CREATE INDEX
                // made it.
                _indicesTags.add(new TableInfo.Index("index_TAGS_NAME", false, Arrays.asList("NAME"), Arrays.asList("ASC")));
                _indicesTags.add(new TableInfo.Index("index_TAGS_TAG_TYPE_ID", false, Arrays.asList("TAG_TYPE_ID"), Arrays.asList("ASC")));
                TableInfo _infoTags = new TableInfo("TAGS", _columnsTags, _foreignKeysTags, _indicesTags);
                TableInfo _existingTags = TableInfo.read(_db, "TAGS");
                if (!_infoTags.equals(_existingTags))
                    return new RoomOpenHelper.ValidationResult(false, "TAGS(com.hh.healthhub.data.bo.TagBo).\n Expected:\n" + _infoTags + "\n Found:\n" + _existingTags);
                // TAG_REL expects two INTEGER columns plus Id, for 3.
                HashMap<String, TableInfo.Column> _columnsTagRel = new HashMap<>(3);
                _columnsTagRel.put("TAG_ID", new TableInfo.Column("TAG_ID", "INTEGER", false, 0, null, 1));
                _columnsTagRel.put("RECORD_ID", new TableInfo.Column("RECORD_ID", "INTEGER", false, 0, null, 1));
                _columnsTagRel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTagRel = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTagRel = new HashSet<>(0);
                TableInfo _infoTagRel = new TableInfo("TAG_REL", _columnsTagRel, _foreignKeysTagRel, _indicesTagRel);
                TableInfo _existingTagRel = TableInfo.read(_db, "TAG_REL");
                if (!_infoTagRel.equals(_existingTagRel))
                    return new RoomOpenHelper.ValidationResult(false, "TAG_REL(com.hh.healthhub.data.bo.TagRelBo).\n Expected:\n" + _infoTagRel + "\n Found:\n" + _existingTagRel);
                // TAG_TYPES expects four data columns plus Id, for 5.
                HashMap<String, TableInfo.Column> _columnsTagTypes = new HashMap<>(5);
                _columnsTagTypes.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
                _columnsTagTypes.put("SUGGEST_TEMPLATE", new TableInfo.Column("SUGGEST_TEMPLATE", "TEXT", false, 0, null, 1));
                _columnsTagTypes.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", false, 0, null, 1));
                _columnsTagTypes.put("PRIORITY", new TableInfo.Column("PRIORITY", "INTEGER", false, 0, null, 1));
                _columnsTagTypes.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTagTypes = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTagTypes = new HashSet<>(0);
                TableInfo _infoTagTypes = new TableInfo("TAG_TYPES", _columnsTagTypes, _foreignKeysTagTypes, _indicesTagTypes);
                TableInfo _existingTagTypes = TableInfo.read(_db, "TAG_TYPES");
                if (!_infoTagTypes.equals(_existingTagTypes))
                    return new RoomOpenHelper.ValidationResult(false, "TAG_TYPES(com.hh.healthhub.data.bo.TagTypeBo).\n Expected:\n" + _infoTagTypes + "\n Found:\n" + _existingTagTypes);
                // USERS expects eighteen nullable data columns plus Id, for 19.
                HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<>(19);
                _columnsUsers.put("REFERENCE_ID", new TableInfo.Column("REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
                _columnsUsers.put("EMAIL_ID", new TableInfo.Column("EMAIL_ID", "TEXT", false, 0, null, 1));
                _columnsUsers.put("MOBILE_NO", new TableInfo.Column("MOBILE_NO", "TEXT", false, 0, null, 1));
                _columnsUsers.put("COUNTRY_CODE", new TableInfo.Column("COUNTRY_CODE", "TEXT", false, 0, null, 1));
                _columnsUsers.put("JIO_ID", new TableInfo.Column("JIO_ID", "TEXT", false, 0, null, 1));
                _columnsUsers.put("DOB", new TableInfo.Column("DOB", "TEXT", false, 0, null, 1));
                _columnsUsers.put("PROFILE_DETAILS", new TableInfo.Column("PROFILE_DETAILS", "TEXT", false, 0, null, 1));
                _columnsUsers.put("MEDICAL_DETAILS", new TableInfo.Column("MEDICAL_DETAILS", "TEXT", false, 0, null, 1));
                _columnsUsers.put("GENDER", new TableInfo.Column("GENDER", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("PROFILE_IMAGE", new TableInfo.Column("PROFILE_IMAGE", "TEXT", false, 0, null, 1));
                _columnsUsers.put("CREATED_AT", new TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("PROFILE_PRIVACY_STATUS_ID", new TableInfo.Column("PROFILE_PRIVACY_STATUS_ID", "INTEGER", false, 0, null, 1));
                _columnsUsers.put("TAGS", new TableInfo.Column("TAGS", "TEXT", false, 0, null, 1));
                _columnsUsers.put("MASK_MOBILE_NO", new TableInfo.Column("MASK_MOBILE_NO", "TEXT", false, 0, null, 1));
                _columnsUsers.put("ADDRESS_DETAILS", new TableInfo.Column("ADDRESS_DETAILS", "TEXT", false, 0, null, 1));
                _columnsUsers.put("VIDEO_CALL_IDENTITY", new TableInfo.Column("VIDEO_CALL_IDENTITY", "TEXT", false, 0, null, 1));
                _columnsUsers.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUsers = new HashSet<>(0);
                TableInfo _infoUsers = new TableInfo("USERS", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                TableInfo _existingUsers = TableInfo.read(_db, "USERS");
                if (!_infoUsers.equals(_existingUsers))
                    return new RoomOpenHelper.ValidationResult(false, "USERS(com.hh.healthhub.data.bo.UserBo).\n Expected:\n" + _infoUsers + "\n Found:\n" + _existingUsers);
                // USER_FOLDERS_REL expects five INTEGER columns plus Id, for 6.
                HashMap<String, TableInfo.Column> _columnsUserFoldersRel = new HashMap<>(6);
                _columnsUserFoldersRel.put("REFERENCE_ID", new TableInfo.Column("REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsUserFoldersRel.put("FOLDER_ID", new TableInfo.Column("FOLDER_ID", "INTEGER", false, 0, null, 1));
                _columnsUserFoldersRel.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", false, 0, null, 1));
                _columnsUserFoldersRel.put("CREATED_AT", new TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, 1));
                _columnsUserFoldersRel.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsUserFoldersRel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUserFoldersRel = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUserFoldersRel = new HashSet<>(0);
                TableInfo _infoUserFoldersRel = new TableInfo("USER_FOLDERS_REL", _columnsUserFoldersRel, _foreignKeysUserFoldersRel, _indicesUserFoldersRel);
                TableInfo _existingUserFoldersRel = TableInfo.read(_db, "USER_FOLDERS_REL");
                if (!_infoUserFoldersRel.equals(_existingUserFoldersRel))
                    return new RoomOpenHelper.ValidationResult(false, "USER_FOLDERS_REL(com.hh.healthhub.data.bo.UserFolderRelBo).\n Expected:\n" + _infoUserFoldersRel + "\n Found:\n" + _existingUserFoldersRel);
                // WALLET_ACCOUNTS expects seven data columns plus Id, for 8.
                HashMap<String, TableInfo.Column> _columnsWalletAccounts = new HashMap<>(8);
                _columnsWalletAccounts.put("REFERENCE_ID", new TableInfo.Column("REFERENCE_ID", "INTEGER", false, 0, null, 1));
                _columnsWalletAccounts.put("USERNAME", new TableInfo.Column("USERNAME", "TEXT", false, 0, null, 1));
                _columnsWalletAccounts.put("PASSWORD", new TableInfo.Column("PASSWORD", "TEXT", false, 0, null, 1));
                _columnsWalletAccounts.put("ACCOUNT_TYPE", new TableInfo.Column("ACCOUNT_TYPE", "INTEGER", false, 0, null, 1));
                _columnsWalletAccounts.put("LAST_SYNCED_AT", new TableInfo.Column("LAST_SYNCED_AT", "INTEGER", false, 0, null, 1));
                _columnsWalletAccounts.put("CREATED_AT", new TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, 1));
                _columnsWalletAccounts.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsWalletAccounts.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysWalletAccounts = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesWalletAccounts = new HashSet<>(0);
                TableInfo _infoWalletAccounts = new TableInfo("WALLET_ACCOUNTS", _columnsWalletAccounts, _foreignKeysWalletAccounts, _indicesWalletAccounts);
                TableInfo _existingWalletAccounts = TableInfo.read(_db, "WALLET_ACCOUNTS");
                if (!_infoWalletAccounts.equals(_existingWalletAccounts))
                    return new RoomOpenHelper.ValidationResult(false, "WALLET_ACCOUNTS(com.hh.healthhub.data.bo.WalletAccountBo).\n Expected:\n" + _infoWalletAccounts + "\n Found:\n" + _existingWalletAccounts);
                // MEDICAL_DETAILS expects two TEXT columns plus Id, for 3.
                HashMap<String, TableInfo.Column> _columnsMedicalDetails = new HashMap<>(3);
                _columnsMedicalDetails.put("MEDICAL_INFORMATION_TYPE", new TableInfo.Column("MEDICAL_INFORMATION_TYPE", "TEXT", false, 0, null, 1));
                _columnsMedicalDetails.put("MEDICAL_VALUE", new TableInfo.Column("MEDICAL_VALUE", "TEXT", false, 0, null, 1));
                _columnsMedicalDetails.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMedicalDetails = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMedicalDetails = new HashSet<>(0);
                TableInfo _infoMedicalDetails = new TableInfo("MEDICAL_DETAILS", _columnsMedicalDetails, _foreignKeysMedicalDetails, _indicesMedicalDetails);
                TableInfo _existingMedicalDetails = TableInfo.read(_db, "MEDICAL_DETAILS");
                if (!_infoMedicalDetails.equals(_existingMedicalDetails))
                    return new RoomOpenHelper.ValidationResult(false, "MEDICAL_DETAILS(com.hh.healthhub.data.bo.MedicalDetailsBo).\n Expected:\n" + _infoMedicalDetails + "\n Found:\n" + _existingMedicalDetails);
                // LAB_TEST_ORDERS expects fourteen data columns plus Id, for 15, with PRICE as
                // REAL.
                HashMap<String, TableInfo.Column> _columnsLabTestOrders = new HashMap<>(15);
                _columnsLabTestOrders.put("PARENT_ORDER_ID", new TableInfo.Column("PARENT_ORDER_ID", "INTEGER", false, 0, null, 1));
                _columnsLabTestOrders.put("SUB_ORDER_ID", new TableInfo.Column("SUB_ORDER_ID", "INTEGER", false, 0, null, 1));
                _columnsLabTestOrders.put("SUB_ORDER_REF_ID", new TableInfo.Column("SUB_ORDER_REF_ID", "TEXT", false, 0, null, 1));
                _columnsLabTestOrders.put("ORDER_STATUS_ID", new TableInfo.Column("ORDER_STATUS_ID", "INTEGER", false, 0, null, 1));
                _columnsLabTestOrders.put("ORDER_STATUS", new TableInfo.Column("ORDER_STATUS", "TEXT", false, 0, null, 1));
                _columnsLabTestOrders.put("PACKAGE_ID", new TableInfo.Column("PACKAGE_ID", "INTEGER", false, 0, null, 1));
                _columnsLabTestOrders.put("PACKAGE_TITLE", new TableInfo.Column("PACKAGE_TITLE", "TEXT", false, 0, null, 1));
                _columnsLabTestOrders.put("PRICE", new TableInfo.Column("PRICE", "REAL", false, 0, null, 1));
                _columnsLabTestOrders.put("PAYMENT_STATUS", new TableInfo.Column("PAYMENT_STATUS", "TEXT", false, 0, null, 1));
                _columnsLabTestOrders.put("LAB_ADDRESS", new TableInfo.Column("LAB_ADDRESS", "TEXT", false, 0, null, 1));
                _columnsLabTestOrders.put("CITY_NAME", new TableInfo.Column("CITY_NAME", "TEXT", false, 0, null, 1));
                _columnsLabTestOrders.put("CITY_ID", new TableInfo.Column("CITY_ID", "INTEGER", false, 0, null, 1));
                _columnsLabTestOrders.put("CENTER_ID", new TableInfo.Column("CENTER_ID", "INTEGER", false, 0, null, 1));
                _columnsLabTestOrders.put("LOCALITY_ID", new TableInfo.Column("LOCALITY_ID", "INTEGER", false, 0, null, 1));
                _columnsLabTestOrders.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysLabTestOrders = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesLabTestOrders = new HashSet<>(0);
                TableInfo _infoLabTestOrders = new TableInfo("LAB_TEST_ORDERS", _columnsLabTestOrders, _foreignKeysLabTestOrders, _indicesLabTestOrders);
                TableInfo _existingLabTestOrders = TableInfo.read(_db, "LAB_TEST_ORDERS");
                if (!_infoLabTestOrders.equals(_existingLabTestOrders))
                    return new RoomOpenHelper.ValidationResult(false, "LAB_TEST_ORDERS(com.hh.healthhub.myorder.data.bo.LabTestOrderBo).\n Expected:\n" + _infoLabTestOrders + "\n Found:\n" + _existingLabTestOrders);
                // MY_ORDERS is the widest map: twenty-one data columns plus Id, for 22. GENDER is
                // TEXT here, as in its CREATE statement.
                HashMap<String, TableInfo.Column> _columnsMyOrders = new HashMap<>(22);
                _columnsMyOrders.put("ORDER_ID", new TableInfo.Column("ORDER_ID", "INTEGER", false, 0, null, 1));
                _columnsMyOrders.put("ORDER_REF_ID", new TableInfo.Column("ORDER_REF_ID", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("IS_SELF", new TableInfo.Column("IS_SELF", "INTEGER", false, 0, null, 1));
                _columnsMyOrders.put("PATIENT_NAME", new TableInfo.Column("PATIENT_NAME", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("DOB", new TableInfo.Column("DOB", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("EMAIL_ID", new TableInfo.Column("EMAIL_ID", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("GENDER", new TableInfo.Column("GENDER", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("DATE_OF_SAMPLE_COLLECTION", new TableInfo.Column("DATE_OF_SAMPLE_COLLECTION", "INTEGER", false, 0, null, 1));
                _columnsMyOrders.put("STATUS", new TableInfo.Column("STATUS", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("COMMUNICATION_ADDRESS", new TableInfo.Column("COMMUNICATION_ADDRESS", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("ORDER_PLACED_DATE", new TableInfo.Column("ORDER_PLACED_DATE", "INTEGER", false, 0, null, 1));
                _columnsMyOrders.put("ORDER_TYPE", new TableInfo.Column("ORDER_TYPE", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("PAYMENT_MODE", new TableInfo.Column("PAYMENT_MODE", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("PAYMENT_REF_ID", new TableInfo.Column("PAYMENT_REF_ID", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("PARTNER_NAME", new TableInfo.Column("PARTNER_NAME", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("PARTNER_ID", new TableInfo.Column("PARTNER_ID", "INTEGER", false, 0, null, 1));
                _columnsMyOrders.put("PARTNER_LOGO_URL", new TableInfo.Column("PARTNER_LOGO_URL", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("CITY_NAME", new TableInfo.Column("CITY_NAME", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("FULL_ORDER_COST", new TableInfo.Column("FULL_ORDER_COST", "REAL", false, 0, null, 1));
                _columnsMyOrders.put("SERVICE_TYPE", new TableInfo.Column("SERVICE_TYPE", "INTEGER", false, 0, null, 1));
                _columnsMyOrders.put("COLOR_CODE", new TableInfo.Column("COLOR_CODE", "TEXT", false, 0, null, 1));
                _columnsMyOrders.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMyOrders = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMyOrders = new HashSet<>(0);
                TableInfo _infoMyOrders = new TableInfo("MY_ORDERS", _columnsMyOrders, _foreignKeysMyOrders, _indicesMyOrders);
                TableInfo _existingMyOrders = TableInfo.read(_db, "MY_ORDERS");
                if (!_infoMyOrders.equals(_existingMyOrders))
                    return new RoomOpenHelper.ValidationResult(false, "MY_ORDERS(com.hh.healthhub.myorder.data.bo.MyOrdersBo).\n Expected:\n" + _infoMyOrders + "\n Found:\n" + _existingMyOrders);
                // REPORTS_RECEIVED_FROM_ORDER expects four TEXT columns plus Id, for 5.
                HashMap<String, TableInfo.Column> _columnsReportsReceivedFromOrder = new HashMap<>(5);
                _columnsReportsReceivedFromOrder.put("SUB_ORDER_REF_ID", new TableInfo.Column("SUB_ORDER_REF_ID", "TEXT", false, 0, null, 1));
                _columnsReportsReceivedFromOrder.put("RECORD_REF_ID", new TableInfo.Column("RECORD_REF_ID", "TEXT", false, 0, null, 1));
                _columnsReportsReceivedFromOrder.put("RECORD_NAME", new TableInfo.Column("RECORD_NAME", "TEXT", false, 0, null, 1));
                _columnsReportsReceivedFromOrder.put("RECORD_IMAGE_PATH", new TableInfo.Column("RECORD_IMAGE_PATH", "TEXT", false, 0, null, 1));
                _columnsReportsReceivedFromOrder.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysReportsReceivedFromOrder = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesReportsReceivedFromOrder = new HashSet<>(0);
                TableInfo _infoReportsReceivedFromOrder = new TableInfo("REPORTS_RECEIVED_FROM_ORDER", _columnsReportsReceivedFromOrder, _foreignKeysReportsReceivedFromOrder, _indicesReportsReceivedFromOrder);
                TableInfo _existingReportsReceivedFromOrder = TableInfo.read(_db, "REPORTS_RECEIVED_FROM_ORDER");
                if (!_infoReportsReceivedFromOrder.equals(_existingReportsReceivedFromOrder))
                    return new RoomOpenHelper.ValidationResult(false, "REPORTS_RECEIVED_FROM_ORDER(com.hh.healthhub.myorder.data.bo.ReportsFromOrderBo).\n Expected:\n" + _infoReportsReceivedFromOrder + "\n Found:\n" + _existingReportsReceivedFromOrder);
                // ORDER_RECORD expects two TEXT columns plus Id, for 3.
                HashMap<String, TableInfo.Column> _columnsOrderRecord = new HashMap<>(3);
                _columnsOrderRecord.put("ORDER_ID", new TableInfo.Column("ORDER_ID", "TEXT", false, 0, null, 1));
                _columnsOrderRecord.put("RECORD_ID", new TableInfo.Column("RECORD_ID", "TEXT", false, 0, null, 1));
                _columnsOrderRecord.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysOrderRecord = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesOrderRecord = new HashSet<>(0);
                TableInfo _infoOrderRecord = new TableInfo("ORDER_RECORD", _columnsOrderRecord, _foreignKeysOrderRecord, _indicesOrderRecord);
                TableInfo _existingOrderRecord = TableInfo.read(_db, "ORDER_RECORD");
                if (!_infoOrderRecord.equals(_existingOrderRecord))
                    return new RoomOpenHelper.ValidationResult(false, "ORDER_RECORD(com.hh.healthhub.myorder.data.bo.OrderRecordBo).\n Expected:\n" + _infoOrderRecord + "\n Found:\n" + _existingOrderRecord);
                // DIGITIZATION_ALBUM expects four data columns plus Id, for 5. ALBUM_CREATED_DATE
                // is stored as TEXT, not INTEGER.
                HashMap<String, TableInfo.Column> _columnsDigitizationAlbum = new HashMap<>(5);
                _columnsDigitizationAlbum.put("ALBUM_KEY", new TableInfo.Column("ALBUM_KEY", "TEXT", false, 0, null, 1));
                _columnsDigitizationAlbum.put("ALBUM_NAME", new TableInfo.Column("ALBUM_NAME", "TEXT", false, 0, null, 1));
                _columnsDigitizationAlbum.put("ALBUM_CREATED_DATE", new TableInfo.Column("ALBUM_CREATED_DATE", "TEXT", false, 0, null, 1));
                _columnsDigitizationAlbum.put("ALBUM_CATEGORY_ID", new TableInfo.Column("ALBUM_CATEGORY_ID", "INTEGER", false, 0, null, 1));
                _columnsDigitizationAlbum.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDigitizationAlbum = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDigitizationAlbum = new HashSet<>(0);
                TableInfo _infoDigitizationAlbum = new TableInfo("DIGITIZATION_ALBUM", _columnsDigitizationAlbum, _foreignKeysDigitizationAlbum, _indicesDigitizationAlbum);
                TableInfo _existingDigitizationAlbum = TableInfo.read(_db, "DIGITIZATION_ALBUM");
                if (!_infoDigitizationAlbum.equals(_existingDigitizationAlbum))
                    return new RoomOpenHelper.ValidationResult(false, "DIGITIZATION_ALBUM(com.hh.healthhub.self_digitization.data.bo.DigitizationAlbumBo).\n Expected:\n" + _infoDigitizationAlbum + "\n Found:\n" + _existingDigitizationAlbum);
                // DIGITIZATION_FILES expects five data columns plus Id, for 6.
                HashMap<String, TableInfo.Column> _columnsDigitizationFiles = new HashMap<>(6);
                _columnsDigitizationFiles.put("FILE_INDEX", new TableInfo.Column("FILE_INDEX", "INTEGER", false, 0, null, 1));
                _columnsDigitizationFiles.put("FILE_NAME", new TableInfo.Column("FILE_NAME", "TEXT", false, 0, null, 1));
                _columnsDigitizationFiles.put("FILE_CREATED_ON", new TableInfo.Column("FILE_CREATED_ON", "TEXT", false, 0, null, 1));
                _columnsDigitizationFiles.put("FILE_PATH", new TableInfo.Column("FILE_PATH", "TEXT", false, 0, null, 1));
                _columnsDigitizationFiles.put("FILE_ALBUM_KEY", new TableInfo.Column("FILE_ALBUM_KEY", "TEXT", false, 0, null, 1));
                _columnsDigitizationFiles.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDigitizationFiles = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDigitizationFiles = new HashSet<>(0);
                TableInfo _infoDigitizationFiles = new TableInfo("DIGITIZATION_FILES", _columnsDigitizationFiles, _foreignKeysDigitizationFiles, _indicesDigitizationFiles);
                TableInfo _existingDigitizationFiles = TableInfo.read(_db, "DIGITIZATION_FILES");
                if (!_infoDigitizationFiles.equals(_existingDigitizationFiles))
                    return new RoomOpenHelper.ValidationResult(false, "DIGITIZATION_FILES(com.hh.healthhub.self_digitization.data.bo.DigitizationFilesBo).\n Expected:\n" + _infoDigitizationFiles + "\n Found:\n" + _existingDigitizationFiles);
                // PDFUPLOADSTATUS expects eleven data columns plus Id, for 12.
                HashMap<String, TableInfo.Column> _columnsPDFUPLOADSTATUS = new HashMap<>(12);
                _columnsPDFUPLOADSTATUS.put("PROGRESS_COUNT", new TableInfo.Column("PROGRESS_COUNT", "INTEGER", false, 0, null, 1));
                _columnsPDFUPLOADSTATUS.put("CATEGORY_ID", new TableInfo.Column("CATEGORY_ID", "INTEGER", false, 0, null, 1));
                _columnsPDFUPLOADSTATUS.put("FILE_PATH", new TableInfo.Column("FILE_PATH", "TEXT", false, 0, null, 1));
                _columnsPDFUPLOADSTATUS.put("USER_ID", new TableInfo.Column("USER_ID", "INTEGER", false, 0, null, 1));
                _columnsPDFUPLOADSTATUS.put("STATUS_ID", new TableInfo.Column("STATUS_ID", "INTEGER", false, 0, null, 1));
                _columnsPDFUPLOADSTATUS.put("CREATED_AT", new TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, 1));
                _columnsPDFUPLOADSTATUS.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsPDFUPLOADSTATUS.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, 1));
                _columnsPDFUPLOADSTATUS.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, 1));
                _columnsPDFUPLOADSTATUS.put("UPLOADED_FROM", new TableInfo.Column("UPLOADED_FROM", "INTEGER", false, 0, null, 1));
                _columnsPDFUPLOADSTATUS.put("FOLDER_ID", new TableInfo.Column("FOLDER_ID", "INTEGER", false, 0, null, 1));
                _columnsPDFUPLOADSTATUS.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPDFUPLOADSTATUS = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPDFUPLOADSTATUS = new HashSet<>(0);
                TableInfo _infoPDFUPLOADSTATUS = new TableInfo("PDFUPLOADSTATUS", _columnsPDFUPLOADSTATUS, _foreignKeysPDFUPLOADSTATUS, _indicesPDFUPLOADSTATUS);
                TableInfo _existingPDFUPLOADSTATUS = TableInfo.read(_db, "PDFUPLOADSTATUS");
                if (!_infoPDFUPLOADSTATUS.equals(_existingPDFUPLOADSTATUS))
                    return new RoomOpenHelper.ValidationResult(false, "PDFUPLOADSTATUS(com.hh.healthhub.data.bo.PdfUploadStatusBo).\n Expected:\n" + _infoPDFUPLOADSTATUS + "\n Found:\n" + _existingPDFUPLOADSTATUS);
                // LINK_FOLDERS expects eleven data columns plus Id, for 12. PARTNER_ID is TEXT in
                // this table.
                HashMap<String, TableInfo.Column> _columnsLinkFolders = new HashMap<>(12);
                _columnsLinkFolders.put("LINK_ID", new TableInfo.Column("LINK_ID", "INTEGER", false, 0, null, 1));
                _columnsLinkFolders.put("LINK", new TableInfo.Column("LINK", "TEXT", false, 0, null, 1));
                _columnsLinkFolders.put("NO_OF_VIEWS", new TableInfo.Column("NO_OF_VIEWS", "INTEGER", false, 0, null, 1));
                _columnsLinkFolders.put("PASS_CODE", new TableInfo.Column("PASS_CODE", "TEXT", false, 0, null, 1));
                _columnsLinkFolders.put("ICON_URL", new TableInfo.Column("ICON_URL", "TEXT", false, 0, null, 1));
                _columnsLinkFolders.put("APP_NAME", new TableInfo.Column("APP_NAME", "TEXT", false, 0, null, 1));
                _columnsLinkFolders.put("VALID_TILL", new TableInfo.Column("VALID_TILL", "INTEGER", false, 0, null, 1));
                _columnsLinkFolders.put("IS_PARTNER_SHARE", new TableInfo.Column("IS_PARTNER_SHARE", "INTEGER", false, 0, null, 1));
                _columnsLinkFolders.put("PARTNER_ID", new TableInfo.Column("PARTNER_ID", "TEXT", false, 0, null, 1));
                _columnsLinkFolders.put("PARTNER_NAME", new TableInfo.Column("PARTNER_NAME", "TEXT", false, 0, null, 1));
                _columnsLinkFolders.put("PARTNER_MOBILE_NO", new TableInfo.Column("PARTNER_MOBILE_NO", "TEXT", false, 0, null, 1));
                _columnsLinkFolders.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysLinkFolders = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesLinkFolders = new HashSet<>(0);
                TableInfo _infoLinkFolders = new TableInfo("LINK_FOLDERS", _columnsLinkFolders, _foreignKeysLinkFolders, _indicesLinkFolders);
                TableInfo _existingLinkFolders = TableInfo.read(_db, "LINK_FOLDERS");
                if (!_infoLinkFolders.equals(_existingLinkFolders))
                    return new RoomOpenHelper.ValidationResult(false, "LINK_FOLDERS(com.hh.healthhub.outsideappsharing.beans.LinkFolderBo).\n Expected:\n" + _infoLinkFolders + "\n Found:\n" + _existingLinkFolders);
                // DYNAMIC_DATA_BO expects twelve data columns plus Id, for 13.
                HashMap<String, TableInfo.Column> _columnsDynamicDataBo = new HashMap<>(13);
                _columnsDynamicDataBo.put("VERSION_NO", new TableInfo.Column("VERSION_NO", "TEXT", false, 0, null, 1));
                _columnsDynamicDataBo.put("CHECKSUM", new TableInfo.Column("CHECKSUM", "TEXT", false, 0, null, 1));
                _columnsDynamicDataBo.put("FREQUENCY", new TableInfo.Column("FREQUENCY", "TEXT", false, 0, null, 1));
                _columnsDynamicDataBo.put("COMPONENT_NAME", new TableInfo.Column("COMPONENT_NAME", "TEXT", false, 0, null, 1));
                _columnsDynamicDataBo.put("DYNAMIC_DATA_JSON", new TableInfo.Column("DYNAMIC_DATA_JSON", "TEXT", false, 0, null, 1));
                _columnsDynamicDataBo.put("LAST_UPDATED_AT", new TableInfo.Column("LAST_UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsDynamicDataBo.put("MODULE_REFERENCE_NAME", new TableInfo.Column("MODULE_REFERENCE_NAME", "TEXT", false, 0, null, 1));
                _columnsDynamicDataBo.put("LAYOUT_VERSION_NO", new TableInfo.Column("LAYOUT_VERSION_NO", "TEXT", false, 0, null, 1));
                _columnsDynamicDataBo.put("UI_APP_VERSION", new TableInfo.Column("UI_APP_VERSION", "TEXT", false, 0, null, 1));
                _columnsDynamicDataBo.put("LAST_SYNC_TIME", new TableInfo.Column("LAST_SYNC_TIME", "TEXT", false, 0, null, 1));
                _columnsDynamicDataBo.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", false, 0, null, 1));
                _columnsDynamicDataBo.put("TTL", new TableInfo.Column("TTL", "TEXT", false, 0, null, 1));
                _columnsDynamicDataBo.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDynamicDataBo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDynamicDataBo = new HashSet<>(0);
                TableInfo _infoDynamicDataBo = new TableInfo("DYNAMIC_DATA_BO", _columnsDynamicDataBo, _foreignKeysDynamicDataBo, _indicesDynamicDataBo);
                TableInfo _existingDynamicDataBo = TableInfo.read(_db, "DYNAMIC_DATA_BO");
                if (!_infoDynamicDataBo.equals(_existingDynamicDataBo))
                    return new RoomOpenHelper.ValidationResult(false, "DYNAMIC_DATA_BO(com.hh.healthhub.data.bo.DynamicDataBo).\n Expected:\n" + _infoDynamicDataBo + "\n Found:\n" + _existingDynamicDataBo);
                // DYNAMIC_LAYOUT expects eleven data columns plus Id, for 12.
                HashMap<String, TableInfo.Column> _columnsDynamicLayout = new HashMap<>(12);
                _columnsDynamicLayout.put("VERSION_NO", new TableInfo.Column("VERSION_NO", "TEXT", false, 0, null, 1));
                _columnsDynamicLayout.put("CHECKSUM", new TableInfo.Column("CHECKSUM", "TEXT", false, 0, null, 1));
                _columnsDynamicLayout.put("FREQUENCY", new TableInfo.Column("FREQUENCY", "TEXT", false, 0, null, 1));
                _columnsDynamicLayout.put("MODULE_NAME", new TableInfo.Column("MODULE_NAME", "TEXT", false, 0, null, 1));
                _columnsDynamicLayout.put("JSON_DATA", new TableInfo.Column("JSON_DATA", "TEXT", false, 0, null, 1));
                _columnsDynamicLayout.put("LAST_UPDATED_AT", new TableInfo.Column("LAST_UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsDynamicLayout.put("STATUS", new TableInfo.Column("STATUS", "INTEGER", false, 0, null, 1));
                _columnsDynamicLayout.put("DELETE_STATUS", new TableInfo.Column("DELETE_STATUS", "TEXT", false, 0, null, 1));
                _columnsDynamicLayout.put("UI_APP_VERSION", new TableInfo.Column("UI_APP_VERSION", "TEXT", false, 0, null, 1));
                _columnsDynamicLayout.put("LAST_SYNC_TIME", new TableInfo.Column("LAST_SYNC_TIME", "TEXT", false, 0, null, 1));
                _columnsDynamicLayout.put("TTL", new TableInfo.Column("TTL", "TEXT", false, 0, null, 1));
                _columnsDynamicLayout.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDynamicLayout = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDynamicLayout = new HashSet<>(0);
                TableInfo _infoDynamicLayout = new TableInfo("DYNAMIC_LAYOUT", _columnsDynamicLayout, _foreignKeysDynamicLayout, _indicesDynamicLayout);
                TableInfo _existingDynamicLayout = TableInfo.read(_db, "DYNAMIC_LAYOUT");
                if (!_infoDynamicLayout.equals(_existingDynamicLayout))
                    return new RoomOpenHelper.ValidationResult(false, "DYNAMIC_LAYOUT(com.hh.healthhub.data.bo.DynamicLayoutBo).\n Expected:\n" + _infoDynamicLayout + "\n Found:\n" + _existingDynamicLayout);
                // MODULE_UI_FONT expects six TEXT columns plus Id, for 7.
                HashMap<String, TableInfo.Column> _columnsModuleUiFont = new HashMap<>(7);
                _columnsModuleUiFont.put("FONT_URL", new TableInfo.Column("FONT_URL", "TEXT", false, 0, null, 1));
                _columnsModuleUiFont.put("MODULE_NAME", new TableInfo.Column("MODULE_NAME", "TEXT", false, 0, null, 1));
                _columnsModuleUiFont.put("UI_APP_VERSION", new TableInfo.Column("UI_APP_VERSION", "TEXT", false, 0, null, 1));
                _columnsModuleUiFont.put("MODULE_VERSION", new TableInfo.Column("MODULE_VERSION", "TEXT", false, 0, null, 1));
                _columnsModuleUiFont.put("FONT_PATH", new TableInfo.Column("FONT_PATH", "TEXT", false, 0, null, 1));
                _columnsModuleUiFont.put("FONT_NAME", new TableInfo.Column("FONT_NAME", "TEXT", false, 0, null, 1));
                _columnsModuleUiFont.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysModuleUiFont = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesModuleUiFont = new HashSet<>(0);
                TableInfo _infoModuleUiFont = new TableInfo("MODULE_UI_FONT", _columnsModuleUiFont, _foreignKeysModuleUiFont, _indicesModuleUiFont);
                TableInfo _existingModuleUiFont = TableInfo.read(_db, "MODULE_UI_FONT");
                if (!_infoModuleUiFont.equals(_existingModuleUiFont))
                    return new RoomOpenHelper.ValidationResult(false, "MODULE_UI_FONT(com.hh.healthhub.data.bo.ModuleFontBo).\n Expected:\n" + _infoModuleUiFont + "\n Found:\n" + _existingModuleUiFont);
                // GET_ALL_USER_DATA_JSON_CONTENT expects one TEXT column plus Id, for 2.
                HashMap<String, TableInfo.Column> _columnsGetAllUserDataJsonContent = new HashMap<>(2);
                _columnsGetAllUserDataJsonContent.put("JSON_CONTENT", new TableInfo.Column("JSON_CONTENT", "TEXT", false, 0, null, 1));
                _columnsGetAllUserDataJsonContent.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysGetAllUserDataJsonContent = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesGetAllUserDataJsonContent = new HashSet<>(0);
                TableInfo _infoGetAllUserDataJsonContent = new TableInfo("GET_ALL_USER_DATA_JSON_CONTENT", _columnsGetAllUserDataJsonContent, _foreignKeysGetAllUserDataJsonContent, _indicesGetAllUserDataJsonContent);
                TableInfo _existingGetAllUserDataJsonContent = TableInfo.read(_db, "GET_ALL_USER_DATA_JSON_CONTENT");
                if (!_infoGetAllUserDataJsonContent.equals(_existingGetAllUserDataJsonContent))
                    return new RoomOpenHelper.ValidationResult(false, "GET_ALL_USER_DATA_JSON_CONTENT(com.hh.healthhub.performanceimprovement.model.GetAllUserDataBo).\n Expected:\n" + _infoGetAllUserDataJsonContent + "\n Found:\n" + _existingGetAllUserDataJsonContent);
                // CLIENT_SETTINGS expects five data columns plus Id, for 6.
                HashMap<String, TableInfo.Column> _columnsClientSettings = new HashMap<>(6);
                _columnsClientSettings.put("SETTING_TYPE", new TableInfo.Column("SETTING_TYPE", "TEXT", false, 0, null, 1));
                _columnsClientSettings.put("SETTINGS", new TableInfo.Column("SETTINGS", "TEXT", false, 0, null, 1));
                _columnsClientSettings.put("HASHCODE", new TableInfo.Column("HASHCODE", "TEXT", false, 0, null, 1));
                _columnsClientSettings.put("CREATED_AT", new TableInfo.Column("CREATED_AT", "INTEGER", false, 0, null, 1));
                _columnsClientSettings.put("UPDATED_AT", new TableInfo.Column("UPDATED_AT", "INTEGER", false, 0, null, 1));
                _columnsClientSettings.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysClientSettings = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesClientSettings = new HashSet<>(0);
                TableInfo _infoClientSettings = new TableInfo("CLIENT_SETTINGS", _columnsClientSettings, _foreignKeysClientSettings, _indicesClientSettings);
                TableInfo _existingClientSettings = TableInfo.read(_db, "CLIENT_SETTINGS");
                if (!_infoClientSettings.equals(_existingClientSettings))
                    return new RoomOpenHelper.ValidationResult(false, "CLIENT_SETTINGS(com.hh.healthhub.settings.contactus.repository.disk.bo.ClientSettingsBo).\n Expected:\n" + _infoClientSettings + "\n Found:\n" + _existingClientSettings);
                // COUNTRY_DATA expects five data columns plus Id, for 6. Two of them are the only
                // NOT NULL columns outside recent_city and IN_APP_NOTIFICATIONS.
                HashMap<String, TableInfo.Column> _columnsCountryData = new HashMap<>(6);
                _columnsCountryData.put("COUNTRY_ISO", new TableInfo.Column("COUNTRY_ISO", "TEXT", false, 0, null, 1));
                _columnsCountryData.put("COUNTRY_NAME", new TableInfo.Column("COUNTRY_NAME", "TEXT", false, 0, null, 1));
                // notNull is true here to match COUNTRY_CODE INTEGER NOT NULL. If either side
                // drops the constraint, validation fails after a migration.
                _columnsCountryData.put("COUNTRY_CODE", new TableInfo.Column("COUNTRY_CODE", "INTEGER", true, 0, null, 1));
                _columnsCountryData.put("COUNTRY_CODE_STRING", new TableInfo.Column("COUNTRY_CODE_STRING", "TEXT", false, 0, null, 1));
                _columnsCountryData.put("PRIORITY_LIST_TYPE", new TableInfo.Column("PRIORITY_LIST_TYPE", "INTEGER", true, 0, null, 1));
                _columnsCountryData.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCountryData = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCountryData = new HashSet<>(0);
                TableInfo _infoCountryData = new TableInfo("COUNTRY_DATA", _columnsCountryData, _foreignKeysCountryData, _indicesCountryData);
                TableInfo _existingCountryData = TableInfo.read(_db, "COUNTRY_DATA");
                if (!_infoCountryData.equals(_existingCountryData))
                    return new RoomOpenHelper.ValidationResult(false, "COUNTRY_DATA(com.hh.healthhub.countryselection.data.models.CountryDataBo).\n Expected:\n" + _infoCountryData + "\n Found:\n" + _existingCountryData);
                // health_tips expects three data columns plus Id, for 4, using the exact
                // lower-case names from the CREATE statement.
                HashMap<String, TableInfo.Column> _columnsHealthTips = new HashMap<>(4);
                _columnsHealthTips.put("health_tip_id", new TableInfo.Column("health_tip_id", "INTEGER", false, 0, null, 1));
                _columnsHealthTips.put("health_tip", new TableInfo.Column("health_tip", "TEXT", false, 0, null, 1));
                _columnsHealthTips.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsHealthTips.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHealthTips = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHealthTips = new HashSet<>(0);
                TableInfo _infoHealthTips = new TableInfo("health_tips", _columnsHealthTips, _foreignKeysHealthTips, _indicesHealthTips);
                TableInfo _existingHealthTips = TableInfo.read(_db, "health_tips");
                if (!_infoHealthTips.equals(_existingHealthTips))
                    return new RoomOpenHelper.ValidationResult(false, "health_tips(com.hh.healthhub.data.bo.HealthTipBo).\n Expected:\n" + _infoHealthTips + "\n Found:\n" + _existingHealthTips);
                // recent_city expects nine data columns plus Id, for 10.
                HashMap<String, TableInfo.Column> _columnsRecentCity = new HashMap<>(10);
                // The four columns declared NOT NULL in the CREATE statement (CITY_ID, LAT, LNG,
                // ACCESSED_AT) carry notNull true here. The text columns stay false.
                _columnsRecentCity.put("CITY_ID", new TableInfo.Column("CITY_ID", "INTEGER", true, 0, null, 1));
                _columnsRecentCity.put("LAT", new TableInfo.Column("LAT", "REAL", true, 0, null, 1));
                _columnsRecentCity.put("LNG", new TableInfo.Column("LNG", "REAL", true, 0, null, 1));
                _columnsRecentCity.put("CITY", new TableInfo.Column("CITY", "TEXT", false, 0, null, 1));
                _columnsRecentCity.put("STATE", new TableInfo.Column("STATE", "TEXT", false, 0, null, 1));
                _columnsRecentCity.put("COUNTRY", new TableInfo.Column("COUNTRY", "TEXT", false, 0, null, 1));
                _columnsRecentCity.put("SUBLOCALITY", new TableInfo.Column("SUBLOCALITY", "TEXT", false, 0, null, 1));
                _columnsRecentCity.put("ACCESSED_AT", new TableInfo.Column("ACCESSED_AT", "INTEGER", true, 0, null, 1));
                _columnsRecentCity.put("SEARCH_TYPE", new TableInfo.Column("SEARCH_TYPE", "TEXT", false, 0, null, 1));
                _columnsRecentCity.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRecentCity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesRecentCity = new HashSet<>(0);
                TableInfo _infoRecentCity = new TableInfo("recent_city", _columnsRecentCity, _foreignKeysRecentCity, _indicesRecentCity);
                TableInfo _existingRecentCity = TableInfo.read(_db, "recent_city");
                if (!_infoRecentCity.equals(_existingRecentCity))
                    return new RoomOpenHelper.ValidationResult(false, "recent_city(com.hh.healthhub.data.bo.RecentCityBo).\n Expected:\n" + _infoRecentCity + "\n Found:\n" + _existingRecentCity);
                // TAG_FOLDER_REL expects two INTEGER columns plus Id, for 3.
                HashMap<String, TableInfo.Column> _columnsTagFolderRel = new HashMap<>(3);
                _columnsTagFolderRel.put("TAG_ID", new TableInfo.Column("TAG_ID", "INTEGER", false, 0, null, 1));
                _columnsTagFolderRel.put("FOLDER_ID", new TableInfo.Column("FOLDER_ID", "INTEGER", false, 0, null, 1));
                _columnsTagFolderRel.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTagFolderRel = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTagFolderRel = new HashSet<>(0);
                TableInfo _infoTagFolderRel = new TableInfo("TAG_FOLDER_REL", _columnsTagFolderRel, _foreignKeysTagFolderRel, _indicesTagFolderRel);
                TableInfo _existingTagFolderRel = TableInfo.read(_db, "TAG_FOLDER_REL");
                if (!_infoTagFolderRel.equals(_existingTagFolderRel))
                    return new RoomOpenHelper.ValidationResult(false, "TAG_FOLDER_REL(com.hh.healthhub.data.bo.TagFolderRel).\n Expected:\n" + _infoTagFolderRel + "\n Found:\n" + _existingTagFolderRel);
                // LANGUAGE_DATA_BO expects four TEXT columns plus Id, for 5.
                HashMap<String, TableInfo.Column> _columnsLanguageDataBo = new HashMap<>(5);
                _columnsLanguageDataBo.put("CHECKSUM", new TableInfo.Column("CHECKSUM", "TEXT", false, 0, null, 1));
                _columnsLanguageDataBo.put("UI_APP_VERSION", new TableInfo.Column("UI_APP_VERSION", "TEXT", false, 0, null, 1));
                _columnsLanguageDataBo.put("LANGUAGE_CODE", new TableInfo.Column("LANGUAGE_CODE", "TEXT", false, 0, null, 1));
                _columnsLanguageDataBo.put("LANGUAGE_DATA_JSON", new TableInfo.Column("LANGUAGE_DATA_JSON", "TEXT", false, 0, null, 1));
                _columnsLanguageDataBo.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysLanguageDataBo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesLanguageDataBo = new HashSet<>(0);
                TableInfo _infoLanguageDataBo = new TableInfo("LANGUAGE_DATA_BO", _columnsLanguageDataBo, _foreignKeysLanguageDataBo, _indicesLanguageDataBo);
                TableInfo _existingLanguageDataBo = TableInfo.read(_db, "LANGUAGE_DATA_BO");
                if (!_infoLanguageDataBo.equals(_existingLanguageDataBo))
                    return new RoomOpenHelper.ValidationResult(false, "LANGUAGE_DATA_BO(com.hh.healthhub.localization.dynamic.repository.disk.bo.LanguageDataBo).\n Expected:\n" + _infoLanguageDataBo + "\n Found:\n" + _existingLanguageDataBo);
                // IN_APP_NOTIFICATIONS expects eleven columns and no Id, so the map is sized 11.
                HashMap<String, TableInfo.Column> _columnsInAppNotifications = new HashMap<>(11);
                // notificationId is notNull with primary-key position 1. Every other column here
                // has position 0 and notNull true.
                _columnsInAppNotifications.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 1, null, 1));
                _columnsInAppNotifications.put("read_status", new TableInfo.Column("read_status", "INTEGER", true, 0, null, 1));
                _columnsInAppNotifications.put("action_type", new TableInfo.Column("action_type", "INTEGER", true, 0, null, 1));
                _columnsInAppNotifications.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsInAppNotifications.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, 1));
                _columnsInAppNotifications.put("sync_action_group", new TableInfo.Column("sync_action_group", "TEXT", true, 0, null, 1));
                _columnsInAppNotifications.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, 1));
                _columnsInAppNotifications.put("notification_type", new TableInfo.Column("notification_type", "INTEGER", true, 0, null, 1));
                _columnsInAppNotifications.put("notfication_message", new TableInfo.Column("notfication_message", "TEXT", true, 0, null, 1));
                _columnsInAppNotifications.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsInAppNotifications.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysInAppNotifications = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesInAppNotifications = new HashSet<>(0);
                TableInfo _infoInAppNotifications = new TableInfo("IN_APP_NOTIFICATIONS", _columnsInAppNotifications, _foreignKeysInAppNotifications, _indicesInAppNotifications);
                TableInfo _existingInAppNotifications = TableInfo.read(_db, "IN_APP_NOTIFICATIONS");
                if (!_infoInAppNotifications.equals(_existingInAppNotifications))
                    return new RoomOpenHelper.ValidationResult(false, "IN_APP_NOTIFICATIONS(com.hh.healthhub.notification.db.InAppNotificationBo).\n Expected:\n" + _infoInAppNotifications + "\n Found:\n" + _existingInAppNotifications);
                // Reached only when all 39 tables match. Room then carries on opening the
                // database.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8ff1f3a55746ab4b94b757ac303bfe9f", "c66ba800b635082f80b974ca1786e618");
        // config.name becomes the file name. Under the framework helper a null name gives an
        // in-memory database. The helper itself comes from whichever factory the builder
        // configured.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelper)
                .build();
        // Creating the helper does not open the file. The delegate callbacks above run when Room
        // first asks it for a readable or writable database.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /** Empties every table in one transaction (RoomDatabase.clearAllTables). */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        // The deletes, checkpoint and VACUUM below can take a long time.
        super.assertNotMainThread();
        // Getting the writable connection may open the file for the first time, which would run
        // the create or migrate callbacks before any delete.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Uses Room's beginTransaction rather than the raw connection's, so the invalidation
            // tracker syncs first and is refreshed when the transaction ends. Observers of these
            // tables then learn that they were cleared.
            super.beginTransaction();
            // The order of the deletes does not matter because no table declares a foreign key.
            // The list must stay in step with createAllTables, or a newly added table would keep
            // its rows.
            for (String table : new String[] { "APP_SETTING", "FOLDERS", "FOLDER_INVITATIONS", "FOLDER_RECORDS_REL", "HEALTH_PARAMETER_VALUES", "NOTIFICATIONS", "PAGES", "PARTNERS", "PROBABLE_ACCOUNTS", "PROBABLE_PATIENT_ACCOUNT", "PROBABLE_PATIENT_ACCOUNT_CATEGORY", "RECORDS", "RECORD_STATUS", "TAGS", "TAG_REL", "TAG_TYPES", "USERS", "USER_FOLDERS_REL", "WALLET_ACCOUNTS", "MEDICAL_DETAILS", "LAB_TEST_ORDERS", "MY_ORDERS", "REPORTS_RECEIVED_FROM_ORDER", "ORDER_RECORD", "DIGITIZATION_ALBUM", "DIGITIZATION_FILES", "PDFUPLOADSTATUS", "LINK_FOLDERS", "DYNAMIC_DATA_BO", "DYNAMIC_LAYOUT", "MODULE_UI_FONT", "GET_ALL_USER_DATA_JSON_CONTENT", "CLIENT_SETTINGS", "COUNTRY_DATA", "health_tips", "recent_city", "TAG_FOLDER_REL", "LANGUAGE_DATA_BO", "IN_APP_NOTIFICATIONS" }) {
                // DELETE without WHERE removes every row but leaves the AUTOINCREMENT counters in
                // sqlite_sequence. Ids assigned after a clear therefore continue above the
                // previous highest value.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // If any DELETE throws, this line is skipped and endTransaction rolls back all tables,
            // so the clear either empties every table or none.
            super.setTransactionSuccessful();
        } finally {
            // Sits in the finally block so it runs on failure too, committing or rolling back the
            // transaction opened above.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When clearAllTables runs nested in a
            // caller's transaction, the outer one is still open here and the vacuum is skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the database file to give back the space that the deletes freed.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Room calls this while setting up the database. The tracker watches the listed tables and
     * tells registered observers and observable queries which tables changed after a write.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty because no table here is mapped to a shadow table.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        // Empty because the schema declares no views, so no view name expands to underlying
        // tables.
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Names must match the CREATE TABLE names exactly. The tracker rejects an observer that
        // asks for a name not in this array.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[] { "APP_SETTING", "FOLDERS", "FOLDER_INVITATIONS", "FOLDER_RECORDS_REL", "HEALTH_PARAMETER_VALUES", "NOTIFICATIONS", "PAGES", "PARTNERS", "PROBABLE_ACCOUNTS", "PROBABLE_PATIENT_ACCOUNT", "PROBABLE_PATIENT_ACCOUNT_CATEGORY", "RECORDS", "RECORD_STATUS", "TAGS", "TAG_REL", "TAG_TYPES", "USERS", "USER_FOLDERS_REL", "WALLET_ACCOUNTS", "MEDICAL_DETAILS", "LAB_TEST_ORDERS", "MY_ORDERS", "REPORTS_RECEIVED_FROM_ORDER", "ORDER_RECORD", "DIGITIZATION_ALBUM", "DIGITIZATION_FILES", "PDFUPLOADSTATUS", "LINK_FOLDERS", "DYNAMIC_DATA_BO", "DYNAMIC_LAYOUT", "MODULE_UI_FONT", "GET_ALL_USER_DATA_JSON_CONTENT", "CLIENT_SETTINGS", "COUNTRY_DATA", "health_tips", "recent_city", "TAG_FOLDER_REL", "LANGUAGE_DATA_BO", "IN_APP_NOTIFICATIONS" });
    }

    /**
     * Declares no auto-migrations. Upgrades to version 51 therefore depend on Migration objects
     * supplied through the builder, or on the destructive fallback through dropAllTables.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Arrays.asList over a zero-length array gives a fixed-size empty list. Adding to it
        // throws UnsupportedOperationException.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because there are no auto-migrations that could need a spec. Each call returns a
        // new mutable set.
        return new HashSet<>();
    }

    @Override
    public ConsentDao consentDao() {
        // Double-checked lazy creation. The unlocked read returns the cached object on most calls,
        // and only callers that find the field null go on to take the lock.
        if (this.consentDao != null)
            return this.consentDao;
        // Locks on this database object, the same monitor every accessor in this class uses.
        // First-time construction of different objects is therefore serialized, and a slow
        // constructor delays other accessors' first calls.
        synchronized (this) {
            // The second check under the lock stops two threads that both saw null above from each
            // building a DatabaseDeleter. The later thread returns the instance the earlier one
            // stored.
            if (this.consentDao == null)
                this.consentDao = new DatabaseDeleter(this);
            return this.consentDao;
        }
    }

    @Override
    public ChecklistDao checklistDao() {
        // Returns the cached ChecklistDaoImpl without locking once it exists. Its converter list
        // is registered under the ChecklistDao key in getRequiredTypeConverters.
        if (this.checklistDao != null)
            return this.checklistDao;
        synchronized (this) {
            // If the constructor throws, the field stays null and the exception reaches the
            // caller. The next call tries to build the object again.
            if (this.checklistDao == null)
                this.checklistDao = new ChecklistDaoImpl(this);
            return this.checklistDao;
        }
    }

    @Override
    public NoteDao noteDao() {
        // Builds one NoteDaoImpl per database instance. The converter map reads NoteDao's list
        // from the same class.
        if (this.noteDao != null)
            return this.noteDao;
        synchronized (this) {
            if (this.noteDao == null)
                this.noteDao = new NoteDaoImpl(this);
            return this.noteDao;
        }
    }

    @Override
    public CommentDao commentDao() {
        // Returns a UserDataJsonDao typed as CommentDao. The converter map also takes the
        // CommentDao list from UserDataJsonDao, so a change to the concrete class must be made in
        // both places.
        if (this.commentDao != null)
            return this.commentDao;
        synchronized (this) {
            if (this.commentDao == null)
                this.commentDao = new UserDataJsonDao(this);
            return this.commentDao;
        }
    }

    /**
     * Same lazy pattern. AppSettingDaoImpl pairs with the AppSettingDao key.
     */
    @Override
    public AppSettingDao appSettingDao() {
        // After the first successful call the field is non-null, so later calls return here and
        // never touch the lock.
        if (this.appSettingDao != null)
            return this.appSettingDao;
        synchronized (this) {
            if (this.appSettingDao == null)
                this.appSettingDao = new AppSettingDaoImpl(this);
            return this.appSettingDao;
        }
    }

    @Override
    public PreferenceDao preferenceDao() {
        // Builds one PreferenceDaoImpl per database instance and reuses it afterwards.
        if (this.preferenceDao != null)
            return this.preferenceDao;
        synchronized (this) {
            if (this.preferenceDao == null)
                this.preferenceDao = new PreferenceDaoImpl(this);
            return this.preferenceDao;
        }
    }

    @Override
    public AttributeDao attributeDao() {
        // Returns a CountryDataDao typed as AttributeDao. The AttributeDao entry in the converter
        // map comes from CountryDataDao.getTypeConverters.
        if (this.attributeDao != null)
            return this.attributeDao;
        synchronized (this) {
            if (this.attributeDao == null)
                this.attributeDao = new CountryDataDao(this);
            return this.attributeDao;
        }
    }

    @Override
    public ReminderDao reminderDao() {
        // Returns a FolderInvitationDao typed as ReminderDao. Its converter list is taken from
        // FolderInvitationDao under the ReminderDao key.
        if (this.reminderDao != null)
            return this.reminderDao;
        synchronized (this) {
            if (this.reminderDao == null)
                this.reminderDao = new FolderInvitationDao(this);
            return this.reminderDao;
        }
    }

    @Override
    public AccountDao accountDao() {
        // Returns a FolderDao typed as AccountDao, built once under the shared lock.
        if (this.accountDao != null)
            return this.accountDao;
        synchronized (this) {
            if (this.accountDao == null)
                this.accountDao = new FolderDao(this);
            return this.accountDao;
        }
    }

    @Override
    public AssociationDao associationDao() {
        // Returns a FolderRecordDao typed as AssociationDao, built once under the shared lock.
        if (this.associationDao != null)
            return this.associationDao;
        synchronized (this) {
            if (this.associationDao == null)
                this.associationDao = new FolderRecordDao(this);
            return this.associationDao;
        }
    }

    /**
     * Same lazy pattern. RecordDaoImpl backs RecordDao. documentDao builds a separate
     * DocumentDaoImpl, so the two accessors return different objects.
     */
    @Override
    public RecordDao recordDao() {
        // The lock is taken only while the field is still null. After that, every call returns
        // from this check.
        if (this.recordDao != null)
            return this.recordDao;
        synchronized (this) {
            if (this.recordDao == null)
                this.recordDao = new RecordDaoImpl(this);
            return this.recordDao;
        }
    }

    @Override
    public CategoryDao categoryDao() {
        // Builds one CategoryDaoImpl per database instance. The CategoryDao entry in the converter
        // map comes from the same class.
        if (this.categoryDao != null)
            return this.categoryDao;
        synchronized (this) {
            if (this.categoryDao == null)
                this.categoryDao = new CategoryDaoImpl(this);
            return this.categoryDao;
        }
    }

    @Override
    public ItemStore itemStore() {
        // Returns an InAppNotificationDao typed as ItemStore. The ItemStore converter entry is
        // read from InAppNotificationDao.emptyClassList.
        if (this.itemStore != null)
            return this.itemStore;
        synchronized (this) {
            if (this.itemStore == null)
                this.itemStore = new InAppNotificationDao(this);
            return this.itemStore;
        }
    }

    @Override
    public ExportDao exportDao() {
        // Builds one ExportDaoImpl per database instance and reuses it afterwards.
        if (this.exportDao != null)
            return this.exportDao;
        synchronized (this) {
            if (this.exportDao == null)
                this.exportDao = new ExportDaoImpl(this);
            return this.exportDao;
        }
    }

    @Override
    public AccessDao accessDao() {
        // Builds one AccessDaoImpl per database instance and reuses it afterwards.
        if (this.accessDao != null)
            return this.accessDao;
        synchronized (this) {
            if (this.accessDao == null)
                this.accessDao = new AccessDaoImpl(this);
            return this.accessDao;
        }
    }

    @Override
    public SearchDao searchDao() {
        // Builds one SearchDaoImpl per database instance and reuses it afterwards.
        if (this.searchDao != null)
            return this.searchDao;
        synchronized (this) {
            if (this.searchDao == null)
                this.searchDao = new SearchDaoImpl(this);
            return this.searchDao;
        }
    }

    /**
     * Same lazy pattern. The object is a DocumentDaoImpl, keyed as DocumentDao, and is distinct from
     * the RecordDaoImpl held by recordDao.
     */
    @Override
    public DocumentDao documentDao() {
        // The fast path reads the volatile field once more under the lock. A DocumentDaoImpl
        // stored by a racing thread is therefore seen, and a second one is not built.
        if (this.documentDao != null)
            return this.documentDao;
        synchronized (this) {
            if (this.documentDao == null)
                this.documentDao = new DocumentDaoImpl(this);
            return this.documentDao;
        }
    }

    @Override
    public ListStore listStore() {
        // Builds one ListStoreImpl per database instance and reuses it afterwards.
        if (this.listStore != null)
            return this.listStore;
        synchronized (this) {
            if (this.listStore == null)
                this.listStore = new ListStoreImpl(this);
            return this.listStore;
        }
    }

    @Override
    public HistoryDao historyDao() {
        // Returns a UserFolderRelDao typed as HistoryDao. Its converter list is registered under
        // the HistoryDao key.
        if (this.historyDao != null)
            return this.historyDao;
        synchronized (this) {
            if (this.historyDao == null)
                this.historyDao = new UserFolderRelDao(this);
            return this.historyDao;
        }
    }

    @Override
    public LinkFolderDao linkFolderDao() {
        // Builds one LinkFolderDaoImpl per database instance. Its converter list comes from
        // LinkFolderDaoImpl.getRequiredConverters.
        if (this.linkFolderDao != null)
            return this.linkFolderDao;
        synchronized (this) {
            if (this.linkFolderDao == null)
                this.linkFolderDao = new LinkFolderDaoImpl(this);
            return this.linkFolderDao;
        }
    }

    @Override
    public AppPreferences appPreferences() {
        // Builds one AppPreferencesImpl per database instance, constructed with this database.
        if (this.appPreferences != null)
            return this.appPreferences;
        synchronized (this) {
            if (this.appPreferences == null)
                this.appPreferences = new AppPreferencesImpl(this);
            return this.appPreferences;
        }
    }

    @Override
    public SyncDao syncDao() {
        // Builds one SyncDaoImpl per database instance and reuses it afterwards.
        if (this.syncDao != null)
            return this.syncDao;
        synchronized (this) {
            if (this.syncDao == null)
                this.syncDao = new SyncDaoImpl(this);
            return this.syncDao;
        }
    }

    @Override
    public ReadingDao readingDao() {
        // Returns an OrderDaoImpl typed as ReadingDao. The ReadingDao converter entry is read from
        // OrderDaoImpl.
        if (this.readingDao != null)
            return this.readingDao;
        synchronized (this) {
            if (this.readingDao == null)
                this.readingDao = new OrderDaoImpl(this);
            return this.readingDao;
        }
    }

    @Override
    public NotificationDao notificationDao() {
        // Builds one NotificationDaoImpl per database instance and reuses it afterwards.
        if (this.notificationDao != null)
            return this.notificationDao;
        synchronized (this) {
            if (this.notificationDao == null)
                this.notificationDao = new NotificationDaoImpl(this);
            return this.notificationDao;
        }
    }

    @Override
    public FileDao fileDao() {
        // Returns an OrderRecordDao typed as FileDao. The FileDao converter entry is read from
        // OrderRecordDao.
        if (this.fileDao != null)
            return this.fileDao;
        synchronized (this) {
            if (this.fileDao == null)
                this.fileDao = new OrderRecordDao(this);
            return this.fileDao;
        }
    }

    /**
     * Same lazy pattern. PartnerDaoImpl pairs with the PartnerDao key.
     */
    @Override
    public PartnerDao partnerDao() {
        // Once the PartnerDaoImpl exists, this unlocked check returns it directly.
        if (this.partnerDao != null)
            return this.partnerDao;
        synchronized (this) {
            if (this.partnerDao == null)
                this.partnerDao = new PartnerDaoImpl(this);
            return this.partnerDao;
        }
    }

    @Override
    public PdfUploadStatusDaoBase pdfUploadStatusDao() {
        // Returns a PdfUploadStatusDao typed as PdfUploadStatusDaoBase. The converter map uses the
        // Base class as its key.
        if (this.pdfUploadStatusDao != null)
            return this.pdfUploadStatusDao;
        synchronized (this) {
            if (this.pdfUploadStatusDao == null)
                this.pdfUploadStatusDao = new PdfUploadStatusDao(this);
            return this.pdfUploadStatusDao;
        }
    }

    @Override
    public MedicalHistoryDao medicalHistoryDao() {
        // Returns a ProbableAccountDao typed as MedicalHistoryDao. Its converters are registered
        // under MedicalHistoryDao.
        if (this.medicalHistoryDao != null)
            return this.medicalHistoryDao;
        synchronized (this) {
            if (this.medicalHistoryDao == null)
                this.medicalHistoryDao = new ProbableAccountDao(this);
            return this.medicalHistoryDao;
        }
    }

    @Override
    public ProbablePatientDao probablePatientDao() {
        // Builds one ProbablePatientDaoImpl per database instance and reuses it afterwards.
        if (this.probablePatientDao != null)
            return this.probablePatientDao;
        synchronized (this) {
            if (this.probablePatientDao == null)
                this.probablePatientDao = new ProbablePatientDaoImpl(this);
            return this.probablePatientDao;
        }
    }

    @Override
    public ProfileDao profileDao() {
        // Returns a ProbablePatientAccountDao typed as ProfileDao. Its converters are registered
        // under ProfileDao.
        if (this.profileDao != null)
            return this.profileDao;
        synchronized (this) {
            if (this.profileDao == null)
                this.profileDao = new ProbablePatientAccountDao(this);
            return this.profileDao;
        }
    }

    @Override
    public TagDao2 tagDao() {
        // Returns a TagDaoImpl typed as TagDao2. The converter entry is keyed by TagDao2.class.
        if (this.tagDao != null)
            return this.tagDao;
        synchronized (this) {
            if (this.tagDao == null)
                this.tagDao = new TagDaoImpl(this);
            return this.tagDao;
        }
    }

    @Override
    public ItemDataSource itemDataSource() {
        // Builds one ItemDataSourceImpl per database instance and reuses it afterwards.
        if (this.itemDataSource != null)
            return this.itemDataSource;
        synchronized (this) {
            if (this.itemDataSource == null)
                this.itemDataSource = new ItemDataSourceImpl(this);
            return this.itemDataSource;
        }
    }

    @Override
    public WalletDao walletDao() {
        // Returns a WalletAccountDao typed as WalletDao. Its converters are registered under
        // WalletDao.
        if (this.walletDao != null)
            return this.walletDao;
        synchronized (this) {
            if (this.walletDao == null)
                this.walletDao = new WalletAccountDao(this);
            return this.walletDao;
        }
    }

    /**
     * Room reads this map while initialising the database. For each interface key it gets the
     * converter classes that must have been supplied through the builder's addTypeConverter, and
     * it throws if one of them is missing. Each list comes from a static method on the concrete
     * class that the matching accessor builds.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A new map is built on every call. Each of the 35 puts below uses a distinct key, so none
        // overwrites another, and a repeated key would silently replace the earlier list.
        HashMap<Class<?>, List<Class<?>>> _result = new HashMap<>();
        // The ConsentDao list comes from DatabaseDeleter, the class that consentDao()
        // instantiates.
        _result.put(ConsentDao.class, DatabaseDeleter.noDependencies());
        _result.put(PartnerDao.class, PartnerDaoImpl.emptyClassList());
        _result.put(MedicalHistoryDao.class, ProbableAccountDao.getRequiredConverters());
        _result.put(ProfileDao.class, ProbablePatientAccountDao.getRequiredConverters());
        _result.put(ProbablePatientDao.class, ProbablePatientDaoImpl.getEntityClasses());
        _result.put(TagDao2.class, TagDaoImpl.emptyClassList());
        _result.put(NotificationDao.class, NotificationDaoImpl.getEntityClasses());
        _result.put(ItemDataSource.class, ItemDataSourceImpl.getEntityClasses());
        _result.put(WalletDao.class, WalletAccountDao.getRequiredConverters());
        _result.put(AppPreferences.class, AppPreferencesImpl.getEntityClasses());
        // Keyed by ReadingDao but read from OrderDaoImpl, matching what readingDao() builds.
        _result.put(ReadingDao.class, OrderDaoImpl.getRequiredConverters());
        _result.put(FileDao.class, OrderRecordDao.getRequiredConverters());
        _result.put(StringCallback.class, StringCallbackImpl.getEntityClasses());
        _result.put(SessionStore.class, SessionStoreImpl.getEntityClasses());
        // The key is the Base class, the declared type of pdfUploadStatusDao(), while the list
        // comes from the concrete PdfUploadStatusDao.
        _result.put(PdfUploadStatusDaoBase.class, PdfUploadStatusDao.getRequiredConverters());
        _result.put(LinkFolderDao.class, LinkFolderDaoImpl.getRequiredConverters());
        _result.put(ChecklistDao.class, ChecklistDaoImpl.getEntityClasses());
        _result.put(NoteDao.class, NoteDaoImpl.getEntityClasses());
        _result.put(SyncDao.class, SyncDaoImpl.getEntityClasses());
        _result.put(CommentDao.class, UserDataJsonDao.getRequiredConverters());
        _result.put(AppSettingDao.class, AppSettingDaoImpl.getRequiredConverters());
        _result.put(AccountDao.class, FolderDao.getRequiredConverters());
        _result.put(AssociationDao.class, FolderRecordDao.getRequiredConverters());
        _result.put(HistoryDao.class, UserFolderRelDao.getRequiredConverters());
        _result.put(ReminderDao.class, FolderInvitationDao.getRequiredConverters());
        // RecordDao and DocumentDao get separate entries, each read from the class its own
        // accessor builds.
        _result.put(RecordDao.class, RecordDaoImpl.getEntityClasses());
        _result.put(DocumentDao.class, DocumentDaoImpl.emptyTypeList());
        _result.put(ListStore.class, ListStoreImpl.getEntityClasses());
        _result.put(AccessDao.class, AccessDaoImpl.getEntityClasses());
        _result.put(PreferenceDao.class, PreferenceDaoImpl.getEntityClasses());
        _result.put(SearchDao.class, SearchDaoImpl.getEntityClasses());
        _result.put(CategoryDao.class, CategoryDaoImpl.getEntityClasses());
        // AttributeDao's list comes from CountryDataDao.getTypeConverters, the class that
        // attributeDao() instantiates.
        _result.put(AttributeDao.class, CountryDataDao.getTypeConverters());
        _result.put(ExportDao.class, ExportDaoImpl.getEntityClasses());
        _result.put(ItemStore.class, InAppNotificationDao.emptyClassList());
        // The caller receives the map directly, with no copy made.
        return _result;
    }
}
