/*
 * Decodes a notification body that follows the base header read by NotificationBase.parse: two
 * two-byte temperatures kept as Int16Value fields, then a third two-byte value whose int goes to
 * setValue.
 */
package unnamed;

public class ChamberTemperatureNotification extends NotificationBase {
    public Int16Value firstTemperature;
    public Int16Value secondTemperature;

    @Override
    public int getMessageType() {
        return 8201;
    }

    @Override
    public int parse(byte[] data) {
        // Offsets step by one per byte; e.g. if the base returns 3, the temperatures come from
        // bytes 3–4 and 5–6 and the third value from 7–8, so data needs at least pos0 + 6 bytes or
        // indexing throws.
        int pos0 = super.parse(data);
        int pos1 = pos0 + 1;
        int pos2 = pos1 + 1;
        this.firstTemperature = Int16Value.fromBytes(data[pos0], data[pos1]);
        int pos3 = pos2 + 1;
        int pos4 = pos3 + 1;
        this.secondTemperature = Int16Value.fromBytes(data[pos2], data[pos3]);
        setValue(Int16Value.fromBytes(data[pos4], data[pos4 + 1]).getValue());
        // Returns pos0 + 4, the index where the third pair starts, e.g. 7 when the base returned
        // 3.
        return pos4;
    }

    @Override
    public void setValue(int i) {
        super.setValue(i);
    }

    @Override
    public String getName() {
        return "ChamberTemperatureNotif";
    }

    public static int getLength() {
        // Four more bytes than the base length.
        return NotificationBase.getLength() + 4;
    }

    public int getFirstTemperature() {
        // Both getters throw NullPointerException if called before parse, since the fields start
        // null.
        return this.firstTemperature.getValue();
    }

    public int getSecondTemperature() {
        return this.secondTemperature.getValue();
    }
}
