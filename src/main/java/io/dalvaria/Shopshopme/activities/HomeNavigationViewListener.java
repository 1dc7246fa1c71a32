/*
 * Routes drawer NavigationView selections to HomeActivity.onDrawerItemSelected and returns its
 * answer unchanged, so that method alone decides whether the item shows as selected. The private
 * constructor leaves create() as the only way to get an instance.
 */
package io.dalvaria.Shopshopme.activities;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

final class HomeNavigationViewListener implements NavigationView.OnNavigationItemSelectedListener {
  private final HomeActivity homeActivity;

  private HomeNavigationViewListener(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  public static NavigationView.OnNavigationItemSelectedListener create(HomeActivity homeActivity) {
    return new HomeNavigationViewListener(homeActivity);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem menuItem) {
    return homeActivity.onDrawerItemSelected(menuItem);
  }
}
