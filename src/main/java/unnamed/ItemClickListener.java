package unnamed;

/**
 * Told when a notification row is tapped, with its position in the list.
 */
public interface ItemClickListener {
    void onItemClick(NotificationModel model, int position);
}
