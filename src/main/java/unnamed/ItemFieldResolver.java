package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the record rows. initFields runs once at start-up (HealthHubApplication) and keeps the
 * application context the row texts are later read with.
 */
public final class ItemFieldResolver {

    public static Context context;

    private ItemFieldResolver() {
    }

    public static void initFields(Context context) {
        ItemFieldResolver.context = context.getApplicationContext();
    }

    /** Who the record is by: its partner's name, "Me" for the user's own records, else "". */
    public static String resolveDescription(Record2 record) {
        AccountRepository repository = AccountRepository.getCurrentInstance();
        String partner = repository == null ? null : repository.getDocumentProviderName(record);
        if (StringUtils.hasText(partner)) {
            return partner;
        }
        return record.isMine() ? "Me" : "";
    }

    /** The record's upload date (dd MMM yyyy); "" when unknown. */
    public static String resolveDetail(Record2 record) {
        return formatDate(record.getProcessedDate());
    }

    /**
     * The date of a record that came through a shared folder: the day it was shared, or its upload
     * date when no share time is known.
     */
    public static String resolveInvitedDetail(Record2 record, int assocUserStatus, int acceptedUserStatus) {
        return record.getSharedAt() > 0 ? formatDate(record.getSharedAt()) : resolveDetail(record);
    }

    /** Who the record is by (as resolveDescription). */
    public static String resolveAuthor(Record2 record) {
        return resolveDescription(record);
    }

    /**
     * The row's date: for a record that came through a shared folder (status 3) the day it was
     * shared, else its upload date.
     */
    public static String resolveDate(Record2 record, int assocUserStatus, int inboxId) {
        return assocUserStatus == 3 ? resolveInvitedDetail(record, assocUserStatus, inboxId) : resolveDetail(record);
    }

    /** The record's name: its title, else its file's name. */
    public static String resolveLabel(Record2 record) {
        return record.getDisplayName();
    }

    private static String formatDate(long time) {
        return time <= 0 ? "" : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(time));
    }
}
