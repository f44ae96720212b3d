/*
 * Declares an Activity with no layout or behavior of its own.
 */
package com.dy.njyp.mvp.ui.activity.home

import android.app.Activity

class FlutterSearchActivity: Activity() {
}
