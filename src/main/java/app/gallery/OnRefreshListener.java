/*
 * Single-method callback: onRefresh takes no arguments and returns nothing.
 */
package app.gallery;

public interface OnRefreshListener {

    void onRefresh();

}
