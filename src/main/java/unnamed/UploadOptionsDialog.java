package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hh.healthhub.R;

/**
 * The add-record menu of the consult booking: scan a record, pick from the gallery, upload a PDF,
 * or add details from the records already saved. Each choice closes the sheet and is reported to
 * the listener.
 */
public class UploadOptionsDialog extends BottomSheetDialog {

    private UploadOptionsListener listener;
    private final View scanOption;

    public UploadOptionsDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_options, null);
        setContentView(view);
        scanOption = view.findViewById(R.id.upload_option_scan);
        scanOption.setOnClickListener(v -> choose(0));
        view.findViewById(R.id.upload_option_gallery).setOnClickListener(v -> choose(1));
        view.findViewById(R.id.upload_option_pdf).setOnClickListener(v -> choose(2));
        view.findViewById(R.id.upload_option_add_details).setOnClickListener(v -> choose(3));
    }

    public void setUploadOptionsListener(UploadOptionsListener listener) {
        this.listener = listener;
    }

    /** Hides the scan option (the camera is busy, e.g. during a call). */
    public void disableScanOption() {
        scanOption.setVisibility(View.GONE);
    }

    /* The names the shared-records screen uses for the two above. */
    public void setListener(UploadOptionsListener listener) {
        setUploadOptionsListener(listener);
    }

    public void adjustForOngoingCall() {
        disableScanOption();
    }

    private void choose(int option) {
        dismiss();
        if (listener == null) {
            return;
        }
        switch (option) {
            case 0:
                listener.onScanRecordSelected();
                break;
            case 1:
                listener.onGallerySelected();
                break;
            case 2:
                listener.onPdfUploadSelected();
                break;
            default:
                listener.onAddDetailsSelected();
                break;
        }
    }
}
