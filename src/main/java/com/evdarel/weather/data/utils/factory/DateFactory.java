package com.evdarel.weather.data.utils.factory;

public final class DateFactory {
    public static final DateFactory instance = new DateFactory();

    public static DateFactory getInstance() {
        return instance;
    }

    /** A fresh calendar on each call, since setTimeInSecs changes it. */
    public DateCalendarFactory getDefault() {
        return new DateCalendarFactory();
    }
}
