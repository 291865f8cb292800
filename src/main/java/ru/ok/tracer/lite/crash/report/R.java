package ru.ok.tracer.lite.crash.report;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int ru_ok_tracer_keep = 0x7F11000B;
        public static final int rootca_ssl_rsa2022 = 0x7F11000A;
        private raw() {
        }
    }
}
