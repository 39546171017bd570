package unnamed;

import java.util.List;

/**
 * A form component of a dynamic screen (FormDataView, UserDetailsView): its type and the items the
 * user filled in, or an exception naming what is missing or wrong.
 */
public interface DashboardModule {

    int getType();

    List<? extends DashboardModuleItem> getData() throws Exception;
}
