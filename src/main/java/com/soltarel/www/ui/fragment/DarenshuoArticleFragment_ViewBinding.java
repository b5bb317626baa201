/*
 * Looks up the article list view in the inflated layout and stores it in the fragment's
 * recyclerArticle field. unbind later clears that field and drops the fragment, and a second
 * unbind throws.
 */
package com.soltarel.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnono.ugo.R;

/**
 * Binds an article page's list.
 */
public class DarenshuoArticleFragment_ViewBinding<T extends DarenshuoArticleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DarenshuoArticleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming recyclerArticle if the layout has no view with that id, or if
    // that view is not a RecyclerView.
    target.recyclerArticle = Utils.findRequiredViewAsType(source, R.id.recycler_article, "field 'recyclerArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerArticle = null;

    this.target = null;
  }
}
