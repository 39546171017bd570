/*
 * Finds the options RecyclerView by id once, at construction; if the layout lacks option_list, the
 * field is null.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

/** Binding of layout/activity_covid_pass_option_list.xml (the COVID pass options). */
public class ActivityCovidPassOptionListBinding extends LookupBinding {

    public final RecyclerView optionList;

    public ActivityCovidPassOptionListBinding(View root) {
        super(root);
        optionList = root.findViewById(R.id.option_list);
    }
}
