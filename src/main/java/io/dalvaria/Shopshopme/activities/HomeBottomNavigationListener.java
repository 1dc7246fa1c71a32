/*
 * Routes bottom-navigation selections to HomeActivity.onBottomItemSelected and passes its boolean
 * straight back to the BottomNavigationView, where true marks the tapped item as selected. The
 * constructor is private, so instances come only from create().
 */
package io.dalvaria.Shopshopme.activities;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

final class HomeBottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  private final HomeActivity homeActivity;

  private HomeBottomNavigationListener(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  public static BottomNavigationView.OnNavigationItemSelectedListener create(HomeActivity homeActivity) {
    return new HomeBottomNavigationListener(homeActivity);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem menuItem) {
    return homeActivity.onBottomItemSelected(menuItem);
  }
}
