/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.di.module;

import android.app.Application;
import android.content.Context;
import androidx.annotation.Nullable;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import retrofit2.Retrofit;

/** The application-wide objects: activity stack, repository, Gson (shaped by the app's GsonConfiguration). */
@Module
public abstract class AppModule {
    @Singleton
    @Provides
    static AppManager provideAppManager() {
        return new AppManager();
    }

    @Singleton
    @Provides
    static ImageLoader provideImageLoader() {
        // This ImageLoader is empty and loads nothing, unlike the MVPArms one, which hands each
        // load to a configured loading strategy.
        return new ImageLoader();
    }

    @Singleton
    @Provides
    static Gson provideGson(Application application, @Nullable GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        if (configuration != null) configuration.configGson(application, builder);
        return builder.create();
    }

    @Singleton
    @Provides
    static IRepositoryManager provideRepositoryManager(Lazy<Retrofit> retrofit) {
        return new RepositoryManager(retrofit);
    }

    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
