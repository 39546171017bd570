/*
 * Feeds a ListView with shared-folder rows built on the platform two-line list item: the folder
 * name on top, and below it a localized tab label with the record count. Only SharedFolderItem
 * entries yield a folder; any other entry becomes a row with an empty name and the bare label. The
 * adapter holds the caller's list itself rather than a copy.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The list of shared folders of one tab (shared by me / shared with me): each row shows the
 * folder's name and how many records it holds. The list is the fragment's own, changed in place.
 */
public class SharedFolderAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> items;
    private final boolean sharedWithMe;

    public SharedFolderAdapter(Context context, List<Object> items, boolean sharedWithMe) {
        this.context = context;
        this.items = items;
        this.sharedWithMe = sharedWithMe;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        VersionedRecord folder = folderAt(position);
        // Uses the folder's id when it has one, else the position: a folder with id 42 at position
        // 3 gives 42, and a row without a folder or id gives 3.
        return folder != null && folder.getFolderId() != null ? folder.getFolderId() : position;
    }

    private VersionedRecord folderAt(int position) {
        Object item = items.get(position);
        return item instanceof SharedFolderItem ? ((SharedFolderItem) item).getFolder() : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; text1 and text2 both come from the platform
        // layout.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        TextView name = row.findViewById(android.R.id.text1);
        TextView detail = row.findViewById(android.R.id.text2);
        VersionedRecord folder = folderAt(position);
        name.setText(folder != null ? folder.getName() : "");
        String key = sharedWithMe ? "SHARED_WITH_ME" : "SHARED_BY_ME";
        Integer total = folder != null ? folder.getTotal() : null;
        // With a total of 5, the line reads the SHARED_WITH_ME (or SHARED_BY_ME) string plus "
        // (5)"; a null total shows the label alone.
        detail.setText(total != null ? LocalizedStrings.getInstance().getString(key) + " (" + total + ")"
                : LocalizedStrings.getInstance().getString(key));
        return row;
    }
}
