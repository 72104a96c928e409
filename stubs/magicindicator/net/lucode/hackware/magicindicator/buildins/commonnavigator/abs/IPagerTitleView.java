/** Stand-in for the unserved MagicIndicator library: only the members the app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title: told when it becomes (or stops being) the current one, and how far a swipe is. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** fraction 0..1 of the swipe towards this title. */
    void onEnter(int index, int totalCount, float enterPercent);

    /** fraction 0..1 of the swipe away from this title. */
    void onLeave(int index, int totalCount, float leavePercent);
}
