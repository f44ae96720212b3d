package com.dalrivio.vebase.demo.base;

import android.content.Context;

/**
 * The view side of a presenter: a screen or panel that gives the presenter its context.
 */
public interface IView {
    Context getContext();
}
