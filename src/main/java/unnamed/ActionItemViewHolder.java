package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row of the My Reports item sheet: icon and title, and a check box for the bookmark toggle (type 2). */
public class ActionItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView title;
    public final CheckBox toggle;
    public ActionItem item;

    public ActionItemViewHolder(@NonNull View itemView, ImageView icon, TextView title, CheckBox toggle) {
        super(itemView);
        this.icon = icon;
        this.title = title;
        this.toggle = toggle;
    }
}
