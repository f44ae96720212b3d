/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

/** The application holds the AppComponent. */
public interface App {
    AppComponent getAppComponent();
}
