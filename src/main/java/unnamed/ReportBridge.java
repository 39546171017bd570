/*
 * Contract between report screens and the code that hosts them. It covers clearing and refreshing
 * results, filtering and looking up suggestion items, expanding entries, showing messages, empty
 * states and specialities, and two analytics calls that each take an event, properties, an action
 * and a label.
 */
package unnamed;

import com.hh.healthhub.report_interpretation.model.SpecialityBean;

import java.util.HashMap;

public interface ReportBridge {
    void clearResults();

    void setExpanded(String collectionItemView, boolean expanded);

    boolean matchesFilter(SuggestionItem suggestionItem);

    boolean hasItem(String label);

    void showEmptyState();

    void showMessage(String event, String eventHH);

    void logEvent(String event, HashMap<String, Object> props, String action, String label);

    void refresh();

    void setListener(ReportListener reportListener);

    void trackEvent(String event, HashMap<String, Object> props, String action, String label);

    void showSpeciality(SpecialityBean specialityBean);
}
