/*
 * Read-only reply of a booking's price breakdown: status, currency, booking id, event name,
 * several amounts and a list of CouponDatas.
 */
package com.belnonor.network_manager.entities.ticketingAPI;

import com.belnonor.bookingTicket.CouponDatas;

import java.util.List;

public class SavePrimaryDataAPI {

    private String status;
    /**
     * Every amount is a string, including grand total, pay amount, discount, both GST figures,
     * total fees and fe, so any arithmetic needs parsing first.
     */
    private String grandTotal;
    private String payAmount;
    private String currency;
    private String ticketPrice;
    private String discount;
    private String gstOnTicket;
    private String gstOnFees;
    private String totalFees;
    private String fe;
    private String bookingId;
    private String eventName;
    private List<CouponDatas> coupons;

    public String getStatus() {
        return status;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getGstOnTicket() {
        return gstOnTicket;
    }

    public String getGstOnFees() {
        return gstOnFees;
    }

    public String getTotalFees() {
        return totalFees;
    }

    public String getFe() {
        return fe;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Returns the field itself, so a caller gets null if it was never set, and any change to the
     * list changes this object.
     */
    public List<CouponDatas> getCoupons() {
        return coupons;
    }
}
