package com.dalrivio.vebase.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jkb.fragment.rigger.rigger.Rigger;

/**
 * Base of the editor's panels: the view comes from {@link #getContentView()}. Panels open more
 * panels in the hosting activity's container, on top of themselves, and close with {@link #pop()}.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getContentView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentView(), container, false);
    }

    public void startFragment(Class<? extends Fragment> clazz) {
        startFragment(clazz, null);
    }

    public void startFragment(Class<? extends Fragment> clazz, @Nullable Bundle args) {
        Fragment fragment;
        try {
            fragment = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        startFragment(fragment);
    }

    public void startFragment(Fragment fragment) {
        Rigger.getRigger(requireActivity()).startFragment(fragment);
    }

    /**
     * Removes this panel, uncovering the one it was opened from.
     */
    public void pop() {
        Rigger.getRigger(this).close();
    }

    public void close() {
        pop();
    }
}
