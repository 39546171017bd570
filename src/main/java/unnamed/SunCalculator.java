package unnamed;

public class SunCalculator {
    /* 0 while the sun is up, 1 otherwise */
    public int polarState;
    /* GMT in millis since epoch, -1 when the sun does not rise or set */
    public long sunrise;
    /* GMT in millis since epoch, -1 when the sun does not rise or set */
    public long sunset;
    public static SunCalculator instance;

    /**
     * Created on first call, and later calls return the same instance.
     */
    public static SunCalculator getInstance() {
        if (SunCalculator.instance == null) {
            SunCalculator.instance = new SunCalculator();
        }
        return SunCalculator.instance;
    }

    public void calculateSunTimes(long epoch, double latitude, double longitude) {
        // Days since 2000-01-01 12:00 UTC
        float datediff = (epoch - 946728000000L) / 86400000.0F;

        // 1. Solar mean anomaly
        float M = 0.01720197F * datediff + 6.24006F;
        // 2. Ecliptic longitude
        double lambda = Math.sin(M) * 0.03341960161924362 + M + Math.sin(2.0F * M) * 0.00034906598739326
                + Math.sin(M * 3.0F) * 5.236000106378924e-06 + 1.796593063 + 3.141592653589793;
        // 3. Longitude offset in days
        double j_star = -longitude / 360.0;
        // 4. Solar transit
        double j_transit = Math.round(datediff - 0.0009F - j_star) + 0.0009F + j_star
                + Math.sin(M) * 0.0053 + Math.sin(2.0 * lambda) * -0.0069;
        // 5. Declination of the Sun
        double delta = Math.asin(Math.sin(lambda) * Math.sin(0.4092797040939331));
        // Degrees to radians (π/180). For example, 90 gives about 1.5708.
        double latitudeRad = 0.01745329238474369 * latitude;
        // 6. Hour angle
        double omega_0 = (Math.sin(-0.10471975803375244) - Math.sin(latitudeRad) * Math.sin(delta))
                / (Math.cos(latitudeRad) * Math.cos(delta));
        // acos is defined only inside [-1, 1]. Values at or beyond 1 or -1 take the no-rise-or-set
        // branches, which store -1 for both times.
        if (omega_0 >= 1.0D) {
            // No sunlight
            this.polarState = 1;
            this.sunrise  = -1;
            this.sunset = -1;
        } else if (omega_0 <= -1.0D) {
            // Sunlight 24 hours of the day
            this.polarState = 0;
            this.sunrise  = -1;
            this.sunset = -1;
        } else {
            // Half the span around transit as a fraction of a day. For example, omega_0 = 0 gives
            // q = 0.25, which is 6 hours either side of transit.
            float q = (float) (Math.acos(omega_0) / 6.283185307179586D);
            // Days are converted to milliseconds (8.64E7 per day) and shifted back by the same
            // epoch offset used for datediff.
            this.sunrise  = Math.round((j_transit - (double) q) * 8.64E7D) + 946728000000L;
            this.sunset = Math.round((j_transit + (double) q) * 8.64E7D) + 946728000000L;

            // polarState is 0 only when epoch lies strictly between the computed sunrise and
            // sunset values.
            if (this.sunrise < epoch && this.sunset > epoch) {
                this.polarState = 0;
            } else {
                this.polarState = 1;
            }
        }
    }
}
