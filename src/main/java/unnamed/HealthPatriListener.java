package unnamed;

/**
 * Told which health-patri card was tapped.
 */
public interface HealthPatriListener {

    void onNavigate(CarouselItem data);

}
