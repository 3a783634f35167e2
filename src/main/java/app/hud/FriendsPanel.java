/*
 * Builds the friends window: an Add Friend button that sends a typed name to the server, and a
 * scrollable list with one row per friend of the local player, each with Message and Remove
 * buttons. open() creates the window and the list table once and fills the list through
 * populateFriends(). update() calls open(), then rebuilds the rows when the player's friendsDirty
 * flag is set and clears that flag. A friend's online state comes from whether
 * GameScreen.findPlayer finds it. close() also clears the HUD's friendsWindow reference.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.custom.vis.DimDialogs;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.kotcrab.vis.ui.util.dialog.ConfirmDialogListener;
import com.kotcrab.vis.ui.util.dialog.InputDialogAdapter;
import com.kotcrab.vis.ui.widget.VisTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class FriendsPanel extends HudBase {
    private Player player;
    HudController chatService;
    private GameHud hud;
    private VisTable friendsTable;

    public FriendsPanel(HudController chatService, GameHud hud, SpriteBatch batch) {
        this.chatService = chatService;
        this.hud = hud;
        this.batch = batch;
    }

    @Override
    public void open() {
        if (opened)
            return;
        player = GameScreen.getLocalPlayer();
        super.open();
        this.root.clear();
        Table table = this.createWindow("Friends", 550, 500, false, this, false, true);
        this.root.addActor(table);

        Table buttonsFrame = new Table(this.skin);

        TextButton addButton = new TextButton("Add Friend", this.skin);
        addButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DimDialogs.showInputDialogTop(root, "What is the friend name?", null, null, new InputDialogAdapter() {
                    @Override
                    public void finished(String input) {
                        // Input is unblocked before the check, so it is released whatever was
                        // typed; only a non-empty name is sent as an add request.
                        App.input.setInputBlocked(false);
                        if (input != null && !input.isEmpty())
                            GameContext.server.updateFriend(input, null, true);
                    }
                });
            }
        });
        buttonsFrame.add(addButton).center().size(150, 40);
        table.add(buttonsFrame).growX().top();
        table.row();


        // friendsTable has to exist before populateFriends() runs, and update() reaches that
        // method only after open() has created it.
        this.friendsTable = new VisTable();
        this.friendsTable.defaults().pad(5);
        ScrollPane pane = new ScrollPane(this.friendsTable, this.skin, "list");
        pane.setFlickScroll(true);
        pane.setFadeScrollBars(false);
        pane.setScrollingDisabled(true, false);

        this.populateFriends();

        table.row();
        table.add(pane).pad(10).padRight(20).padLeft(20).grow().row();
        table.add().row();
    }

    private void populateFriends() {
        friendsTable.clear();

        // The friends are copied into a separate list, so sorting changes only the display order
        // and leaves player.friends as it is. The online flag, however, is written onto the shared
        // Friend objects.
        List<Friend> friends = new ArrayList<>();
        for (Friend friend : player.friends) {
            final Player gamePlayer = GameScreen.findPlayer(friend.playerId);
            // A friend counts as online exactly when GameScreen.findPlayer returns a player for
            // its id; a friend whose id is not found keeps the default label colour instead of
            // yellow.
            friend.online = gamePlayer != null;
            friends.add(friend);
        }
        Collections.sort(friends, new FriendComparator());

        for (final Friend friend : friends) {
            Table nameFrame = new Table();
            Label nameLabel = new Label(GameContext.screen.nameOf(friend.nameKey), skin);
            nameFrame.add(nameLabel).left().growX().padLeft(10);
            if (friend.online)
                nameLabel.setColor(Color.YELLOW);

            TextButton messageButton = new TextButton("Message", skin, "regular");
            messageButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The player is looked up again at click time, since the friend may have gone
                    // offline after the list was built.
                    Player player = GameScreen.findPlayer(friend.playerId);
                    if (player != null) {
                        if (player.getName() == null) {
                            DimDialogs.showOKDialog(root, "Can't chat", "You can't chat with a player with no name.");
                        } else {
                            // The target's name is checked first and then the local player's, so
                            // the chat opens only when the target has a name and the local player,
                            // if present, has one too.
                            if (GameScreen.getLocalPlayer() != null && GameScreen.getLocalPlayer().getName() == null) {
                                DimDialogs.showOKDialog(root, "You must choose a name", "You must choose a name before using this feature.");
                                super.clicked(event, x, y);
                                return;
                            }
                            chatService.openChat(player.getName(), false, false, false, false, false, player, true, true);
                            chatService.setChatVisible(true);
                            super.clicked(event, x, y);
                            // Opening a chat also closes this panel, which clears
                            // hud.friendsWindow.
                            close();
                        }
                    } else {
                        GameSettings.showMessage("This player is not online.");
                    }

                    super.clicked(event, x, y);
                }
            });
            nameFrame.add(messageButton).center().size(100, 30).padRight(20);

            TextButton removeButton = new TextButton("Remove", skin, "regular");
            removeButton.setColor(Color.RED);
            removeButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    DimDialogs.showConfirmDialog(root, "Remove friend", "Do you want to remove this friend?", new String[]{"Yes", "No"}, new Integer[]{1, 0}, new ConfirmDialogListener() {
                        @Override
                        public void result(Object result) {
                            int id = (Integer) result;
                            if (id == 1) { // yes
                                // Removal sends the friend's id with a null name and false, the
                                // reverse of the add request, which sends a name with a null id
                                // and true.
                                GameContext.server.updateFriend(null, friend.playerId, false);
                            }
                        }
                    });
                    super.clicked(event, x, y);
                }
            });
            nameFrame.add(removeButton).center().size(100, 30).row();

            this.friendsTable.add(nameFrame).growX().padRight(10).row();
        }
        // The trailing expanding cell fills the rest of the pane, so the rows sit at its top even
        // when there are no friends.
        this.friendsTable.add().expand().row();
    }

    @Override
    public void update() {
        open();

        // The list is rebuilt once per new friend list; a rebuild between press and release would
        // lose the click on its buttons.
        if (player.friendsDirty) {
            this.populateFriends();
            player.friendsDirty = false;
        }

        super.update();
    }

    @Override
    public void close() {
        // The opened check stops a second close from running the base close and touching the HUD
        // again.
        if (opened) {
            super.close();

            if (this.hud != null)
                this.hud.friendsWindow = null;
        }
    }
}
