/*
 * Holds one department's name, tariff, phone number and logo, set only through the four-argument
 * constructor; the no-argument constructor leaves every field null.
 */
package com.zenreria.BD999.bdhelpline.model;

import android.graphics.drawable.Drawable;

public class DepartmentInfo {

    String name;
    String tariff;
    String number;
    Drawable logo;

    public DepartmentInfo(){}

    public DepartmentInfo(String name, String tariff, String number, Drawable logo) {
        this.name = name;
        this.tariff = tariff;
        this.number = number;
        this.logo = logo;
    }

    public Drawable getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getTariff() {
        return tariff;
    }
}
