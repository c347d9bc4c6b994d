/*
 * Links the icon, type, amount and time fields of a ProfitAdapter.ViewHolder to the views of one
 * row, and unbind clears them again. The held target is nulled on the first unbind, so a second
 * call throws.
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

public class ProfitAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ProfitAdapter.ViewHolder target;

  @UiThread
  public ProfitAdapter$ViewHolder_ViewBinding(ProfitAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws when the id is missing from the row or the view is of another class. The
    // quoted text names the field in that error.
    target.transition_icon = Utils.findRequiredViewAsType(source, R.id.transition_icon, "field 'transition_icon'", ImageView.class);
    target.transition_type = Utils.findRequiredViewAsType(source, R.id.transition_type, "field 'transition_type'", TextView.class);
    target.transition_ammount = Utils.findRequiredViewAsType(source, R.id.transition_ammount, "field 'transition_ammount'", TextView.class);
    target.transition_time = Utils.findRequiredViewAsType(source, R.id.transition_time, "field 'transition_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transition_icon = null;
    target.transition_type = null;
    target.transition_ammount = null;
    target.transition_time = null;
  }
}
