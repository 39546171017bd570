/*
 * Message type holding a list of ItemMessage entries. A single default instance is created in the
 * static initializer and registered with pha. The runtime reaches construction, builders and that
 * default instance through the numbered dispatch in x.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends pha implements SolarTimesSource {
    private static final ItemListMessage DEFAULT_INSTANCE;
    /**
     * Starts as the list from pha.v(), so getItemsList and getItemsCount read it without a null
     * check.
     */
    private pia items = pha.v();

    static {
        ItemListMessage instance = new ItemListMessage();
        DEFAULT_INSTANCE = instance;
        pha.n(ItemListMessage.class, instance);
    }

    // Dispatches the message runtime's operations by their ordinal.
    @Override
    public final Object x(int method, Object arg0, Object arg1) {
        // The ordinal is shifted down by one: method 1 yields byte 1, method 4 a fresh instance,
        // method 6 the default instance, and unknown ordinals yield null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return m(DEFAULT_INSTANCE, "", new Object[]{"", ItemMessage.class});
            case 3:
                return new ItemListMessage();
            case 4:
                return new ItemListMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List getItemsList() {
        return items;
    }

    public final int getItemsCount() {
        return items.size();
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ItemListMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
