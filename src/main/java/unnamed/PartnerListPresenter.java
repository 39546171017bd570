package unnamed;

import android.content.Intent;

import com.hh.healthhub.report_interpretation.model.PartnerBean;
import com.hh.healthhub.report_interpretation.model.SpecialityBean;

/**
 * Presenter of the second-opinion partner screens: searches partners for the search screen and
 * loads pages of partners, filtered by speciality or search tag, for the list.
 */
public interface PartnerListPresenter {
    void attachView(PartnerListView view);

    void loadSuggestions(String query, boolean refresh);

    boolean isNotSelectable(String type);

    boolean isDetailsRequired(SuggestionItem item);

    void applySpeciality(SpecialityBean speciality);

    void applySearchTag(String searchTag);

    void loadPartners();

    boolean isFirstPage();

    void prepareNextPage();

    void loadNextPage();

    void resetPagination();

    Intent createPartnerIntent(long partnerId);

    void onPartnerSelected(PartnerBean partner);
}
