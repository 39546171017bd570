/*
 * Builds the schedule step's binding by looking up thirty views by id on the root. It passes them
 * in a fixed order to the ContentLayoutBinding3 constructor, which receives them as positional
 * arguments. The layout declares no variables and observes nothing, so invalidation only schedules
 * a rebind that has nothing to execute.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

/**
 * Binding of layout/fragment_schedule.xml (the schedule step of adding a medicine).
 */
public class FragmentScheduleBinding extends ContentLayoutBinding3 {

    public FragmentScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Arguments are matched to the superclass parameters only by position, so reordering them
        // here places a view in the wrong field without any error. findViewById searches the whole
        // subtree below root and returns null for an id that is absent, and a cast of null
        // succeeds, so a missing view reaches the superclass as null instead of failing here.
        super(bindingComponent, root, 0,
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_title_text),
                (ImageView) root.findViewById(R.id.schedule_left_icon),
                (RelativeLayout) root.findViewById(R.id.schedule_left_container),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_subtitle_text),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_detail_text),
                (RelativeLayout) root.findViewById(R.id.schedule_right_container),
                (ImageView) root.findViewById(R.id.schedule_right_icon),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_action_text),
                (LinearLayout) root.findViewById(R.id.schedule_footer_container),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_footer_title),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_footer_subtitle),
                (RecyclerView) root.findViewById(R.id.schedule_list_view),
                (LinearLayout) root.findViewById(R.id.schedule_header_container),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_header_text),
                (RelativeLayout) root.findViewById(R.id.schedule_banner_container),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_banner_text),
                (RecyclerView) root.findViewById(R.id.schedule_item_list),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_item_title),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_item_subtitle),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_item_detail),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_item_note),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_item_footer),
                (LinearLayout) root.findViewById(R.id.schedule_section_container),
                (LinearLayout) root.findViewById(R.id.schedule_section_footer_container),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_section_title),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_section_subtitle),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_section_note),
                (LinearLayout) root.findViewById(R.id.schedule_summary_container),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_summary_text),
                (UbuntuMediumTextView) root.findViewById(R.id.schedule_summary_note));
        // Tags the root with this binding so the data-binding library can find the binding again
        // from the view.
        setRootTag(root);
    }

    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate inflates fragment_schedule and builds the binding from the
        // resulting view. With attachToRoot true the view is first added to root; with false, root
        // only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_schedule, root, attachToRoot);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; because executeBindings is empty and hasPendingBindings reports
        // false, the scheduled pass changes no view.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
