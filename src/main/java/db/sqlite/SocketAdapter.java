/*
 * Exposes a package name and a configure hook taking a t_2.
 */
package db.sqlite;

import i1.t_2;

public interface SocketAdapter {
    String getPackageName();

    void configure(t_2 program);
}
