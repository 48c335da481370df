/*
 * A plain data holder for an item's content URI, display-right, screennail and DRM flags, and
 * media type; only the DRM flag and the type have getters.
 */
package com.velrerio.media;

/**
 * One gallery item. A media type of 1 is an image; anything else is played.
 */
public class MediaItem {
    public String mContentUri;
    public boolean mDisplayRight;
    public boolean mDisplayScreennail;
    public boolean mIsDrm;
    public int mMediaType;

    public boolean isDrmItem() {
        return mIsDrm;
    }

    public int getMediaType() {
        return mMediaType;
    }
}
