/*
 * Looks up each view of a wallet history row by its resource id and stores it in the matching
 * field of a WalletAdapter.ViewHolder, then clears those fields on unbind. The constructor must
 * run before unbind, and unbind can run only once per instance.
 */
package com.drateno.online.chat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateno.online.chat.R;

public class WalletAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletAdapter.ViewHolder target;

  public WalletAdapter$ViewHolder_ViewBinding(WalletAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, so the
    // layout must hold all five ids.
    target.transition_icon = Utils.findRequiredViewAsType(source, R.id.transition_icon, "field 'transition_icon'", ImageView.class);
    target.transition_ammount = Utils.findRequiredViewAsType(source, R.id.transition_ammount, "field 'transition_ammount'", TextView.class);
    target.transition_time = Utils.findRequiredViewAsType(source, R.id.transition_time, "field 'transition_time'", TextView.class);
    // The container field is bound to the history_layout id, not to an id of its own name.
    target.container = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'container'", LinearLayout.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail at the check above.
    this.target = null;

    target.transition_icon = null;
    target.transition_ammount = null;
    target.transition_time = null;
    target.container = null;
    target.member_name = null;
  }
}
