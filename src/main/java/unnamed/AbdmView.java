package unnamed;

/**
 * The view side of the ABDM screens (AbdmActivity, AbdmFamilyProfileListActivity): they observe
 * their view model, so nothing is called on them through this type.
 */
public interface AbdmView {
}
