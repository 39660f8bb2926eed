package com.quadetra.boundrys.lib.overlay.repository

import com.quadetra.boundrys.lib.overlay.dao.FileInfoDao

class FileInfoRepository(private val fileInfoDao: FileInfoDao)
