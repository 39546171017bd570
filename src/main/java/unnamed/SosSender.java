package unnamed;

import android.location.Location;

import java.util.HashMap;

/**
 * Sends an SOS alert through the backend, which texts the user's emergency contacts with the
 * user's name and where they are. The SOS endpoint is one of the app's hidden URLs.
 */
public final class SosSender {
    public static final String sosPath = StringDecoder.decode("");

    private SosSender() {
    }

    public static void send(String emergencyContact1, String emergencyContact2, Location location, String name,
                            String shortUrl, String subLocality) throws ApiException, NetworkException {
        HashMap<String, String> params = new HashMap<>();
        params.put("emergency_contact_1", emergencyContact1 == null ? "" : emergencyContact1);
        params.put("emergency_contact_2", emergencyContact2 == null ? "" : emergencyContact2);
        params.put("name", name == null ? "" : name);
        if (location != null) {
            params.put("latitude", String.valueOf(location.getLatitude()));
            params.put("longitude", String.valueOf(location.getLongitude()));
        }
        params.put("location_url", shortUrl == null ? "" : shortUrl);
        params.put("sub_locality", subLocality == null ? "" : subLocality);
        new NetworkRequestClient(new AuthRequest(sosPath, params)).postRequest();
    }
}
