/*
 * Lets the user pick from the languages passed in the "other_languages" extra and hands the list
 * back to the caller. The list view is set up only when that list has items. Save returns the same
 * list under "selected_language" with RESULT_OK, while close finishes without a result.
 */
package com.hh.healthhub.doctorlisting.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.R
import com.hh.healthhub.databinding.ActivityLanguageSelectionBinding
import com.hh.healthhub.doctorlisting.model.LanguagePrefModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.LanguagePrefAdapter
import unnamed.LocalizedStrings

class LanguageSelectionActivity : NewAbstractBaseActivity(), LanguagePrefAdapter.Listener {

    private lateinit var binding: ActivityLanguageSelectionBinding
    private var languages: ArrayList<LanguagePrefModel>? = arrayListOf()
    private var adapter: LanguagePrefAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection)
        readIntentExtras()
        // An empty list, or none in the intent, leaves the RecyclerView without an adapter, while
        // save still works.
        if (languages?.isNotEmpty() == true) {
            adapter = LanguagePrefAdapter(this, languages, this)
            binding.languageRecyclerView.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(this)
            binding.languageRecyclerView.layoutManager = layoutManager
            binding.languageRecyclerView.adapter = adapter
        }

        binding.saveButton.text = LocalizedStrings.getInstance().getString("SAVE")

        binding.saveButton.setOnClickListener {
            val intent = Intent()
            // The adapter's change callback is ignored, so this is the same list object given to
            // the adapter, carrying whatever state its items hold when save is tapped.
            intent.putParcelableArrayListExtra("selected_language", languages)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // With no setResult call here, the caller receives RESULT_CANCELED.
        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    override fun onLanguagePrefListChanged(langPrefList: MutableList<LanguagePrefModel>) {
        //DO NOTHING
    }

    fun readIntentExtras() {
        if (intent?.hasExtra("other_languages") == true)
            languages = intent.getParcelableArrayListExtra<LanguagePrefModel>("other_languages") as ArrayList<LanguagePrefModel>
    }
}
