package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.List;

/**
 * Contacts section of the pharmacy detail screen: one row per phone number of the pharmacy; a tap
 * on a row hands its number to the listener (which calls it).
 */
public class ContactViewHolder extends BaseViewHolder {

    public interface OnContactClickListener {
        void onContactClick(PhoneNumber number);
    }

    private final OnContactClickListener listener;
    private final Context context;
    private final LinearLayout container;

    public ContactViewHolder(View itemView, OnContactClickListener listener, Context context) {
        super(itemView);
        this.listener = listener;
        this.context = context;
        this.container = itemView.findViewById(R.id.contact_container);
    }

    @Override
    public void setServiceListItem(ServiceListItem serviceListItem) {
        container.removeAllViews();
        List<PhoneNumber> contacts = serviceListItem.getContacts();
        if (contacts == null) {
            return;
        }
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        for (PhoneNumber number : contacts) {
            TextView row = new TextView(context);
            row.setPadding(0, padding, 0, padding);
            row.setText(number.getNumber());
            row.setOnClickListener(v -> listener.onContactClick(number));
            container.addView(row);
        }
    }
}
