// Stand-in for the device vendor's DRM agent client, which can't be had here.
// Like a licence server's stand-in it holds no rights: every check refuses.
package drm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.drm.DrmStore;
import android.net.Uri;

public class DrmManagerClient {
    public DrmManagerClient(Context context) {
    }

    public int checkRightsStatus(Uri uri, int action) {
        return DrmStore.RightsStatus.RIGHTS_NOT_ACQUIRED;
    }

    public int checkRightsStatusForTap(Uri uri, int action) {
        return checkRightsStatus(uri, action);
    }

    // No rights are held, so there is nothing to spend.
    public void consume(Uri uri, int action) {
    }

    public void showLicenseAcquisitionDialog(Context context, Uri uri) {
        show(context, "No licence", null, null);
    }

    public void showProtectionInfoDialog(Context context, Uri uri) {
        show(context, "DRM protected", null, null);
    }

    public void showSecureTimerInvalidDialog(Context context, OnClickListener click, OnDismissListener dismiss) {
        show(context, "Secure timer invalid", click, dismiss);
    }

    public void showConsumeDialog(Context context, OnClickListener click, OnDismissListener dismiss) {
        show(context, "Use one right?", click, dismiss);
    }

    private static void show(Context context, String message, OnClickListener click, OnDismissListener dismiss) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, click)
                .setOnDismissListener(dismiss).show();
    }
}
