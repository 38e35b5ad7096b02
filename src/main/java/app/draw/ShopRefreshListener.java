/*
 * Turns a swipe on ShopFragment's refresh layout into refresh(true), then stops the swipe spinner
 * at once.
 */
package app.draw;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ShopRefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  public final ShopFragment fragment;
  
  @Override
  public final void onRefresh()
  {
    fragment.refresh(true);
    fragment.refreshLayout.setRefreshing(false);
  }
  
  public ShopRefreshListener(ShopFragment fragment)
  {
    this.fragment = fragment;
  }
}
