package unnamed;

/** State of a loaded resource. */
public enum ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
