package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.hh.healthhub.R;

/**
 * Binding of layout/activity_vaccination_pass_id.xml (the COVID certificate): the certificate
 * panel and the no-certificate panel, each an included layout.
 */
public class VaccinationPassIdBinding extends LookupBinding {

    public final CertificateView certificateView;
    public final NoCertificateView noCertificateView;

    public VaccinationPassIdBinding(View root) {
        super(root);
        certificateView = new CertificateView(root.findViewById(R.id.certificate_view));
        noCertificateView = new NoCertificateView(root.findViewById(R.id.no_certificate_view));
    }

    /** The certificate page and its view-all button. */
    public static class CertificateView {
        public final View contentLayout;
        public final WebView webView;
        public final Button viewAllButton;

        CertificateView(View root) {
            contentLayout = root.findViewById(R.id.content_layout);
            webView = root.findViewById(R.id.web_view);
            viewAllButton = root.findViewById(R.id.view_all_button);
        }
    }

    /** The message shown without a certificate and its proceed button. */
    public static class NoCertificateView {
        public final View contentLayout;
        public final TextView messageText;
        public final Button proceedButton;

        NoCertificateView(View root) {
            contentLayout = root.findViewById(R.id.content_layout);
            messageText = root.findViewById(R.id.message_text);
            proceedButton = root.findViewById(R.id.proceed_button);
        }
    }
}
