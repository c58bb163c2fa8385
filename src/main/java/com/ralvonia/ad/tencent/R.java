package com.ralvonia.ad.tencent;

public final class R {
    private R() {}

    public static final class xml {
        private xml() {}
        public static int gdt_file_path = 0x7f150001;
    }
}
