package unnamed;

import android.util.Pair;

/**
 * Presenter of the second-opinion review screen: submits the user's details and reports the
 * screen's analytics events.
 */
public interface ReviewUserDetailsPresenter {
    void attachView(ReviewDetailsView view);

    void trackEvent(String action, String label);

    /** Splits the chosen preconditions from the free-text ones (first: chosen, second: free text). */
    Pair<String, String> splitPreconditions(StringModel preconditions);

    void submitOpinion(OpinionUserDetails userDetails);
}
