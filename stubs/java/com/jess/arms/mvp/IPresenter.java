/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
