/*
 * Connects FeedFragment's eight view fields to views found by id in the given root, and unbind
 * sets the same eight fields back to null. findRequiredViewAsType fails when the id is missing or
 * the view has another type, naming the field in its message. unbind may run once per binding: it
 * clears target before nulling the fields, so a repeat call finds null and throws
 * IllegalStateException.
 */
package com.drateno.online.chat.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drateno.online.chat.R;
import com.google.android.gms.ads.AdView;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  /**
   * Must run on the UI thread; FeedFragment.onCreateView reaches it through ButterKnife.bind with
   * the inflated layout.
   */
  @UiThread
  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    target.mTotalInvestasi = Utils.findRequiredViewAsType(source, R.id.totalInvestasi, "field 'mTotalInvestasi'", TextView.class);
    target.rvPromo = Utils.findRequiredViewAsType(source, R.id.rvPromo, "field 'rvPromo'", RecyclerView.class);
    target.mImageGiftBox = Utils.findRequiredViewAsType(source, R.id.imageGiftBox, "field 'mImageGiftBox'", ImageView.class);
    target.mTxtKredit = Utils.findRequiredViewAsType(source, R.id.txtKredit, "field 'mTxtKredit'", TextView.class);
    target.mTxtDebit = Utils.findRequiredViewAsType(source, R.id.txtDebit, "field 'mTxtDebit'", TextView.class);
    target.withdrawableWallet = Utils.findRequiredViewAsType(source, R.id.withdrawableWallet, "field 'withdrawableWallet'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.tvEnableProfit = Utils.findRequiredViewAsType(source, R.id.tv_enable_profit, "field 'tvEnableProfit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first also lets the fragment be collected even if this binder is kept.
    this.target = null;

    target.mTotalInvestasi = null;
    target.rvPromo = null;
    target.mImageGiftBox = null;
    target.mTxtKredit = null;
    target.mTxtDebit = null;
    target.withdrawableWallet = null;
    target.mAdView = null;
    target.tvEnableProfit = null;
  }
}
