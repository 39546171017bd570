/*
 * Shows a searchable list of contacts. The options menu installs a SearchView, and submitting a
 * query asks TagDao for matching contacts, which then replace the items of the ContactListAdapter
 * behind the ListView. onCreate must run first so that resultList and resultAdapter exist before
 * any query can be submitted, and the SearchView itself only exists once onCreateOptionsMenu has
 * run. Tapping a row passes the tapped Contact to SearchFilterActivity through the intent that its
 * createIntent builds.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountRepository;
import unnamed.Contact;
import unnamed.ContactListAdapter;
import unnamed.LocalizedStrings;
import unnamed.TagDao;

public class FilterActivity extends NewAbstractBaseActivity implements AdapterView.OnItemClickListener{
    /**
     * Set in onCreateOptionsMenu and null until then, which is why onPrepareOptionsMenu checks it
     * before expanding the field.
     */
    private SearchView searchView = null;
    private ListView resultList;
    private ArrayList<Contact> results;
    private ContactListAdapter resultAdapter;

    /**
     * Static bridge that lets the anonymous listener reach the outer instance's private search
     * method.
     */
    private static void runSearch(FilterActivity filterActivity, String query) {
        filterActivity.loadSearchResults(query);
    }
    /**
     * Only a submitted query runs a search. Text changes return true without searching, so the
     * results change on submit alone.
     */
    private final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            runSearch(FilterActivity.this, query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String text) {
            return true;
        }
    };
    /**
     * Replaces the adapter's items with the DAO result and attaches the adapter again. The cast
     * requires getMatchingTags to return an ArrayList instance; any other List type throws
     * ClassCastException at this cast.
     */
    private void loadSearchResults(String query){
        List<Contact> list = TagDao.getMatchingTags(query);
        for(Contact contact :list){
            String name = AccountRepository.getCurrentInstance().getContactName(contact.getContactId().intValue(),contact.getName());
            name = name + "\n";
        }
        results = (ArrayList<Contact>) list;
        resultAdapter.items = results;
        // Calling setAdapter again makes the ListView rebuild its rows from the new items list.
        resultList.setAdapter(resultAdapter);
    }
    private void setupToolbar() {
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The inflated title view fills the whole custom area of the action bar, because
        // MATCH_PARENT is set in both directions.
        UbuntuRegularTextView customTitleView = (UbuntuRegularTextView) getLayoutInflater().inflate(R.layout.toolbar_textview, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        getSupportActionBar().setCustomView(customTitleView, params);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_view);
        setupToolbar();

        // Starts with an empty list, so the adapter has a non-null backing list before the first
        // search.
        results = new ArrayList<>();
        resultList = (ListView) findViewById(R.id.searchResultTextBox);
        resultList.setOnItemClickListener(this);

        resultAdapter = new ContactListAdapter(this, results);
        resultList.setAdapter(resultAdapter);
        resultList.setTextFilterEnabled(true);
        // Asks the framework to rebuild the options menu, which runs onCreateOptionsMenu and then
        // onPrepareOptionsMenu.
        invalidateOptionsMenu();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu selections count as handled and no further
        // action is taken.
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem menuItem = menu.findItem(R.id.action_record_search);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(LocalizedStrings.getInstance().getString("SEARCH_PHONEBOOK"));
        searchView.setOnQueryTextListener(queryListener);
        // Starts collapsed; onPrepareOptionsMenu, which runs after this, expands it once
        // searchView is set.
        searchView.setIconified(true);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads from the adapter, so the cast holds only while the adapter holds
        // Contact items.
        Contact contact = (Contact) parent.getItemAtPosition(position);
        Intent intent = SearchFilterActivity.createIntent(this, contact);
        startActivity(intent);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItemSearch = menu.findItem(R.id.action_record_search);

        menuItemSearch.setTitle(LocalizedStrings.getInstance().getString("SEARCH"));
        MenuItem menuItemAdd = menu.findItem(R.id.action_record_add);
        menuItemAdd.setTitle(LocalizedStrings.getInstance().getString("ADD"));
        menuItemAdd.setTitleCondensed(LocalizedStrings.getInstance().getString("ADD"));
        // Only after onCreateOptionsMenu has stored the view; this opens the search field so it is
        // ready for input.
        if (searchView != null) {
            searchView.setIconified(false);
            searchView.setFocusable(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }}
