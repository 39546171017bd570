package unnamed;

/**
 * Screen asking for the mandatory permissions (PermissionManagerActivity).
 */
public interface PermissionView {

    void initViews();

    void requestPermissions(String[] permissions);
}
