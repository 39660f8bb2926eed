package com.quadetra.boundrys.artemis.behavior.metrics

import com.quadetra.boundrys.artemis.utility.record
import java.util.Locale

object CountryUtil {

    /**
     * Returns the default locale's region code, which may be empty when the locale has none; null
     * only if the lookup throws.
     */
    fun getUserCountry(): String? {
        return try {
            Locale.getDefault().country
        } catch (e: Exception) {
            record(e)
            null
        }
    }

}
