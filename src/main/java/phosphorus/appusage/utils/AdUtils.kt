/*
 * Declares a class whose only member is an empty companion object.
 */
package phosphorus.appusage.utils

class AdUtils {
    companion object
}
