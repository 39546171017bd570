package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the report lists and of the pharmacy detail sections. A section row that shows the
 * pharmacy overrides setServiceListItem, which the detail adapter calls when it binds the row.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Hands the pharmacy shown on the detail screen to the row; rows that don't show it ignore it.
     */
    public void setServiceListItem(ServiceListItem serviceListItem) {
    }
}
