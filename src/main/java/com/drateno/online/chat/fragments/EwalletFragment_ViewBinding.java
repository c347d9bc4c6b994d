/*
 * Binds EwalletFragment's rvNews to the RecyclerView with id rvNews in the given view, and unbind
 * nulls it again. unbind works once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.drateno.online.chat.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateno.online.chat.R;

public class EwalletFragment_ViewBinding implements Unbinder {
  private EwalletFragment target;

  @UiThread
  public EwalletFragment_ViewBinding(EwalletFragment target, View source) {
    this.target = target;

    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EwalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNews = null;
  }
}
