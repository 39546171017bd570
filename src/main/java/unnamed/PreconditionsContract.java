package unnamed;

import java.util.List;

/** A view that lists pre-existing conditions and can open the picker over the given list. */
public interface PreconditionsContract<T> {

    void showPreconditionDialog(List<T> preconditions, String title);
}
