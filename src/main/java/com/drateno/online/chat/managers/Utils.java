package com.drateno.online.chat.managers;

import android.util.Log;

import com.drateno.online.chat.helper.Tools;
import com.google.firebase.database.FirebaseDatabase;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Money formatting, the profit write to Firebase and small shared checks.
 */
public class Utils {

    /**
     * Writes the new total and today's profit to Users/<uid> in one update, so a listener on the
     * record hears of both at once.
     */
    public static void updateProfitDiFirebase(String uid, String totalProfit, String todayProfit) {
        Map<String, Object> profit = new HashMap<>();
        profit.put("totalProfit", totalProfit);
        profit.put("historyProfit/" + Tools.Companion.getCurrentDate(), todayProfit);
        FirebaseDatabase.getInstance().getReference("Users").child(uid).updateChildren(profit);
    }

    /**
     * The float in plain decimals, with a dot and no exponent, so that Float.parseFloat reads back
     * the same value: 50.0001f gives "50.0001", 1.0E-4f gives "0.00010".
     */
    public static String printFloating(float value) {
        return new BigDecimal(Float.toString(value)).toPlainString();
    }

    public static String intToRupiah(int amount) {
        return format("Rp #,##0", amount, '.', ',');
    }

    public static String intToDollar(long amount) {
        return format("$#,##0", amount, ',', '.');
    }

    public static String intToDollar(float amount) {
        return format("$#,##0.##", amount, ',', '.');
    }

    public static String intToDollar(String amount) {
        return format("$#,##0.##", Double.parseDouble(amount), ',', '.');
    }

    public static String doubleToStringNoDecimal(double value) {
        return format("#,##0", value, ',', '.');
    }

    private static String format(String pattern, Object number, char grouping, char decimal) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(grouping);
        symbols.setDecimalSeparator(decimal);
        return new DecimalFormat(pattern, symbols).format(number);
    }

    public static void getErrors(Exception e) {
        Log.e("Error", String.valueOf(e.getMessage()), e);
    }

    /**
     * True from 23:00 Western Indonesian Time (Asia/Jakarta) until midnight there.
     */
    public static boolean isNowAfter23WIB() {
        return Calendar.getInstance(TimeZone.getTimeZone("Asia/Jakarta")).get(Calendar.HOUR_OF_DAY) >= 23;
    }
}
