/*
 * Handles a tap on the SOS widget. It records an analytics event, reads up to two emergency
 * contacts from the intent, dials one of them and starts location tracking with this service as
 * the callback. When tracking starts, onLocationChanged builds a shortened maps link and the
 * sub-locality, adds the sender name from the stored SOS profile and hands everything to
 * SosSender. When tracking cannot start, sendSosWithoutLocation sends the contacts and name with
 * no location data. The contact fields carry state from onHandleIntent to that later send.
 */
package com.hh.healthhub.sos;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.hh.healthhub.HealthHubApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiException;
import unnamed.AppUtils2;
import unnamed.LocationCallback;
import unnamed.LocationTracker;
import unnamed.Logger3;
import unnamed.NetworkException;
import unnamed.PermissionUtils2;
import unnamed.SosNotificationHelper;
import unnamed.SosProfile;
import unnamed.SosSender;
import unnamed.StringDecoder;
import unnamed.StringUtils;
import unnamed.HealthHubAnalytics;

public class SosNotificationActionService extends IntentService implements LocationCallback {
    public static final String apiKey = StringDecoder.decode("");
    /**
     * Set from intent extras in onHandleIntent and read when the SOS is sent; null if the intent
     * lacked the extra.
     */
    public String emergencyContact1;
    public String emergencyContact2;
    public SOSNotificationPreferenceReceiver preferenceReceiver;
    public SosNotificationActionService() {
        super(SosNotificationActionService.class.getName());
    }

    /**
     * Dials contact1 when it has text, otherwise contact2 whatever its value; nothing is stored.
     */
    public final void saveEmergencyContact(String contact1, String contact2) {
        if (!TextUtils.isEmpty(contact1)) {
            AppUtils2.dialPhone(getApplicationContext(), contact1);
        } else {
            AppUtils2.dialPhone(getApplicationContext(), contact2);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        String shortLocationUrl;
        String extractSubLocality;
        String senderName = "";
        // Without a fix or a network connection, the link and sub-locality are both empty strings,
        // and the SOS still goes out with contacts, name and location.
        if (location == null || !AppUtils2.isNetworkConnected(getApplicationContext())) {
            extractSubLocality = "";
            shortLocationUrl = extractSubLocality;
        } else {
            shortLocationUrl = getShortLocationUrl(location);
            extractSubLocality = extractSubLocality(getAddresses(getApplicationContext(), location.getLatitude(), location.getLongitude()));
        }

        SosProfile profile = SosNotificationHelper.getInstance(getApplicationContext()).getProfile(getApplicationContext());
        // The sender name stays empty unless the stored profile exists and its name has text.
        if (profile != null && StringUtils.hasText(profile.getName())) {
            senderName = profile.getName();
        }
        sendSos(this.emergencyContact1, this.emergencyContact2, senderName, location, shortLocationUrl, extractSubLocality);
    }

    public final String getShortLocationUrl(Location location) {
        String shortUrl = "";
        if (location == null) {
            return shortUrl;
        }
        // The long link embeds the raw coordinates; latitude 19.07 and longitude 72.87 give a
        // query of 19.07,72.87. It is then posted as JSON to the URL-shortening service.
        String long_url = "https://www.google.com/maps?q=" + location.getLatitude() + "," + location.getLongitude();
        Logger3.log("Long_URL=" + long_url);
        String json_str = "{\"longUrl\": \"" + long_url + "\"}";
        StringBuffer response = null;
        try {
            URL url = new URL("https://www.googleapis.com/urlshortener/v1/url?key=" + apiKey);
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Five-second connect and read timeouts limit how long the SOS send waits on the
            // shortener.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream os = conn.getOutputStream();
            //for post
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
            writer.write(json_str);
            writer.flush();
            writer.close();
            os.close();
            int responseCode = conn.getResponseCode();
            // Only an HTTP 200 response is read. Any other code, a JSON error or an I/O error
            // leaves shortUrl empty, and the SOS is then sent without a short link instead of
            // failing.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputSystem = conn.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(inputSystem));
                String inputLine = null;
                response = new StringBuffer();
                while ((inputLine = in .readLine()) != null) {
                    response.append(inputLine);
                }

                String responseObj = response.toString();
                if (responseObj != null && responseObj.length() > 0) {
                    JSONObject jsonObj = new JSONObject(responseObj);
                    if (jsonObj.has("id")) {
                        shortUrl = jsonObj.getString("id");
                    }
                }
            }
        } catch (JSONException | IOException e) {
            Logger3.logException(e);
        }
        Logger3.log("Short_URL=" + shortUrl);
        return shortUrl;
    }

    public List<Address> getAddresses(Context context, double latitude, double longitude) {
        // Asks for at most one address, in English; an I/O error from the geocoder makes this
        // return null.
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            Logger3.log("IO EXception hereg etAddressList >>> " + e);
        }
        return addresses;
    }

    /**
     * Returns the first address's sub-locality, or null when the list is null or empty.
     */
    public String extractSubLocality(List<Address> addresses) {
        if (addresses == null || addresses.size() <= 0) {
            return null;
        }
        return addresses.get(0).getSubLocality();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only on Android O and later, registers the preference receiver on this service and sends the
     * init broadcast so the SOS notification is applied again.
     */
    public final void ensureOreoNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerPreferenceReceiver();
            SosNotificationHelper sosNotificationHelper = SosNotificationHelper.getInstance(this);
            sosNotificationHelper.sendInitBroadcast(HealthHubApplication.getAppContext());
        }
    }

    public final void sendSos(String emergencyContact1, String emergencyContact2, String name, Location location, String shortUrl, String subLocality) {
        // Nothing is sent when offline; API and network failures from SosSender are logged and not
        // retried.
        if (AppUtils2.isNetworkConnected(getApplicationContext())) {
            try {
                SosSender.send(emergencyContact1, emergencyContact2, location, name, shortUrl, subLocality);
            } catch (ApiException | NetworkException e) {
                Logger3.logError(e);
            }
        }
    }

    public final void sendSosWithoutLocation() {
        String name = "";
        SosProfile profile = SosNotificationHelper.getInstance(getApplicationContext()).getProfile(getApplicationContext());
        if (profile != null && StringUtils.hasText(profile.getName())) {
            name = profile.getName();
        }
        sendSos(this.emergencyContact1, this.emergencyContact2, name, null, null, null);
    }

    public final void registerPreferenceReceiver() {
        this.preferenceReceiver = new SOSNotificationPreferenceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.DATE_CHANGED");
        intentFilter.addAction("dismiss_sos_notification");
        intentFilter.addAction("initialize_notification");
        registerReceiver(this.preferenceReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if ensureOreoNotification registered a receiver, which never happens
        // below Android O.
        if (this.preferenceReceiver != null) {
            unregisterReceiver(this.preferenceReceiver);
        }
    }

    public final boolean hasPhoneStatePermission() {
        return PermissionUtils2.hasPermission(this, "android.permission.READ_PHONE_STATE");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        HealthHubAnalytics.getInstance().recordNamedEvent("Widget SOS Clicked");
        if (intent != null) {
            this.emergencyContact1 = intent.getStringExtra("emergency_contact_1");
            this.emergencyContact2 = intent.getStringExtra("emergency_contact_2");
            // Dialing happens before location tracking starts, so the call is placed whether or
            // not a fix arrives.
            this.saveEmergencyContact(this.emergencyContact1, this.emergencyContact2);
        }

        LocationTracker locationTracker = LocationTracker.getInstance();
        AppUtils2.collapseStatusBar(this.getApplicationContext());
        // When startTracking returns false, the SOS is sent at once without location; when it
        // returns true, the send is left to onLocationChanged.
        boolean trackingStarted = locationTracker.startTracking(this.getApplicationContext(), this);
        if (!trackingStarted) {
            sendSosWithoutLocation();
        }
        ensureOreoNotification();
    }
}
