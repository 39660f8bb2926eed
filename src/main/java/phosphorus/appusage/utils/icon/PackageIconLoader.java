package phosphorus.appusage.utils.icon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.util.regex.Pattern;

/**
 * Loads an installed app's icon from its package name.
 */
public final class PackageIconLoader implements ModelLoader<String, Drawable> {
    /**
     * Two or more dot-separated segments; later ones may start with '_'. "com.app" matches, while
     * "app", "/sdcard/x.png" and URLs do not.
     */
    private static final Pattern PACKAGE_NAME = Pattern.compile("[A-Za-z][\\w]*(\\.[A-Za-z_][\\w]*)+");

    private final Context context;

    PackageIconLoader(Context context) {
        // Application context, so a loader Glide keeps holds no Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<Drawable> buildLoadData(@NonNull String packageName, int width, int height, @NonNull Options options) {
        // The package name alone is the cache key; width, height and options do not enter it.
        return new LoadData<>(new ObjectKey(packageName), new Fetcher(context.getPackageManager(), packageName));
    }

    /** Strings that look like package names; paths and URLs go to Glide's own loaders. */
    @Override
    public boolean handles(@NonNull String model) {
        return PACKAGE_NAME.matcher(model).matches();
    }

    private static final class Fetcher implements DataFetcher<Drawable> {
        private final PackageManager packageManager;
        private final String packageName;

        Fetcher(PackageManager packageManager, String packageName) {
            this.packageManager = packageManager;
            this.packageName = packageName;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
            try {
                // A synchronous lookup; Glide calls loadData off the main thread.
                callback.onDataReady(packageManager.getApplicationIcon(packageName));
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is not installed fails this load instead of throwing.
                callback.onLoadFailed(e);
            }
        }

        /**
         * Nothing to release or interrupt: the lookup opens no stream.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as data read from the device.
            return DataSource.LOCAL;
        }
    }

    static final class Factory implements ModelLoaderFactory<String, Drawable> {
        private final Context context;

        Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<String, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each build makes a new loader; the factory holds only the context, so teardown has
            // nothing to do.
            return new PackageIconLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
