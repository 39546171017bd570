/*
 * Passes the given ServiceDataSource to the ConsultRepository through setRepository.
 */
package unnamed;

public final class ActionForwarder {
    public static void forward(ConsultRepository consultRepository, ServiceDataSource serviceDataSource) {
        consultRepository.setRepository(serviceDataSource);
    }
}
