/*
 * Builds three popup menus with the PowerMenu library that share one white, rounded, shadowed
 * style and differ in their items and animation. Each factory takes a lifecycle owner, so the menu
 * follows that owner's lifecycle, and a click listener that receives the chosen PowerMenuItem.
 * What each item does is left to the caller. The last menu reads payout details from a User once
 * at build time, so its labels show that User as it was then and do not refresh.
 */
package com.drateno.online.chat.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.drateno.online.chat.R;
import com.drateno.online.chat.models.User;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

public class PowerMenuUtils {

    /**
     * Items are added in the order Deposit, Withdraw, Logout, so a listener that dispatches by
     * position relies on this order, and inserting an item shifts every index after it.
     * Gravity.START aligns text to the leading edge and so follows layout direction, unlike the
     * fixed LEFT used by the other two menus.
     */
    public static PowerMenu getProfilePowerMenu(Context context, LifecycleOwner lifecycleOwner, OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener) {
        return new PowerMenu.Builder(context).addItem(new PowerMenuItem("Deposit"))
                .addItem(new PowerMenuItem("Withdraw"))
                .addItem(new PowerMenuItem("Logout"))
                .setLifecycleOwner(lifecycleOwner)
                .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setTextColor(ContextCompat.getColor(context, R.color.md_grey_800))
                .setTextGravity(Gravity.START)
                .setMenuColor(Color.WHITE) // sets the background color.
                .setSelectedEffect(false)
                .setShowBackground(false)
                .setFocusable(true)
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .build();
    }

    /**
     * Each item pairs a label with an icon drawable, and the account details exist only inside the
     * label strings. Changing a destination therefore means editing the text here, and a listener
     * that matches on title must change with it.
     */
    public static PowerMenu getTujuanPembayaran(Context context, LifecycleOwner lifecycleOwner, OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener) {
        return new PowerMenu.Builder(context).addItem(new PowerMenuItem("BCA : 0000000000 An: Sample Holder",R.drawable.logo_atm))
                .addItem(new PowerMenuItem("BNI : 0000000000 An: Sample Holder",R.drawable.logo_atm))
                .addItem(new PowerMenuItem("DANA : 080000000000 An: Sample Holder",R.drawable.icon_dana))
                .addItem(new PowerMenuItem("PAYPAL : payments@shop.example",R.drawable.logo_paypal))
                .setLifecycleOwner(lifecycleOwner)
                .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setTextColor(ContextCompat.getColor(context, R.color.md_grey_800))
                .setTextGravity(Gravity.LEFT)
                .setMenuColor(Color.WHITE) // sets the background color.
                .setSelectedEffect(false)
                .setShowBackground(false)
                .setFocusable(true)
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .build();
    }

    /**
     * mUser must be non-null because its getters are called while the items are built. Each value
     * is joined straight into the label, so a null field shows as text rather than being left out.
     * For example, if getDana() returns null the item reads "DANA : null". The BANK label takes
     * its value from getBca().
     */
    public static PowerMenu getTujuanPenarikan(Context context, User mUser, LifecycleOwner lifecycleOwner, OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener) {
        return new PowerMenu.Builder(context).addItem(new PowerMenuItem("BANK : "+mUser.getBca(),R.drawable.logo_bank_transfer))
                .addItem(new PowerMenuItem("DANA : "+mUser.getDana(),R.drawable.icon_dana))
                .addItem(new PowerMenuItem("PAYPAL : "+mUser.getPaypal(),R.drawable.logo_paypal))
                .addItem(new PowerMenuItem("DOGE : "+mUser.getDoge(),R.drawable.dogecoin_logo))
                .setLifecycleOwner(lifecycleOwner)
                .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setTextColor(ContextCompat.getColor(context, R.color.md_grey_800))
                .setTextGravity(Gravity.LEFT)
                .setMenuColor(Color.WHITE) // sets the background color.
                .setSelectedEffect(false)
                .setShowBackground(false)
                .setFocusable(true)
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .build();
    }
}
