/*
 * Links the single image field of a PromoAdapter.ViewHolder to the promo_img view of one row, and
 * clears it on unbind. A second unbind throws, because the target is already null.
 */
package com.drateno.online.chat.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateno.online.chat.R;

public class PromoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromoAdapter.ViewHolder target;

  @UiThread
  public PromoAdapter$ViewHolder_ViewBinding(PromoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if promo_img is missing or is not an ImageView.
    target.mImgPromo = Utils.findRequiredViewAsType(source, R.id.promo_img, "field 'mImgPromo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPromo = null;
  }
}
