/*
 * Looks up the managed-health bottom sheet's views once, in the constructor, from the given root,
 * and keeps them in public final fields for callers to read.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.WalkThroughCirclePageIndicator;

/** Binding of layout/managed_health_bottom_sheet.xml (requesting managed health from a doctor). */
public class ManagedHealthBottomSheetBinding extends LookupBinding {

    public final ScrollView scrollView;
    public final ViewPager walkthroughPager;
    public final WalkThroughCirclePageIndicator walkthroughIndicator;
    public final TextView requestHeader;
    public final DoctorRequestManagedHealthBottomSheetBinding.ContactIcon layoutImg;
    public final TextView name;
    public final TextView speciality;
    public final TextView timePeriodHeader;
    public final RecyclerView durationList;
    public final Button cancel;
    public final Button confirm;

    public ManagedHealthBottomSheetBinding(View root) {
        super(root);
        // findViewById returns null when an id is absent, so a root from another layout leaves
        // that field null rather than failing here.
        scrollView = root.findViewById(R.id.scroll_view);
        walkthroughPager = root.findViewById(R.id.walkthrough_pager);
        walkthroughIndicator = root.findViewById(R.id.walkthrough_indicator);
        requestHeader = root.findViewById(R.id.request_header);
        // layout_img is not kept as a plain view but wrapped in the contact-icon binding nested in
        // DoctorRequestManagedHealthBottomSheetBinding, so both sheets use one type for it.
        layoutImg = new DoctorRequestManagedHealthBottomSheetBinding.ContactIcon(root.findViewById(R.id.layout_img));
        name = root.findViewById(R.id.name);
        speciality = root.findViewById(R.id.speciality);
        timePeriodHeader = root.findViewById(R.id.time_period_header);
        durationList = root.findViewById(R.id.duration_list);
        cancel = root.findViewById(R.id.cancel);
        confirm = root.findViewById(R.id.confirm);
    }
}
