/*
 * Runs a search screen whose query box sits in the action bar; submitting a query runs
 * SearchUtils.search and shows the hits in a ListView through a SuggestionAdapter. onCreate builds
 * the list and adapter, then invalidateOptionsMenu makes the system build the menu, where
 * onCreateOptionsMenu stores the SearchView and attaches the query listener. onPrepareOptionsMenu
 * then sets localized titles and expands the search field. Tapping a result opens
 * SearchFilterActivity for that suggestion.
 */
package com.hh.healthhub.newActivity.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.MenuUtils;
import unnamed.SearchSuggestion;
import unnamed.SearchUtils;
import unnamed.SuggestionAdapter;

public class FilterActivity extends NewAbstractBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Created once in onCreate over the empty results list; updateResults later swaps its items
     * field for each new result list.
     */
    public SuggestionAdapter adapter;
    public ArrayList<SearchSuggestion> results;
    public ListView resultList;
    public SearchView searchView;

    /**
     * Only a submitted query triggers a search; text changes return true without querying, so
     * typing alone leaves the list as it was.
     */
    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String query) {
            updateResults(query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return true;
        }
    };

    /**
     * Replaces the shown results with the hits for the query, which also become the items that
     * onItemClick reads by position.
     */
    public final void updateResults(String query) {
        List<SearchSuggestion> searchResults = SearchUtils.search(query);
        StringBuilder results = new StringBuilder();
        for (SearchSuggestion r : searchResults) {
            // Each line holds the name LocalDatabase looks up for the result's id and label.
            results.append(LocalDatabase.getInstance().lookupName(r.getId(), r.getLabel()) + "\n");
        }

        // The list returned by the search must be an ArrayList for this cast to succeed.
        this.results = (ArrayList<SearchSuggestion>) searchResults;
        adapter.items = this.results;
        // Setting the adapter again makes the ListView rebuild all its rows from the new items.
        resultList.setAdapter(adapter);
    }

    /**
     * Turns on the title, up arrow and custom view, then puts a text view inflated from
     * toolbar_textview in the bar. It is inflated without a parent, so its size comes only from
     * the MATCH_PARENT params passed to setCustomView.
     */
    public final void setupToolbar() {
        this.getSupportActionBar().setDisplayShowTitleEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        UbuntuRegularTextView toolbarTitle = (UbuntuRegularTextView) this.getLayoutInflater().inflate(R.layout.toolbar_textview, null);
        ActionBar.LayoutParams textViewLayout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        this.getSupportActionBar().setCustomView(toolbarTitle, textViewLayout);
    }

    /**
     * results must exist before the adapter is built on it, and the list must have its adapter
     * before any search can update it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_view);
        setupToolbar();
        this.results = new ArrayList<SearchSuggestion>();

        resultList = (ListView) this.findViewById(R.id.searchResultTextBox);
        resultList.setOnItemClickListener(this);
        adapter = new SuggestionAdapter(this, results);
        resultList.setAdapter(adapter);
        resultList.setTextFilterEnabled(true);
        invalidateOptionsMenu();
    }

    /**
     * The SearchView stored here is what onPrepareOptionsMenu expands; it starts iconified and
     * sends submits to queryListener.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_record_search);

        searchView = (SearchView) MenuUtils.findSearchView(searchMenuItem);

        String hintText = LocalizedStrings.getInstance().get("SEARCH_PHONEBOOK");
        searchView.setQueryHint(hintText);
        searchView.setOnQueryTextListener(queryListener);
        searchView.setIconified(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so it is a SearchSuggestion from the latest results.
        SearchSuggestion suggestion = (SearchSuggestion) parent.getItemAtPosition(position);
        startActivity(SearchFilterActivity.intentForSuggestion(this, suggestion));
    }


    /**
     * Runs after the menu is created and again whenever it is invalidated. searchView stays null
     * until onCreateOptionsMenu has run, hence the check.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem_Rsearch = menu.findItem(R.id.action_record_search);
        menuItem_Rsearch.setTitle(LocalizedStrings.getInstance().get("SEARCH"));


        MenuItem menuItem_Radd = menu.findItem(R.id.action_record_add);
        menuItem_Radd.setTitle(LocalizedStrings.getInstance().get("ADD"));
        menuItem_Radd.setTitleCondensed(LocalizedStrings.getInstance().get("ADD"));

        if (searchView != null) {
            searchView.setIconified(false);
            searchView.setFocusable(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Every selected item is reported as handled, without acting on it or calling super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }


}
