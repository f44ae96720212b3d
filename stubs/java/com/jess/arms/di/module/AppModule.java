/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.di.module;

import android.content.Context;
import com.google.gson.GsonBuilder;

public class AppModule {
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
