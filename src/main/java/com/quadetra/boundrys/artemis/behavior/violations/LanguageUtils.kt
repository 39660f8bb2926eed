/*
 * Builds the regular expressions used to pull a like count out of on-screen text, choosing the
 * phrasing by the two-letter language code of the device's first configured locale. Each getter
 * builds a new mutable list of one or two patterns, and group 1 of each pattern holds the number.
 * Any language without its own entry falls back to a default list.
 */
package com.quadetra.boundrys.artemis.behavior.violations

import android.content.Context
import java.util.Locale
import kotlin.text.Regex

// Language-related code
class LanguageUtils(private val context: Context) {
    /**
     * Uses only the first locale in the list and only its language code, such as "es", so the
     * region is ignored.
     */
    private fun currentLanguage() = context.resources.configuration.locales.get(0).language

    /**
     * Group 1 captures plain digits, so "Número de Me gusta: 42. Ver Me gusta." yields "42".
     */
    fun getReelsNumberRegexForCurrentLanguage() = when (currentLanguage()) {
        "es" -> mutableListOf(Regex("Número de Me gusta: (\\d+)\\. Ver Me gusta."))
        "en" -> mutableListOf(Regex("Like number is(\\d+)\\. View likes"))
        "de" -> mutableListOf(Regex("Anzahl der „Gefällt mir“-Angaben: (\\d+)\\. „Gefällt mir“-Angaben ansehen"))
        "tr" -> mutableListOf(Regex("Beğenme sayısı: (\\d+)\\. Beğenmeleri gör"))
        "fr" -> mutableListOf(Regex("Nombre de J’aime\u00a0: (\\d+)\\. Voir les J’aime"))
        "pt" -> mutableListOf(Regex("O número de curtidas é (\\d+)\\. Ver curtidas"))
        else -> mutableListOf(Regex("Número de Me gusta: (\\d+)\\. Ver Me gusta."))
    }

    /**
     * Every branch returns the same English pattern. Group 1 keeps any decimal part and K/M
     * suffix, such as "1.2K", so the caller must scale the value.
     */
    fun getTiktokNumberRegexForCurrentLanguage() = when (currentLanguage()) {
        "es" -> mutableListOf(Regex("Like video. (\\d+(?:\\.\\d+)?[KkMm]?) likes"))
        "en" -> mutableListOf(Regex("Like video. (\\d+(?:\\.\\d+)?[KkMm]?) likes"))
        "tr" -> mutableListOf(Regex("Like video. (\\d+(?:\\.\\d+)?[KkMm]?) likes"))
        "de" -> mutableListOf(Regex("Like video. (\\d+(?:\\.\\d+)?[KkMm]?) likes"))
        else -> mutableListOf(Regex("Like video. (\\d+(?:\\.\\d+)?[KkMm]?) likes"))
    }
    /**
     * The Turkish and Portuguese entries return two patterns each, so callers must try every one.
     * Group 1 differs by language: the Spanish group includes the "mil"/"millones" word, the
     * German group may contain separators and "Mio", and the French group stops before
     * "mille"/"million".
     */
    fun getYoutubeNumberRegexForCurrentLanguage() = when (currentLanguage()) {
        "es" -> mutableListOf(Regex("al igual que otras (\\d+(\\.\\d+)? (mil|millones)?) personas"))
        "en" -> mutableListOf(Regex("like this video along with (\\d+(?:\\.\\d+)?[KkMm]?)"))
        "tr" -> mutableListOf(Regex("Beğen düğmesi, (\\d+) diğer kullanıcı bu videoyu beğendi"), Regex("diğer (\\d+(\\.\\d+)?)\\s*(milyon|bin|k|b|m) kişi gibi bu videoyu beğen"))
        "de" -> mutableListOf(Regex("Ich mag das Video \\(wie (\\d{1,3}(?:[\\.,]\\d{3})*(?:,\\d+)?(?:\\s*Mio)?) andere auch\\)"))
        "fr" -> mutableListOf(Regex("Cliquez sur \"J'aime\" pour cette vidéo comme (\\d+(,\\d+)?|\\d+)\\s*(mille|million)\\u00A0autres internautes."))
        "pt" -> mutableListOf(
            Regex("Botão \"Gostei\", outras (\\d+(,\\d+)?|\\d+)\\s*mil? pessoas marcaram o vídeo com \"Gostei\""),
            Regex("Marque este vídeo como \"Gostei\" com mais (\\d+(,\\d+)?|\\d+)\\s*mil? pessoas")
        )
        else -> mutableListOf(Regex("like this video along with (\\d+(?:\\.\\d+)?[KkMm]?)"))
    }

    /**
     * Reads Locale.getDefault() rather than the context configuration used above, and checks the
     * same six codes.
     */
    fun isSupportedLanguage() = setOf("es", "en", "de", "tr", "fr", "pt").contains(Locale.getDefault().language)
}
