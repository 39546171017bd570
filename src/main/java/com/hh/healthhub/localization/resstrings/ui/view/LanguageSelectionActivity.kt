/*
 * Lets the user pick the app language, either at first launch or, when the "changeLang" extra is
 * true, to change it later. onCreate reads the extra, binds the layout, injects the view-model
 * factory, attaches observers and then restores the saved choice from AppPrefs, asking the view
 * model for the language config when online. The status, config, strings and error observers then
 * decide whether to show the language grid, fetch strings for the chosen language or leave. At
 * first launch, leaving starts StartUpActivity; in change mode it only finishes. selectedLanguage
 * holds the saved or newly picked language, and adapter must exist before Next is handled.
 */
package com.hh.healthhub.localization.resstrings.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.hh.core.shared.localization.config.SupportedLanguageModel
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.startup.StartUpActivity
import javax.inject.Inject
import unnamed.AppPrefs
import unnamed.Analytics2
import unnamed.AppUtils
import unnamed.AppUtils2
import androidx.databinding.DataBindingUtil
import unnamed.DaggerLanguageComponent
import unnamed.ErrorMessages
import unnamed.LanguageAdapter
import unnamed.LanguageModule
import unnamed.LanguageSelectionBinding
import unnamed.LanguageSelectionViewModel
import unnamed.LanguageSelectionViewModelFactory
import unnamed.LanguageStatus
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ScreenNames
import unnamed.StringUtils

@Suppress("NAME_SHADOWING")
class LanguageSelectionActivity : AppCompatActivity(), LanguageAdapter.LanguageSelectedListener, OnClickListener {
    /**
     * Switches the theme, labels, preselection, offline handling and the exit path in openStartUp.
     */
    private var changeLanguage: Boolean = false
    /**
     * The saved language matched against the supported list, or the one picked with Next; it stays
     * null when nothing saved matches.
     */
    private var selectedLanguage: SupportedLanguageModel? = null
    private lateinit var adapter: LanguageAdapter
    private lateinit var viewModel: LanguageSelectionViewModel
    @Inject
    lateinit var viewModelFactory: LanguageSelectionViewModelFactory
    lateinit var loadingDialog: LoadingDialog
    private lateinit var binding: LanguageSelectionBinding
    /**
     * Raw JSON of the saved SupportedLanguageModel from the languageSet preference; it is empty
     * when none is saved.
     */
    private var languageSet: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntentExtras()

        if (changeLanguage)
            // Applied before setContentView so the inflated layout picks up the theme.
            setTheme(R.style.AppThemeNew)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_app_language_selection) as LanguageSelectionBinding
        binding.clickListener = this

        // Injection must come before initViewModel, which needs the injected factory, and the
        // observers must be attached before loadLanguageSet calls loadConfig.
        injectDependencies()
        initViewModel()
        observeViewModel()
        // setupLabels also creates loadingDialog through setupListeners, which showLoading in
        // loadLanguageSet needs.
        setupLabels()

        loadLanguageSet()

        ScreenNames.logScreen(89)
    }

    override fun onResume() {
        super.onResume()
        Analytics2.trackScreen("Select a language")
    }

    private fun loadLanguageSet() {
        languageSet = AppPrefs.getLanguageString(this, "languageSet")
        restoreSelectedLanguage(languageSet)
        checkConnectivityAndProceed()
    }

    private fun checkConnectivityAndProceed() {
        // Online, the result arrives through the status and config observers. Offline, first
        // launch falls back to the bundled config while change mode only shows a toast. After
        // that, a saved language goes straight to openStartUp and otherwise the list is shown.
        if (AppUtils2.isNetworkConnected(this)) {
            showLoading()
            viewModel.loadConfig()
        } else {
            if (!changeLanguage)
                loadLanguageConfig()
            else
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)

            if (selectedLanguage == null)
                setupRecyclerView()
            else
                openStartUp()
        }
    }

    private fun readIntentExtras() {
        if (intent != null && intent.hasExtra("changeLang"))
            changeLanguage = intent.getBooleanExtra("changeLang", false)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_next) {
            Analytics2.logEvent("Next", "Select a language")
            // Next does nothing until the adapter holds a selection.
            if (adapter.selectedLanguage != null) {
                confirmSelection()
            }
        }
    }

    private fun injectDependencies() {
        DaggerLanguageComponent.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .module(LanguageModule())
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(LanguageSelectionViewModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.status.observe(this, Observer { status ->
            when(status!!) {
                LanguageStatus.SHOW_LOADING -> showLoading()
                LanguageStatus.POPULATED -> hideLoading()
                LanguageStatus.NO_INTERNET -> {
                    hideLoading()
                    AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
                }
                // At first launch with a saved language, a config failure still proceeds to
                // startup. Otherwise the bundled config is loaded, if none is loaded yet, and the
                // list is shown.
                LanguageStatus.CONFIG_ERROR -> {
                    hideLoading()
                    if (!changeLanguage) {
                        if (selectedLanguage != null)
                            openStartUp()
                        else {
                            loadLanguageConfig()
                            setupRecyclerView()
                        }
                    } else {
                        loadLanguageConfig()
                        setupRecyclerView()
                    }
                }
                LanguageStatus.VERSION_ERROR -> {
                    hideLoading()
                    openStartUp()
                }
                LanguageStatus.LANGUAGE_ERROR -> {
                    // loadDefaultLanguage always ends in openStartUp, so this error leaves the
                    // screen.
                    hideLoading()
                    loadDefaultLanguage()
                }

                LanguageStatus.HIDE_LOADING -> hideLoading()
                else -> {}
            }
        })
        
        // The posted config value isn't read; the branch works from LocalizedStrings'
        // supportedLanguages instead.
        viewModel.config.observe(this, Observer { config ->
            if (changeLanguage) {
                LocalizedStrings.getInstance().addListener(this)
                setupRecyclerView()
            } else {
                LocalizedStrings.getInstance().addListener(this)
                // With a saved language still in the list, strings are fetched again only when its
                // version differs from the loaded list.
                if (StringUtils.hasText(languageSet) && selectedLanguage != null) {
                    if (isLanguageVersionChanged())
                        fetchLanguageStrings()
                    else
                        openStartUp()
                } else
                    setupRecyclerView()
            }
        })

        viewModel.strings.observe(this, Observer { strings ->
            AppPrefs.putLanguageString(this, "lngStringJson", strings.toString())
            LocalizedStrings.getInstance().addListener(this)

            if (selectedLanguage != null) {
                val languageSet = Gson().toJson(selectedLanguage)
                AppPrefs.putLanguageString(this, "languageSet", languageSet)
            }

            if (changeLanguage)
                refreshLanguages()
            else
                openStartUp()
        })

        // Any posted error, whatever it holds, ends the screen the same way.
        viewModel.error.observe(this, Observer { error ->
            openStartUp()
        })
    }

    /**
     * Keeps the supported-list entry with the saved code, not the parsed object; with no list or
     * no match, selectedLanguage is left unchanged.
     */
    private fun restoreSelectedLanguage(languageSet: String?) {
        if (StringUtils.hasText(languageSet)) {
            val selectedLanguage = Gson().fromJson(languageSet, SupportedLanguageModel::class.java)
            val languages = LocalizedStrings.getInstance().supportedLanguages
            if (languages != null) {
                // Filtering and then taking indexOf picks the first entry with that code.
                val selectedLanguages = languages.filter { it.code == selectedLanguage.code }
                if (selectedLanguages.isNotEmpty()) {
                    val index = languages.indexOf(selectedLanguages[0])
                    this.selectedLanguage = languages[index]
                }
            }
        }
    }

    private fun setupLabels() {
        // At first launch the title and description come from app resources and only the button
        // label from LocalizedStrings; change mode takes every label from LocalizedStrings.
        if (!changeLanguage) {
            binding.titleText.text = resources.getText(R.string.SELECT_LANGUAGE)
            binding.descriptionText.text = resources.getText(R.string.language_desc)
            binding.nextButton.text = LocalizedStrings.getInstance().getString("NEXT")
        } else {
            binding.titleText.text = LocalizedStrings.getInstance().getString("SELECT_LANGUAGE")
            binding.descriptionText.visibility = View.GONE
            binding.nextButton.text = LocalizedStrings.getInstance().getString("SAVE")
        }

        setupListeners()
    }

    fun setupRecyclerView() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.languageRecycler.layoutManager = GridLayoutManager(this, 2)
        // Requires supportedLanguages to be a non-null ArrayList, since the cast throws otherwise;
        // the languages are laid out in two columns.
        adapter = LanguageAdapter(this, this, LocalizedStrings.getInstance().supportedLanguages as ArrayList<SupportedLanguageModel>)

        if (!changeLanguage) {
            // First launch marks the first language; change mode marks the saved one, if it is
            // still listed.
            adapter.selectedPosition = 0 // default selected
        } else {
            preselectCurrentLanguage()
        }

        binding.languageRecycler.adapter = adapter
    }

    /**
     * Starts as true, so a missing list or a code that isn't listed counts as changed. Example:
     * for the same code, saved version 2 against listed version 3 returns true, while equal
     * versions return false.
     */
    fun isLanguageVersionChanged(): Boolean {
        var isVersionChanged = true
        val langs = LocalizedStrings.getInstance().supportedLanguages

        if (langs != null) {
            val selectedCode = selectedLanguage?.code
            val selectedLanguages = langs.filter { it.code == selectedCode }
            if (selectedLanguages.isNotEmpty()) {
                val index = langs.indexOf(selectedLanguages[0])
                val language = langs[index]

                isVersionChanged = language.language_version != selectedLanguage?.language_version
            }
        }

        return isVersionChanged
    }

    private fun setupListeners() {
        loadingDialog = LoadingDialog(this)
        binding.nextButton.setOnClickListener(this)
    }

    /**
     * First launch starts StartUpActivity with FLAG_ACTIVITY_CLEAR_TOP and closes this screen;
     * change mode just finishes back to the caller.
     */
    private fun openStartUp() {
        if (changeLanguage)
            finish()
        else {
            val intent = Intent(this, StartUpActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
    }

    private fun loadLanguageConfig() {
        // Acts only when no config is loaded: it writes the bundled languageconfig raw resource to
        // the lngConfig preference and registers the listener.
        if (StringUtils.isEmptyOrNull(LocalizedStrings.getInstance().languageConfig)) {
            val config = AppUtils.readRawResource(HealthHubApplication.getInstance(), R.raw.languageconfig)
            AppPrefs.putLanguageString(this, "lngConfig", config)
            LocalizedStrings.getInstance().addListener(this)
        }
    }

    fun fetchLanguageStrings() {
        if (AppUtils2.isNetworkConnected(this)) {
            showLoading()
            // Callers must set selectedLanguage first, since the !! throws otherwise; the result
            // arrives through the strings, status or error observer.
            viewModel.saveLanguage(selectedLanguage!!)
        }
        else {
            if (changeLanguage)
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            else {
                // Offline at first launch, the bundled strings are used instead of fetched ones.
                loadDefaultLanguage()
            }
        }
    }

    fun loadDefaultLanguage() {
        // Skipped when strings are already loaded. Otherwise it stores the bundled strings, takes
        // the first supported language and saves it as languageSet; in every case the screen then
        // leaves.
        if (!LocalizedStrings.getInstance().isLoaded()) {
            val strings = AppUtils.readRawResource(HealthHubApplication.getInstance(), R.raw.language)
            AppPrefs.putLanguageString(this, "lngStringJson", strings)
            LocalizedStrings.getInstance().addListener(this)

            val langs = LocalizedStrings.getInstance().supportedLanguages
            if (langs != null && langs.size >= 1) {
                selectedLanguage = langs[0]
            }

            if (selectedLanguage != null) {
                val languageSet = Gson().toJson(selectedLanguage)
                AppPrefs.putLanguageString(this, "languageSet", languageSet)
            }
        }

        openStartUp()
    }

    private fun refreshLanguages() {
        // The refreshed data arrives through the observers, which hide the loader.
        showLoading()
        viewModel.refresh()
    }

    fun hideLoading() {
        // The isShowing checks keep the dialog from being shown twice or dismissed while hidden.
        if (loadingDialog.isShowing)
            loadingDialog.dismiss()
    }

    fun showLoading() {
        if (!loadingDialog.isShowing)
            loadingDialog.show()
    }

    // Closes the screen if the picked language is already the current one, otherwise fetches its strings
    private fun confirmSelection() {
        // Example: with saved code A, picking B makes B selectedLanguage and fetches its strings,
        // while picking A again only finishes; with nothing saved, any pick is fetched.
        if (selectedLanguage == null || selectedLanguage!!.code != adapter.selectedLanguage!!.code) {
            selectedLanguage = adapter.selectedLanguage!!
            fetchLanguageStrings()
        } else
            finish()
    }

    private fun preselectCurrentLanguage() {
        // Reads the preference again rather than using selectedLanguage and turns its code into an
        // adapter position; nothing is marked when the code isn't found, and a null
        // supportedLanguages throws at the !!.
        val languageSet = AppPrefs.getLanguageString(this, "languageSet")
        if (StringUtils.hasText(languageSet)) {
            val currentSelection =
                Gson().fromJson(languageSet, SupportedLanguageModel::class.java)

            if (currentSelection?.code != null) {
                val languages = LocalizedStrings.getInstance().supportedLanguages
                if (languages!!.isNotEmpty()) {
                    val selectedLanguages =
                        LocalizedStrings.getInstance().supportedLanguages!!.filter { it.code == currentSelection.code }
                    if (selectedLanguages.isNotEmpty()) {
                        val index =
                            LocalizedStrings.getInstance().supportedLanguages!!.indexOf(selectedLanguages[0])
                        adapter.selectedPosition = index
                    }
                }
            }
        }
    }

    /**
     * Left empty; the choice is read from adapter.selectedLanguage when Next is clicked.
     */
    override fun onLanguageSelected(data: SupportedLanguageModel) {

    }
}
