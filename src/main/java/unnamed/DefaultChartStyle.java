package unnamed;

import io.reactivex.Observable;
import java.io.IOException;
import java.util.List;

/**
 * Server side of the chart records. The records endpoints are not configured in this build, so
 * every request fails and the repository takes its error path.
 */
public class DefaultChartStyle implements ChartStyle {
    @Override
    public String delete(String request) throws Exception {
        throw new IOException("records endpoint not available");
    }

    @Override
    public String fetch(String request) throws Exception {
        throw new IOException("records endpoint not available");
    }

    @Override
    public Observable<List<AttachmentItem>> upload(String request) {
        return Observable.error(new IOException("records endpoint not available"));
    }
}
