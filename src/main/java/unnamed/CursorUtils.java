/*
 * Copies Android cursors into memory and finds column indices leniently. A lookup tries the exact
 * name, then a backtick-quoted name, then, only on API 25 and earlier, a suffix match against
 * qualified column names. getColumnIndexOrThrow builds on findColumnIndex and turns a miss into an
 * exception that lists the available columns.
 */
package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;

import java.util.Arrays;

public class CursorUtils {
    /**
     * Reads from the cursor's current position onward, and getCount is only a capacity hint. The
     * source cursor is closed in finally whether copying succeeds or throws, so callers must not
     * use it afterwards.
     */
    public static Cursor copyCursor(Cursor c) {
        try {
            MatrixCursor c2 = new MatrixCursor(c.getColumnNames(), c.getCount());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Cells are kept as Long, Double, String or byte arrays by their reported
                    // type; an unknown type code aborts the copy with IllegalStateException.
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            row[i] = null;
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            row[i] = c.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row[i] = c.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row[i] = c.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row[i] = c.getBlob(i);
                            break;
                        default:
                            throw new IllegalStateException();
                    }
                }
                c2.addRow(row);
            }
            return c2;
        } finally {
            c.close();
        }
    }

    public static int findColumnIndexFallback(Cursor cursor, String columnName) {
        // On any SDK above N_MR1 (API 25) the suffix search is skipped and -1 is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return -1;
        }
        if (columnName.length() == 0) {
            return -1;
        }
        return findSuffixColumnIndex(cursor.getColumnNames(), columnName);
    }

    /**
     * Searches for "*.key" and "*.`key`" in column names
     */
    public static int findSuffixColumnIndex(String[] columnNames, String columnName) {
        String suffix = "." + columnName;
        String suffix2 = "." + columnName + "`";

        for (int i = 0; i < columnNames.length; i++) {
            String name = columnNames[i];

            // The name must have at least one character before the dot plus the dot itself. For
            // key "id" it needs 4 or more characters: "t.id" matches by suffix, and "`t.id`"
            // matches the backtick branch because it starts with '`' and ends with ".id`".
            if (name.length() >= columnName.length() +2) {
                if (name.endsWith(suffix)) {
                    return i;
                }

                if (name.charAt(0) == '`' && name.endsWith(suffix2)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int findColumnIndex(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index >= 0) {
            return index;
        }

        // A column not found, also try with "`"
        index = cursor.getColumnIndex("`" + columnName + "`");
        if (index >= 0) {
            return index;
        }
        // Both direct lookups missed, so the result is whatever the version-gated suffix search
        // yields, possibly still -1.
        return findColumnIndexFallback(cursor, columnName);
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String columnName) {
        int index = findColumnIndex(cursor, columnName);
        if (index >= 0) {
            return index;
        }

        String missingMessageColumns = "";
        // Listing the columns is best effort: if getColumnNames throws, the message shows an empty
        // column list.
        try {
            String[] columnNames = cursor.getColumnNames();
            missingMessageColumns = Arrays.toString(columnNames);
        } catch (Exception ignored) { }


        throw new IllegalArgumentException("column '" + columnName + "' does not exist. "
                + "Available columns: " + missingMessageColumns);
    }
}
