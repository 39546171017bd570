/*
 * Shows a help screen with three tappable rows that open FAQs, a WhatsApp chat or an email
 * composer, and decides where Back leads. onCreate sets the layout, then readIntentExtras fills
 * screenType and openDashboardOnBack, then setupViews builds the toolbar and row texts and makes
 * the activity the click listener for all three rows. onClick routes by row id. The WhatsApp row
 * picks a prefilled message from screenType, so readIntentExtras has to run before any tap.
 * Top-level views are looked up through findCachedView, which keeps findViewById results in
 * viewCache.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import com.hh.healthhub.newActivity.views.UbuntuMediumTextView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.IntentKeys;
import unnamed.LocalizedStrings;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AppUtils;
import unnamed.ViewIds2;

/**
 * Help & Support activity screen
 **/
public final class HelpSupportActivity extends NewAbstractBaseActivity implements View.OnClickListener {

    /**
     * Maps a view id, boxed as Integer, to the view that findViewById returned; findCachedView
     * creates it on first use.
     */
    public HashMap viewCache;
    /**
     * Set from the intent; when true, Back opens the dashboard and finishes the affinity stack
     * instead of using the default back behaviour.
     */
    public boolean openDashboardOnBack;
    /**
     * Context tag from the intent that selects the WhatsApp greeting; the empty default gives the
     * generic message. It is kept non-null because openWhatsApp calls hashCode on it.
     */
    @NotNull
    public String screenType = "";

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // An extra that is present but null is stored as an empty string, so screenType never
            // becomes null; absent extras leave the field defaults untouched.
            if (intent.hasExtra("screenType")) {
                String stringExtra = intent.getStringExtra("screenType");
                if (stringExtra == null) {
                    stringExtra = "";
                }
                this.screenType = stringExtra;
            }
            if (intent.hasExtra(IntentKeys.DASHBOARD_ON_BACK)) {
                this.openDashboardOnBack = intent.getBooleanExtra(IntentKeys.DASHBOARD_ON_BACK, false);
            }
        }
    }

    public final void setupToolbar() {
        ((Toolbar) findCachedView(ViewIds2.toolbar_actionbar)).setNavigationIcon(R.drawable.ic_arrow_back_white);
        // The toolbar becomes the support action bar here, so the getSupportActionBar calls below
        // expect a value; throwNpe raises a NullPointerException if there is none.
        setSupportActionBar((Toolbar) findCachedView(ViewIds2.toolbar_actionbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar.setDisplayShowTitleEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar2.setDisplayHomeAsUpEnabled(true);
        UbuntuMediumTextView ubuntuMediumTextView = (UbuntuMediumTextView) findCachedView(ViewIds2.toolbar_title);
        // checkNotNull throws with the given name if the layout has no title view.
        Intrinsics.checkNotNull(ubuntuMediumTextView, "toolbar_title");
        ubuntuMediumTextView.setText(LocalizedStrings.getInstance().get("HELP_AND_SUPPORT"));
        ((Toolbar) findCachedView(ViewIds2.toolbar_actionbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The toolbar arrow delegates to onBackPressed, so the openDashboardOnBack rule
                // applies to it as well.
                HelpSupportActivity.this.onBackPressed();
            }
        });
    }

    public final void setupViews() {
        // The toolbar is set up first; the rest fills the header texts and the three option rows.
        setupToolbar();
        UbuntuMediumTextView ubuntuMediumTextView = (UbuntuMediumTextView) findCachedView(ViewIds2.tvHelpTitle);
        Intrinsics.checkNotNull(ubuntuMediumTextView, "tvHelpTitle");
        ubuntuMediumTextView.setText(LocalizedStrings.getInstance().get("HELP_FOR_EVERYTHING"));
        UbuntuMediumTextView ubuntuMediumTextView2 = (UbuntuMediumTextView) findCachedView(ViewIds2.tvHelpDesc);
        Intrinsics.checkNotNull(ubuntuMediumTextView2, "tvHelpDesc");
        ubuntuMediumTextView2.setText(LocalizedStrings.getInstance().get("CHOOSE_AS_PER_CONVINIENCE"));
        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds2.containerLayout);
        // The rows share the child ids buttonImage, titleView and descView, so each child is
        // searched inside its own row; a search from the container would return the first row's
        // children every time.
        RelativeLayout relativeLayout = (RelativeLayout) linearLayout.findViewById(R.id.layout1);
        RelativeLayout relativeLayout2 = (RelativeLayout) linearLayout.findViewById(R.id.layout2);
        RelativeLayout relativeLayout3 = (RelativeLayout) linearLayout.findViewById(R.id.layout3);
        ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.buttonImage);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.titleView);
        TextView textView2 = (TextView) relativeLayout.findViewById(R.id.descView);
        imageView.setImageResource(R.drawable.ic_faq_icon);
        ImageView imageView2 = (ImageView) relativeLayout2.findViewById(R.id.buttonImage);
        TextView textView3 = (TextView) relativeLayout2.findViewById(R.id.titleView);
        TextView textView4 = (TextView) relativeLayout2.findViewById(R.id.descView);
        imageView2.setImageResource(R.drawable.ic_whatsapp);
        ImageView imageView3 = (ImageView) relativeLayout3.findViewById(R.id.buttonImage);
        TextView textView5 = (TextView) relativeLayout3.findViewById(R.id.titleView);
        TextView textView6 = (TextView) relativeLayout3.findViewById(R.id.descView);
        imageView3.setImageResource(R.drawable.ic_email);
        // Each text comes from LocalizedStrings by key, and a missing child view throws before its
        // text is set.
        Intrinsics.checkNotNull(textView, "faqTitleView");
        textView.setText(LocalizedStrings.getInstance().get("FAQS"));
        Intrinsics.checkNotNull(textView2, "faqDescView");
        textView2.setText(LocalizedStrings.getInstance().get("FIND_OUT_ANSWER"));
        Intrinsics.checkNotNull(textView3, "whatsappTitleView");
        textView3.setText(LocalizedStrings.getInstance().get("WHATSAPP_CHAT"));
        Intrinsics.checkNotNull(textView4, "whatsappDescView");
        textView4.setText(LocalizedStrings.getInstance().get("24 X 7"));
        Intrinsics.checkNotNull(textView5, "emailTitleView");
        textView5.setText(LocalizedStrings.getInstance().get("EMAIL"));
        Intrinsics.checkNotNull(textView6, "emailDescView");
        textView6.setText(LocalizedStrings.getInstance().get("ANYTIME"));
        // One listener, this activity, serves all three rows; onClick tells them apart by the ids
        // layout1, layout2 and layout3.
        relativeLayout.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        relativeLayout3.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (this.openDashboardOnBack) {
            // Starts the dashboard, then finishAffinity closes this activity and those below it in
            // the task that share its affinity.
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(@Nullable View view) {
        // The three checks are independent; a null view fails every guard and nothing happens.
        if (view != null && view.getId() == R.id.layout1) {
            FAQsActivity.openFaqs(this);
        }
        if (view != null && view.getId() == R.id.layout2) {
            openWhatsApp();
        }
        if (view != null && view.getId() == R.id.layout3) {
            // The email body is the device details from MyAccountActivity wrapped in newlines,
            // e.g. "\n<device info>\n", sent with the localized SELECT_EMAIL_CLIENT text.
            StringBuilder sb = new StringBuilder();
            sb.append('\n');
            sb.append(MyAccountActivity.getDeviceInfo(this));
            sb.append('\n');
            MyAccountActivity.sendEmailWithSubject(this, sb.toString(), "support@helpdesk.example", LocalizedStrings.getInstance().get("SELECT_EMAIL_CLIENT"));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set before readIntentExtras and setupViews, because setupViews resolves
        // its views from it.
        setContentView(R.layout.activity_help_support_layout);
        AppUtils.initActivity(this);
        readIntentExtras();
        setupViews();
    }

    public final void openWhatsApp() {
        String str;
        try {
            PackageManager packageManager = getPackageManager();
            Intrinsics.checkNotNull(packageManager, "packageManager");
            Intent intent = new Intent("android.intent.action.VIEW");
            String str2 = this.screenType;
            // A case is entered by the string's hash and then confirmed with equals. Only "verify
            // mPIN", "forgot mPIN" and "vaccination" add a topic; for example, "forgot mPIN"
            // appends "regarding forgot mPIN" to the message. Any other value, including "", or a
            // hash match on a different string, falls to the generic greeting.
            switch (str2.hashCode()) {
                case -2006676177:
                    if (!str2.equals("verify mPIN")) {
                        str = "https://api.whatsapp.com/send/?phone=910000000000&text=Hi!+I+want+to+talk+to+an+agent&app_absent=0";
                        break;
                    } else {
                        str = "https://api.whatsapp.com/send/?phone=910000000000&text=Hi!+I+want+to+talk+to+an+agent+regarding+verify+mPIN&app_absent=0";
                        break;
                    }
                case -926593851:
                    if (!str2.equals("forgot mPIN")) {
                        str = "https://api.whatsapp.com/send/?phone=910000000000&text=Hi!+I+want+to+talk+to+an+agent&app_absent=0";
                        break;
                    } else {
                        str = "https://api.whatsapp.com/send/?phone=910000000000&text=Hi!+I+want+to+talk+to+an+agent+regarding+forgot+mPIN&app_absent=0";
                        break;
                    }
                case 662316613:
                    if (!str2.equals("vaccination")) {
                        str = "https://api.whatsapp.com/send/?phone=910000000000&text=Hi!+I+want+to+talk+to+an+agent&app_absent=0";
                        break;
                    } else {
                        str = "https://api.whatsapp.com/send/?phone=910000000000&text=Hi!+I+want+to+talk+to+an+agent+regarding+vaccination&app_absent=0";
                        break;
                    }
                default:
                    str = "https://api.whatsapp.com/send/?phone=910000000000&text=Hi!+I+want+to+talk+to+an+agent&app_absent=0";
                    break;
            }
            // With the intent limited to the WhatsApp package, resolveActivity returns null when
            // no matching app is installed, and the toast is shown.
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(str));
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent);
            } else {
                AppUtils.showToast(this, "WhatsApp not installed");
            }
        } catch (Exception e) {
            AppUtils.showToast(this, "WhatsApp not installed");
        }
    }

    public View findCachedView(int i) {
        // A found view is cached. A null result is stored too, but get returns null for it, so a
        // missing id is searched again on each call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
