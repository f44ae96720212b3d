package com.dalrivio.vebase.app;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jkb.fragment.rigger.rigger.Rigger;

/**
 * Base of the editor screen: panels are started by class into the screen's fragment container
 * (its getContainerViewId(), else the view with id fragment_container), on top of what it holds.
 */
public abstract class EditorBaseActivity extends AppCompatActivity {

    public void startFragment(Class<? extends Fragment> clazz) {
        Fragment fragment;
        try {
            fragment = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
        Rigger.getRigger(this).startFragment(fragment);
    }
}
