package com.lornevo.android.widgets.pullRefresh;

import android.view.View;

/**
 * Decides when a {@link PtrFrame} may be pulled and is told when a pull starts a refresh.
 */
public interface PtrHandler {

    /**
     * The content was pulled past the refresh threshold and released.
     */
    void onRefresh(PtrFrame frame);

    /**
     * Asked when a downward drag begins; a pull starts only when this returns true, which is
     * usually when the content cannot scroll up any more (see {@link PtrUtils#canPullDown}).
     */
    boolean checkCanDoRefresh(PtrFrame frame, View content, View header);
}
