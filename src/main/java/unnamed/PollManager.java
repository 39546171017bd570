package unnamed;

import android.content.Intent;

import com.hh.healthhub.HealthHubApplication;

import org.json.JSONArray;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Asks the backend which uploaded records have been processed. Each processed record is announced
 * as the "SEND_PROGRESS_INTENT" broadcast with PDF_STATUS 6 and its record_ref_id, the one the
 * upload screens wait for. A failed request announces nothing; the screens' attempts run out.
 */
public final class PollManager {

    /** PDF_STATUS of a processed record. */
    public static final int STATUS_PROCESSED = 6;

    private static PollManager instance;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private PollManager() {
    }

    public static synchronized PollManager getInstance() {
        if (instance == null) {
            instance = new PollManager();
        }
        return instance;
    }

    public void fetchStatus() {
        disposables.add(ConsultRequests.post(ConsultRequests.RECORD_STATUS_URL, new HashMap<>()).subscribe(response -> {
            JSONArray processed = response.optJSONArray("contents");
            if (processed == null) {
                return;
            }
            for (int i = 0; i < processed.length(); i++) {
                Intent intent = new Intent("SEND_PROGRESS_INTENT");
                intent.setPackage(HealthHubApplication.getAppContext().getPackageName());
                intent.putExtra("PDF_STATUS", STATUS_PROCESSED);
                intent.putExtra("record_ref_id", processed.optInt(i, -1));
                HealthHubApplication.getAppContext().sendBroadcast(intent);
            }
        }, error -> Logger3.error(error)));
    }
}
