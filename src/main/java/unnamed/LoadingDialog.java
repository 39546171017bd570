/*
 * Shows a full-screen loader inflated from the full_screen_loading layout, with a text view whose
 * content setMessage replaces.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import javax.inject.Inject;

public class LoadingDialog extends Dialog {

    public final UbuntuMediumTextView loaderText;

    @Inject
    public LoadingDialog(Context context) {
        super(context);
        // Inflating with a null root keeps the layout detached until setContentView attaches it
        // below.
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.full_screen_loading, null);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.loaderText = (UbuntuMediumTextView) contentView.findViewById(R.id.tvLoaderText);
        // A transparent window background leaves the inflated layout as the only visible content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
        // The back key and taps outside do not dismiss it, so the caller must dismiss it
        // explicitly.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** The text under the loader. */
    public void setMessage(String message) {
        loaderText.setText(message);
    }
}
