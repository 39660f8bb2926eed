package com.quadetra.artemisparses.model.exceptions

/**
 * Its message carries the industry id that appears more than once.
 */
class DuplicateIndustryException(industry: String) :
    Exception("Duplicate industry found: $industry")
