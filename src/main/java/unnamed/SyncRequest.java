/*
 * A mutable request record that serializes itself in a fixed field order. Each setter stores a
 * value, marks the matching Set flag and returns this for chaining. Only noteSet and detailSet
 * shape the written form: each is written as a boolean, followed by its string only when it is
 * true.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class SyncRequest implements Externalizable {
    private static final long serialVersionUID= 1L;
    public boolean noteSet;
    public boolean enabledSet;
    public boolean detailSet;
    public boolean nameSet;
    public boolean codeSet;

    public String name = "";
    public String code = "";
    public List<String> items = new ArrayList<String>();

    public String note = "";
    public boolean enabled = false;
    public String detail = "";

    public SyncRequest setDetail(String detail) {
        this.detailSet = true;
        this.detail = detail;
        return this;
    }

    public SyncRequest setCode(String code) {
        this.codeSet = true;
        this.code = code;
        return this;
    }

    public SyncRequest setNote(String note) {
        this.noteSet = true;
        this.note = note;
        return this;
    }

    public SyncRequest setEnabled(boolean enabled) {
        this.enabledSet = true;
        this.enabled = enabled;
        return this;
    }

    public SyncRequest setName(String name) {
        this.nameSet = true;
        this.name = name;
        return this;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Reads must follow writeExternal's order exactly, or every later field is misread.
        // Because the values go through the setters, nameSet, codeSet and enabledSet all end up
        // true after reading.
        this.setName(in.readUTF());
        this.setCode(in.readUTF());
        int itemSize = in.readInt();
        for(int i=0; i<itemSize; i++) {
            // Items are appended, so reading relies on the list starting out empty, as the field
            // initializer leaves it.
            this.items.add(in.readUTF());
        }
        boolean noteSet = in.readBoolean();
        if(noteSet) {
            this.setNote(in.readUTF());
        }
        boolean detailSet = in.readBoolean();
        if(detailSet) {
            this.setDetail(in.readUTF());
        }
        this.setEnabled(in.readBoolean());
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // writeUTF needs non-null strings, so a null name or code makes writing fail with
        // NullPointerException.
        out.writeUTF(this.name);
        out.writeUTF(this.code);

        // For example, items [a, b] write the int 2, followed by a and then b.
        int itemSize = this.getItemCount();
        out.writeInt(itemSize);
        for(int i=0; i<itemSize; i++) {
            out.writeUTF(this.items.get(i));
        }

        out.writeBoolean(this.noteSet);
        if(this.noteSet) {
            out.writeUTF(this.note);
        }

        out.writeBoolean(this.detailSet);
        if(this.detailSet) {
            out.writeUTF(this.detail);
        }

        // enabled is always written, whatever enabledSet holds.
        out.writeBoolean(this.enabled);
    }

    public int getItemCount() {
        return this.items.size();
    }
}
