package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hh.healthhub.R;

/**
 * The add-record menu of My Reports: scan a record with the camera, pick images from the gallery,
 * or upload a PDF. Each choice closes the sheet and is reported to the listener.
 */
public class AddRecordMenu extends BottomSheetDialog {

    private ShuffleImageCallback listener;

    public AddRecordMenu(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_options, null);
        setContentView(view);
        view.findViewById(R.id.upload_option_add_details).setVisibility(View.GONE);
        view.findViewById(R.id.upload_option_scan).setOnClickListener(v -> choose(0));
        view.findViewById(R.id.upload_option_gallery).setOnClickListener(v -> choose(1));
        view.findViewById(R.id.upload_option_pdf).setOnClickListener(v -> choose(2));
    }

    public void setListener(ShuffleImageCallback listener) {
        this.listener = listener;
    }

    private void choose(int option) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (option == 0) {
            listener.onCameraSelected();
        } else if (option == 1) {
            listener.onGallerySelected();
        } else {
            listener.onFileSelected();
        }
    }
}
