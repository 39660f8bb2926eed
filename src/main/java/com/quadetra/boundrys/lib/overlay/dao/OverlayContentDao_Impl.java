package com.quadetra.boundrys.lib.overlay.dao;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of [OverlayContentDao], written in Room 2.4's generated style; the DAO declares no queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OverlayContentDao_Impl implements OverlayContentDao {
  private final RoomDatabase __db;

  public OverlayContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
