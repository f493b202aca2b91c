/*
 * Holds a DefaultTrackSelector and an adaptive TrackSelection.Factory, both given once to the
 * constructor and kept in final fields; it does nothing else with them.
 */
package iptv.av.com.avatariptvtv.player;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

public class TrackSelectionHelper {

    private final DefaultTrackSelector selector;
    private final TrackSelection.Factory adaptiveTrackSelectionFactory;

    public TrackSelectionHelper(DefaultTrackSelector selector, TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.selector = selector;
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }
}
