package unnamed;

import com.hh.healthhub.covid.model.sitelocation.SiteLocationModel;

import java.util.List;

/**
 * Receiver of a site-list load: onLoading when it starts, then onSuccess with the sites or
 * onError.
 */
public interface SiteListObserver {
    void onLoading();

    void onSuccess(List<SiteLocationModel> sites);

    void onError(Throwable throwable);
}
