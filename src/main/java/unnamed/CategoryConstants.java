package unnamed;

public class CategoryConstants {
    public enum Category {
        /**
         * Codes 1 and 2 match CATEGORY_ONE and the initial CATEGORY_DEFAULT.
         */
        BAT(1),
        EXPERT_OPINION(2);

        public final int code;

        Category(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        public int getCode() {
            return this.code;
        }
    }

    public static Integer CATEGORY_DEFAULT = 2;
    /**
     * Id of the app's summary notification and request code of its PendingIntent (NotificationHelper).
     * Any fixed value serves; the original one is not in the tree.
     */
    public static final int NOTIFY_ID = 3001;

    public static final Integer CATEGORY_ONE = 1;
    /**
     * Copies CATEGORY_DEFAULT at class initialization, so later reassigning CATEGORY_DEFAULT
     * leaves this field unchanged.
     */
    public static final Integer CATEGORY_TWO = CATEGORY_DEFAULT;
    public static final Integer CATEGORY_THREE = 3;
    public static final Integer CATEGORY_FOUR = 4;
    public static final Integer CATEGORY_ELEVEN = 11;
    public static final Integer CATEGORY_TWELVE = 12;
    public static final Integer CATEGORY_THIRTEEN = 13;
    public static final Integer CATEGORY_211 = 211;
    public static final Integer CATEGORY_212 = 212;
    public static Integer CATEGORY_213 = 213;
    /**
     * These values lie outside the Integer cache, so compare them with equals rather than ==.
     */
    public static final Integer LIMIT_10000 = 10000;
    public static final Integer LIMIT_5000 = 5000;
    public static final Integer CATEGORY_ALIAS_THREE = CATEGORY_THREE;
    public static int COUNT_100 = 100;
    public static final Integer CATEGORY_ALIAS_ONE = CATEGORY_ONE;

    /**
     * Request codes of the profile screens' camera thumbnail, insurance policy capture and crop
     * results; like NOTIFY_ID, fixed values distinct from RequestCodes' (the original ones are not
     * in the tree).
     */
    public static final Integer REQUEST_CAMERA_THUMBNAIL = 3002;
    public static final Integer REQUEST_INSURANCE_CAPTURE = 3003;
    public static final int cropRequestCode = 3004;

    /** file_type of an image record (PDF uploads send file_type 2, see PDFUploader). */
    public static final Integer FORMAT_TYPE_JPEG = 1;
}
