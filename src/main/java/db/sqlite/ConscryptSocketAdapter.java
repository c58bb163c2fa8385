/*
 * Matches SSL sockets whose class name falls under a package prefix and builds a pb.e_2 from the
 * OpenSSLSocketImpl class in a socket's class hierarchy. The no-argument constructor uses a fixed
 * Conscrypt package prefix, and configure does nothing.
 */
package db.sqlite;

import i1.t_2;

import javax.net.ssl.SSLSocket;

import pb.k_2;
import pb.m_2;

import z8.a_2;

public final class ConscryptSocketAdapter implements SocketAdapter, k_2 {
    public final String packagePrefix;

    @Override
    public String getPackageName() {
        return packagePrefix;
    }

    public ConscryptSocketAdapter(String packagePrefix) {
        a_2.j(packagePrefix, "query");
        this.packagePrefix = packagePrefix;
    }

    public ConscryptSocketAdapter() {
        this("com.google.android.gms.org.conscrypt");
    }

    @Override
    public void configure(t_2 program) {
    }

    @Override
    public m_2 b(SSLSocket sslSocket) {
        Class socketType;
        Class originalType = socketType = sslSocket.getClass();
        // Climbs the superclasses by simple name. Running out of superclasses throws an
        // AssertionError that names the socket's own type.
        while (!a_2.c(socketType.getSimpleName(), "OpenSSLSocketImpl")) {
            socketType = socketType.getSuperclass();
            if (socketType == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + originalType);
            }

        }
        return new pb.e_2(socketType);
    }

    @Override
    public boolean a(SSLSocket sslSocket) {
        // Compares the class name against the prefix plus a trailing dot.
        return ya.k_2.H2(sslSocket.getClass().getName(), packagePrefix + ".", false);
    }
}
