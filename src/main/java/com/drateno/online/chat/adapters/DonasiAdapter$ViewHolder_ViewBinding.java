/*
 * Links the fields of a DonasiAdapter.ViewHolder to the views of one row, and clears them again on
 * unbind. The constructor finds each view by id in the source view and stores it on the holder.
 * unbind then nulls the same five fields and drops the holder reference.
 */
package com.drateno.online.chat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateno.online.chat.R;

public class DonasiAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null; a second unbind sees that null and
   * throws.
   */
  private DonasiAdapter.ViewHolder target;

  @UiThread
  public DonasiAdapter$ViewHolder_ViewBinding(DonasiAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another class. The
    // quoted text names the field in that error.
    target.transition_icon = Utils.findRequiredViewAsType(source, R.id.transition_icon, "field 'transition_icon'", ImageView.class);
    target.transition_type = Utils.findRequiredViewAsType(source, R.id.transition_type, "field 'transition_type'", TextView.class);
    target.transition_ammount = Utils.findRequiredViewAsType(source, R.id.transition_ammount, "field 'transition_ammount'", TextView.class);
    target.transition_time = Utils.findRequiredViewAsType(source, R.id.transition_time, "field 'transition_time'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonasiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transition_icon = null;
    target.transition_type = null;
    target.transition_ammount = null;
    target.transition_time = null;
    target.container = null;
  }
}
