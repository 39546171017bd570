package com.galsavik.ds.search

import android.content.Context
import android.widget.ArrayAdapter

/** The suggestions a Search field drops down: its strings, one plain line each. */
class SearchSuggestionAdapter(context: Context, items: ArrayList<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, items)
