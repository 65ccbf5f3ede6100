// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central): only the members the search screen calls.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);
}
