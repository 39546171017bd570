package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The "fetching more results" row shown at the end of a paged list while the next page loads.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
