/*
 * Holds fixed settings for opening a database: context, name and a w_2 callback. Multi-instance
 * invalidation and data loss are always false.
 */
package db.sqlite;

import android.content.Context;

import i1.w_2;

import z8.a_2;

public final class DatabaseConfig {
    public final Context context;
    public final String name;
    public final w_2 callback;
    public final boolean multiInstanceInvalidation;
    public final boolean allowDataLoss;

    public DatabaseConfig(Context context, String name, w_2 callback) {
        a_2.j(context, "context");
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.multiInstanceInvalidation = false;
        this.allowDataLoss = false;
    }
}
