/* Stand-in for FragmentRigger (com.jkb.fragment.rigger, not served by any registry; its AspectJ weaving is Gradle-only): only the members this app calls. */
package com.jkb.fragment.rigger.rigger;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fragment transactions for a puppet (a FragmentActivity or a Fragment). Started fragments go into
 * the view the puppet's public getContainerViewId() names, or else the view with the resource name
 * fragment_container. A fragment's public getPuppetAnimations() (enter, exit, popEnter, popExit;
 * 0 for none) animates its start and close.
 */
public final class Rigger {
    private static final Map<Object, Rigger> RIGGERS = new WeakHashMap<>();
    private final Object puppet;

    private Rigger(Object puppet) {
        this.puppet = puppet;
    }

    public static Rigger getRigger(Object puppet) {
        if (!(puppet instanceof FragmentActivity) && !(puppet instanceof Fragment)) {
            throw new IllegalArgumentException("Puppet must be a FragmentActivity or a Fragment: " + puppet);
        }
        synchronized (RIGGERS) {
            Rigger rigger = RIGGERS.get(puppet);
            if (rigger == null) {
                rigger = new Rigger(puppet);
                RIGGERS.put(puppet, rigger);
            }
            return rigger;
        }
    }

    /** Adds the fragment to the puppet's container, on top of what it holds. */
    public void startFragment(Fragment fragment) {
        animate(manager().beginTransaction(), fragment)
                .add(containerViewId(), fragment, fragment.getClass().getName())
                .commit();
    }

    /** Closes the puppet itself: a fragment leaves its manager, an activity finishes. */
    public void close() {
        if (puppet instanceof Activity) {
            ((Activity) puppet).finish();
            return;
        }
        Fragment fragment = (Fragment) puppet;
        FragmentManager fm = fragment.getFragmentManager();
        if (fm != null) animate(fm.beginTransaction(), fragment).remove(fragment).commit();
    }

    /** Removes a fragment this puppet started. */
    public void close(Fragment fragment) {
        animate(manager().beginTransaction(), fragment).remove(fragment).commit();
    }

    private FragmentManager manager() {
        return puppet instanceof FragmentActivity ? ((FragmentActivity) puppet).getSupportFragmentManager()
                : ((Fragment) puppet).getChildFragmentManager();
    }

    private int containerViewId() {
        Object id = call(puppet, "getContainerViewId");
        if (id instanceof Integer) return (Integer) id;
        Context context = puppet instanceof Activity ? (Activity) puppet : ((Fragment) puppet).requireContext();
        return context.getResources().getIdentifier("fragment_container", "id", context.getPackageName());
    }

    private static FragmentTransaction animate(FragmentTransaction transaction, Fragment fragment) {
        Object a = call(fragment, "getPuppetAnimations");
        if (a instanceof int[] && ((int[]) a).length == 4) {
            int[] anim = (int[]) a;
            transaction.setCustomAnimations(anim[0], anim[1], anim[2], anim[3]);
        }
        return transaction;
    }

    private static Object call(Object target, String name) {
        try {
            Method m = target.getClass().getMethod(name);
            return m.invoke(target);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name + " failed on " + target, e);
        }
    }
}
