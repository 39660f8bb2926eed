package com.quadetra.boundrys.artemis.behavior.models

/**
 * Event kinds for log entries; renaming a constant changes its name string wherever it is stored.
 */
enum class LogEventType {
    AS_ENABLED,
    AS_TOGGLE_SWITCHED,
    AS_ENABLED_AFTER_UPDATE,
    AS_KILLED_UNKNOWN,
    TOPIC_UPLOADED_COUNT,
    TOPIC_LOCAL_COUNT,
}
