/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.di.module;

import androidx.annotation.Nullable;
import com.jess.arms.http.GlobalHttpHandler;
import dagger.Module;
import dagger.Provides;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/** What the app's ConfigModule sets through {@link Builder}: base URL, HTTP handler, interceptors, Gson, error listener. */
@Module
public class GlobalConfigModule {
    private final HttpUrl mApiUrl;
    private final GlobalHttpHandler mHandler;
    private final List<Interceptor> mInterceptors;
    private final AppModule.GsonConfiguration mGsonConfiguration;
    private final ResponseErrorListener mErrorListener;

    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mHandler = builder.handler;
        this.mInterceptors = builder.interceptors;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mErrorListener = builder.responseErrorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Singleton
    @Provides
    HttpUrl provideBaseUrl() {
        // Throws when no base URL was given, whereas the MVPArms module falls back to a built-in
        // default URL instead.
        if (mApiUrl == null) throw new IllegalStateException("baseurl is not set");
        return mApiUrl;
    }

    @Singleton
    @Provides
    @Nullable
    GlobalHttpHandler provideGlobalHttpHandler() {
        return mHandler;
    }

    @Singleton
    @Provides
    List<Interceptor> provideInterceptors() {
        return mInterceptors;
    }

    @Singleton
    @Provides
    @Nullable
    AppModule.GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    @Singleton
    @Provides
    ResponseErrorListener provideResponseErrorListener() {
        return mErrorListener != null ? mErrorListener : (context, t) -> { };
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private GlobalHttpHandler handler;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private AppModule.GsonConfiguration gsonConfiguration;
        private ResponseErrorListener responseErrorListener;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            this.apiUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
