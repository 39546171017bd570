package unnamed;

import io.reactivex.Observable;
import java.util.List;

/**
 * Server side of the health-chart records: each call sends a JSON request and returns the raw
 * JSON response (or, for upload, the stored records).
 */
public interface ChartStyle {
    String delete(String request) throws Exception;

    String fetch(String request) throws Exception;

    Observable<List<AttachmentItem>> upload(String request);
}
