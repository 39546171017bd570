package unnamed;

import java.util.List;

/** A field of the expert-opinion user-details form: its type and the values entered in it. */
public interface FormField {
    int getType();

    List<DashboardModuleItem> getData() throws MissingFieldException, InvalidFieldException;
}
