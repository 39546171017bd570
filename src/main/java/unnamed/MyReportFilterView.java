package unnamed;

import android.widget.CheckedTextView;

import java.util.List;
import java.util.Map;

/**
 * The My Reports filter screen (MyReportApplyFilterActivity) as its presenter drives it.
 */
public interface MyReportFilterView extends ContextProvider {

    /** The provider section: wallets ("KEY_WALLETS_ASSOCIATED"), partners ("KEY_PARTNERS") and the users. */
    void showProviderFilters(Map<String, List> filterOptionsMap, List<UserInfo2> accounts);

    void showPatientFilters(List<Contact> patients, Contact currentUser);

    void showDateRangeError();

    void setResetButtonEnabled(boolean enabled);

    void setApplyButtonEnabled(boolean enabled);

    String getDateFromText();

    String getDateToText();

    /** "from;to;label;" of a duration row (one or six months back). */
    String getDurationAnalyticsValue(CheckedTextView view, int index);
}
