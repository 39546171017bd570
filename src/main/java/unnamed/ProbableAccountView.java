/*
 * Shows the accounts for a patient key as a vertical list with two sections. One section holds
 * accounts of type 2, still to verify, and the other holds accounts of type 1, already verified;
 * each non-empty section starts with a header view. loadItems fetches both lists from
 * AccountRepository and builds one mixed list of ProbableAccount objects and header views.
 * addItemsToContainer turns that list into child views of containerLayout, telling the headers
 * apart by their tags. The constructor fills the view once and records an analytics event, while
 * refresh rebuilds it and, when nothing is left, hands control back to the hosting activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.ProbableAccountActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProbableAccountView extends FrameLayout {

    public LinearLayout containerLayout;
    /**
     * patientIdPattern is compiled as a regex; patientMessage and patientHint replace the default
     * header texts when non-empty and are rendered as HTML.
     */
    public String patientKey, patientIdPattern, patientMessage, patientHint;

    public List<Object> items;
    public final Context context;

    public ProbableAccountView(Context context, String patientKey, String patientIdPattern, String patientMessage, String patientHint) {
        super(context);
        this.context = context;
        this.patientKey = patientKey;
        this.patientIdPattern = patientIdPattern;
        this.patientMessage = patientMessage;
        this.patientHint = patientHint;

        initView();

        Analytics.getInstance().recordNamedEvent("Health Account Verification Viewed");
    }

    /**
     * Formats the localized prompt with patientIdPattern as its argument, then italicizes every
     * match of that same pattern in the formatted text. Pattern.compile runs before the try block,
     * so a pattern that does not compile throws to the caller. Errors while matching are ignored,
     * and the text is returned with whatever spans were already set.
     */
    private SpannableStringBuilder getPatientMessage() {
        Pattern p = Pattern.compile(patientIdPattern);

        String patientStringMsg = String.format(LocalizedStrings.getInstance().
                getString("ENTER_PATIENT_ID_EMAIL_ID_TO_UNLOCK_MEDICAL_REPORTS"), patientIdPattern);
        SpannableStringBuilder spannableStrMsg = new SpannableStringBuilder(patientStringMsg);

        try {
            Matcher m = p.matcher(patientStringMsg);
            while (m.find())
            {
                int start = m.start();
                int end = m.end();
                spannableStrMsg.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ignored) {}

        return spannableStrMsg;
    }

    /**
     * Example: with 3 accounts to verify and 2 verified, the list is the verify header, 3
     * accounts, the verified header at index 4, then 2 accounts. With none to verify, the verified
     * header goes to index 0, and with both lists empty the result is empty.
     */
    public final List<Object> loadItems() {
        List<Object> toShowItems = new ArrayList<>();

        // Type 2: accounts still to verify, type 1: verified accounts
        List<ProbableAccount> probableAccounts = AccountRepository.getCurrentInstance().getProfiles(patientKey, 2);
        List<ProbableAccount> verifiedAccounts = AccountRepository.getCurrentInstance().getProfiles(patientKey, 1);

        if (!probableAccounts.isEmpty()) {
            toShowItems.addAll(probableAccounts);
            // Inserting at 0 after addAll puts the header before the accounts and shifts them by
            // one.
            toShowItems.add(0, createVerifyHeader());
        }

        if (!verifiedAccounts.isEmpty()){
            // Points just past the verify header and its accounts, which is where the first
            // verified account lands after addAll.
            int indexVerifiedList = probableAccounts.size() != 0 ? probableAccounts.size() + 1 : 0;
            toShowItems.addAll(verifiedAccounts);
            toShowItems.add(indexVerifiedList,createVerifiedHeader());
        }

        return toShowItems;
    }

    public final void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.probable_acc_screen, this, true);

        containerLayout = layout.findViewById(R.id.probable_acc_container_layout);

        // This must follow the inflate, because addItemsToContainer adds views to containerLayout.
        items = loadItems();

        addItemsToContainer();
    }

    public final View createVerifyHeader() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_probable_header, null);
        // The tag marks this as the verify header so addItemsToContainer can recognise it among
        // the items.
        headerView.setTag(R.string.probable_acc_verify);

        ((TextView) headerView.findViewById(R.id.probable_acc_title)).setText(
                LocalizedStrings.getInstance().getString("VERIFY_YOUR_ACCOUNT"));

        TextView patientMsgTV = headerView.findViewById(R.id.probable_acc_patient_msg);
        patientMsgTV.setVisibility(View.VISIBLE);

        // With no custom message, the localized text with italicized matches is shown; otherwise
        // the supplied message is rendered as HTML.
        if (StringUtils2.isEmptyOrNull(patientMessage)) {
            patientMsgTV.setText(getPatientMessage(), TextView.BufferType.SPANNABLE);
        } else {
            patientMsgTV.setText(Html.fromHtml(patientMessage));
        }

        TextView patientHintTV = headerView.findViewById(R.id.probable_acc_patient_hint);
        patientHintTV.setVisibility(View.VISIBLE);
        if (StringUtils2.isEmptyOrNull(patientHint)) {
            patientHintTV.setText(LocalizedStrings.getInstance().getString("INFO_PATIENT_ID_PRINTED_ON_MEDICAL_REPORT"));
        } else {
            patientHintTV.setText(Html.fromHtml(patientHint));
        }

        return headerView;
    }

    public final View createVerifiedHeader() {
        // Uses the same layout as the verify header but a different tag, and hides the message and
        // hint.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_probable_header, null);
        headerView.setTag(R.string.probable_acc_verified);
        ((TextView) headerView.findViewById(R.id.probable_acc_title)).
                setText(LocalizedStrings.getInstance().getString("VERIFIED_ACCOUNTS"));
        ((TextView) headerView.findViewById(R.id.probable_acc_patient_msg)).setVisibility(View.GONE);
        ((TextView) headerView.findViewById(R.id.probable_acc_patient_hint)).setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Appends views in list order. Type 1 accounts become VerifiedAccountItemView and type 2
     * accounts become ProbableAccountItemView; accounts of any other type are skipped. Every other
     * item is cast to View and added only if its tag matches one of the two header tags.
     */
    public final void addItemsToContainer() {
        for (Object item:items) {
            if (item instanceof ProbableAccount) {
                ProbableAccount probableAccount = (ProbableAccount) item;
                if (probableAccount.getType() == 1) {
                    VerifiedAccountItemView verifiedAccView = new VerifiedAccountItemView(context);
                    verifiedAccView.setPatientDetails(probableAccount);
                    containerLayout.addView(verifiedAccView);
                }
                else if (probableAccount.getType() == 2) {
                    ProbableAccountItemView itemView = new ProbableAccountItemView(context);
                    // The child count before adding is the index this view takes in
                    // containerLayout.
                    itemView.setPosition(containerLayout.getChildCount());
                    itemView.setPatientDetails(probableAccount);
                    itemView.setProbableAccountScreen(this);
                    containerLayout.addView(itemView);
                }
            }
            else {
                View view = (View) item;
                if (view.getTag().equals(R.string.probable_acc_verify)) {
                    containerLayout.addView(view);
                }
                else if (view.getTag().equals(R.string.probable_acc_verified)) {
                    containerLayout.addView(view);
                }
            }
        }
    }

    /**
     * Clears the views and the item list in place, then reloads from the repository.
     */
    public void refresh() {
        containerLayout.removeAllViews();
        items.clear();
        items.addAll(loadItems());

        // If items remain, the view is redrawn and stays open. Only when no accounts remain is the
        // activity told to refresh its list and leave this screen through onBackPressed.
        if(!items.isEmpty()){
            addItemsToContainer();
            return;
        }

        ((ProbableAccountActivity)this.context).setRefreshList(true);
        if (context instanceof ProbableAccountActivity) {
            ((ProbableAccountActivity) context).onBackPressed();
        }
    }
}
