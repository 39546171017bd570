/*
 * Feeds a RecyclerView with inbox messages from a list kept by reference, not copied, so the
 * caller's later changes to it show here. getItemViewType turns each message's h() kind into a
 * code from 0 to 3, onCreateViewHolder inflates the layout for that code and wraps it in the
 * matching holder class, and onBindViewHolder hands the holder the message, the fragment and the
 * position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.inbox.CTInboxListViewFragment;
import com.clevertap.android.sdk.inbox.CTInboxMessage;

import java.util.ArrayList;

public class InboxMessageAdapter extends RecyclerView.Adapter {

    public ArrayList<CTInboxMessage> messages;
    public CTInboxListViewFragment fragment;

    public InboxMessageAdapter(ArrayList<CTInboxMessage> messages, CTInboxListViewFragment fragment) {
        com.clevertap.android.sdk.b.q("CTInboxMessageAdapter: messages=" + messages);
        this.messages = messages;
        this.fragment = fragment;
    }

    @Override
    public kc0 onCreateViewHolder(ViewGroup parent, int type) {
        View v;
        // The type here is the code from getItemViewType, so each case must stay paired with the
        // constant that produces the same number there.
        switch (type) {
            case 0:
                //Simple general message
                v = LayoutInflater.from(parent.getContext()).inflate(rh6.inbox_simple_message_layout, parent, false);
                return new id0(v);

            case 1:
                //Icon message
                v = LayoutInflater.from(parent.getContext()).inflate(rh6.inbox_icon_message_layout, parent, false);
                return new ec0(v);

            case 2:
                //Carousel message
                v = LayoutInflater.from(parent.getContext()).inflate(rh6.inbox_carousel_text_layout, parent, false);
                return new tb0(v);

            case 3:
                //Carousel Image message
                v = LayoutInflater.from(parent.getContext()).inflate(rh6.inbox_carousel_layout, parent, false);
                return new sb0(v);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CTInboxMessage adapterMessage = messages.get(position);

        // The cast holds because onCreateViewHolder returns only holders typed as kc0.
        kc0 viewHolder = (kc0) holder;
        viewHolder.f(adapterMessage, fragment, position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an IconMessage gives 1, which onCreateViewHolder answers with the icon
        // layout inside an ec0.
        switch (messages.get(position).h()) {
            case SimpleMessage:
                return 0;
            case IconMessage:
                return 1;
            case CarouselMessage:
                return 2;
            case CarouselImageMessage:
                return 3;
            default:
                return -1; //didn't match anything
        }
    }
}
