/*
 * Launches kernels and sets script variables by slot number on a RenderScript script. Every call
 * passes this script's id to the runtime. The usePointers flag switches between passing object ids
 * and passing pointers obtained through resolvePointer.
 */
package unnamed;

import android.util.SparseArray;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Type;

public class ScriptKernel extends ScriptBase {
    public final SparseArray<Object> inputSlots = new SparseArray<>();

    public final SparseArray<Object> outputSlots = new SparseArray<>();

    public final SparseArray<Object> scriptSlots = new SparseArray<>();

    /**
     * Defaults to false, so ids rather than pointers are passed until setUsePointers(true) is
     * called.
     */
    public boolean usePointers = false;

    public ScriptKernel(long id, RenderScript renderScript) {
        super(id, renderScript);
    }

    public void forEach(int slotNumber, Allocation ain, Allocation aout, ForEachOptions forEachOption) {
        // A launch needs at least one allocation. A missing one is passed to the runtime as 0.
        if (ain == null && aout == null) {
            throw new MessageException("At least one of ain or aout is required to be non-null.");
        }

        long inID = (ain != null) ? ain.c(this.renderScript) : 0;
        long outID = (aout != null) ? aout.c(this.renderScript) : 0;

        // In pointer mode the ids computed above go unused. Each allocation is resolved to a
        // pointer instead, and a null allocation gives 0.
        if (this.usePointers) {
            long inPtr = resolvePointer(ain);
            long outPtr = resolvePointer(aout);
            renderScript.B(getIdSafe(renderScript), slotNumber, inPtr, outPtr, null, this.usePointers);
        } else {
            renderScript.B(getIdSafe(renderScript), slotNumber, inID, outID, null, this.usePointers);
        }
    }

    /**
     * Returns 0 for null. Otherwise the byte size is elemSize times count; for example, 4-byte
     * elements times 256 gives 1024. The pointer the runtime returns for that size is also stored
     * back on the allocation.
     */
    public long resolvePointer(Allocation allocation) {
        long ptr = 0;
        if (allocation != null) {
            Type type = allocation.n();
            Element elem = type.i();
            long elemID = elem.p(this.renderScript);
            long typeID = type.h(renderScript, elemID);

            int elemSize = elem.o();
            int count = type.j();
            int size = elemSize * count;
            ptr = this.renderScript.t(allocation.c(this.renderScript), typeID, size);

            allocation.p(ptr);
        }

        return ptr;
    }

    public void setVarObject(int slotNumber, ScriptBase value) {
        if (this.usePointers) {
            // In pointer mode the value is cast to Allocation, so it must be one. A null value
            // still gives 0.
            long ptr = resolvePointer((Allocation) value);
            this.renderScript.E(getIdSafe(this.renderScript), slotNumber, value == null ? 0 : ptr, this.usePointers);
        } else {
            this.renderScript.E(getIdSafe(this.renderScript), slotNumber, value == null ? 0 : value.getIdSafe(this.renderScript), this.usePointers);
        }
    }

    public void setUsePointers(boolean usePointer) {
        this.usePointers = usePointer;
    }

    public void setVar(int slotNumber, float value) {
        this.renderScript.D(getIdSafe(this.renderScript), slotNumber, value, this.usePointers);
    }
}
