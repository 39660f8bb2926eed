/*
 * Hilt module in the repository package that provides the Room database to the singleton
 * component, built through getInstance so all callers share its one cached instance.
 */
package com.quadetra.boundrys.artemis.repository

import android.content.Context
import com.quadetra.boundrys.artemis.database.ArtemisDatabase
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


}
