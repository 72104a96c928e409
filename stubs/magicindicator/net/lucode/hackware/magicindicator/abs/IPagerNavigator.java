/** Stand-in for the unserved MagicIndicator library: only the members the app calls. */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: told about the pager's paging. */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
