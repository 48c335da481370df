/*
 * Robolectric tests of DrmManager's static rights checks and dialogs, run against the stub client,
 * whose rights checks always refuse. Each test builds a real Activity and a fresh item. Dialogs
 * are expected on the main looper, so tests idle it before counting what is shown.
 */
package com.velrerio.media;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.drm.DrmStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrmManagerTest {
    private Activity mActivity;
    private MediaItem mItem;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mItem = new MediaItem();
        mItem.mContentUri = "content://media/external/images/1";
        mItem.mMediaType = 1;
    }

    @After
    public void tearDown() {
        // DrmManager's client is static, so releasing it here stops one test's client from
        // changing the no-client results another test expects.
        DrmManager.releaseClient();
    }

    @Test
    public void rightsPassOnlyForNonDrmItems() {
        // With mIsDrm false, all four checks pass even though no client has been created.
        assertTrue(DrmManager.hasDisplayRights(mItem) && DrmManager.hasTransferRights(mItem)
                && DrmManager.hasWallpaperRights(mItem) && DrmManager.hasPrintRights(mItem));
        mItem.mIsDrm = true;
        assertFalse(DrmManager.hasDisplayRights(mItem) || DrmManager.hasTransferRights(mItem)
                || DrmManager.hasWallpaperRights(mItem) || DrmManager.hasPrintRights(mItem));
    }

    @Test
    public void tapCheckAsksTheClientWhileItExists() {
        DrmManager.createClient(mActivity);
        // The expected value is the one the stub client always returns; once the client is
        // released, the check gives -1 instead.
        assertEquals(DrmStore.RightsStatus.RIGHTS_NOT_ACQUIRED, DrmManager.checkRightsForTap(mItem));
        DrmManager.releaseClient();
        assertEquals(-1, DrmManager.checkRightsForTap(mItem));
    }

    @Test
    public void dialogsShowOnTheMainLooperOnlyWithAClient() {
        Runnable[] shows = {
            () -> DrmManager.showLicenseAcquisitionDialog(mActivity, mItem),
            () -> DrmManager.showProtectionInfoDialog(mActivity, mItem),
            () -> DrmManager.showSecureTimerInvalidDialog(mActivity) };
        for (Runnable show : shows) {
            show.run();
        }
        // Even after the looper is idled, no dialog appears while there is no client.
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        DrmManager.createClient(mActivity);
        for (int i = 0; i < shows.length; i++) {
            shows[i].run();
            // The count lags by one until the looper idles, which shows that each call only posts
            // its dialog; after idling, exactly one more dialog is showing.
            assertEquals(i, ShadowDialog.getShownDialogs().size());
            shadowOf(getMainLooper()).idle();
            assertEquals(i + 1, ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void consumeDialogPositiveButtonUpdatesItemAndLayer() {
        DrmManager.createClient(mActivity);
        mItem.mIsDrm = true;
        mItem.mDisplayRight = true;
        GridLayer layer = new GridLayer();
        DrmManager.showNotificationDialog(mActivity, mItem, layer, 4);
        shadowOf(getMainLooper()).idle();
        // Before the click nothing has changed: the slot is still the default 0 and no render has
        // been requested.
        assertTrue(mItem.mDisplayRight && !mItem.mDisplayScreennail && !layer.mRenderRequested);
        assertEquals(0, layer.mCenterSlot);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(!mItem.mDisplayRight && mItem.mDisplayScreennail && layer.mRenderRequested);
        // The click clears the display right, turns on the screennail, centres the layer on slot 4
        // (the value passed to showNotificationDialog) and requests a redraw.
        assertEquals(4, layer.mCenterSlot);
    }
}
