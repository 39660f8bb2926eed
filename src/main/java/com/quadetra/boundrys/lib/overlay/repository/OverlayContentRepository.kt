package com.quadetra.boundrys.lib.overlay.repository

import com.quadetra.boundrys.lib.overlay.dao.OverlayContentDao

class OverlayContentRepository(private val overlayContentDao: OverlayContentDao)
