#!/bin/bash
# Builds the libidphoto stand-in (idphoto.c, see its top) for this machine into <out>/native, where
# the tests' JVM finds it (LD_LIBRARY_PATH). Needs gcc and the JDK's JNI headers.
set -e
out=$1/native; src=$(dirname "$0")/idphoto.c
mkdir -p "$out"
[ "$out/libidphoto.so" -nt "$src" ] && exit 0
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out/libidphoto.so" "$src" -lm
