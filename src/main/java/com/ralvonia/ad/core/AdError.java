/*
 * Immutable description of a failed ad operation: a numeric code, a message and the source
 * platform. toString prints the platform's display name, or "unknown" when the platform is null.
 */
package com.ralvonia.ad.core;

/**
 * 广告错误信息类
 */
public class AdError {
    
    private final int code;
    private final String message;
    private final AdPlatform platform;
    
    public AdError(int code, String message, AdPlatform platform) {
        this.code = code;
        this.message = message;
        this.platform = platform;
    }
    
    public int getCode() {
        return code;
    }
    
    public String getMessage() {
        return message;
    }
    
    public AdPlatform getPlatform() {
        return platform;
    }
    
    @Override
    public String toString() {
        return "AdError{" +
                "platform=" + (platform != null ? platform.getDisplayName() : "unknown") +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
