/*
 * Links the image, category, title and source fields of a NewsAdapter.ViewHolder to the views of
 * one row, and unbind clears them again. A second unbind throws, because the held target was
 * nulled by the first.
 */
package com.drateno.online.chat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateno.online.chat.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolder target;

  @UiThread
  public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the row lacks this id or the view is not of the given class. The quoted
    // label names the field in that message.
    target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
    target.mNewsCategory = Utils.findRequiredViewAsType(source, R.id.news_category, "field 'mNewsCategory'", TextView.class);
    target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
    target.mNewsSource = Utils.findRequiredViewAsType(source, R.id.news_source, "field 'mNewsSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsImage = null;
    target.mNewsCategory = null;
    target.mNewsTitle = null;
    target.mNewsSource = null;
  }
}
