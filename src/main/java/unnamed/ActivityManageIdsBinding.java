/*
 * Looks up, once and by id, the tab bar and ViewPager2 of the manage-ids screen.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hh.healthhub.R;

/** Binding of layout/activity_manage_ids.xml (the associated and link-new id tabs). */
public class ActivityManageIdsBinding extends LookupBinding {

    public final TabLayout manageIdsTabs;
    public final ViewPager2 manageIdsViewpager;

    /**
     * Both views are read under root after the superclass receives it.
     */
    public ActivityManageIdsBinding(View root) {
        super(root);
        manageIdsTabs = root.findViewById(R.id.manage_ids_tabs);
        manageIdsViewpager = root.findViewById(R.id.manage_ids_viewpager);
    }
}
