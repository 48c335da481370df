/*
 * Holds the slot and scale last given to centerCameraForSlot, and a flag that requestRender sets
 * to true.
 */
package com.velrerio.media;

/**
 * The gallery grid: the slot its camera is centred on, and whether a redraw is due.
 */
public class GridLayer {
    public int mCenterSlot;
    public float mCenterScale;
    public boolean mRenderRequested;

    public void centerCameraForSlot(int slotId, float scale) {
        mCenterSlot = slotId;
        mCenterScale = scale;
    }

    public void requestRender() {
        mRenderRequested = true;
    }
}
