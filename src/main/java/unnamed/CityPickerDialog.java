package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Dialog fragment for picking a city.
 */
public class CityPickerDialog extends DialogFragment implements AdapterView.OnItemClickListener {
    /*
     * Callbacks to the hosting activity
     */
    public CityPickerListener listener;
    /*
     * All city list
     */
    public final ArrayList<City> cities = new ArrayList<City>();
    /*
     * City list view
     */
    public ListView listView;
    /*
     * Label for header text
     */
    public TextView headerText;
    /*
     * Empty message view
     */
    public TextView emptyView;
    /**
     * Loader container
     */
    public LinearLayout loaderContainer;
    /*
     *  Search box for city list
     */
    public EditText searchInput;
    /*
     * City list adapter
     */
    public CityListAdapter adapter;

    /**
     * Callback interface to the parent activity.
     *
     */
    public interface CityPickerListener {
        /**
         * Callback when a city is selected from the city list.
         */
        void onCitySelected(City city);
    }

    /**
     * Show error message as a toast safely on the UI thread.
     *
     * @param message for error
     */
    public final void showErrorSafely(final String message) {
        // Skipped when the fragment is detached or its activity is destroyed or finishing.
        // Otherwise the toast is posted to the UI thread, so this can be called from any thread.
        final Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorToast(message);
                }
            });
        }
    }

    /**
     * Show error message as a toast on the UI thread.
     *
     * @param message for error
     */
    private void showErrorToast(final String message) {
        // The loader is hidden first so a failed load does not leave it spinning.
        hideLoader();
        AppUtils2.showShortToast(getActivity(), message);
    }

    /**
     * Show the loader.
     */
    public final void showLoader() {
        if (loaderContainer != null) {
            loaderContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide the loader.
     */
    public final void hideLoader() {
        if (loaderContainer != null) {
            loaderContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Initialize the array adapter and inject it to the list.
     */
    public final void setupListView() {
        // A new adapter is created over the shared cities list each call. It must run after cities
        // is filled, on the UI thread.
        adapter = new CityListAdapter(getActivity(), cities);
        // The empty view also shows when filtering leaves no rows.
        listView.setEmptyView(emptyView); // Empty message
        listView.setAdapter(adapter); // Supply adapter to list
        listView.setOnItemClickListener(this); // Register click event
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CityPickerListener. Otherwise attaching fails at once
        // with a ClassCastException.
        try {
            listener = (CityPickerListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " ");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city_list, null, false);

        // Resizes the dialog when the keyboard opens, so the list stays above it while searching.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        listView = (ListView) view.findViewById(R.id.list);
        headerText = (TextView) view.findViewById(R.id.header_text);
        headerText.setText(LocalizedStrings.getInstance().getString("SELECT_CITY"));
        emptyView = (TextView) view.findViewById(R.id.empty_tv);
        emptyView.setText(LocalizedStrings.getInstance().getString("NO_RESULT_FOUND"));
        searchInput = (EditText) view.findViewById(R.id.inputSearch);
        // This must run before the dialog's content is set. DialogFragment sets the content after
        // onCreateView returns.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The font is loaded from assets each time the view is created. A missing asset makes
        // createFromAsset throw.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "fonts/JioType-Light.ttf");
        searchInput.setTypeface(type);
        searchInput.setHint(LocalizedStrings.getInstance().getString("SEARCH_CITY"));

        searchInput.addTextChangedListener(new TextWatcher() {

            // Typing before the cities arrive is ignored, because adapter stays null until
            // setupListView runs.
            @Override
            public void onTextChanged(CharSequence cs, int start, int before,
                                      int count) {
                // When user changed the Text
                if (CityPickerDialog.this.adapter != null && cs!=null) {
                    CityPickerDialog.this.adapter.filter(cs.toString());
                    CityPickerDialog.this.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loaderContainer = (LinearLayout) view.findViewById(R.id.loader_container);
        // The loader stays visible until loading succeeds, parsing fails, or an error toast is
        // shown.
        showLoader();
        loadCities();
        return view;
    }

    /**
     * Handle the city item click event.
     *
     * @param position the index of the item has been clicked
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The position is looked up in the adapter's own list, not in cities.
            ArrayList<City> cit = adapter.getCities();
            if (cit != null) {
                City city = cit.get(position);
                if (city != null) {
                    listener.onCitySelected(city);
                    // hide keyboard after item selected
                    if (searchInput != null) {
                        AppUtils2.hideKeyboard(getActivity(), searchInput);
                    }
                }
            }
        }
        // The dialog is dismissed on every click, even when no city was delivered.
        this.dismiss();
    }

    /**
     * Loads the city list and fills the list view.
     */
    public final void loadCities() {
        // onFailure shows the failure tag as the message. onError shows the localized connectivity
        // text instead.
        CityService.fetchCities(new ResponseCallback() {

            @Override
            public void onFailure(String failureTag, Object failureMsg) {
                showErrorSafely(failureTag);
            }

            @Override
            public void onSuccess(final Object object) {
                // The response is handled only while the activity is alive. Parsing and list setup
                // then run on the UI thread.
                final Activity activity = getActivity();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                List<City> mCities = ProbableAccountsHandler.parseCities(object);
                                // New cities replace earlier ones, so a second load does not add
                                // the same cities again.
                                CityPickerDialog.this.cities.clear();
                                CityPickerDialog.this.cities.addAll(mCities);
                                CityPickerDialog.this.setupListView();
                                CityPickerDialog.this.hideLoader();
                            } catch (JSONException e) {
                                // On a parse error the loader is hidden but no message is shown,
                                // and the list gets no adapter.
                                Logger3.log(e.getMessage());
                                hideLoader();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String failureTag, Exception ex) {
                showErrorSafely(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        });
    }
}
