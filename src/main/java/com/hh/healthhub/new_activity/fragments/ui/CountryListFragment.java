/*
 * Shows a full-screen dialog for picking a country, with a search field and a "no result" empty
 * view. onCreateView builds and localises the views and sends each search change to the adapter's
 * filter. onActivityCreated, which runs afterwards, builds the country list and attaches the
 * adapter, so listView already exists by then. Tapping a row passes that row's item to the
 * listener and dismisses. The listener is the host activity when it implements
 * OnCountrySelectedListener; otherwise it is whatever setListener stored.
 */
package com.hh.healthhub.new_activity.fragments.ui;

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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Attribute;
import unnamed.AttributeView;
import unnamed.CountryAdapter;
import unnamed.CountrySeeder;
import unnamed.FontManager;
import unnamed.LocalizedStrings;

public class CountryListFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    public ListView listView;
    public EditText searchInput;
    public CountryAdapter adapter;
    public OnCountrySelectedListener listener;
    public List<AttributeView> countries;

    public CountryListFragment() {
        // Required empty public constructor
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadCountries must run before setupAdapter, because the adapter is built from this list.
        this.countries = loadCountries();
        setupAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs after any setListener call made before show(), so an activity that implements
        // the interface replaces a listener set earlier.
        if (getActivity() instanceof OnCountrySelectedListener) {
            listener = (OnCountrySelectedListener) getActivity();
        }

        View root = inflater.inflate(R.layout.fragment_country_list, null, false);
        // getDialog() is null when the fragment is embedded instead of shown as a dialog.
        // requestFeature has to happen before the dialog's content is set, which is why it is done
        // here.
        if (getDialog() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        TextView cancelButton = (TextView) root.findViewById(R.id.btn_cancel);
        cancelButton.setText(LocalizedStrings.getInstance().getString("CANCEL"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });
        listView = (ListView) root.findViewById(R.id.list);
        ((TextView)root.findViewById(R.id.empty_tv)).setText(LocalizedStrings.getInstance().getString("NO_RESULT_FOUND"));
        listView.setEmptyView(root.findViewById(R.id.empty_tv));
        CountrySeeder.seedCountriesIfEmpty(getActivity());


        searchInput = (EditText) root.findViewById(R.id.inputSearch);
        searchInput.setTypeface(FontManager.getInstance().getTypeface(getActivity(), "fonts/JioType-Light.ttf"));
        searchInput.setHint(LocalizedStrings.getInstance().getString("SEARCH_COUNTRY"));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search runs on every keystroke; it relies on adapter, which exists only once
                // onActivityCreated has run.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        return root;
    }

    public final void setupAdapter() {
        adapter = new CountryAdapter(getActivity(), countries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }
    public static interface OnCountrySelectedListener {
        void onCountrySelected(AttributeView country);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current, possibly filtered items, not the countries
        // field. A listener must have been set, either by the activity or by setListener.
        listener.onCountrySelected((AttributeView) this.adapter.getItems().get(position));
        dismiss();
    }

    public void setListener(OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns one entry: India, with dial code 91 and ISO code "IN".
     */
    public final List<AttributeView> loadCountries() {
        List<AttributeView> items = new ArrayList<>();

        Attribute country = new Attribute("India", 91, "IN", Attribute.DEFAULT_TYPE);
        AttributeView view = new AttributeView();
        view.setAttribute(country);
        items.add(view);
        return items;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window exists only once the dialog is showing, so the size is set here to fill the
        // screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
