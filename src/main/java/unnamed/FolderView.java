package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header a shared folder screen puts in its toolbar: the folder's name, and below it whether
 * it is shared with or by the user with the number of its records. refresh() reads the count
 * again (the record grid calls it when its figures change).
 */
public class FolderView extends LinearLayout implements ToolBarController {

    public VersionedRecord folder;
    public final boolean sharedWithMe;
    public final TextView nameView;
    public final TextView detailView;

    public FolderView(Context context, VersionedRecord folder, boolean sharedWithMe) {
        super(context);
        this.folder = folder;
        this.sharedWithMe = sharedWithMe;
        setOrientation(VERTICAL);
        View content = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, this, true);
        nameView = content.findViewById(android.R.id.text1);
        detailView = content.findViewById(android.R.id.text2);
        refresh();
    }

    /** Shows the folder as its details were read again; null keeps the folder shown. */
    public void setFolderDetails(VersionedRecord details) {
        if (details != null) {
            this.folder = details;
        }
        refresh();
    }

    @Override
    public void refresh() {
        nameView.setText(folder != null && folder.getName() != null ? folder.getName() : "");
        String label = LocalizedStrings.getInstance().getString(sharedWithMe ? "SHARED_WITH_ME" : "SHARED_BY_ME");
        if (folder != null && folder.getFolderId() != null) {
            int count = AccountRepository.getInstance(getContext()).countFolderRecords(folder.getFolderId());
            detailView.setText(label + " (" + StringUtils.formatCountWith(count,
                    LocalizedStrings.getInstance().getString("RECORD"),
                    LocalizedStrings.getInstance().getString("RECORDS")) + ")");
        } else {
            detailView.setText(label);
        }
    }
}
