package phosphorus.appusage.model

/**
 * The state of a load: done, failed or still running.
 */
enum class Status { SUCCESS, ERROR, LOADING }
