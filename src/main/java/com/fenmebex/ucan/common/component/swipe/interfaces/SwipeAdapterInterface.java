package com.fenmebex.ucan.common.component.swipe.interfaces;

/**
 * The adapter interface to make SwipeLayout working.
 */
public interface SwipeAdapterInterface {
	
    /**
     * Implementations return the swipe layout resource id for the item at position.
     */
    public int getSwipeLayoutResourceId(int position);
}
