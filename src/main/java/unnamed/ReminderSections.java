/*
 * Holds a header and up to thirty byte arrays in fixed numbered slots, in a Serializable form.
 * setParts stores the header, then takes each chunk's content as bytes and stores it in the slot
 * that matches its position. The per-slot setters store the array itself, not a copy. The fields
 * are public, so callers can read or replace any slot directly.
 */
package unnamed;

import java.io.Serializable;

public class ReminderSections implements Serializable {

    public ReminderSections() {
    }

    /**
     * The chunks array must not be null, because its length is read; an empty array sets only the
     * header. Slots beyond the array's length keep what they held before, so calling with ten
     * chunks and then with five leaves parts 5 to 9 from the first call.
     */
    public void setParts(byte header[], Chunk chunks[]) {
        setHeader(header);
        if (chunks.length > 0) {
            for (int i = 0; i < chunks.length; i++) {
                // Each chunk and its content must be non-null, because both are dereferenced here
                // before the index is checked.
                byte chunkBytes[] = chunks[i].getContent().toByteArray();
                // The loop index selects the slot: chunk 0 goes to part0 and chunk 29 to part29. A
                // chunk at index 30 or higher matches no case, so its bytes are read and then
                // dropped.
                switch (i) {
                    case 0:
                        setPart0(chunkBytes);
                        break;

                    case 1:
                        setPart1(chunkBytes);
                        break;

                    case 2:
                        setPart2(chunkBytes);
                        break;

                    case 3:
                        setPart3(chunkBytes);
                        break;

                    case 4:
                        setPart4(chunkBytes);
                        break;

                    case 5:
                        setPart5(chunkBytes);
                        break;

                    case 6:
                        setPart6(chunkBytes);
                        break;

                    case 7:
                        setPart7(chunkBytes);
                        break;

                    case 8:
                        setPart8(chunkBytes);
                        break;

                    case 9:
                        setPart9(chunkBytes);
                        break;

                    case 10:
                        setPart10(chunkBytes);
                        break;

                    case 11:
                        setPart11(chunkBytes);
                        break;

                    case 12:
                        setPart12(chunkBytes);
                        break;

                    case 13:
                        setPart13(chunkBytes);
                        break;

                    case 14:
                        setPart14(chunkBytes);
                        break;

                    case 15:
                        setPart15(chunkBytes);
                        break;

                    case 16:
                        setPart16(chunkBytes);
                        break;

                    case 17:
                        setPart17(chunkBytes);
                        break;

                    case 18:
                        setPart18(chunkBytes);
                        break;

                    case 19:
                        setPart19(chunkBytes);
                        break;

                    case 20:
                        setPart20(chunkBytes);
                        break;

                    case 21:
                        setPart21(chunkBytes);
                        break;

                    case 22:
                        setPart22(chunkBytes);
                        break;

                    case 23:
                        setPart23(chunkBytes);
                        break;

                    case 24:
                        setPart24(chunkBytes);
                        break;

                    case 25:
                        setPart25(chunkBytes);
                        break;

                    case 26:
                        setPart26(chunkBytes);
                        break;

                    case 27:
                        setPart27(chunkBytes);
                        break;

                    case 28:
                        setPart28(chunkBytes);
                        break;

                    case 29:
                        setPart29(chunkBytes);
                        break;
                }
            }

        }
    }

    /**
     * Like every part setter, this assigns the caller's array directly, so later writes to that
     * array show through this object.
     */
    public void setPart15(byte bytes[]) {
        part15 = bytes;
    }

    public void setPart29(byte bytes[]) {
        part29 = bytes;
    }

    /**
     * Stores the given array as the header without copying it; null is accepted and stored.
     */
    public void setHeader(byte bytes[]) {
        header = bytes;
    }

    public void setPart18(byte bytes[]) {
        part18 = bytes;
    }

    public void setPart20(byte bytes[]) {
        part20 = bytes;
    }

    public void setPart25(byte bytes[]) {
        part25 = bytes;
    }

    public void setPart24(byte bytes[]) {
        part24 = bytes;
    }

    public void setPart27(byte bytes[]) {
        part27 = bytes;
    }

    public void setPart9(byte bytes[]) {
        part9 = bytes;
    }

    public void setPart22(byte bytes[]) {
        part22 = bytes;
    }

    public void setPart4(byte bytes[]) {
        part4 = bytes;
    }

    public void setPart23(byte bytes[]) {
        part23 = bytes;
    }

    public void setPart13(byte bytes[]) {
        part13 = bytes;
    }

    public void setPart10(byte bytes[]) {
        part10 = bytes;
    }

    public void setPart28(byte bytes[]) {
        part28 = bytes;
    }

    public void setPart8(byte bytes[]) {
        part8 = bytes;
    }

    public void setPart5(byte bytes[]) {
        part5 = bytes;
    }

    public void setPart16(byte bytes[]) {
        part16 = bytes;
    }

    public void setPart26(byte bytes[]) {
        part26 = bytes;
    }

    public void setPart0(byte bytes[]) {
        part0 = bytes;
    }

    public void setPart11(byte bytes[]) {
        part11 = bytes;
    }

    public void setPart21(byte bytes[]) {
        part21 = bytes;
    }

    public void setPart17(byte bytes[]) {
        part17 = bytes;
    }

    public void setPart7(byte bytes[]) {
        part7 = bytes;
    }

    public void setPart12(byte bytes[]) {
        part12 = bytes;
    }

    public void setPart19(byte bytes[]) {
        part19 = bytes;
    }

    public void setPart6(byte bytes[]) {
        part6 = bytes;
    }

    public void setPart14(byte bytes[]) {
        part14 = bytes;
    }

    public void setPart1(byte bytes[]) {
        part1 = bytes;
    }

    public void setPart2(byte bytes[]) {
        part2 = bytes;
    }

    public void setPart3(byte bytes[]) {
        part3 = bytes;
    }

    /**
     * An explicit serialVersionUID stops Java serialization from deriving one from the class
     * shape, so streams written earlier still read after compatible changes.
     */
    public static final long serialVersionUID = 1L;
    /**
     * setParts sets this even when the chunks array is empty; it stays null until a setter or a
     * direct write assigns it.
     */
    public byte header[];
    /**
     * Slot for chunk index 0; each part field stays null until its setter or setParts fills it.
     */
    public byte part0[];
    public byte part1[];
    public byte part2[];
    public byte part3[];
    public byte part4[];
    public byte part5[];
    public byte part6[];
    public byte part7[];
    public byte part8[];
    public byte part9[];
    public byte part10[];
    public byte part11[];
    public byte part12[];
    public byte part13[];
    public byte part14[];
    public byte part15[];
    public byte part16[];
    public byte part17[];
    public byte part18[];
    public byte part19[];
    public byte part20[];
    public byte part21[];
    public byte part22[];
    public byte part23[];
    public byte part24[];
    public byte part25[];
    public byte part26[];
    public byte part27[];
    public byte part28[];
    /**
     * The last slot; setParts fills it only when at least thirty chunks are passed.
     */
    public byte part29[];
}
