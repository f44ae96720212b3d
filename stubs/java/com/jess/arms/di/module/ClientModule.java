/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.di.module;

import android.app.Application;
import androidx.annotation.Nullable;
import com.google.gson.Gson;
import com.jess.arms.http.GlobalHttpHandler;
import dagger.Module;
import dagger.Provides;
import java.io.IOException;
import java.util.List;
import javax.inject.Singleton;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The network: Retrofit over an OkHttpClient that runs the app's GlobalHttpHandler and interceptors. */
@Module
public abstract class ClientModule {
    @Singleton
    @Provides
    static Retrofit provideRetrofit(HttpUrl baseUrl, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Singleton
    @Provides
    static OkHttpClient provideClient(@Nullable GlobalHttpHandler handler, List<Interceptor> interceptors) {
        // No timeouts are set on this builder, so OkHttp's ten-second defaults apply, whereas
        // MVPArms sets its own connect and read timeouts here.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (handler != null) {
            builder.addInterceptor(chain -> {
                Request request = handler.onHttpRequestBefore(chain, chain.request());
                Response response = chain.proceed(request);
                return handler.onHttpResultResponse(bodyText(response), chain, response);
            });
        }
        for (Interceptor interceptor : interceptors) builder.addInterceptor(interceptor);
        return builder.build();
    }

    /** The body as text when it is text (JSON, XML, HTML, plain), else null; the response keeps its body. */
    private static String bodyText(Response response) throws IOException {
        MediaType type = response.body() == null ? null : response.body().contentType();
        if (type == null) return null;
        String t = (type.type() + "/" + type.subtype()).toLowerCase();
        if (!t.startsWith("text/") && !t.contains("json") && !t.contains("xml") && !t.contains("html")) return null;
        return response.peekBody(Long.MAX_VALUE).string();
    }

    @Singleton
    @Provides
    static RxErrorHandler provideRxErrorHandler(Application application, ResponseErrorListener listener) {
        return new RxErrorHandler(application, listener);
    }
}
