package unnamed;

import com.hh.healthhub.report_interpretation.model.SpecialityBean;

import java.util.HashMap;

/**
 * Callbacks a report screen exposes; logEvent and trackEvent take the same shape of name, property
 * map and two strings.
 */
public interface ReportBridge {
    void clearResults();

    void setExpanded(String collectionItemView, boolean expanded);

    boolean matchesFilter(SuggestionItem suggestionItem);

    boolean hasItem(String str);

    void showEmptyState();

    void showMessage(String str, String str2);

    void logEvent(String str, HashMap<String, Object> hashMap, String str2, String str3);

    void refresh();

    void setListener(ReportListener reportListener);

    void trackEvent(String str, HashMap<String, Object> hashMap, String str2, String str3);

    void showSpeciality(SpecialityBean specialityBean);
}
