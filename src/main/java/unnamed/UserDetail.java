package unnamed;

import java.util.List;

/**
 * The "userDetails" component of a dynamic screen (UserDetailsView): the form's configuration with
 * the pre-existing conditions shown ticked at first. Filled by Gson from the screen JSON.
 */
public class UserDetail extends CollectionItemData {

    private List<Condition> defaultPreconditions;

    public List<Condition> getDefaultPreconditions() { return defaultPreconditions; }
    public void setDefaultPreconditions(List<Condition> defaultPreconditions) { this.defaultPreconditions = defaultPreconditions; }
}
