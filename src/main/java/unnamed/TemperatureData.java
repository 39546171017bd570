package unnamed;

/**
 * One body-temperature reading of the band, in Celsius (-1 when the band marks it invalid), and
 * the time it was taken (epoch millis).
 */
public class TemperatureData {

    public long time;

    public double temperature;
}
