/*
 * Gives the account's info screen the fixed text "Account".
 */
package app.hud;

/** The account screen. */
public class AccountScreen extends InfoScreen {
    @Override
    public String text() {
        return "Account";
    }
}
