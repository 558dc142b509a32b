/*
 * Holds the C2D_MESSAGE permission name under the package's own namespace.
 */
package com.elbenex.quizcarlogo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.elbenex.quizcarlogo.permission.C2D_MESSAGE";
    }
}
