package com.quadetra.artemisparses.model.exceptions

/**
 * Its message carries the app name repeated in restricted_apps.
 */
class DuplicateRestrictedAppException(app: String) :
    Exception("Duplicate app found in restricted_apps: $app")
