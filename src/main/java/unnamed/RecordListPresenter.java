/*
 * Pages one category's records through RecordModel, 20 at a time; page 2, for example, asks for
 * rows 40 to 59 of that category. It keeps the interface's default of no pending uploads.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Loads HealthDataListActivity's records (one category) page by page for the record container.
 */
public class RecordListPresenter implements RecordDataSource {

    public static final int PAGE_SIZE = 20;

    public final RecordModel model;
    public final int categoryId;

    public RecordListPresenter(RecordModel model, int categoryId) {
        this.model = model;
        this.categoryId = categoryId;
    }

    @Override
    public List<Record2> loadPage(Context context, int page) {
        return model.getCategoryRecordsPage(context, categoryId, page, PAGE_SIZE);
    }
}
