/*
 * Fixed market notices for the user; each constant holds its display text in the text field.
 */
package app.hud;

/** The market's messages to the user. */
public enum Message {
    PLEASE_SELECT_ITEM("Please select an item first."),
    PLEASE_SELECT_PRICE("Please select a price first."),
    PLEASE_SELECT_AMOUNT("Please select an amount first."),
    SELLABLE_GEMS_WARNING("Sellable Gems bought here are paid from your bank gold and cannot be sold back for money.");

    public final String text;

    Message(String text) {
        this.text = text;
    }
}
