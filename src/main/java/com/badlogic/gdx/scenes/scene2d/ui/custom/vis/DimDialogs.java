/*
 * Wraps VisUI's Dialogs helpers so that each dialog they show gets a copied window style whose
 * stageBackground is the skin's "dialogDim" drawable, which shades the stage behind the dialog.
 * Each public method forwards to Dialogs and passes the result through dim. dim returns the same
 * window with the type it was given, so callers keep the specific dialog type.
 */
package com.badlogic.gdx.scenes.scene2d.ui.custom.vis;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.kotcrab.vis.ui.VisUI;
import com.kotcrab.vis.ui.util.InputValidator;
import com.kotcrab.vis.ui.util.dialog.ConfirmDialogListener;
import com.kotcrab.vis.ui.util.dialog.Dialogs;
import com.kotcrab.vis.ui.util.dialog.InputDialogListener;
import com.kotcrab.vis.ui.widget.VisDialog;

/** VisUI's dialogs with the rest of the stage dimmed behind them. */
public class DimDialogs {

    public static VisDialog showOKDialog(Stage stage, String title, String text) {
        return dim(Dialogs.showOKDialog(stage, title, text));
    }

    public static <T> Dialogs.ConfirmDialog<T> showConfirmDialog(Stage stage, String title, String text, String[] buttons, T[] returns, ConfirmDialogListener<T> listener) {
        return dim(Dialogs.showConfirmDialog(stage, title, text, buttons, returns, listener));
    }

    /** The input dialog at the top of the stage, above an on-screen keyboard. */
    public static Dialogs.InputDialog showInputDialogTop(Stage stage, String title, String fieldTitle, InputValidator validator, InputDialogListener listener) {
        Dialogs.InputDialog dialog = dim(Dialogs.showInputDialog(stage, title, fieldTitle, validator, listener));
        // This runs after the dialog is shown and sized, so its top edge meets the stage's top
        // edge: on a 720-high stage, a 200-high dialog gets y = 520.
        dialog.setY(stage.getHeight() - dialog.getHeight());
        return dialog;
    }

    static <W extends Window> W dim(W window) {
        // The style is copied, so changing stageBackground leaves the skin's shared style, and
        // every other window that uses it, as it was.
        WindowStyle style = new WindowStyle(window.getStyle());
        // Skin.getDrawable throws if the VisUI skin has no drawable named "dialogDim".
        style.stageBackground = VisUI.getSkin().getDrawable("dialogDim");
        window.setStyle(style);
        return window;
    }
}
