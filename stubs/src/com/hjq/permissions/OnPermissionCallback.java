/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: only the members
 * this project calls, written from its calls.
 */
package com.hjq.permissions;

import java.util.List;

/**
 * The answer to XXPermissions.request.
 */
public interface OnPermissionCallback {

    /** Called with the granted permissions, if any; all tells whether every one asked was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the denied permissions, if any; never: one of them can only be granted in Settings. */
    void onDenied(List<String> permissions, boolean never);
}
