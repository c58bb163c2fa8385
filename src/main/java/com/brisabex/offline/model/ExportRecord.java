/*
 * Immutable value describing one exported file: id, name, path, size in a long, category and
 * creation time. equals, hashCode and toString all cover all six fields, so two records with the
 * same data compare equal.
 */
package com.brisabex.offline.model;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ExportRecord {
    public final long id;
    public final String fileName;
    public final String filePath;
    public final long fileSize;
    public final String category;
    public final long createTime;

    /**
     * Parameters come longs first, then strings, which differs from the field order and from the
     * shorter constructor.
     */
    public ExportRecord(long id, long fileSize, long createTime,
                          String fileName, String filePath, String category) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.category = category;
        this.createTime = createTime;
    }

    public ExportRecord(String fileName, String filePath,
                         long fileSize, String category, long createTime) {
        // Delegates with id fixed at 0 and reorders the arguments into the full constructor's
        // order.
        this(0L, fileSize, createTime, fileName, filePath, category);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExportRecord)) {
            return false;
        }
        ExportRecord record = (ExportRecord) o;
        if (id != record.id) {
            return false;
        }
        // Kotlin's Intrinsics.areEqual is a null-safe equals, so two null names compare equal.
        if (!Intrinsics.areEqual(fileName, record.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(filePath, record.filePath)) {
            return false;
        }
        if (fileSize != record.fileSize) {
            return false;
        }
        if (!Intrinsics.areEqual(category, record.category)) {
            return false;
        }
        return createTime == record.createTime;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with id times 31; createTime is added last without a multiplier.
        int result = Long.hashCode(id) * 31;
        result = StringUtils.combine(fileName, result, 31);
        result = StringUtils.combine(filePath, result, 31);
        result = StringUtils.combine(fileSize, result, 31);
        result = StringUtils.combine(category, result, 31);
        return Long.hashCode(createTime) + result;
    }

    @Override
    public final String toString() {
        return "ExportRecord(id=" + id + ", fileName=" + fileName + ", filePath=" + filePath + ", fileSize=" + fileSize
                + ", category=" + category + ", createTime=" + createTime + ")";
    }
}
