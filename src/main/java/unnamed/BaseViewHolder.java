package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the report lists, and base of the pharmacy detail sections (a DetailItem whose view
 * is the holder's view). A section that shows the pharmacy overrides setServiceListItem, which
 * setData calls.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements DetailItem {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Hands the pharmacy shown on the detail screen to the section; rows that don't show it ignore
     * it.
     */
    public void setServiceListItem(ServiceListItem serviceListItem) {
    }

    @Override
    public void setData(ServiceListItem serviceListItem) {
        setServiceListItem(serviceListItem);
    }

    @Override
    public View getView() {
        return itemView;
    }
}
