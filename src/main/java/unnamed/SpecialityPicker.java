package unnamed;

import java.util.List;

/** A view that lets the user pick from specialities once they are handed to it (SpecialityView). */
public interface SpecialityPicker<T> {
    void showSpecialityDialog(List<T> items);
}
