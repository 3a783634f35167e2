package app.hud;

import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.kotcrab.vis.ui.util.dialog.InputDialogListener;

/**
 * The name chooser the HUD's "Name" button opens: asks for a name and sends it; the server's party
 * packet brings the chosen name back. Closing it lets the button open it again.
 */
public class PartyWindow extends HudBase {
    private final GameHud hud;

    public PartyWindow(GameHud hud, GameContext context) {
        this.hud = hud;
        this.context = context;
    }

    @Override
    public void show() {
        super.show();
        // InputValidator.isValid checks the name before trimming, so it sees any surrounding
        // spaces.
        DimDialogs.showInputDialogTop(stage, "Choose your name", "Name:", InputValidator::isValid, new InputDialogListener() {
            @Override
            public void finished(String name) {
                // Surrounding spaces are dropped before the name is sent.
                GameRoot.client.chooseName(name.trim());
                // The party display is redone later, when the server's party packet brings the
                // chosen name back.
                hud.pendingPartyRefresh = true;
                close();
            }

            @Override
            public void canceled() {
                close();
            }
        });
    }

    @Override
    public void close() {
        super.close();
        // Must follow super.close(); clearing the HUD's reference lets the Name button open a new
        // window.
        hud.partyWindow = null;
    }
}
