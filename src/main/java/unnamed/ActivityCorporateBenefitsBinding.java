/*
 * Finds the intro's item list and manage button by id once, in the constructor; an id missing from
 * the inflated tree leaves its field null because the lookups go through findViewById.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

/** Binding of layout/activity_corporate_benefits.xml (the corporate-id benefits intro). */
public class ActivityCorporateBenefitsBinding extends LookupBinding {

    public final RecyclerView rvItems;
    public final Button btnManage;

    public ActivityCorporateBenefitsBinding(View root) {
        super(root);
        rvItems = root.findViewById(R.id.rv_items);
        btnManage = root.findViewById(R.id.btn_manage);
    }
}
