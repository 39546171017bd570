/*
 * Injects dependencies into the activity by assigning its fields directly. Each setter writes one
 * field and makes no checks.
 */
package unnamed;

import com.hh.healthhub.report_interpretation.ui.review_user_details.ReviewUserDetailsActivity;

public final class ReviewUserDetailsInjector {

    public static void setReviewDetails(ReviewUserDetailsActivity reviewUserDetailsActivity, ReviewDetailsPresenter presenter) {
        reviewUserDetailsActivity.presenter = presenter;
    }

    public static void setReviewSummary(ReviewUserDetailsActivity reviewUserDetailsActivity, LoadingDialog loadingDialog) {
        reviewUserDetailsActivity.loadingDialog = loadingDialog;
    }
}
