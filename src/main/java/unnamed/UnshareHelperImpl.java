package unnamed;

import android.app.Activity;
import android.content.Context;

import com.hh.healthhub.abstractcontainer.ui.AbstractContainerActivity;

import java.util.List;

/**
 * Unshares records through the server and reports to the shared-by-me screen on the UI thread:
 * the success message and a reload on success, the server's message and a reload otherwise. The
 * screen's progress is hidden first.
 */
public class UnshareHelperImpl implements UnshareHelper {

    public final UnshareView view;

    public UnshareHelperImpl(UnshareView view) {
        this.view = view;
    }

    @Override
    public void unshare(Context context, List<Record2> records, int folderId) {
        RecordDownloader.unshareRecords(records, folderId, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                report(context, LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UNSHARED"), true);
            }

            @Override
            public void onFailure(String message, Object result) {
                report(context, message, false);
            }

            @Override
            public void onError(String message, Exception exception) {
                report(context, message, false);
            }
        });
    }

    private void report(Context context, String message, boolean success) {
        Runnable answer = () -> {
            if (context instanceof AbstractContainerActivity) {
                ((AbstractContainerActivity) context).hideProgress();
            }
            view.showErrorAndRefresh(message);
            if (success) {
                view.onDataRefreshed();
            }
        };
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(answer);
        } else {
            answer.run();
        }
    }
}
