package com.ralvonia.decompressionking.data.entity;

/**
 * 压缩记录实体类
 */
public class CompressRecord {
}
