package com.dy.njyp.widget.view;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

/**
 * Transition for the comment bullets: a new row rises in and fades in, a removed row fades out,
 * and the rows left over slide to their new places.
 */
public class LayoutTransitionl {

    public static LayoutTransition layoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        ObjectAnimator appearing = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofFloat("translationY", 60f, 0f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        transition.setAnimator(LayoutTransition.APPEARING, appearing);
        transition.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofFloat(null, "alpha", 1f, 0f));
        transition.setDuration(300);
        return transition;
    }
}
