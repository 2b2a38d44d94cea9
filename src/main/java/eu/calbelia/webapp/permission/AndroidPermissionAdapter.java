/*
 * Bridges WebView permission requests to Android runtime permissions. requestAndroidPermissions
 * first finds which requested resources already have all their Android permissions held, and if
 * none are left it grants the request at once. Otherwise the Android permissions behind the
 * remaining resources go to the requester. Its callback logs each result, then grants every
 * resource of the original request if all results are granted, and denies the request otherwise.
 * The mapping from resource names to Android permissions comes from
 * AndroidPermissionAdapterInterfaceKt.
 */
package eu.calbelia.webapp.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.PermissionRequest;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class AndroidPermissionAdapter implements AndroidPermissionAdapterInterface {
    public static final int $stable = 8;
    private final Context context;
    private final AndroidPermissionRequesterInterface androidPermissionRequester;

    public AndroidPermissionAdapter(Context context, AndroidPermissionRequesterInterface androidPermissionRequester) {
        this.context = context;
        this.androidPermissionRequester = androidPermissionRequester;
    }

    @Override
    public void requestAndroidPermissions(final PermissionRequest request) {
        List<String> webPermissions = missingPermissions(request);
        // An empty list means missingPermissions has already granted the request, so no Android
        // prompt is shown.
        if (!webPermissions.isEmpty()) {
            // Only the remaining resources are mapped, so permissions already held are not asked
            // for again; the lambda routes the answer to handlePermissionsResult.
            androidPermissionRequester.requestAndroidResources(this.toAndroidPermissions(webPermissions), (permissions, grantResults) ->
                    AndroidPermissionAdapter.handlePermissionsResult(AndroidPermissionAdapter.this, request, permissions, grantResults));
        }
    }

    private List<String> toAndroidPermissions(List<String> webPermissions) {
        List<String> androidPermissions = new ArrayList<>();
        for (String webPermission : webPermissions) {
            androidPermissions.addAll(AndroidPermissionAdapterInterfaceKt.toAndroidPermissions(webPermission));
        }
        return androidPermissions;
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this.context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Grants the request directly when every Android permission behind it is already held,
     * otherwise returns the web resources that still need Android permissions.
     */
    private List<String> missingPermissions(final PermissionRequest request) {
        List<String> grantable = new ArrayList<>();
        // A resource whose mapping is empty passes this loop untouched and so counts as held.
        // Example: camera held but RECORD_AUDIO not, so VIDEO_CAPTURE becomes grantable and
        // AUDIO_CAPTURE does not.
        for (String webPermission : request.getResources()) {
            boolean isGranted = true;
            for (String androidPermission : AndroidPermissionAdapterInterfaceKt.toAndroidPermissions(webPermission)) {
                if (!hasPermission(androidPermission)) {
                    isGranted = false;
                    break;
                }
            }
            if (isGranted) {
                grantable.add(webPermission);
            }
        }
        String[] resources = request.getResources();
        List<String> remaining = ArraysKt.toList(resources);
        // minus removes the grantable resources, leaving only AUDIO_CAPTURE in the example above;
        // with nothing grantable the full resource list is simply copied.
        remaining = grantable.isEmpty()? CollectionsKt.toList(remaining): CollectionsKt.minus(remaining, grantable);
        // A partly held request is not granted here; the later callback either grants all of it or
        // denies it.
        if (remaining.isEmpty()) {
            request.grant(grantable.toArray(new String[0]));
        }
        return remaining;
    }

    private static Unit handlePermissionsResult(final AndroidPermissionAdapter adapter, final PermissionRequest request, final String[] permissions, final int [] grantResults) {
        adapter.logPermissionsResults(permissions, grantResults);
        // Starting from the length check makes an empty result, where the loop never runs, count
        // as a denial.
        boolean allGranted = permissions.length != 0;
        for (int result : grantResults) {
            allGranted = allGranted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            // Grants every original resource, including those that were already held before the
            // prompt.
            request.grant(request.getResources());
        } else {
            request.deny();
        }

        // Unit.INSTANCE is the return value that the Kotlin Function2 callback type expects.
        return Unit.INSTANCE;
    }

    private void logPermissionsResults(String[] permissions, int[] grantResults) {
        Integer[] boxedResults = new Integer[grantResults.length];
        for (int i = 0; i < grantResults.length; i++) {
            boxedResults[i] = grantResults[i];
        }
        // zip pairs names with codes and stops at the shorter array; the codes were boxed above so
        // both arguments are object arrays.
        for (var pair :  ArraysKt.zip(permissions, boxedResults)) {
           final var permission = pair.getFirst();
            if (pair.getSecond() == PackageManager.PERMISSION_GRANTED) {
                Timber.i("Permission " + permission + " granted");
            } else {
                Timber.e("Permission " + permission + " denied");
            }
        }
    }
}
