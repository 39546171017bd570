/*
 * Looks up the records grid in two steps: first the container with id records_container under the
 * root, then the RecyclerView inside that container, so the grid is found only within that
 * container.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

/** Binding of layout/activity_upload_record_for_managed_health_chat.xml (the records picked for a chat). */
public class ActivityUploadRecordBinding extends LookupBinding {

    public final RecordsContainer recordsContainer;

    public ActivityUploadRecordBinding(View root) {
        super(root);
        recordsContainer = new RecordsContainer(root.findViewById(R.id.records_container));
    }

    /** The included records grid. */
    public static class RecordsContainer {
        public final RecyclerView recordsRecyclerView;

        RecordsContainer(View root) {
            recordsRecyclerView = root.findViewById(R.id.records_recycler_view);
        }
    }
}
