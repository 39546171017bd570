package unnamed;

/** The pharmacy map's data: the city found at the user's location is kept among the recent ones. */
public interface MapInteractor {

    void saveCity(City2 city);

    /** Stops the pending work. */
    void release();
}
