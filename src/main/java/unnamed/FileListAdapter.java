/*
 * Shows the list of PDF files, binding each row's name and date and passing taps on a row to the
 * item click listener. The caller's list is the shown list, and a private full copy is taken at
 * construction; filter rebuilds the shown list from that copy.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of PDFListActivity: a file's name and date. It shows the list it is given, so sorting
 * that list reorders the rows; filter narrows that same list to the names holding the text.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {
    private final Context context;
    private final List<PdfFile> files;
    /**
     * The full set of files, copied once at construction; filter searches this list, not the shown
     * one.
     */
    private final List<PdfFile> allFiles;
    private Listener listener;
    private ItemClickListener itemClickListener;

    public interface Listener {
        void onFileSelected(Uri uri, String path);
    }

    public interface ItemClickListener {
        void onItemClick(PdfFile pdfFile);
    }

    public FileListAdapter(Context context, List<PdfFile> files) {
        this.context = context;
        this.files = files;
        this.allFiles = new ArrayList<>(files);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void filter(String text) {
        int shown = 0;
        // Before refiltering, writes the shown list's current order back into the full list: each
        // slot holding a shown file takes the next shown file. For example, with full [A,B,C] and
        // shown [C,A] after sorting, slot 0 gets C and slot 2 gets A, giving [C,B,A], so the sort
        // survives the filter.
        for (int i = 0; i < allFiles.size() && shown < files.size(); i++) {
            if (files.contains(allFiles.get(i))) {
                allFiles.set(i, files.get(shown++));
            }
        }
        files.clear();
        for (PdfFile file : allFiles) {
            // Case-insensitive substring match, so an empty text keeps every file.
            if (file.getName().toLowerCase().contains(text.toLowerCase())) {
                files.add(file);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pdf_file, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PdfFile file = files.get(position);
        holder.name.setText(file.getName());
        holder.date.setText(file.getDateString());
        // The file is captured on each bind, so a recycled row reports the file it now shows; taps
        // do nothing until a click listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(file);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.pdf_file_name);
            date = itemView.findViewById(R.id.pdf_file_date);
        }
    }
}
