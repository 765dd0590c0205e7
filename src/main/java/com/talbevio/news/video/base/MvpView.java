/*
 * Base view: takes its presenter, toggles loading, and supplies a lifecycle transformer.
 */
package com.talbevio.news.video.base;

public interface MvpView<T> {

  void setPresenter(T p);

  void showLoading();

  void hideLoading();
  <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindLifecycle();
}
