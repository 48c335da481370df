package com.velrerio.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrmManagerTest {
    private MediaItem mItem;

    @Before
    public void setUp() {
        mItem = new MediaItem();
        mItem.mContentUri = "content://media/external/images/1";
        mItem.mMediaType = 1;
    }

    @After
    public void tearDown() {
        DrmManager.releaseClient();
    }

    @Test
    public void rightsPassOnlyForNonDrmItems() {
        assertTrue(DrmManager.hasDisplayRights(mItem) && DrmManager.hasTransferRights(mItem)
                && DrmManager.hasWallpaperRights(mItem) && DrmManager.hasPrintRights(mItem));
        mItem.mIsDrm = true;
        assertFalse(DrmManager.hasDisplayRights(mItem) || DrmManager.hasTransferRights(mItem)
                || DrmManager.hasWallpaperRights(mItem) || DrmManager.hasPrintRights(mItem));
        assertEquals(-1, DrmManager.checkRightsForTap(mItem));
    }
}
