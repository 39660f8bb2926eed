package com.quadetra.boundrys.lib.overlay.dao

import androidx.room.Dao

@Dao
interface OverlayContentDao
