/*
 * Links the fields of a TransactionAdapter.ViewHolder, including the row container, to the views
 * of one row, and clears them on unbind. The constructor finds each view by id in the source view.
 * unbind nulls all five fields and the holder reference, so a second call throws.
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

public class TransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder; null after the first unbind.
   */
  private TransactionAdapter.ViewHolder target;

  @UiThread
  public TransactionAdapter$ViewHolder_ViewBinding(TransactionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not in the row or the view has another class. The quoted
    // text names the field in that message.
    target.transition_icon = Utils.findRequiredViewAsType(source, R.id.transition_icon, "field 'transition_icon'", ImageView.class);
    target.transition_type = Utils.findRequiredViewAsType(source, R.id.transition_type, "field 'transition_type'", TextView.class);
    target.transition_ammount = Utils.findRequiredViewAsType(source, R.id.transition_ammount, "field 'transition_ammount'", TextView.class);
    target.transition_time = Utils.findRequiredViewAsType(source, R.id.transition_time, "field 'transition_time'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transition_icon = null;
    target.transition_type = null;
    target.transition_ammount = null;
    target.transition_time = null;
    target.container = null;
  }
}
