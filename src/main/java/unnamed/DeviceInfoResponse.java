/*
 * Decodes a device-information record from a byte buffer. It starts where the base response's
 * parse stops and fills fixed-width text fields and two-byte numbers in a fixed order, then reads
 * a trailing status word. Text fields go through readChars, which always advances by the full
 * field width, and charsToString turns them back into strings without their zero chars. getSize
 * must stay in step with this order and these widths.
 */
package unnamed;

public class DeviceInfoResponse extends BaseDeviceResponse {
    public char[] imei = new char[15];
    public int platform;
    public char[] model = new char[16];
    public char[] manufacturer = new char[16];
    public int version;
    public char[] brand = new char[16];
    public char[] serial = new char[16];
    public char[] uuid = new char[36];
    public int screenDensity;
    public char[] networkType = new char[16];
    public char[] carrier = new char[16];
    public char[] appVersion = new char[36];
    public char[] locale = new char[16];
    public char[] timezone = new char[16];

    @Override
    public int parse(byte[] raw) {
        // Offset just past the base response's bytes; each field below is read from here in
        // sequence.
        int position = super.parse(raw);

        position = readChars(raw, imei, position, 15);
        // Java evaluates arguments left to right, so the unit is raw[position] followed by
        // raw[position + 1], and position ends two bytes further on.
        platform = Int16Value.fromBytes(raw[position++], raw[position++]).toInt();
        position = readChars(raw, model, position, 16);
        position = readChars(raw, manufacturer, position, 16);
        version = Int16Value.fromBytes(raw[position++], raw[position++]).toInt();
        position = readChars(raw, brand, position, 16);
        position = readChars(raw, serial, position, 16);
        position = readChars(raw, uuid, position, 36);
        screenDensity = Int16Value.fromBytes(raw[position++], raw[position++]).toInt();
        position = readChars(raw, networkType, position, 16);
        position = readChars(raw, carrier, position, 16);
        position = readChars(raw, appVersion, position, 36);
        position = readChars(raw, locale, position, 16);
        position = readChars(raw, timezone, position, 16);

        // The status word is read without moving position, so the returned offset points at the
        // status word, not past it.
        setStatus(Int16Value.fromBytes(raw[position], raw[position + 1]).toInt());

        return position;
    }

    // Reads length two-byte units, storing the non-zero ones consecutively.
    public int readChars(byte[] raw, char[] field, int position, int length) {
        int count = 0;
        // i steps by two, once here and once at the end of the body, so the loop reads length
        // units; imei, with length 15, reads 30 bytes.
        for (int i = 0; i < length * 2; i++) {
            Int16Value int16 = Int16Value.fromBytes(raw[position + i], raw[position + i + 1]);

            if (int16.toInt() != 0) {
                // Zero units are skipped without leaving a gap, so units A, 0, B land in field as
                // A then B, and count ends at 2.
                field[count] = int16.toChar();
                count++;
            }

            i++;
        }

        // Advances by the full field width whatever zeros were skipped, so the next field stays
        // aligned.
        return position + length * 2;
    }

    public String getImei() {
        return charsToString(imei);
    }

    public int getPlatform() {
        return platform;
    }

    public String getModel() {
        return charsToString(model);
    }

    public String getManufacturer() {
        return charsToString(manufacturer);
    }

    public int getVersion() {
        return version;
    }

    public String getBrand() {
        return charsToString(brand);
    }

    public String getSerial() {
        return charsToString(serial);
    }

    public String getUuid() {
        return charsToString(uuid);
    }

    public int getScreenDensity() {
        return screenDensity;
    }

    public String getNetworkType() {
        return charsToString(networkType);
    }

    public String getCarrier() {
        return charsToString(carrier);
    }

    public String getAppVersion() {
        return charsToString(appVersion);
    }

    public String getLocale() {
        return charsToString(locale);
    }

    public String getTimezone() {
        return charsToString(timezone);
    }

    public static int getSize() {
        // The fields add 438 bytes to the base size: 30 for the imei, 256 for the eight 16-char
        // fields, 144 for the two 36-char fields, 6 for platform, version and density, and the
        // status word, which is the last 2.
        return BaseDeviceResponse.getSize() +  (15 * 2) + 2 + (16 * 2) + (16 * 2) + 2 + (16 * 2) + (16 * 2) + (36 * 2) + 2 + (16 * 2) + (16 * 2) + (36 * 2) + (16 * 2) + (16 * 2) + 2;
    }

    public String charsToString(char[] chars) {
        String string = new String();

        // Unfilled cells keep the zero that a new char array starts with, so skipping zeros drops
        // the unused tail.
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != 0) {
                string += chars[i];
            }
        }

        return string;
    }

    @Override
    public int getHeaderSize() {
        return super.getHeaderSize();
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
    }

    @Override
    public String getResponseName() {
        return "DeviceInfoResponse";
    }
}
