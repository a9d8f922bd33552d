/*
 * Null check that throws IllegalStateException, not NullPointerException, else returns its
 * argument.
 */
package com.velrania.video.util.guard;

public class Preconditions {
    public static <T> T requireNonNull(T param) {
        if (param == null) {
            throw new IllegalStateException("Object value is null");
        }
        return param;
    }
}
