/*
 * Defines the app's single encrypted Room database and the schema upgrade path it applies to
 * existing installs. Each Migration constant rewrites the stored schema from one version number to
 * the next with raw SQL. getInstance builds the database once, behind LOCK, through a SQLCipher
 * open helper keyed by ImageCryptoUtil, and registers the migrations for 24 through 51. Installs
 * at versions 12 to 23 are wiped and recreated instead of migrated. The abstract accessors at the
 * end are implemented by Room's generated subclass and give callers their data-access objects.
 */
package com.hh.healthhub.data.db;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.AccessDao;
import unnamed.AccountDao;
import unnamed.AppLogger;
import unnamed.AppPreferences;
import unnamed.AppSettingDao;
import unnamed.AssociationDao;
import unnamed.AttributeDao;
import unnamed.CategoryConstants;
import unnamed.CategoryDao;
import unnamed.ChecklistDao;
import unnamed.CommentDao;
import unnamed.ConsentDao;
import unnamed.DocumentDao;
import unnamed.ExportDao;
import unnamed.FileDao;
import unnamed.HistoryDao;
import unnamed.ImageCryptoUtil;
import unnamed.ItemDataSource;
import unnamed.ItemStore;
import unnamed.LinkFolderDao;
import unnamed.ListStore;
import unnamed.MedicalHistoryDao;
import unnamed.NoteDao;
import unnamed.NotificationDao;
import unnamed.PartnerDao;
import unnamed.PdfUploadStatusDaoBase;
import unnamed.PreferenceDao;
import unnamed.ProbablePatientDao;
import unnamed.ProfileDao;
import unnamed.ProviderType2;
import unnamed.ReadingDao;
import unnamed.RecordDao;
import unnamed.ReminderDao;
import unnamed.SearchDao;
import unnamed.SyncDao;
import unnamed.TagDao2;
import unnamed.WalletDao;
import androidx.room.Room;
import androidx.room.migration.Migration;
import com.commonsware.cwac.saferoom.SafeHelperFactory;
import androidx.room.RoomDatabase;

public abstract class HealthHubDatabase extends RoomDatabase
{

    /**
     * Monitor for getInstance. Holding it makes the null check and the build one step, so two
     * threads calling at once cannot each build and open their own database.
     */
    public static final Object LOCK = new Object();

    /**
     * Adds two text columns to PROBABLE_ACCOUNTS. Because of the DEFAULT clause, rows that already
     * exist read the default instead of NULL.
     */
    public static final Migration MIGRATION_24_25 = new Migration(24, 25)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            database.execSQL("ALTER TABLE PROBABLE_ACCOUNTS ADD COLUMN UNLOCK_ACCOUNT_MSG TEXT DEFAULT \"\"");
            database.execSQL("ALTER TABLE PROBABLE_ACCOUNTS ADD COLUMN UNLOCK_ACCOUNT_TIP TEXT DEFAULT \"\"");
        }
    };

    /**
     * No schema change between 25 and 26. It must still be registered: Room needs an unbroken
     * chain of migrations from the stored version, and 25 is not in the destructive-fallback list,
     * so a missing step would make opening fail.
     */
    public static final Migration MIGRATION_25_26 = new Migration(25, 26)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
        }
    };

    public static final Migration MIGRATION_26_27 = new Migration(26, 27)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // No DEFAULT is given, so existing USERS rows read NULL in VIDEO_CALL_IDENTITY.
            database.execSQL("ALTER TABLE USERS ADD COLUMN VIDEO_CALL_IDENTITY TEXT");
        }
    };

    public static final Migration MIGRATION_27_28 = new Migration(27, 28)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            database.execSQL("ALTER TABLE PROBABLE_ACCOUNTS ADD COLUMN PARTNER_URL TEXT");
        }
    };

    /**
     * Empty step kept so the 28 to 29 link exists in the chain passed to the builder.
     */
    public static final Migration MIGRATION_28_29 = new Migration(28, 29)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {

        }
    };

    public static final Migration MIGRATION_29_30 = new Migration(29, 30)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // The trailing Id INTEGER PRIMARY KEY AUTOINCREMENT column recurs in most tables
            // created here. With AUTOINCREMENT, SQLite never reuses an id from a deleted row.
            database.execSQL("CREATE TABLE IF NOT EXISTS MEDICAL_DETAILS (MEDICAL_INFORMATION_TYPE TEXT, MEDICAL_VALUE TEXT, Id INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
    };

    public static final Migration MIGRATION_30_31 = new Migration(30, 31)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Existing folders take TYPE 0. LINK_FOLDERS, created next, gets partner columns later
            // in the 37 to 38 step.
            database.execSQL("ALTER TABLE FOLDERS ADD COLUMN TYPE INTEGER DEFAULT 0");

            database.execSQL("CREATE TABLE IF NOT EXISTS LINK_FOLDERS (LINK_ID INTEGER, LINK TEXT, NO_OF_VIEWS INTEGER, PASS_CODE TEXT, ICON_URL TEXT, APP_NAME TEXT, VALID_TILL INTEGER, Id INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
    };

    public static final Migration MIGRATION_31_32 = new Migration(31, 32)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Creates four order-related tables in one step. LAB_TEST_ORDERS stores PRICE as
            // INTEGER here, and the 41 to 42 step changes that column.
            database.execSQL("CREATE TABLE IF NOT EXISTS LAB_TEST_ORDERS (PARENT_ORDER_ID INTEGER, SUB_ORDER_ID INTEGER, SUB_ORDER_REF_ID TEXT, ORDER_STATUS_ID INTEGER, ORDER_STATUS TEXT, PACKAGE_ID INTEGER, PACKAGE_TITLE TEXT, PRICE INTEGER, PAYMENT_STATUS TEXT, LAB_ADDRESS TEXT, CITY_NAME TEXT, CITY_ID INTEGER, CENTER_ID INTEGER, LOCALITY_ID INTEGER, Id INTEGER PRIMARY KEY AUTOINCREMENT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS MY_ORDERS (ORDER_ID INTEGER, ORDER_REF_ID TEXT, IS_SELF INTEGER, PATIENT_NAME TEXT, DOB TEXT, EMAIL_ID TEXT, GENDER TEXT, DATE_OF_SAMPLE_COLLECTION INTEGER, STATUS TEXT, COMMUNICATION_ADDRESS TEXT, ORDER_PLACED_DATE INTEGER, ORDER_TYPE TEXT, PAYMENT_MODE TEXT, PAYMENT_REF_ID TEXT, PARTNER_NAME TEXT, PARTNER_ID INTEGER, PARTNER_LOGO_URL TEXT, CITY_NAME TEXT, FULL_ORDER_COST REAL, Id INTEGER PRIMARY KEY AUTOINCREMENT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS ORDER_RECORD (ORDER_ID TEXT, RECORD_ID TEXT, Id INTEGER PRIMARY KEY AUTOINCREMENT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS REPORTS_RECEIVED_FROM_ORDER (SUB_ORDER_REF_ID TEXT, RECORD_REF_ID TEXT, RECORD_NAME TEXT, RECORD_IMAGE_PATH TEXT, Id INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
    };

    public static final Migration MIGRATION_32_33 = new Migration(32, 33)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {

            // Notifications that already exist get ORDER_ID 0, because ADD COLUMN with a default
            // fills every old row with it.
            database.execSQL("ALTER TABLE NOTIFICATIONS ADD COLUMN ORDER_ID INTEGER DEFAULT 0");


            database.execSQL("CREATE TABLE IF NOT EXISTS DYNAMIC_DATA_BO (VERSION_NO TEXT, CHECKSUM TEXT, FREQUENCY TEXT, COMPONENT_NAME TEXT, DYNAMIC_DATA_JSON TEXT, LAST_UPDATED_AT INTEGER, MODULE_REFERENCE_NAME TEXT, LAYOUT_VERSION_NO TEXT, UI_APP_VERSION TEXT, LAST_SYNC_TIME TEXT, STATUS INTEGER, TTL TEXT, Id INTEGER PRIMARY KEY AUTOINCREMENT)");


            database.execSQL("CREATE TABLE IF NOT EXISTS DYNAMIC_LAYOUT (VERSION_NO TEXT, CHECKSUM TEXT, FREQUENCY TEXT, MODULE_NAME TEXT, JSON_DATA TEXT, LAST_UPDATED_AT INTEGER, STATUS INTEGER, DELETE_STATUS TEXT, UI_APP_VERSION TEXT, LAST_SYNC_TIME TEXT, TTL TEXT, Id INTEGER PRIMARY KEY AUTOINCREMENT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS MODULE_UI_FONT (FONT_URL TEXT, MODULE_NAME TEXT, UI_APP_VERSION TEXT, MODULE_VERSION TEXT, FONT_PATH TEXT, FONT_NAME TEXT, Id INTEGER PRIMARY KEY AUTOINCREMENT)");

        }
    };

    public static final Migration MIGRATION_33_34 = new Migration(33, 34)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {

            database.execSQL("CREATE TABLE IF NOT EXISTS DIGITIZATION_ALBUM (ALBUM_KEY TEXT, ALBUM_NAME TEXT, ALBUM_CREATED_DATE TEXT, ALBUM_CATEGORY_ID INTEGER, Id INTEGER PRIMARY KEY AUTOINCREMENT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS DIGITIZATION_FILES (FILE_INDEX INTEGER, FILE_NAME TEXT, FILE_CREATED_ON TEXT, FILE_PATH TEXT, FILE_ALBUM_KEY TEXT, Id INTEGER PRIMARY KEY AUTOINCREMENT)");


            database.execSQL("CREATE TABLE IF NOT EXISTS PDFUPLOADSTATUS (PROGRESS_COUNT INTEGER, CATEGORY_ID INTEGER, FILE_PATH TEXT, USER_ID INTEGER, STATUS_ID INTEGER, CREATED_AT INTEGER, UPDATED_AT INTEGER, TITLE TEXT, DESCRIPTION TEXT, UPLOADED_FROM INTEGER, Id INTEGER PRIMARY KEY AUTOINCREMENT)");


            /******* GET_ALL_USER_DATA_JSON_CONTENT *******/

            database.execSQL("CREATE TABLE IF NOT EXISTS GET_ALL_USER_DATA_JSON_CONTENT (JSON_CONTENT TEXT, Id INTEGER PRIMARY KEY AUTOINCREMENT)");

        }
    };

    public static final Migration MIGRATION_34_35 = new Migration(34, 35)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {

            // Each index is created only if missing, so rerunning the step does not fail. The
            // names follow Room's index_<table>_<column> pattern.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_TAGS_NAME` ON `TAGS` (`NAME`)");

            database.execSQL("CREATE INDEX IF NOT EXISTS `index_TAGS_TAG_TYPE_ID` ON `TAGS` (`TAG_TYPE_ID`)");

        }
    };

    /**
     * Empty step that only advances the version from 35 to 36.
     */
    public static final Migration MIGRATION_35_36 = new Migration(35, 36)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {

        }
    };

    public static final Migration MIGRATION_36_37 = new Migration(36, 37)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // CLIENT_SETTINGS is created here. The 38 to 39 step assumes the table exists when it
            // adds SETTING_TYPE.
            database.execSQL("CREATE TABLE IF NOT EXISTS CLIENT_SETTINGS (SETTINGS TEXT,HASHCODE TEXT,CREATED_AT INTEGER,UPDATED_AT INTEGER, Id INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
    };

    /**
     * Declared before MIGRATION_37_38, but source order does not matter. Room chains migrations by
     * their start and end versions, so 37 to 38 still runs before this step.
     */
    public static final Migration MIGRATION_38_39 = new Migration(38, 39)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {

            database.execSQL("ALTER TABLE CLIENT_SETTINGS ADD COLUMN SETTING_TYPE TEXT DEFAULT \"\"");
        }
    };

    public static final Migration MIGRATION_37_38 = new Migration(37, 38)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Alters LINK_FOLDERS, which exists only from the 30 to 31 step onward. Old link rows
            // get IS_PARTNER_SHARE 0 and the text default for the three partner columns.
            database.execSQL("ALTER TABLE LINK_FOLDERS ADD COLUMN IS_PARTNER_SHARE INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE LINK_FOLDERS ADD COLUMN PARTNER_ID TEXT DEFAULT \"\"");
            database.execSQL("ALTER TABLE LINK_FOLDERS ADD COLUMN PARTNER_NAME TEXT DEFAULT \"\"");
            database.execSQL("ALTER TABLE LINK_FOLDERS ADD COLUMN PARTNER_MOBILE_NO TEXT DEFAULT \"\"");
            // health_tips and COUNTRY_DATA are created here and again in 40 to 41. On a database
            // that passed through this step, IF NOT EXISTS turns the later statements into no-ops.
            database.execSQL("CREATE TABLE IF NOT EXISTS `health_tips` (`health_tip_id` INTEGER, `health_tip` TEXT, `tags` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `COUNTRY_DATA` (`COUNTRY_ISO` TEXT, `COUNTRY_NAME` TEXT, `COUNTRY_CODE` INTEGER NOT NULL, `COUNTRY_CODE_STRING` TEXT, `PRIORITY_LIST_TYPE` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
    };

    public static final Migration MIGRATION_39_40 = new Migration(39, 40)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // CITY_ID, LAT, LNG and ACCESSED_AT are NOT NULL with no default, so every insert into
            // recent_city must supply them.
            database.execSQL("CREATE TABLE IF NOT EXISTS `recent_city` (`CITY_ID` INTEGER NOT NULL,`LAT` REAL NOT NULL, `LNG` REAL NOT NULL, `STATE` TEXT,`CITY` TEXT, `COUNTRY` TEXT, `SUBLOCALITY` TEXT,`ACCESSED_AT` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
    };

    public static final Migration MIGRATION_40_41 = new Migration(40, 41)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Same definitions as in the 37 to 38 step. A database that already has these tables
            // is left unchanged.
            database.execSQL("CREATE TABLE IF NOT EXISTS `COUNTRY_DATA` (`COUNTRY_ISO` TEXT, `COUNTRY_NAME` TEXT, `COUNTRY_CODE` INTEGER NOT NULL, `COUNTRY_CODE_STRING` TEXT, `PRIORITY_LIST_TYPE` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `health_tips` (`health_tip_id` INTEGER, `health_tip` TEXT, `tags` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
    };

    // Recreates LAB_TEST_ORDERS with PRICE as REAL, keeping the existing rows
    public static final Migration MIGRATION_41_42 = new Migration(41, 42)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // SQLite's ALTER TABLE cannot change a column's type. The step therefore copies the
            // rows aside, drops the table, recreates it with PRICE as REAL, copies the rows back
            // and drops the copy. The steps must run in this order, because dropping before
            // copying would lose every order.
            database.execSQL("create table temp_table_orders as select * from LAB_TEST_ORDERS");
            database.execSQL("drop table LAB_TEST_ORDERS");
            database.execSQL("CREATE TABLE IF NOT EXISTS `LAB_TEST_ORDERS` (`PARENT_ORDER_ID` INTEGER, `SUB_ORDER_ID` INTEGER, `SUB_ORDER_REF_ID` TEXT, `ORDER_STATUS_ID` INTEGER, `ORDER_STATUS` TEXT, `PACKAGE_ID` INTEGER, `PACKAGE_TITLE` TEXT, `PRICE` REAL, `PAYMENT_STATUS` TEXT, `LAB_ADDRESS` TEXT, `CITY_NAME` TEXT, `CITY_ID` INTEGER, `CENTER_ID` INTEGER, `LOCALITY_ID` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
            // SELECT * inserts by column position. This works only because the new definition
            // lists the same 15 columns in the same order as the one from 31 to 32. An old PRICE
            // of 500 goes into the REAL column and is stored as 500.0.
            database.execSQL("insert into LAB_TEST_ORDERS select * from temp_table_orders");
            database.execSQL("drop table temp_table_orders");
        }
    };

    public static final Migration MIGRATION_42_43 = new Migration(42, 43)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Existing notifications get the text default for ORDER_REF_ID, just as ORDER_ID got 0
            // in the 32 to 33 step.
            database.execSQL("ALTER TABLE NOTIFICATIONS ADD COLUMN ORDER_REF_ID TEXT DEFAULT \"\"");
        }
    };

    public static final Migration MIGRATION_43_44 = new Migration(43, 44)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // The columns must be added before the UPDATEs below can set SERVICE_TYPE. Rows that
            // match neither UPDATE keep the default 0. With collate nocase, an ORDER_TYPE of 'Lab'
            // gets the BAT value, and 'Second Opinion' matches '%opinion%' and gets the
            // EXPERT_OPINION value. The numbers come from CategoryConstants when the step runs and
            // are written into the rows.
            database.execSQL("ALTER TABLE MY_ORDERS ADD COLUMN SERVICE_TYPE INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE MY_ORDERS ADD COLUMN COLOR_CODE TEXT DEFAULT \"\"");

            // Lab orders get the numeric service type
            database.execSQL("UPDATE MY_ORDERS SET SERVICE_TYPE=" + CategoryConstants.Category.BAT.getValue()
                    + " WHERE ORDER_TYPE = 'lab' collate nocase");

            // Expert opinion orders are matched by a substring of the order type
            database.execSQL("UPDATE MY_ORDERS SET SERVICE_TYPE=" + CategoryConstants.Category.EXPERT_OPINION.getValue()
                    + " WHERE ORDER_TYPE LIKE '%opinion%' collate nocase");
        }
    };

    // Creates the folder tables and adds the FOLDER_ID column to PDFUPLOADSTATUS
    public static final Migration MIGRATION_44_45 = new Migration(44, 45)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Three folder tables are created, and the link tables only store the ids as plain
            // integers. No foreign keys are declared, so deleting a folder does not remove its
            // rows in MY_REPORT_FOLDER_RECORD_REL or TAG_FOLDER_REL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `MY_REPORT_FOLDER` (`FOLDER_ID` INTEGER, `FOLDER_NAME` TEXT, `PARENT_FOLDER_ID` INTEGER, `USER_ID` INTEGER, `IS_SYSTEM_GENERATED` INTEGER, `CREATED_AT` INTEGER, `UPDATED_AT` INTEGER, `IS_ACTIVE` INTEGER, `DELEATED_AT` INTEGER, `CREATED_BY` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `MY_REPORT_FOLDER_RECORD_REL` (`FOLDER_ID` INTEGER, `RECORD_ID` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `TAG_FOLDER_REL` (`TAG_ID` INTEGER, `FOLDER_ID` INTEGER, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");

            // Uploads already queued in PDFUPLOADSTATUS get FOLDER_ID 0.
            database.execSQL("ALTER TABLE PDFUPLOADSTATUS  ADD COLUMN FOLDER_ID INTEGER DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_45_46 = new Migration(45, 46)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Stores each language's JSON next to its checksum, app UI version and language code.
            database.execSQL("CREATE TABLE IF NOT EXISTS `LANGUAGE_DATA_BO` (`CHECKSUM` TEXT, `UI_APP_VERSION` TEXT, `LANGUAGE_CODE` TEXT, `LANGUAGE_DATA_JSON` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
    };

    public static final Migration MIGRATION_46_47 = new Migration(46, 47)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // The default is built from ProviderType2.PHARMACY.getValue() and written into the
            // schema at migration time. Existing recent_city rows and later inserts that omit
            // SEARCH_TYPE get that value, even if the enum value changes afterwards. The value is
            // placed inside double quotes in the SQL, so it must not contain one.
            database.execSQL("ALTER TABLE recent_city ADD COLUMN SEARCH_TYPE TEXT DEFAULT \"" + ProviderType2.PHARMACY.getValue() + "\"");
        }
    };

    public static final Migration MIGRATION_47_48 = new Migration(47, 48)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {

            // notificationId is the primary key, and it is not AUTOINCREMENT, so callers supply
            // it. Every column is NOT NULL without a default, so inserts must fill all of them.
            database.execSQL("CREATE TABLE IF NOT EXISTS `IN_APP_NOTIFICATIONS` (`notificationId` INTEGER NOT NULL, `read_status` INTEGER NOT NULL, `action_type` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `upload_status` INTEGER NOT NULL, `sync_action_group` TEXT NOT NULL, `details` TEXT NOT NULL, `notification_type` INTEGER NOT NULL, `notfication_message` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`notificationId`))");
        }
    };

    public static final Migration MIGRATION_48_49 = new Migration(48, 49)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // Every column except Id is NOT NULL with no default. The 49 to 50 step adds MRN, and
            // the 50 to 51 step drops the whole table again.
            database.execSQL("CREATE TABLE IF NOT EXISTS `MY_CARE_TEAM` (`IS_VERIFIED` INTEGER NOT NULL, `CARE_TEAM_ID` INTEGER NOT NULL, `VERIFIED_DOCTOR_ID` INTEGER NOT NULL, `CARE_TEAM_NAME` TEXT NOT NULL, `GENDER` INTEGER NOT NULL, `SPECIALITY` TEXT NOT NULL, `CONTACT_NO` TEXT NOT NULL, `EMAIL` TEXT NOT NULL, `CITY` TEXT NOT NULL, `PINCODE` TEXT NOT NULL, `FULL_ADDRESS` TEXT NOT NULL, `ADDRESS_LINE_1` TEXT NOT NULL, `ADDRESS_LINE_2` TEXT NOT NULL, `STATE` TEXT NOT NULL,`COUNTRY` TEXT NOT NULL, `PROFILE_IMAGE_URL` TEXT NOT NULL, `DEGREE` TEXT NOT NULL, `EXPERIENCE_IN_MONTH` INTEGER NOT NULL, `LANGUAGES` TEXT NOT NULL, `EXPERTISE_DETAILS` TEXT NOT NULL, `CONSULTATION_FEE` TEXT NOT NULL, `affiliated_hospitals` TEXT NOT NULL, `isCall` INTEGER NOT NULL, `isVideo` INTEGER NOT NULL, `Id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
    };

    public static final Migration MIGRATION_49_50 = new Migration(49, 50)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // SQLite rejects adding a NOT NULL column without a non-null default. The DEFAULT
            // clause gives existing care-team rows a value so the ALTER can succeed.
            database.execSQL("ALTER TABLE MY_CARE_TEAM ADD COLUMN MRN TEXT NOT NULL DEFAULT \"\"");
        }
    };

    public static final Migration MIGRATION_50_51 = new Migration(50, 51)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // No IF EXISTS clause, so the drop relies on the table created in the 48 to 49 step. A
            // database coming up through that chain always has it.
            database.execSQL("drop table MY_CARE_TEAM");
        }
    };

    /**
     * The cached database. getInstance reads and writes it only while holding LOCK, and it stays
     * null until the first call.
     */
    public static HealthHubDatabase INSTANCE;

    /**
     * Returns the shared database, building it on the first call. Later calls return the same
     * object whatever context they pass. Building it derives the key, so the first call does more
     * work than the rest.
     */
    public static HealthHubDatabase getInstance(Context context)
    {
        synchronized (LOCK)
        {
            // Only the first caller to hold LOCK sees null. Every later caller skips the key
            // lookup and the build.
            if (INSTANCE == null)
            {
                AppLogger.log("HealthHubDatabase INSTANCE creation called");
                String key = ImageCryptoUtil.getDbKey(context);
                // Create SQLCipher's factory
                SafeHelperFactory sqlCipherFactory = new SafeHelperFactory(key.toCharArray(), "PRAGMA cipher_migrate;");

                // Uses the application context so the database does not hold on to an Activity.
                // The migrations listed cover every step from 24 to 51. For a stored version of 12
                // to 23, Room drops all tables and recreates them, losing the data. A stored
                // version outside both ranges makes opening fail. Room opens the file lazily, so
                // key errors and migrations show up on the first DAO call, not here.
                // allowMainThreadQueries stops Room from throwing when a DAO is called on the UI
                // thread.
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                        HealthHubDatabase.class, "healthhub.db")
                        .openHelperFactory(sqlCipherFactory).addMigrations(MIGRATION_24_25, MIGRATION_25_26,
                                MIGRATION_26_27, MIGRATION_27_28, MIGRATION_28_29, MIGRATION_29_30,
                                MIGRATION_30_31, MIGRATION_31_32, MIGRATION_32_33, MIGRATION_33_34,
                                MIGRATION_34_35, MIGRATION_35_36, MIGRATION_36_37, MIGRATION_37_38, MIGRATION_38_39,
                                MIGRATION_39_40, MIGRATION_40_41, MIGRATION_41_42, MIGRATION_42_43, MIGRATION_43_44,
                                MIGRATION_44_45, MIGRATION_45_46, MIGRATION_46_47, MIGRATION_47_48, MIGRATION_48_49,
                                MIGRATION_49_50, MIGRATION_50_51)
                        .fallbackToDestructiveMigrationFrom(12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23)
                        .allowMainThreadQueries()
                        .build();
            }
            // Returned while still holding LOCK, so a caller never sees a half-built instance from
            // another thread.
            return INSTANCE;
        }
    }

    /**
     * Each abstract accessor below is implemented by Room's generated subclass. The objects it
     * returns run against this instance's single encrypted connection, so they share its schema
     * version and key.
     */
    public abstract ItemStore itemStore();

    public abstract AssociationDao associationDao();

    public abstract ExportDao exportDao();

    public abstract NoteDao noteDao();

    public abstract AccessDao accessDao();

    public abstract MedicalHistoryDao medicalHistoryDao();

    public abstract LinkFolderDao linkFolderDao();

    public abstract ItemDataSource itemDataSource();

    public abstract CommentDao commentDao();

    public abstract PartnerDao partnerDao();

    public abstract ProbablePatientDao probablePatientDao();

    public abstract FileDao fileDao();

    public abstract ReminderDao reminderDao();

    public abstract AttributeDao attributeDao();

    public abstract AppPreferences appPreferences();

    public abstract PreferenceDao preferenceDao();

    public abstract DocumentDao documentDao();

    public abstract SyncDao syncDao();

    public abstract WalletDao walletDao();

    public abstract AccountDao accountDao();

    public abstract TagDao2 tagDao();

    public abstract AppSettingDao appSettingDao();

    public abstract CategoryDao categoryDao();

    public abstract ChecklistDao checklistDao();

    public abstract ListStore listStore();

    public abstract PdfUploadStatusDaoBase pdfUploadStatusDao();

    public abstract ProfileDao profileDao();

    public abstract ReadingDao readingDao();

    public abstract ConsentDao consentDao();

    public abstract HistoryDao historyDao();

    public abstract SearchDao searchDao();

    public abstract RecordDao recordDao();

    public abstract NotificationDao notificationDao();
}
