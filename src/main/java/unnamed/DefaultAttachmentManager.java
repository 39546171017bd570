package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Readings of the add-entry screens on top of the health-chart records: the latest reading of a
 * parameter (for listener registration and for a pair of parameters) and the upload of new
 * readings through {@link ChartRecordRepository}.
 */
public class DefaultAttachmentManager implements AttachmentManager {
    private final ChartRecordRepository repository = new ChartRecordRepository(new DefaultChartRecordStore(), new DefaultChartStyle());

    /** Reports the latest reading of parameter {@code listenerId} (null when there is none). */
    @Override
    public void registerListener(int listenerId, RemoveListener listener) {
        listener.onStart();
        listener.onRemoved(latest(listenerId));
    }

    /** Same report as {@link #registerListener}: the latest reading of the parameter. */
    @Override
    public void unregisterListener(int listenerId, RemoveListener listener) {
        listener.onStart();
        listener.onRemoved(latest(listenerId));
    }

    /** Reports the latest readings of the two parameters together. */
    @Override
    public void reorderItem(int fromPosition, int toPosition, ReorderListener listener) {
        listener.onStart();
        listener.onReordered(latest(fromPosition), latest(toPosition));
    }

    @Override
    public void startUpload(Context context, ArrayList<AttachmentItem> items, final UploadListener listener) {
        repository.uploadRecords(items, new ChartDataSource.Callback() {
            @Override
            public void onSuccess() {
                listener.onFinished();
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    private AttachmentItem latest(int parameterId) {
        List<AttachmentItem> items = repository.loadRecords(parameterId);
        AttachmentItem latest = null;
        if (items != null) {
            for (AttachmentItem item : items) {
                Date date = item.getRecordedAt();
                if (date != null && (latest == null || date.after(latest.getRecordedAt()))) {
                    latest = item;
                }
            }
        }
        return latest;
    }
}
