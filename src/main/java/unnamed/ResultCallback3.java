/*
 * Single-method callback that receives a ServiceInterface through onResult.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(ServiceInterface service);
}
