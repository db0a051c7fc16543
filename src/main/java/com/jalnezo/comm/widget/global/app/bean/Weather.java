/*
 * Holds one city's weather reply, every field a string with a getter; tem stays text, so any
 * arithmetic on it needs parsing first.
 */
package com.jalnezo.comm.widget.global.app.bean;

/** The weather of one city as the weather server answers it. */
public class Weather {

    public String city;

    /** Temperature in ºC. */
    public String tem;

    /** The condition in words, e.g. "晴". */
    public String wea;

    /** The condition's icon code (WeatherIconHelper). */
    public String wea_img;

    public String getCity() {
        return city;
    }

    public String getTem() {
        return tem;
    }

    public String getWea() {
        return wea;
    }

    public String getWea_img() {
        return wea_img;
    }
}
