package com.quadetra.boundrys.artemis.behavior.models.doa;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of [VersionEntryDao], written in Room 2.4's generated style; the DAO declares no queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VersionEntryDao_Impl implements VersionEntryDao {
  // Kept only to satisfy Room's constructor shape; no method here reads it.
  private final RoomDatabase __db;

  public VersionEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // No type converters are needed because no query or entity is mapped here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
