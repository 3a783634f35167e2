/*
 * Forwards string validation to Engine.validator and returns its result.
 */
package app.hud;

public class InputValidator {
    public static boolean isValid(String input) {
        return Engine.validator.isValid(input);
    }
}
