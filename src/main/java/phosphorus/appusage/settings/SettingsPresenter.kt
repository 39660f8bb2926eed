package phosphorus.appusage.settings

/** The settings screen's actions, called from its rows. */
interface SettingsPresenter {
    fun togglePin()
    fun onThirdPartyClicked()
    fun editCategories()
    fun onPremiumClicked()
    /**
     * Called with the id of the theme the user picked.
     */
    fun onThemeSelected(themeId: Int)
    fun onWidgetClicked()
}
