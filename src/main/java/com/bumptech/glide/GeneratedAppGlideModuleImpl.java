package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import phosphorus.appusage.utils.icon.AppIconGlideModule;

/**
 * The class Glide loads to find the app's module (AppIconGlideModule).
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final AppIconGlideModule appGlideModule;

  /**
   * The context is unused; the module is built with no arguments, once per instance.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new AppIconGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Options and components both go to the same single module, so its settings alone apply.
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set excludes no other Glide module.
    return Collections.emptySet();
  }
}
