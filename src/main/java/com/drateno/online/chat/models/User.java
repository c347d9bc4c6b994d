/*
 * Holds a member's record as deserialised from the database or JSON. Fields have getters only, and
 * a field absent from the source keeps its initial value below.
 */
package com.drateno.online.chat.models;

import java.io.Serializable;

/**
 * A member's record under Users/<uid> in the Realtime Database. Amounts of money are whole
 * dollars, except totalProfit, which is kept as text.
 */
public class User implements Serializable {

    private String id;
    private String username;
    private String email;
    /**
     * Amounts start at zero, totalProfit empty and minningStatus false, so a record lacking them
     * reads as that rather than null. bca, dana, paypal and doge have no initial value and stay
     * null.
     */
    private Long totalInvestasi = 0L;
    private String totalProfit = "";
    private Boolean minningStatus = false;
    private Long creditAmount = 0L;
    private Long debitAmount = 0L;
    private String bca;
    private String dana;
    private String paypal;
    private String doge;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public Long getTotalInvestasi() {
        return totalInvestasi;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public Boolean getMinningStatus() {
        return minningStatus;
    }

    public Long getCreditAmount() {
        return creditAmount;
    }

    public Long getDebitAmount() {
        return debitAmount;
    }

    public String getBca() {
        return bca;
    }

    public String getDana() {
        return dana;
    }

    public String getPaypal() {
        return paypal;
    }

    public String getDoge() {
        return doge;
    }
}
