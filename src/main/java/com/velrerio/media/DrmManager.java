/*
 * Wraps one shared static DRM client to answer whether a media item may be shown, transferred, set
 * as wallpaper or printed, and to show rights-related dialogs. createClient must run before any
 * check. Until then, or after releaseClient, each boolean check on a DRM item returns false,
 * checkRightsForTap returns -1 and the dialog methods do nothing. Non-DRM items pass the boolean
 * checks without touching the client, and dialogs are posted to the app's handler instead of being
 * shown in the caller.
 */
package com.velrerio.media;

import static android.drm.DrmStore.RightsStatus.RIGHTS_VALID;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.velrerio.app.App;

import drm.DrmManagerClient;

public class DrmManager {
    /**
     * Shared by every method here; null means no client, and each method tests for that before
     * use.
     */
    public static DrmManagerClient mClient;

    public static void createClient(Context context) {
        mClient = new DrmManagerClient(context);
    }

    public static void releaseClient() {
        // Clearing the reference makes later checks fail closed, returning false or -1 instead of
        // throwing.
        mClient = null;
    }

    public static boolean hasDisplayRights(MediaItem item) {
        if (!item.isDrmItem()) {
            return true;
        }

        // Images are checked for the display action (1), everything else for play (2).
        int policy = 1 == item.getMediaType() ? 1 : 2;
        // Example: an image item whose client reports RIGHTS_VALID yields true, while the same
        // item with no client yields false.
        return (mClient != null ? (RIGHTS_VALID == mClient.checkRightsStatus(Uri
                .parse(item.mContentUri), policy)) : false);
    }

    public static int checkRightsForTap(MediaItem item) {
        // Unlike the boolean checks, non-DRM items are not short-circuited here, and the client's
        // raw status is returned as is.
        int policy = 1 == item.getMediaType() ? 1 : 2;
        return (mClient != null ? mClient.checkRightsStatusForTap(Uri.parse(item.mContentUri), policy) : -1);
    }

    public static boolean hasTransferRights(MediaItem item) {
        if (!item.isDrmItem()) {
            return true;
        }

        // Same pattern as hasDisplayRights, but with a fixed policy value in place of one chosen
        // by media type.
        return (mClient != null ? (RIGHTS_VALID == mClient.checkRightsStatus(Uri
                .parse(item.mContentUri), 32)) : false);
    }

    public static boolean hasWallpaperRights(MediaItem item) {
        if (!item.isDrmItem()) {
            return true;
        }

        return (mClient != null ? (RIGHTS_VALID == mClient.checkRightsStatus(Uri
                .parse(item.mContentUri), 64)) : false);
    }

    public static boolean hasPrintRights(MediaItem item) {
        if (!item.isDrmItem()) {
            return true;
        }

        return (mClient != null ? (RIGHTS_VALID == mClient.checkRightsStatus(Uri
                .parse(item.mContentUri), 8)) : false);
    }

    public static void showLicenseAcquisitionDialog(final Context context, final MediaItem item) {
        if (mClient != null) {
            // The call is queued on the app handler; context and item are captured and only read
            // when the runnable runs.
            App.get(context).getHandler().post(new Runnable() {
                public void run() {
                    mClient.showLicenseAcquisitionDialog(context, Uri.parse(item.mContentUri));
                }
            });
        }
    }

    public static void showProtectionInfoDialog(final Context context, final MediaItem item) {
        if (mClient != null) {
            App.get(context).getHandler().post(new Runnable() {
                public void run() {
                    mClient.showProtectionInfoDialog(context, Uri.parse(item.mContentUri));
                }
            });
        }
    }

    public static void showSecureTimerInvalidDialog(final Context context) {
        if (mClient != null) {
            App.get(context).getHandler().post(new Runnable() {
                public void run() {
                    mClient.showSecureTimerInvalidDialog(context, null, null);
                }
            });
        }
    }

    /**
     * Only the positive button reacts; any other choice leaves the item and the layer untouched.
     */
    public static void showNotificationDialog(final Context context, final MediaItem item, final GridLayer layer, final int slotId) {
        if (mClient != null) {
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE: {
                            // Rights are read before consume is called, so mDisplayRight holds the
                            // status from before this consumption.
                            item.mDisplayRight = hasDisplayRights(item);
                            mClient.consume(Uri.parse(item.mContentUri), 2);
                            item.mDisplayScreennail = true;
                            // Recentering on the slot and requesting a render let the newly
                            // enabled screennail be drawn.
                            layer.centerCameraForSlot(slotId, 1.0f);
                            layer.requestRender();
                        }
                            break;
                    }
                }
            };
            App.get(context).getHandler().post(new Runnable() {
                public void run() {
                    mClient.showConsumeDialog(context, listener, null);
                }
            });

        }
    }
}
