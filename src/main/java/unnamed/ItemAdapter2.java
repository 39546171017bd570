package unnamed;

/**
 * Declares no members of its own. All behaviour comes from BaseAdapter2 typed to InAppNotificationItem.
 */
public class ItemAdapter2 extends BaseAdapter2<InAppNotificationItem> {
}
