/*
 * Pairs two list positions that are fixed at construction. NavDrawerListAdapter makes one for each
 * channel its filter keeps and stores them in Constants.listOriginalIndex.
 */
package iptv.av.com.avatariptvtv.Model;

/**
 * Where a channel of the full list stands in the filtered one.
 */
public class FilterIndex {
    private final int positionInAllList;
    private final int positionInFilter;

    public FilterIndex(int positionInAllList, int positionInFilter) {
        this.positionInAllList = positionInAllList;
        this.positionInFilter = positionInFilter;
    }

    public int getPositionInAllList() {
        return positionInAllList;
    }

    public int getPositionInFilter() {
        return positionInFilter;
    }
}
