/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: only the members
 * this project calls, written from its calls.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Asks for permissions through the platform: those already granted are granted; the others are
 * requested from the user (through the activity's result registry, which receives the system
 * dialog's answer). MANAGE_EXTERNAL_STORAGE can't be requested that way: it counts as granted when
 * the app is an external storage manager (Android 11+), and otherwise as denied for good.
 */
public final class XXPermissions {
    private static int requests;

    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            permissions.add(name);
        }
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        final List<String> ask = new ArrayList<>();
        boolean never = false;
        for (String name : permissions) {
            // Here this permission is only checked, never asked for; XXPermissions itself opens
            // the all-files access page in Settings to request it.
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
                // The File form asks the same app op; the bare form also needs a mounted volume.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        && Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
                    granted.add(name);
                } else {
                    denied.add(name);
                    never = true;
                }
            } else if (ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED) {
                granted.add(name);
            } else {
                ask.add(name);
            }
        }
        // Without a ComponentActivity, every permission not yet granted is reported denied and the
        // user is never asked; XXPermissions itself asks from any Activity.
        if (ask.isEmpty() || !(context instanceof ComponentActivity)) {
            denied.addAll(ask);
            answer(callback, granted, denied, never);
            return;
        }
        final ComponentActivity activity = (ComponentActivity) context;
        final boolean neverBefore = never;
        final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register("XXPermissions#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher.get(0).unregister();
                        boolean anyNever = neverBefore;
                        for (String name : ask) {
                            if (Boolean.TRUE.equals(result.get(name))) {
                                granted.add(name);
                            } else {
                                denied.add(name);
                                // Denied with "don't ask again": the system no longer asks.
                                anyNever |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
                            }
                        }
                        answer(callback, granted, denied, anyNever);
                    }
                }));
        launcher.get(0).launch(ask.toArray(new String[0]));
    }

    private static void answer(OnPermissionCallback callback, List<String> granted, List<String> denied, boolean never) {
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    /** Opens the Settings page where the given permissions can be granted. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Uri app = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, app);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
