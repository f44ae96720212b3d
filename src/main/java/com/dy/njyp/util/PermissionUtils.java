package com.dy.njyp.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限申请
 */
public class PermissionUtils {

    public enum GrantResult {
        GRANT, DENIED
    }

    public static abstract class PermissionRequestListener {
        /**
         * The outcome of every permission asked for, in the order they were added.
         */
        public abstract void onGrant(Map<String, GrantResult> result);

        /**
         * The system interrupted the request before the user answered; gets the first permission
         * that was still missing.
         */
        public abstract void onCancel(String stopPermission);
    }

    /**
     * EasyPermission.with(activity).addPermissions(..).request(listener): permissions already
     * granted are reported at once; the others go to the system dialog through a headless
     * fragment on the activity, and the answer is reported when it comes back.
     */
    public static class EasyPermission {
        private final Activity activity;
        private final List<String> permissions = new ArrayList<>();

        private EasyPermission(Activity activity) {
            this.activity = activity;
        }

        public static EasyPermission with(Activity activity) {
            return new EasyPermission(activity);
        }

        public EasyPermission addPermissions(String... permissions) {
            for (String permission : permissions) {
                if (!this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
            return this;
        }

        public void request(PermissionRequestListener listener) {
            Map<String, GrantResult> result = new LinkedHashMap<>();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
                result.put(permission, granted ? GrantResult.GRANT : GrantResult.DENIED);
                if (!granted) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onGrant(result);
                return;
            }
            PermissionFragment fragment = new PermissionFragment();
            fragment.result = result;
            fragment.missing = missing.toArray(new String[0]);
            fragment.listener = listener;
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, PermissionFragment.TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }

    /**
     * Asks for the missing permissions once it is attached and removes itself on the answer.
     */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "PermissionUtils";
        private static final int REQUEST_CODE = 0x5045;
        Map<String, GrantResult> result;
        String[] missing;
        PermissionRequestListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Re-created by the system without a caller: nothing to report to.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (permissions.length == 0) {
                listener.onCancel(missing[0]);
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED ? GrantResult.GRANT : GrantResult.DENIED);
            }
            listener.onGrant(result);
        }
    }
}
