package io.dalvaria.Shopshopme.activities;

import butterknife.ButterKnife;

/**
 * BaseActivity binds no views of its own; subclasses' binders call through to it.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
