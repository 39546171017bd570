/*
 * Holds one Float that may be null; clearValue has the same effect as setValue(null).
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class NullableFloatHolder {

    @Nullable
    public Float value;

    @Nullable
    public final Float getValue(){
        return this.value;
    }

    public final void clearValue(){
        this.value = null;
    }

    public final void setValue(@Nullable Float value){

        this.value = value;
    }
}
