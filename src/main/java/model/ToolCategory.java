/*
 * The constants are declared in alphabetical order, so ordinal order and name order agree.
 */
package model;

/**
 * 工具分类：tool_config.json 里 "category" 的取值，每个对应一个格式转换页。
 */
public enum ToolCategory {
    AUDIO,
    DOCUMENT,
    GIF,
    IMAGE,
    VIDEO
}
