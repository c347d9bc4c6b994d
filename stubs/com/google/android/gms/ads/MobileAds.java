// Stand-in for the AdMob SDK, which is not rebuilt here: no ads are fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
