/*
 * Location-picking screen for booking a test. It shows a "current location" button and a grid of
 * popular cities. Tapping the button checks whether the GPS provider is enabled and, if it is not,
 * shows a dialog that can open the system location settings. The city grid is filled from a fixed
 * list built in code, and tapping a city shows its name in a toast.
 */
package com.hh.healthhub.bat.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.PopularItemRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.City;

public class BookTestSelectLocationActivityFragment extends Fragment {
    /**
     * Updated on each location-button tap with the current GPS provider state.
     */
    public boolean gpsEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.book_a_test_select_location_view, container, false);

        setupViews(v);
        return v;
    }

    private void onLocationClick(View view) {
        gpsEnabled = isGpsEnabled();
        // When GPS is already on, the tap does nothing more.
        if (!gpsEnabled) {
            showGpsDialog();
        }
    }

    public void showGpsDialog() {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(requireContext());
        // Not cancelable, so the user has to pick one of the two buttons to close it.
        alertDialogBuilder.setMessage("Your Device's GPS is Disable").
                setCancelable(false)
                .setTitle("** Gps Status **")
                .setPositiveButton("Gps On",
                        (dialog, id) -> openSecuritySettings(dialog, id))
                .setNegativeButton("Cancel",
                        (dialog, id) -> cancelDialog(dialog, id));
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    private void openSecuritySettings(final DialogInterface dialog, final int id) {
        // Opens the system location settings, then closes the dialog.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        dialog.cancel();
    }
    public static void cancelDialog(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }
    public final void setupViews(View container) {

        View button =container.findViewById(R.id.get_current_location);
        button.setOnClickListener(this::onLocationClick);

        PopularItemRecyclerView popularCityGridView = container.findViewById(R.id.popular_city_gird_view);
        popularCityGridView.updateItems(buildPopularCities());

        popularCityGridView.setItemClickListener((view, city) -> onCityClicked(view, city));
    }

    /**
     * Asks the secure settings whether the GPS provider is enabled; needs the fragment to be
     * attached because of requireContext.
     */
    public final Boolean isGpsEnabled() {
        return Settings.Secure.isLocationProviderEnabled(requireContext().getContentResolver(), LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns a new list of four cities, all with id 1, so only their names tell them apart.
     */
    public final List<City> buildPopularCities() {
        List<City> cities = new ArrayList<>();

        City mumbai = new City();
        mumbai.setCityId(1);
        mumbai.setName("Mumbai");
        cities.add(mumbai);

        City nagpur = new City();
        nagpur.setCityId(1);
        nagpur.setName("Nagpur");
        cities.add(nagpur);

        City pune = new City();
        pune.setCityId(1);
        pune.setName("Pune");
        cities.add(pune);

        City kanpur = new City();
        kanpur.setCityId(1);
        kanpur.setName("Kanpur");
        cities.add(kanpur);

        return cities;
    }

    public static void onCityClicked(View view, City city) {
        // Appending "" turns a null name into the text "null".
        Toast.makeText(view.getContext(), city.getName() + "", Toast.LENGTH_SHORT).show();
    }
}
