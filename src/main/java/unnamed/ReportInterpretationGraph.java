/*
 * One inject overload per activity or fragment of the report interpretation feature. Java picks
 * the overload at compile time from the argument's static type, so each screen passes itself typed
 * as its own class. A screen type not listed here has no overload to call.
 */
package unnamed;

import com.hh.healthhub.report_interpretation.ui.expert_opinion.ExpertOpinionActivity;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderActivity;
import com.hh.healthhub.report_interpretation.ui.orders.fragment.MyOrderListFragment;
import com.hh.healthhub.report_interpretation.ui.partner_details.PartnerDetailsActivity;
import com.hh.healthhub.report_interpretation.ui.partner_list.PartnerListActivity;
import com.hh.healthhub.report_interpretation.ui.partner_list.fragment.PartnersListFragment;
import com.hh.healthhub.report_interpretation.ui.review_user_details.ReviewUserDetailsActivity;
import com.hh.healthhub.report_interpretation.ui.track_order.RIOrderTrackerFragment;

/**
 * The report interpretation component as its screens use it: built by
 * ReportInterpretationComponent.builder(), it fills one screen's injected fields.
 */
public interface ReportInterpretationGraph {
    void inject(PartnerDetailsActivity activity);

    void inject(PartnerListActivity activity);

    void inject(PartnersListFragment fragment);

    void inject(ReviewUserDetailsActivity activity);

    /**
     * Fragments such as the order tracker and the order list are injected through their own
     * overloads, apart from the activities that host them.
     */
    void inject(RIOrderTrackerFragment fragment);

    void inject(ExpertOpinionActivity activity);

    void inject(MyOrderListFragment fragment);

    void inject(MyOrderActivity activity);
}
