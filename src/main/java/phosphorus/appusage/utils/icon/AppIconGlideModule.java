package phosphorus.appusage.utils.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: a package name loads that app's icon.
 */
@GlideModule
public final class AppIconGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Prepended so String models reach the package loader before Glide's own string loaders;
        // its handles() passes on everything else.
        registry.prepend(String.class, Drawable.class, new PackageIconLoader.Factory(context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // No Glide modules are read from the manifest; this module alone configures Glide.
        return false;
    }
}
