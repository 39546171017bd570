package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import javax.inject.Inject;

/**
 * A full-screen loading dialog that back and outside touches cannot dismiss, so the caller must
 * dismiss it.
 */
public class LoadingDialog extends Dialog {

    public final UbuntuMediumTextView loaderText;

    @Inject
    public LoadingDialog(Context context) {
        super(context);
        View viewInflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.full_screen_loading, null);
        // Feature 1 is FEATURE_NO_TITLE, and it must be requested before setContentView.
        requestWindowFeature(1);
        this.loaderText = (UbuntuMediumTextView) viewInflate.findViewById(R.id.tvLoaderText);
        // Colour 0 gives a fully transparent window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(viewInflate);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** The text under the loader. */
    public void setMessage(String message) {
        loaderText.setText(message);
    }
}
