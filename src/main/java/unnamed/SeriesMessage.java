/*
 * Protocol-buffer-lite style message with a name, description, timestamp, progress, value and a
 * repeated list of nested SeriesMessage items. Each scalar field's presence is a bit in
 * bitField0_: name 1, description 2, timestamp 4, progress 8, value 16. Static setters set the bit
 * and store the value, while the clear methods unset it and restore the default. dynamicMethod
 * answers the runtime's requests for message info, new instances, builders and the shared default.
 */
package unnamed;

import java.util.List;

public final class SeriesMessage extends LiteMessage implements SolarTimesSource {
    /**
     * Registered with the runtime in the static block; it also supplies the default field values
     * and the builders made by newBuilder.
     */
    private static final SeriesMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private float progress_;
    private long timestamp_;
    private double value_;
    private String name_ = "";
    private String description_ = "";
    /**
     * Starts as the shared empty list; ensureItemsIsMutable swaps in a modifiable copy before any
     * add.
     */
    private ItemList items_ = LiteMessage.emptyItemList();

    static {
        SeriesMessage seriesMessage = new SeriesMessage();
        DEFAULT_INSTANCE = seriesMessage;
        LiteMessage.registerDefaultInstance(SeriesMessage.class, seriesMessage);
    }

    public static void addAllItems(SeriesMessage seriesMessage, Iterable iterable) {
        seriesMessage.ensureItemsIsMutable();
        LiteCollections.addAll(iterable, seriesMessage.items_);
    }

    public static void addItems(SeriesMessage seriesMessage, SeriesMessage seriesMessage2) {
        // getClass() throws NullPointerException for a null item before anything is added.
        seriesMessage2.getClass();
        seriesMessage.ensureItemsIsMutable();
        seriesMessage.items_.add(seriesMessage2);
    }

    public static void clearDescription(SeriesMessage seriesMessage) {
        // -3 has every bit set except 2, so only the description bit is cleared; in the same way,
        // -5 clears bit 4 and -17 clears bit 16.
        seriesMessage.bitField0_ &= -3;
        seriesMessage.description_ = DEFAULT_INSTANCE.description_;
    }

    public static void clearItems(SeriesMessage seriesMessage) {
        // Resets to the empty list; repeated items have no presence bit.
        seriesMessage.items_ = LiteMessage.emptyItemList();
    }

    public static void clearTimestamp(SeriesMessage seriesMessage) {
        seriesMessage.bitField0_ &= -5;
        seriesMessage.timestamp_ = 0L;
    }

    public static void clearValue(SeriesMessage seriesMessage) {
        seriesMessage.bitField0_ &= -17;
        seriesMessage.value_ = 0.0d;
    }

    public final void ensureItemsIsMutable() {
        ItemList itemList = this.items_;
        // Copies only while the list is unmodifiable, so later adds reuse the copy made by the
        // first one.
        if (!itemList.isModifiable()) {
            this.items_ = LiteMessage.mutableCopy(itemList);
        }
    }

    // Dispatches on the requested operation id of the lite message runtime
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Ids start at 1, so i - 1 maps them to cases 0 to 5; any other id returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", SeriesMessage.class});
            case 3:
                return new SeriesMessage();
            case 4:
                return new SeriesMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final float getProgress() {
        return this.progress_;
    }

    public final int getItemsCount() {
        return this.items_.size();
    }

    public final List getItemsList() {
        return this.items_;
    }

    public final double getValue() {
        return this.value_;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final boolean hasDescription() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasProgress() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasValue() {
        return (this.bitField0_ & 16) != 0;
    }

    public static void setDescription(SeriesMessage seriesMessage, String str) {
        // A null string is rejected before the presence bit is set, which leaves the message
        // unchanged on failure.
        str.getClass();
        seriesMessage.bitField0_ |= 2;
        seriesMessage.description_ = str;
    }

    public static void setName(SeriesMessage seriesMessage, String str) {
        str.getClass();
        seriesMessage.bitField0_ |= 1;
        seriesMessage.name_ = str;
    }

    public static void setTimestamp(SeriesMessage seriesMessage, long j) {
        seriesMessage.bitField0_ |= 4;
        seriesMessage.timestamp_ = j;
    }

    public static void setValue(SeriesMessage seriesMessage, double d) {
        seriesMessage.bitField0_ |= 16;
        seriesMessage.value_ = d;
    }

    public static SeriesMessageBuilder newBuilder() {
        return (SeriesMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SeriesMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
