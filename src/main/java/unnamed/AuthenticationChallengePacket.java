/*
 * Decodes an authentication challenge notification from raw bytes. The base class header is read
 * first, then a 4-byte challenge, then a two-byte trailer value that is stored on the base class.
 */
package unnamed;

public class AuthenticationChallengePacket extends NotificationBase
{
    public byte[] challenge;
    
    @Override
    public int decodeFrom(final byte[] array) {
        // If the base header ends at offset 10, bytes 10 to 13 become the challenge, bytes 14 and
        // 15 form the trailer, and 14 is returned. The array must hold at least offset plus 2
        // bytes, or arraycopy or the array reads throw.
        final int decodeFrom = super.decodeFrom(array);
        this.challenge = new byte[4];

        System.arraycopy(array, decodeFrom, this.challenge, 0, 4);
        final int offset = decodeFrom + 4;
        super.setTrailerValue(Int16Value.fromBytes(array[offset], array[offset + 1]).intValue());
        return offset;
    }
    
    /**
     * Adds the 4 challenge bytes to the base header size. The two trailer bytes read in decodeFrom
     * are not counted here.
     */
    public static int getHeaderSize() {
        return NotificationBase.getHeaderSize() + 4;
    }
    
    @Override
    public int getType() {
        return 8195;
    }
    
    @Override
    public String getName() {
        return "AuthenticationChallenge";
    }
    
    public byte[] getChallenge() {
        return this.challenge;
    }
}
