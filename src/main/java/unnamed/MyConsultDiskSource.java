package unnamed;

import javax.inject.Inject;

/**
 * Local store of the consultation repository (MyConsultRepositoryImpl keeps it beside the
 * network source; none of its calls reads from it).
 */
public class MyConsultDiskSource {

    @Inject
    public MyConsultDiskSource() {
    }
}
