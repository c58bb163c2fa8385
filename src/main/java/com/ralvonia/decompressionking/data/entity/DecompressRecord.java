package com.ralvonia.decompressionking.data.entity;

/**
 * 解压缩记录实体类
 */
public class DecompressRecord {
}
