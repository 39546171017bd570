package unnamed;

import com.hh.healthhub.covid.model.sitelocation.SiteLocationModel;
import com.hh.healthhub.covid.ui.sitelocation.CovidPassSiteLocationActivity;

import java.util.List;

/**
 * The list of all covid pass sites under the recent ones: the same rows and selection as the
 * recent sites' CovidSiteAdapter, filled with every site the server lists.
 */
public class AllSiteLocationAdapter extends CovidSiteAdapter {

    public AllSiteLocationAdapter(CovidPassSiteLocationActivity activity, List<SiteLocationModel> sites) {
        super(activity, sites);
    }
}
