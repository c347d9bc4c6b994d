/*
 * Links the fields of a GiftAdapter.ViewHolder, including the recipient name, to the views of one
 * row, and clears them on unbind. The constructor finds each view by id in the source view. unbind
 * nulls the same five fields and drops the holder reference.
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

public class GiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind; once it is null, a repeat unbind throws IllegalStateException.
   */
  private GiftAdapter.ViewHolder target;

  @UiThread
  public GiftAdapter$ViewHolder_ViewBinding(GiftAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this lookup throw. The quoted text names the
    // field in the message.
    target.transition_icon = Utils.findRequiredViewAsType(source, R.id.transition_icon, "field 'transition_icon'", ImageView.class);
    target.transition_ammount = Utils.findRequiredViewAsType(source, R.id.transition_ammount, "field 'transition_ammount'", TextView.class);
    target.transition_time = Utils.findRequiredViewAsType(source, R.id.transition_time, "field 'transition_time'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'container'", LinearLayout.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transition_icon = null;
    target.transition_ammount = null;
    target.transition_time = null;
    target.container = null;
    target.member_name = null;
  }
}
