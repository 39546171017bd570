/*
 * Offers one shared instance whose methods forward to the matching android.view.ViewStructure
 * calls, after passing the structure to yo3.j with the label "structure".
 */
package unnamed;

import android.view.ViewStructure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewStructureHelper {
    @NotNull
    public static final ViewStructureHelper instance = new ViewStructureHelper();

    public final int addViewChildCount(@NotNull ViewStructure viewStructure, int count) {
        yo3.j(viewStructure, "structure");
        // Returns the index of the first child slot just added, which can then be passed to
        // newViewChild.
        return viewStructure.addChildCount(count);
    }

    @Nullable
    public final ViewStructure newViewChild(@NotNull ViewStructure viewStructure, int index) {
        yo3.j(viewStructure, "structure");
        return viewStructure.newChild(index);
    }

    /**
     * Arguments reach setDimens in the same order: position, scroll offsets, then size.
     */
    public final void setViewDimens(@NotNull ViewStructure viewStructure, int left, int top, int scrollX, int scrollY, int width, int height) {
        yo3.j(viewStructure, "structure");
        viewStructure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    public final void setViewId(@NotNull ViewStructure viewStructure, int id, @Nullable String packageName, @Nullable String typeName, @Nullable String entryName) {
        yo3.j(viewStructure, "structure");
        viewStructure.setId(id, packageName, typeName, entryName);
    }
}
