/*
 * Looks up, once in the constructor, the message text, the list of ids, the empty-state layout and
 * its text in fragment_associated_ids, and keeps them in final fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

/** Binding of layout/fragment_associated_ids.xml (the ids linked to the account). */
public class FragmentAssociatedIdsBinding extends LookupBinding {

    public final TextView txtMsg;
    public final RecyclerView rvItems;
    public final View emptyLayout;
    public final TextView txtEmpty;

    public FragmentAssociatedIdsBinding(View root) {
        super(root);
        // findViewById searches the given root and its children, and returns null when the id is
        // not in the inflated layout.
        txtMsg = root.findViewById(R.id.txt_msg);
        rvItems = root.findViewById(R.id.rv_items);
        emptyLayout = root.findViewById(R.id.empty_layout);
        txtEmpty = root.findViewById(R.id.txt_empty);
    }
}
