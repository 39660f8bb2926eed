package com.quadetra.boundrys.artemis.behavior.models.doa

import androidx.room.Dao

/**
 * Declares no queries, so Room supplies an implementation with nothing to call.
 */
@Dao
interface ScrollEventlDAO
