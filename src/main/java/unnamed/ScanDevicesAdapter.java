package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bands found by a scan on the band scan screen; a row carries its band as its tag and a tap
 * goes to the screen (its context is also its click listener).
 */
public class ScanDevicesAdapter extends RecyclerView.Adapter<ScanDevicesAdapter.Holder> {
    public final Context context;
    public final List<BleDevice> devices = new ArrayList<>();

    public ScanDevicesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BleDevice device = devices.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(device.name);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(device.macId);
        holder.itemView.setTag(device);
        holder.itemView.setOnClickListener((View.OnClickListener) context);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
