package com.evdarel.weather.domain;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int test=0x7f120195;

        private string() {
        }
    }
}
