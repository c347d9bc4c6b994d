/*
 * Serializable record of one gift, with every field held as a String, including the date, so no
 * parsing or checking happens here. It stores the sender's username, email and uid, a payment
 * type, what was received, the recipient's name and a date. toString prints all seven fields for
 * logging.
 */
package com.drateno.online.chat.models;

import java.io.Serializable;

public class GiftReceiver implements Serializable {

    private String username;

    private String email;

    private String jenis_pembayaran;

    private String uid;

    private String gift_received;

    private String nama_penerima;

    /**
     * Kept as free text; no date format is enforced by this class.
     */
    private String date;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJenis_pembayaran() {
        return jenis_pembayaran;
    }

    public void setJenis_pembayaran(String jenis_pembayaran) {
        this.jenis_pembayaran = jenis_pembayaran;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGift_received() {
        return gift_received;
    }

    public void setGift_received(String gift_received) {
        this.gift_received = gift_received;
    }

    public String getNama_penerima() {
        return nama_penerima;
    }

    public void setNama_penerima(String nama_penerima) {
        this.nama_penerima = nama_penerima;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a field that was never set prints as 'null'.
        return "GiftReceiver{" +
                "username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", jenis_pembayaran='" + jenis_pembayaran + '\'' +
                ", uid='" + uid + '\'' +
                ", gift_received='" + gift_received + '\'' +
                ", nama_penerima='" + nama_penerima + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
