package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.model.AllBookingSlotsListDataModel;
import com.hh.healthhub.myconsult.ui.slot.BookingSlotView;

import java.util.ArrayList;

/**
 * The time slots of one hospital in BookingSlotView, three to a row. A booked slot can't be
 * picked; tapping a free one selects it and tells the view.
 */
public class BookingSlotAdapter extends RecyclerView.Adapter<BookingSlotAdapter.SlotViewHolder> {

    /** Told when a free slot is tapped. */
    public interface SlotClickListener {
        void onSlotClicked(@NonNull AllBookingSlotsListDataModel slotsListDataModel);
    }

    private ArrayList<AllBookingSlotsListDataModel> slots;
    private final SlotClickListener listener;
    private AllBookingSlotsListDataModel selection;
    private BookingSlotView bookingSlotView;

    public BookingSlotAdapter(ArrayList<AllBookingSlotsListDataModel> slots, SlotClickListener listener) {
        this.slots = slots;
        this.listener = listener;
    }

    public ArrayList<AllBookingSlotsListDataModel> getSlots() {
        return slots;
    }

    public void setSlots(ArrayList<AllBookingSlotsListDataModel> slots) {
        this.slots = slots;
    }

    /** Position of the selected slot in the list, or -1 when none is selected. */
    public int getSelectedPosition() {
        return selection == null ? -1 : slots.indexOf(selection);
    }

    /** Selects the given slot (null clears the selection) and redraws the rows. */
    public void setSelection(AllBookingSlotsListDataModel selection) {
        this.selection = selection;
        notifyDataSetChanged();
    }

    public BookingSlotView getBookingSlotView() {
        return bookingSlotView;
    }

    public void setBookingSlotView(BookingSlotView bookingSlotView) {
        this.bookingSlotView = bookingSlotView;
    }

    @NonNull
    @Override
    public SlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_slot_item, parent, false);
        return new SlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotViewHolder holder, int position) {
        AllBookingSlotsListDataModel slot = slots.get(position);
        holder.timeText.setText(slot.getStartTime());
        holder.timeText.setEnabled(!slot.isBooked());
        holder.timeText.setSelected(slot == selection);
        holder.itemView.setOnClickListener(v -> {
            if (!slot.isBooked()) {
                setSelection(slot);
                listener.onSlotClicked(slot);
            }
        });
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public static class SlotViewHolder extends RecyclerView.ViewHolder {
        final TextView timeText;

        SlotViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.slotTimeText);
        }
    }
}
