/*
 * Resolves the ABHA card screen's views into nested holders, one per included layout: the card
 * panel and the no-card panel, whose benefits and providers sections are holders of their own.
 * Each holder searches only its include's subtree, so the same id in two includes cannot collide.
 * All lookups happen once, in the outer constructor.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.hh.healthhub.R;

/**
 * Binding of layout/activity_profile_abdm_id.xml (the ABHA card): the card panel and the panel
 * shown without a card, each an included layout.
 */
public class AbdmIdActivityBinding extends LookupBinding {

    public final AbhaLayout abhaLayout;
    public final NoAbhaLayout noAbhaLayout;

    public AbdmIdActivityBinding(View root) {
        super(root);
        // The include's root is found first by its id, then the holder looks up its children
        // inside it.
        abhaLayout = new AbhaLayout(root.findViewById(R.id.abha_layout));
        noAbhaLayout = new NoAbhaLayout(root.findViewById(R.id.no_abha_layout));
    }

    /** The card page and its manage-account button. */
    public static class AbhaLayout {
        public final View container;
        public final WebView webView;
        public final Button manageAccountButton;

        /**
         * Package-private, so holders are built only from this package.
         */
        AbhaLayout(View root) {
            container = root.findViewById(R.id.container);
            webView = root.findViewById(R.id.web_view);
            manageAccountButton = root.findViewById(R.id.manage_account_button);
        }
    }

    /** The create/link invitation with the card's benefits. */
    public static class NoAbhaLayout {
        public final View noAbhaContent;
        public final TextView noAbhaTitle;
        public final TextView noAbhaDescription;
        public final Button createAbhaButton;
        public final BenefitsLayout benefitsLayout;
        public final ProvidersLayout providersLayout;

        NoAbhaLayout(View root) {
            noAbhaContent = root.findViewById(R.id.no_abha_content);
            noAbhaTitle = root.findViewById(R.id.no_abha_title);
            noAbhaDescription = root.findViewById(R.id.no_abha_description);
            createAbhaButton = root.findViewById(R.id.create_abha_button);
            // The nested sections are resolved inside the no-card panel, not from the screen root.
            benefitsLayout = new BenefitsLayout(root.findViewById(R.id.benefits_layout));
            providersLayout = new ProvidersLayout(root.findViewById(R.id.providers_layout));
        }
    }

    /**
     * The three benefit lines of the no-card panel.
     */
    public static class BenefitsLayout {
        public final TextView viewRecordsText;
        public final TextView discoverText;
        public final TextView linkRecordsText;

        BenefitsLayout(View root) {
            viewRecordsText = root.findViewById(R.id.view_records_text);
            discoverText = root.findViewById(R.id.discover_text);
            linkRecordsText = root.findViewById(R.id.link_records_text);
        }
    }

    /**
     * The two benefit lines of the providers section.
     */
    public static class ProvidersLayout {
        public final TextView servicesBenefitText;
        public final TextView providersBenefitText;

        ProvidersLayout(View root) {
            servicesBenefitText = root.findViewById(R.id.services_benefit_text);
            providersBenefitText = root.findViewById(R.id.providers_benefit_text);
        }
    }
}
