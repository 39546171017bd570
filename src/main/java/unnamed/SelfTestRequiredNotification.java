/*
 * Notification of type 8196 that, after the base parse, reads a 16-bit value from the two bytes at
 * the offset the base returns.
 */
package unnamed;

public class SelfTestRequiredNotification extends NotificationBase {


    @Override
    public int parse(byte[] bytes) {
        int b = super.parse(bytes);
        setValue(Int16Value.fromBytes(bytes[b], bytes[b + 1]).intValue());
        // Returns the base offset unchanged, and bytes must hold at least two bytes past it, or
        // indexing throws.
        return b;
    }

    public static int getDefault() {
        return NotificationBase.getDefault();
    }

    @Override
    public int getType() {
        return 8196;
    }

    @Override
    public void setValue(int i) {
        super.setValue(i);
    }

    @Override
    public String getName() {
        return "SelfTestIsRequiredNotif";
    }
}
