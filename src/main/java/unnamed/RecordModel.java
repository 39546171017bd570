package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored records of the older records home's category list, read from the record store.
 */
public class RecordModel {

    /** One page (0-based, perPage rows) of the category's records. */
    public List<Record2> getCategoryRecordsPage(Context context, int categoryId, int page, int perPage) {
        List<Record2> inCategory = AccountRepository.getInstance(context).getCategoryRecords(categoryId);
        int from = Math.min(page * perPage, inCategory.size());
        int to = Math.min(from + perPage, inCategory.size());
        return new ArrayList<>(inCategory.subList(from, to));
    }
}
