/*
 * Click handler for one subcategory row. It holds the row's holder, its parent category and the
 * subcategory, all captured at bind time, and passes them to
 * CategoryTreeAdapter.openSubCategorySearch. Because these values are fixed when the listener is
 * made, CategoryTreeAdapter sets a fresh one on every bind, so a recycled row never searches for
 * an item it showed earlier. The holder supplies the context for starting the search activity.
 */
package io.dalvaria.Shopshopme.explore;

import android.view.View;

final class SubCategoryClickListener implements View.OnClickListener {
  private final io.dalvaria.Shopshopme.explore.CategoryTreeAdapter.SubCategoryHolder holder;
  private final io.dalvaria.Shopshopme.model.Categories_0 category;
  private final io.dalvaria.Shopshopme.model.Categories_1 subCategory;

  private SubCategoryClickListener(io.dalvaria.Shopshopme.explore.CategoryTreeAdapter.SubCategoryHolder holder, io.dalvaria.Shopshopme.model.Categories_0 category, io.dalvaria.Shopshopme.model.Categories_1 subCategory) {
    this.holder = holder;
    this.category = category;
    this.subCategory = subCategory;
  }

  public static android.view.View.OnClickListener create(io.dalvaria.Shopshopme.explore.CategoryTreeAdapter.SubCategoryHolder holder, io.dalvaria.Shopshopme.model.Categories_0 category, io.dalvaria.Shopshopme.model.Categories_1 subCategory) {
    return new SubCategoryClickListener(holder, category, subCategory);
  }

  @Override
  public void onClick(android.view.View view) {
    io.dalvaria.Shopshopme.explore.CategoryTreeAdapter.openSubCategorySearch(holder, category, subCategory, view);
  }
}
