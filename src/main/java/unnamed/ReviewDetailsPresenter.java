package unnamed;

import android.util.Pair;

/**
 * Submits an expert-opinion request with the user's details and reports, and records the
 * review-details analytics events.
 */
public interface ReviewDetailsPresenter {

    void attachView(ReviewDetailsView view);

    /** Splits a precondition value into its name and its details. */
    Pair<String, String> splitPreconditions(StringModel precondition);

    void submitOpinion(OpinionUserDetails userDetails);

    void trackEvent(String eventName, String label);
}
