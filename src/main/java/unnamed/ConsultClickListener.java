package unnamed;

import com.hh.healthhub.myconsult.model.AllBookingSlotsListDataModel;
import com.hh.healthhub.myconsult.ui.slot.BookingSlotView;

import java.util.ArrayList;

/**
 * The slot screen as a BookingSlotView sees it: told which time slot was picked, its position, the
 * whole list and the view it came from (so the screen can undo the choice there).
 */
public interface ConsultClickListener {
    void onSlotSelected(AllBookingSlotsListDataModel selectedSlotListModel, int currentPosition,
                        ArrayList<AllBookingSlotsListDataModel> slotList, BookingSlotView bookingSlotView);
}
