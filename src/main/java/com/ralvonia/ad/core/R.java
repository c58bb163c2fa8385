package com.ralvonia.ad.core;

/**
 * 空的 R 类，本库不使用 resource 或 styleable。
 */
public final class R {
    private R() {}
}
