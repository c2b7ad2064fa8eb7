package com.google.android.gms.plus;

public final class R {

    public static final class drawable {
        public static final int ic_plusone_medium_off_client = 2131231047;
        public static final int ic_plusone_small_off_client = 2131231048;
        public static final int ic_plusone_standard_off_client = 2131231049;
        public static final int ic_plusone_tall_off_client = 2131231050;

        private drawable() {
        }
    }

    private R() {
    }
}
