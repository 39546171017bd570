/*
 * Encodes a type-3 pairing request that holds two pairing ids after the base message fields.
 * toBytes sizes a buffer with getEncodedLength and fills it through encode. encode writes the base
 * fields, the type, pairingIdA and then pairingIdB, and ends with finish.
 */
package unnamed;

/**
 * Pairing request message (type 3) that carries two pairing ids.
 */
public class PairingRequest extends Message2 {

    public final int type;

    public int pairingIdA;
    public int pairingIdB;

    public PairingRequest() {
        super();
        type = 3;
    }

    @Override
    public String getName() {
        return "PairingRequest";
    }

    @Override
    public int getMessageType() {
        return 3;
    }

    @Override
    public int getPayloadLength(byte[] out) {
        return 0;
    }

    @Override
    public byte[] toBytes() {
        int len = getEncodedLength();
        byte[] b = new byte[len];
        encode(b, 0);
        return b;
    }

    @Override
    public int encode(byte[] out, int offset) {
        //encode base fields
        offset = super.encode(out, offset);
        //declare type
        offset = writeType(out, offset, 3);
        offset = writeInt(out, offset, pairingIdA);
        offset = writeInt(out, offset, pairingIdB);
        return finish(out, offset);
    }

    public static int getEncodedLength() {
        //encoded base fields
        int encodedLength = BaseMessage.getLength();
        // Each id adds Integer.SIZE / Byte.SIZE = 32 / 8 = 4 bytes, so the two ids add 8 bytes to
        // the base length.
        return encodedLength + ((Integer.SIZE / Byte.SIZE) * 2);
    }

    public void setPairingIdA(int pairingId) {
        this.pairingIdA = pairingId;
    }

    public void setPairingIdB(int pairingId) {
        this.pairingIdB = pairingId;
    }

}
