/*
 * Activity-result contract that asks for several runtime permissions and turns the outcome into a
 * map from permission name to a granted flag. Method a builds the request intent through the
 * companion. Method b returns a ready result when nothing needs asking, and null otherwise. Method
 * c reads the permission names and grant codes back from the result intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestMultiplePermissions extends m6<String[], Map<String, Boolean>> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @Override
    @NotNull
    public Intent a(@NotNull Context context, @NotNull String[] input) {
        yo3.j(context, "context");
        yo3.j(input, "input");

        return Companion.createIntent(input);
    }

    @Nullable
    @Override
    public m6.a<Map<String, Boolean>> b(@NotNull Context context, @NotNull String[] input) {
        yo3.j(context, "context");
        yo3.j(input, "input");

        // An empty request needs no prompt, so an immediate result holding vi4.g() is returned.
        if (input.length == 0) {
            return new m6.a<>(vi4.g());
        }

        // The scan stops at the first permission not already granted. A single ungranted
        // permission makes b return null.
        boolean allGranted = true;
        for (String permission : input) {
            if (a41.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        m6.a result;
        if (allGranted) {
            int capacity = um6.d(ui4.d(input.length), 16);
            Map grantedMap = new LinkedHashMap<>(capacity);
            // Reached only when every permission is already granted, so each name maps to TRUE.
            for (String permission : input) {
                an5 pair = mk8.a(permission, Boolean.TRUE);
                grantedMap.put(pair.c(), pair.d());
            }
            result = new m6.a<>(grantedMap);
        } else {
            result = null;
        }
        return result;
    }

    @Override
    @NotNull
    public Map<String, Boolean> c(int resultCode, @Nullable Intent intent) {
        // A non-OK result code, a missing intent or a missing extra all yield vi4.g().
        if (resultCode != Activity.RESULT_OK) {
            return vi4.g();
        } else {
            if (intent == null) {
                return vi4.g();
            } else {
                String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

                if (grantResults != null && permissions != null) {
                    Collection grantedList = new ArrayList<>(grantResults.length);
                    for (int grantResult : grantResults) {
                        // A grant code of 0 is PackageManager.PERMISSION_GRANTED, and any other
                        // code becomes false. For example, results [0, -1] give [true, false], one
                        // flag per result in the same order.
                        grantedList.add(grantResult == 0);
                    }

                    return vi4.o(xr0.J0(ho.B(permissions), grantedList));
                } else {
                    return vi4.g();
                }
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final Intent createIntent(@NotNull String[] input) {
            yo3.j(input, "input");
            Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            yo3.i(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return intent;
        }

        public Companion(ug1 marker) {
            this();
        }
    }
}
