/*
 * Wraps one private SharedPreferences file with typed getters and setters for login state,
 * investment totals, profit days and mining flags. One Editor is created in the constructor and
 * reused by every setter. Some setters commit synchronously and others apply in the background,
 * but reads through pref see both at once. validGetProfitToday compares today's formatted date
 * with the saved profit day. isValidToWithDraw requires the stored first-investment time to be
 * more than one day old, and saveInvestDate records that time only while the local profit value is
 * zero.
 */
package com.drateno.online.chat.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SessionManager {
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    public static final String PREF_NAME = "common_pref";


    /**
     * These key strings match the field names of ProfitRange, p1seconds to p10seconds. They are
     * public for use elsewhere, since nothing in this class reads or writes them.
     */
    public static final String KEY_P10SECONDS = "p10seconds";
    public static final String KEY_P9SECONDS = "p9seconds";
    public static final String KEY_P8SECONDS = "p8seconds";
    public static final String KEY_P7SECONDS = "p7seconds";
    public static final String KEY_P6SECONDS = "p6seconds";
    public static final String KEY_P5SECONDS = "p5seconds";
    public static final String KEY_P4SECONDS = "p4seconds";
    public static final String KEY_P3SECONDS = "p3seconds";
    public static final String KEY_P2SECONDS = "p2seconds";
    public static final String KEY_P1SECONDS = "p1seconds";

    /**
     * saveInvestDate reads this key as an int, so anything that writes it must store an int; a
     * different type under this key would make getInt throw.
     */
    public static final String KEY_LOCAL_PROFIT = "local_profit";
    public static final String KEY_LAST_DAY_GET_PROFIT = "ldg_profit"; ///save day when get profit
    public static final String KEY_TOTAL_PROFIT = "totalProfit";
    public static final String KEY_DAILY_PROFIT = "daily_profit";
    public static final String KEY_YOUTUBE_PROFIT = "yt_profit";

    private static final String KEY_MEMBER_NAME = "member_name";

    private static final String KEY_MEMBER_KREDIT = "member_kredit";
    private static final String KEY_HAVE_INVESTASI = "have_investasi";
    private static final String KEY_TOTAL_INVESTASI = "total_investasi";
    //time of the first investment, stored only while there is no local profit yet
    private static final String KEY_FIRST_INVEST_DATE = "invest_date";

    private static final String KEY_ACTIVE_MINNING = "active_minning";
    private static final String KEY_NON_ACTIVE_MINNING = "non_active_minning";
    private static final String KEY_MAX_PROFIT = "max_profit";


    private static final String KEY_IS_ONLINE = "is_online";
    private static final String KEY_ENABLE_MINNING = "anble_miining";

    private static final String KEY_CURRENT_UID = "user_id";
    /**
     * Formats only day, abbreviated month and year, so any two moments on the same calendar day in
     * the default time zone give equal strings. The month name follows the default locale.
     */
    private SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
    private static final String KEY_VALID_LOGIN = "valid_login";
    private static final String KEY_REQUEST_AMOUNT = "req_amount";
    private static final String KEY_SESSION_ID = "session_id";

    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // The shared editor keeps pending puts between calls, so a value put by one setter is
        // written by whichever commit or apply runs next.
        editor = pref.edit();
    }


    /**
     * The boxed setters here unbox their argument, so passing null throws a NullPointerException
     * before anything is stored. commit blocks until the write reaches disk.
     */
    public void saveAmount(Integer amount) {
        editor.putInt(KEY_REQUEST_AMOUNT, amount);
        editor.commit();
    }


    public void validLogin(Boolean valid) {
        editor.putBoolean(KEY_VALID_LOGIN, valid);
        editor.apply();
    }

    /**
     * Returns false when the key has never been saved.
     */
    public Boolean validLogin() {
        return pref.getBoolean(KEY_VALID_LOGIN, false);
    }

    public void haveInvestasi(Boolean valid) {
        editor.putBoolean(KEY_HAVE_INVESTASI, valid);
        editor.commit();
    }

    public void saveTotalInvestasi(Long totalInvestasi) {
        editor.putLong(KEY_TOTAL_INVESTASI, totalInvestasi).apply();
    }

    public Long getTotalInvestasi() {
        return pref.getLong(KEY_TOTAL_INVESTASI, 0);
    }

    /**
     * Stores the day as formatted text, not a timestamp, so a later call on the same day leaves
     * the comparison in validGetProfitToday unchanged.
     */
    public void saveProfitStart_dateTime() {
        final Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        String formattedDate = df.format(date);
        Log.e("last profit", "simpan waktu terakhir dpt profit " + formattedDate);
        editor.putString(KEY_LAST_DAY_GET_PROFIT, formattedDate);
        editor.commit();
    }

    public Boolean validGetProfitToday() {
        final Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        String currentDate = df.format(date);
        Log.e("Current date", currentDate);
        Log.e("Last Profit date", pref.getString(KEY_LAST_DAY_GET_PROFIT, "---"));
        // A missing key defaults to "---", which never equals a formatted date, so this is true
        // until a profit day is saved and false for the rest of that day. Because the check is
        // plain string equality, changing locale between save and check can make the same day
        // compare as different.
        return !currentDate.equals(pref.getString(KEY_LAST_DAY_GET_PROFIT, "---"));
    }

    public void saveTotalProfit(Float totalProfit) {
        editor.putFloat(KEY_TOTAL_PROFIT, totalProfit).apply();
    }

    public Float getTotalProfit() {
        // The -1 default tells "never saved" apart from a saved total of 0.
        return pref.getFloat(KEY_TOTAL_PROFIT, -1);
    }

    public void setMemberKredit(Long totalKredit) {
        editor.putLong(KEY_MEMBER_KREDIT, totalKredit);
        editor.apply();
    }

    public void saveMemberName(String name) {
        editor.putString(KEY_MEMBER_NAME, name);
        editor.commit();
    }

    public void isOnline(Boolean valid) {
        editor.putBoolean(KEY_IS_ONLINE, valid);
        editor.commit();
    }

    public Boolean isOnline() {
        return pref.getBoolean(KEY_IS_ONLINE, false);
    }


    public void activeMinning(Boolean isActive) {
        editor.putBoolean(KEY_ACTIVE_MINNING, isActive);
        editor.commit();
    }

    public void nonActiveMinning(Boolean isNonActive) {
        editor.putBoolean(KEY_NON_ACTIVE_MINNING, isNonActive);
        editor.commit();
    }

    public Boolean activeMinning() {
        return pref.getBoolean(KEY_ACTIVE_MINNING, false);
    }

    public Boolean nonActiveMinning() {
        return pref.getBoolean(KEY_NON_ACTIVE_MINNING, false);
    }

    public void saveCurrentId(String id) {
        editor.putString(KEY_CURRENT_UID, id);
        editor.commit();
    }

    public String getCurrentId() {
        // Returns an empty string when no id has been saved.
        return pref.getString(KEY_CURRENT_UID, "");
    }

    public void saveInvestDate() {
        // A missing local profit counts as 0, so the time is written on every call until local
        // profit turns nonzero. The stored value is therefore the last call made while profit was
        // still zero, and later calls keep it.
        if (pref.getInt(KEY_LOCAL_PROFIT, 0) == 0) {
            editor.putLong(KEY_FIRST_INVEST_DATE, System.currentTimeMillis());
            editor.commit();
        }
    }

    public Date getInvestDate() {
        // When nothing is stored, this is Date(0), the epoch.
        return new Date(pref.getLong(KEY_FIRST_INVEST_DATE, 0));
    }


    // withdrawal is allowed once the first investment is more than one day old
    public Boolean isValidToWithDraw() {

        Long dateMillis = pref.getLong(KEY_FIRST_INVEST_DATE, 0);
        // A stored 0 means no investment time was ever recorded, so withdrawal is refused.
        if (dateMillis == 0) return false;
        Long dateNow = new Date().getTime();

        // 86400000 ms is 24 × 60 × 60 × 1000, one day. The comparison is strict: a time saved at T
        // passes at T + 86400001 ms but not at exactly T + 86400000 ms.
        return dateMillis < (dateNow - 86400000L);
    }

}
