/*
 * Bottom sheet that shows every activity able to receive a plain-text ACTION_SEND in a four-column
 * grid and reports which one the user taps. onCreateView builds the list once through loadApps and
 * hands it to AppAdapter. A tap on a cell goes to onAppChosen, which notifies one listener and
 * then dismisses the sheet. Cancelling the sheet goes to AppSelectListener.onCancelled, and
 * detaching goes to DismissListener.onDismiss. The listeners and the item are plain fields, so set
 * them before the sheet is shown.
 */
package com.hh.healthhub.outsideappsharing.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FolderItem;
import unnamed.SharedApp;

public class AppChooserBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public DismissListener listener;
    public AppSelectListener appSelectListener;
    public ItemShareListener itemShareListener;
    public FolderItem item;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.bottom_sheet_app_chooser, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvAppChooser);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        getActivity();
        recyclerView.setHasFixedSize(true);
        // The app list is queried only here, so apps installed or removed while the sheet is open
        // are not reflected.
        recyclerView.setAdapter(new AppAdapter(loadApps()));
        return view;
    }

    @Override
    public void onDetach() {
        // onDetach runs however the sheet goes away, whether an app was chosen, it was cancelled
        // or the host was torn down, so onDismiss also fires after onCancelled.
        super.onDetach();
        if(listener!=null) {
            listener.onDismiss();
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void setAppSelectListener(AppSelectListener appSelectListener) {
        this.appSelectListener = appSelectListener;
    }

    public void setItemShareListener(ItemShareListener itemShareListener) {
        this.itemShareListener = itemShareListener;
    }

    /** The item (record or folder) the chosen app is for. */
    public void setItem(FolderItem item) {
        this.item = item;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (appSelectListener != null) {
            appSelectListener.onCancelled();
        }
    }

    /** The apps that take shared text. */
    private List<SharedApp> loadApps() {
        List<SharedApp> apps = new ArrayList<>();
        // Without a context (fragment not attached) an empty list is returned, and the grid shows
        // no cells instead of throwing.
        if (getContext() == null) {
            return apps;
        }
        PackageManager packageManager = getContext().getPackageManager();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Each matching activity becomes its own entry, so an app with two ACTION_SEND text
        // activities appears twice, both entries carrying the same package name.
        for (ResolveInfo info : packageManager.queryIntentActivities(send, 0)) {
            apps.add(new SharedApp(String.valueOf(info.loadLabel(packageManager)), info.activityInfo.packageName, info.loadIcon(packageManager)));
        }
        return apps;
    }

    /**
     * Only one listener is told: ItemShareListener wins and also receives the item, which is null
     * if setItem was never called. The sheet dismisses even when neither listener is set.
     */
    private void onAppChosen(SharedApp app) {
        if (itemShareListener != null) {
            itemShareListener.onAppChosen(app, item);
        } else if (appSelectListener != null) {
            appSelectListener.onAppChosen(app);
        }
        dismiss();
    }

    /** A cell per app: its icon over its name. */
    private class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<SharedApp> apps;

        AppAdapter(List<SharedApp> apps) {
            this.apps = apps;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The cell is built in code with the icon as child 0 and the name as child 1;
            // onBindViewHolder finds them by those indexes, so their order must not change.
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(new ImageView(parent.getContext()));
            TextView name = new TextView(parent.getContext());
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SharedApp app = apps.get(position);
            LinearLayout cell = (LinearLayout) holder.itemView;
            ((ImageView) cell.getChildAt(0)).setImageDrawable(app.getIcon());
            ((TextView) cell.getChildAt(1)).setText(app.getName());
            // The click listener is reattached on every bind because cells are recycled, and each
            // bind captures the app at the current position.
            cell.setOnClickListener(v -> onAppChosen(app));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    /** An app chosen for the selection, or the sheet cancelled. */
    public interface AppSelectListener {
        void onAppChosen(SharedApp app);

        void onCancelled();
    }

    /** An app chosen for the sheet's item. */
    public interface ItemShareListener {
        void onAppChosen(SharedApp app, FolderItem item);
    }
}
