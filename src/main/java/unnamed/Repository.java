package unnamed;

import com.hh.healthhub.covid.model.sitelocation.SiteLocationModel;
import io.reactivex.Observable;
import java.util.List;

/**
 * Source of the vaccination site list. Implemented by {@link SiteLocationRepository}.
 */
public interface Repository {
    Observable<List<SiteLocationModel>> loadSites();

    /** The name {@link DataViewModel} uses for {@link #loadSites()}. */
    default Observable<List<SiteLocationModel>> getData() {
        return loadSites();
    }
}
