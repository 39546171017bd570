/*
 * Implements VersionedParcelBase on top of an Android Parcel. Primitives, strings and parcelables
 * pass straight through to the Parcel. Fields are stored as tagged blocks. markKey writes a zero
 * length placeholder and the key, and patchLengthAtMark fills in the real length when the next key
 * begins. On the read side, seekToKey walks those blocks through their length headers from
 * currentPosition up to endPosition. createChild shares the same Parcel and method caches for
 * nested objects, with the indent grown by two spaces.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelWriter2 extends VersionedParcelBase {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    /**
     * Maps each marked key to the offset of its length slot, so the slot can be patched later.
     */
    public final SparseIntArray positions;
    public final String indent;
    /**
     * The offset of the next unread block header.
     */
    public int currentPosition;
    /**
     * The key whose length is still unpatched; -1 means none.
     */
    public int pendingKey;
    /**
     * The key from the last block header read; -1 before any has been read.
     */
    public int readKey;

    public ParcelWriter2(Parcel parcel) {
        // The readable span runs from the parcel's current position to its data size.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new UriCacheMap<String, Method>(), new UriCacheMap<String, Method>(), new UriCacheMap<String, Class>());
    }

    public ParcelWriter2(Parcel parcel, int startPosition, int endPosition, String indent, UriCacheMap<String, Method> readMethods,
            UriCacheMap<String, Method> writeMethods, UriCacheMap<String, Class> creators) {
        super(readMethods, writeMethods, creators);
        this.positions = new SparseIntArray();
        this.pendingKey = -1;
        this.readKey = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.currentPosition = startPosition;
        this.indent = indent;
    }

    @Override
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, this.parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        this.parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }

    /**
     * The explicit length lets readBytes return null for a -1 prefix. writeByteArray also writes
     * its own length, which readByteArray checks against the array size.
     */
    @Override
    public void writeBytes(byte[] value) {
        if (value != null) {
            this.parcel.writeInt(value.length);
            this.parcel.writeByteArray(value);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public byte[] readBytes() {
        int len = this.parcel.readInt();
        if (len < 0) {
            return null;
        } else {
            byte[] data = new byte[len];
            this.parcel.readByteArray(data);
            return data;
        }
    }

    @Override
    public VersionedParcelBase createChild() {
        // The child starts where the parcel is now. Its end is this reader's currentPosition, or
        // the parent's end if no block has been walked yet. Example: start 0, end 200 and
        // currentPosition 0 give the child an end of 200; after seeking to 120, the child's end is
        // 120.
        return new ParcelWriter2(this.parcel, this.parcel.dataPosition(),
                this.currentPosition == this.startPosition ? this.endPosition : this.currentPosition,
                this.indent + "  ", this.readMethods, this.writeMethods, this.creators);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(this.getClass().getClassLoader());
    }

    /**
     * Example: a slot at offset 40 with the parcel now at 100 gets 60. The length counts from the
     * slot itself, header included, which matches seekToKey adding it to an offset that points at
     * the slot. The write position is restored afterwards.
     */
    @Override
    public void patchLengthAtMark() {
        if (this.pendingKey >= 0) {
            int marker = this.positions.get(this.pendingKey);
            int currentPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(marker);
            this.parcel.writeInt(currentPosition - marker);
            this.parcel.setDataPosition(currentPosition);
        }
    }

    /**
     * Keys are compared as decimal strings, so "10" sorts before "9". The search stops early once
     * the last-read key's text sorts after the wanted key. On a match, the parcel sits just after
     * that block's key, ready to read the field's value. Example: readKey 12 against key 3
     * compares "12" with "3", which is negative, so the walk goes on.
     */
    @Override
    public boolean seekToKey(int key) {
        while (this.currentPosition < this.endPosition) {
            if (this.readKey == key) {
                return true;
            }
            String readKeyText = String.valueOf(this.readKey);
            String keyText = String.valueOf(key);
            if (readKeyText.compareTo(keyText) > 0) {
                return false;
            }

            this.parcel.setDataPosition(this.currentPosition);
            int length = this.parcel.readInt();
            this.readKey = this.parcel.readInt();
            this.currentPosition += length;
        }

        return this.readKey == key;
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    /**
     * Closes the previous block first. The last block keeps its zero length until
     * patchLengthAtMark runs again.
     */
    @Override
    public void markKey(int key) {
        this.patchLengthAtMark();
        this.pendingKey = key;
        this.positions.put(key, this.parcel.dataPosition());
        this.writeInt(0);
        this.writeInt(key);
    }
}
