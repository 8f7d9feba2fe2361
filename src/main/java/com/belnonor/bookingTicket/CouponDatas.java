/*
 * Holds a coupon's code and description together with a selected flag. The flag starts false and
 * changes only through setSelected; its getter is named getSelected rather than isSelected.
 */
package com.belnonor.bookingTicket;

public class CouponDatas {

    private String couponCode;
    private String couponDescription;
    private boolean selected;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
