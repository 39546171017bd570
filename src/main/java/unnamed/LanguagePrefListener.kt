package unnamed

/** The language sheet's host (ConsultDoctorActivity): the chosen levels ("3~0~"), or the sheet closed. */
interface LanguagePrefListener {
    fun onLanguagePreferencesSelected(selectedLanguagePreferences: String)
    fun onLanguagePreferencesCleared(selectedLanguagePreferences: String)
}
