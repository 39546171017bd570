/*
 * Looks up the views of a link-new-ids screen by id on the root the caller passes, after
 * LookupBinding's constructor has run with that root. The two views of the national-id row are
 * grouped in a nested holder that searches only inside that row's own view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

/** Binding of layout/fragment_link_new_ids.xml (the id types to link, and the national health id). */
public class FragmentLinkNewIdsBinding extends LookupBinding {

    public final TextView linkedInfoText;
    public final TextView selectIdTypeText;
    public final RecyclerView idTypeList;
    public final NationalIdSection nationalIdSection;

    /**
     * findViewById returns null for an id the inflated layout lacks, so each field is non-null
     * only if the layout declares that id.
     */
    public FragmentLinkNewIdsBinding(View root) {
        super(root);
        linkedInfoText = root.findViewById(R.id.linked_info_text);
        selectIdTypeText = root.findViewById(R.id.select_id_type_text);
        idTypeList = root.findViewById(R.id.id_type_list);
        // The national_id_section view must be present, because NationalIdSection calls
        // findViewById on the view it receives.
        nationalIdSection = new NationalIdSection(root.findViewById(R.id.national_id_section));
    }

    /** The national health id row (an included layout). */
    public static class NationalIdSection {
        public final View nationalIdContainer;
        public final TextView nationalIdText;

        NationalIdSection(View root) {
            // The search is limited to the section view, so these ids resolve inside the included
            // row and not elsewhere in the screen.
            nationalIdContainer = root.findViewById(R.id.national_id_container);
            nationalIdText = root.findViewById(R.id.national_id_text);
        }
    }
}
