/*
 * Holds the bands in its own list. addDevice appends one and updateDevice swaps a stored one in
 * place, each with a matching notify call so that only that row rebinds. Every bind rewrites the
 * row's text, tag and both click handlers, because rows are recycled for other bands.
 */
package com.hh.healthhub.devices.hannw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BleDevice;

/**
 * The linked bands of the band screens (unnamed.LinkedDevicesAdapter lists the manage-devices
 * screen's HealthDevices): a row shows the band's name, MAC id and state, carries the band as its
 * tag for the click listener, and its sync button goes to the sync listener.
 */
public class LinkedDevicesAdapter extends RecyclerView.Adapter<LinkedDevicesAdapter.Holder> {

    public interface OnSyncListener {
        void onSyncDevice(View view, BleDevice device);
    }

    public final Context context;
    public final View.OnClickListener clickListener;
    public final OnSyncListener syncListener;
    /**
     * Duplicates are not checked; updateDevice only reaches the first equal entry.
     */
    public final List<BleDevice> devices = new ArrayList<>();

    public LinkedDevicesAdapter(Context context, View.OnClickListener clickListener, OnSyncListener syncListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.syncListener = syncListener;
    }

    public void addDevice(BleDevice device) {
        devices.add(device);
        notifyItemInserted(devices.size() - 1);
    }

    public void updateDevice(BleDevice device) {
        // indexOf matches by equals, so the new object must equal the stored one; a band not in
        // the list is dropped, not added.
        int index = devices.indexOf(device);
        if (index >= 0) {
            devices.set(index, device);
            notifyItemChanged(index);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ble_linked_device_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final BleDevice device = devices.get(position);
        ((TextView) holder.itemView.findViewById(R.id.ble_device_name)).setText(device.name + "\n" + device.macId);
        ((TextView) holder.itemView.findViewById(R.id.ble_device_state)).setText(device.syncing ? "SYNCING" : device.state.name());
        // clickListener is shared by all rows and can read the band back from the clicked view's
        // tag.
        holder.itemView.setTag(device);
        holder.itemView.setOnClickListener(clickListener);
        // The lambda captures this bind's band, so the sync listener gets the band now shown in
        // the row.
        holder.itemView.findViewById(R.id.ble_device_sync).setOnClickListener(v -> syncListener.onSyncDevice(v, device));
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
