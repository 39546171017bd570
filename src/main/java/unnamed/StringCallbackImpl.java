package unnamed;

import java.util.Collections;
import java.util.List;

/** Room's class for the DAO StringCallback, of which the database only reads the type converters. */
public final class StringCallbackImpl {

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
