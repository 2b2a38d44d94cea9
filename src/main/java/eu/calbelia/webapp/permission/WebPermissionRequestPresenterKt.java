/*
 * Picks the localized description for a permission by its ordinal: 0 is audio and 1 is video.
 */
package eu.calbelia.webapp.permission;

import android.content.Context;

import eu.calbelia.webapp.R;

import kotlin.NoWhenBranchMatchedException;

abstract public class WebPermissionRequestPresenterKt {
    static String toPermissionDescription(final WebPermission permission, final Context context) {
        switch (permission.ordinal()) {
            case 0:
                return context.getString(R.string.description_permission_audio_capture);
            case 1:
                return context.getString(R.string.description_permission_video_capture);
            default:
                // Reached only by an enum constant with no case above, such as one added later
                // without a description.
                throw new NoWhenBranchMatchedException();
        }
    }


}
