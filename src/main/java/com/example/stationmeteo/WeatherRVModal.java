/*
 * Immutable value for one forecast day; all four values are kept as received strings, and the
 * adapter appends the degree sign and builds the icon address from them.
 */
package com.example.stationmeteo;

/** One day of the home screen's forecast list. */
public class WeatherRVModal {
    private final String tempMax;
    private final String tempMin;
    private final String icon;
    private final String date;

    public WeatherRVModal(String tempMax, String tempMin, String icon, String date) {
        this.tempMax = tempMax;
        this.tempMin = tempMin;
        this.icon = icon;
        this.date = date;
    }

    public String getTempMax() {
        return tempMax;
    }

    public String getTempMin() {
        return tempMin;
    }

    public String getIcon() {
        return icon;
    }

    public String getDate() {
        return date;
    }
}
