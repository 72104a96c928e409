/** Stand-in for the unserved MagicIndicator library: only the members the app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark under the current title. */
public interface IPagerIndicator {

    /** Where each title and its text sit, in the navigator's coordinates. */
    void onTitlePositions(List<Rect> titleBounds, List<Rect> textBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
