/*
 * Holds a bank's name and logo bitmap, exposed through getters only.
 */
package com.belnonor.bookingTicket;

import android.graphics.Bitmap;

public class BankDatas {

    private String bankName;
    private Bitmap bankLogo;

    public String getBankName() {
        return bankName;
    }

    public Bitmap getBankLogo() {
        return bankLogo;
    }
}
