package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a list adapter endless: with two or more items it reports many laps of them and binds each
 * position to the real item (position modulo the real count).
 */
public class CyclicAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int LAPS = 1000;

    private final RecyclerView.Adapter<VH> adapter;

    public CyclicAdapter(RecyclerView.Adapter<VH> adapter) {
        this.adapter = adapter;
    }

    public static <VH extends RecyclerView.ViewHolder> CyclicAdapter<VH> wrap(RecyclerView.Adapter<VH> adapter) {
        return new CyclicAdapter<>(adapter);
    }

    /** The number of real items. */
    public int getCount() {
        return adapter.getItemCount();
    }

    public int getRealPosition(int position) {
        int real = getCount();
        return real == 0 ? 0 : position % real;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        adapter.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        int real = getCount();
        return real < 2 ? real : real * LAPS;
    }
}
