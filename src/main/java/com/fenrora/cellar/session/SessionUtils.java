/*
 * Nested wrapper whose isLoggedIn returns the session package's LoginChecker result.
 */
package com.fenrora.cellar.session;

public class SessionUtils {

    public static class LoginChecker {
        public static boolean isLoggedIn() {
            return com.fenrora.cellar.session.LoginChecker.isLoggedIn();
        }
    }
}
