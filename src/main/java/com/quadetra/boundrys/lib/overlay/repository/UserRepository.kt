package com.quadetra.boundrys.lib.overlay.repository

import com.quadetra.boundrys.lib.overlay.dao.UserDAO
import com.quadetra.boundrys.lib.overlay.data.User

class UserRepository(private val userDao: UserDAO) {
    suspend fun getUser(): User? = userDao.getUser()
}
