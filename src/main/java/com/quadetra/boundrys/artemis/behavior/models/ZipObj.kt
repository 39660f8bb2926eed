package com.quadetra.boundrys.artemis.behavior.models

import java.io.File

/**
 * Pairs a zip file with an encounter count; neither value is checked here.
 */
class ZipObj(val zipFile: File, val encounterCount: Int)
