/*
 * A read-only coin record holding the year-month, the day and the time as separate strings; the
 * class has getters only, so nothing in it sets them.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 秀币记录：日期(年-月)、日、时间
 */
public class CoinsBean extends Bean {

    private String date;
    private String day;
    private String time;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }
}
