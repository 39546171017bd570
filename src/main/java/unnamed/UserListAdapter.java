/*
 * Shows users in a RecyclerView, one covid_pass_user_item row each with name and phone. The
 * adapter reads the list it was given at each bind, and a tap on a row reports its current
 * position, user and row view to the listener set through setOnItemClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.verifyuser.User;

import java.util.List;

/** The users found for a searched mobile number (CovidPassSearchActivity); a tap picks one. */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, User user, View rootLayout);
    }

    /**
     * The list passed in, kept as is; after changing it the caller must notify the adapter.
     */
    private final List<User> users;
    /**
     * Null until set, and taps made while it is null are dropped.
     */
    private OnItemClickListener listener;

    public UserListAdapter(List<User> users) {
        this.users = users;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;

        UserViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.user_name);
            phone = view.findViewById(R.id.user_phone);
        }
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new UserViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.covid_pass_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        User user = users.get(position);
        holder.name.setText(user.getName());
        holder.phone.setText(user.getPhone());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it stays right after inserts or removals
                // above the row; during a removal it can be RecyclerView.NO_POSITION (-1).
                listener.onItemClick(holder.getAdapterPosition(), user, holder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
