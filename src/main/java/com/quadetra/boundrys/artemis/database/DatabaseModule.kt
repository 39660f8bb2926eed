/*
 * Hilt module that gives the app-wide singleton component the Room database and two of its DAOs.
 * The database comes from getInstance, whose lock and cached instance back the Singleton scope.
 * The DAO providers are unscoped, so each injection reads the DAO property again.
 */
package com.quadetra.boundrys.artemis.database

import android.content.Context
import com.quadetra.boundrys.artemis.behavior.models.doa.WordCountDao
import com.quadetra.boundrys.lib.overlay.dao.UserDAO
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)

object DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext appContext: Context): ArtemisDatabase {
        return ArtemisDatabase.getInstance(appContext)
    }

    @Provides
    fun provideUserDao(appDatabase: ArtemisDatabase): UserDAO {
        return appDatabase.getUserDao
    }

    @Provides
    fun provideWordCountDao(appDatabase: ArtemisDatabase): WordCountDao {
        return appDatabase.getWordCountDao
    }


}
