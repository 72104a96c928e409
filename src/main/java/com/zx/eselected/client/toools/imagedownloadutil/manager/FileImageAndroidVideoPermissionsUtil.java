package com.zx.eselected.client.toools.imagedownloadutil.manager;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for the camera and media permissions through the framework and reports whether all were
 * granted (at once when they already are).
 */
public class FileImageAndroidVideoPermissionsUtil {
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
    };
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private static String[] permissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? PERMISSIONS : new String[]{Manifest.permission.CAMERA};
    }

    public static void requestCamera(FragmentActivity activity, final PermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : permissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            callback.onResult(true);
            return;
        }
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                "camera_permissions_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    boolean granted = !result.isEmpty() && !result.containsValue(false);
                    callback.onResult(granted);
                });
        holder[0] = launcher;
        launcher.launch(permissions());
    }

    public interface PermissionCallback {
        void onResult(boolean allGranted);
    }
}
