/*
 * Drives the friends panel and the badge chooser without a screen. Packets go through
 * SocialPacketHandler, the panels are rebuilt by update(), and buttons are pressed by calling
 * their ClickListeners directly. Each test starts from the player that MapWindowTest.start()
 * returns, plus a friend list of three in which only Bob (id 5) is among the other players.
 * Outgoing requests are read back from MapWindowTest.sent in the order they were sent.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kotcrab.vis.ui.widget.VisTextField;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The friends list and the guild badge chooser, filled by SocialPacketHandler, headless. */
class SocialTest {
    /**
     * Passed to the friends panel; the Message test reads the chat name that the panel sets on it.
     */
    final HudController chat = new HudController();
    final FriendListPacket list = new FriendListPacket();
    Player player;
    FriendsPanel friends;

    @BeforeEach
    void start() {
        player = MapWindowTest.start();
        Player bob = new Player();
        bob.id = 5;
        bob.name = "Bob";
        // Cleared first so that Bob, id 5, is the only other player; Alice (1001) and Cid (1002)
        // have no entry there.
        GameWorld.getOtherPlayers().clear();
        GameWorld.getOtherPlayers().put(5, bob);
        list.friends.add(new Friend(1001, "Alice"));
        list.friends.add(new Friend(5, "Bob"));
        list.friends.add(new Friend(1002, "Cid"));
        SocialPacketHandler.handle(list);
        friends = new FriendsPanel(chat, null, new GameContext());
        friends.update();
    }

    /**
     * Searches depth-first in child order. An actor is added before its own children are searched,
     * so a matching Group and any matching actors inside it are all collected into the given list,
     * which is also returned.
     */
    static <T extends Actor> List<T> find(Group group, Class<T> type, List<T> into) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) into.add(type.cast(actor));
            if (actor instanceof Group) find((Group) actor, type, into);
        }
        return into;
    }

    /**
     * Gathers every TextButton in the window whose text equals the given text, in tree order, and
     * presses the one at index; if there are fewer than index + 1 matches, get throws
     * IndexOutOfBoundsException.
     */
    static void click(HudBase window, String text, int index) {
        List<TextButton> buttons = new ArrayList<>();
        for (TextButton button : find(window.root.getRoot(), TextButton.class, new ArrayList<>())) {
            if (button.getText().toString().equals(text)) buttons.add(button);
        }
        click(buttons.get(index));
    }

    static void click(Actor actor) {
        // Calls clicked on each ClickListener directly, skipping touch-down and touch-up, so the
        // button need not be on a stage or be hit. The listeners are copied to a new array first,
        // so a click that changes them does not disturb the loop.
        for (EventListener listener : actor.getListeners().toArray(EventListener.class)) {
            if (listener instanceof ClickListener) ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
        }
    }

    @Test
    void listsOnlineFriendsFirstAndHighlighted() {
        List<String> names = new ArrayList<>();
        for (Label label : find(friends.root.getRoot(), Label.class, new ArrayList<>())) {
            // Keeps the three-letter labels and Alice's label, adding * to any label drawn in
            // yellow. Bob is expected first and starred because he is the only friend among the
            // other players.
            if (label.getText().length() == 3 || label.getText().toString().equals("Alice")) names.add(label.getText() + (label.getColor().equals(Color.YELLOW) ? "*" : ""));
        }
        assertEquals(List.of("Bob*", "Alice", "Cid"), names);
        // The player's own list keeps the packet's order, with Alice first, so only the shown rows
        // are reordered.
        assertEquals("Alice", player.friends.get(0).nameKey);
        assertFalse(player.friendsDirty, "rebuilt once, not every frame");
    }

    @Test
    void addsRemovesAndMessagesFriends() {
        // The first pass submits an empty name, which must send nothing; the second pass sends
        // Dan, so sent ends up holding one request.
        for (String name : new String[] {"", "Dan"}) {
            click(friends, "Add Friend", 0);
            find(friends.root.getRoot(), VisTextField.class, new ArrayList<>()).get(0).setText(name);
            click(friends, "Ok", 0);
        }
        UpdateFriendRequest add = (UpdateFriendRequest) MapWindowTest.sent.get(0);
        assertEquals(1, MapWindowTest.sent.size(), "the empty name is ignored");
        assertEquals("Dan", add.name);
        assertTrue(add.add);
        // Rows are listed with online friends first, so the first Remove belongs to Bob; confirmed
        // with Yes, it sends a removal for id 5.
        click(friends, "Remove", 0);
        click(friends, "Yes", 0);
        UpdateFriendRequest remove = (UpdateFriendRequest) MapWindowTest.sent.get(1);
        assertEquals(5, remove.playerId);
        assertFalse(remove.add);
        // Message at index 1 is in Alice's row, and she is offline; Message at index 0 is in Bob's
        // row, which opens a chat to him and closes the panel.
        click(friends, "Message", 1);
        assertEquals("This player is not online.", GameSettings.lastMessage);
        click(friends, "Message", 0);
        assertEquals("Bob", chat.chatName);
        assertFalse(friends.opened);
    }

    @Test
    void requestsBadgesWhenThereAreNoneAndChangesOneOnYes() {
        GameScreen.badges().clear();
        // A one-element array lets the close lambda record that it ran.
        boolean[] closed = {false};
        BadgePanel badges = new BadgePanel(player, () -> closed[0] = true, new GameContext());
        // With no badges known, update asks the server for them.
        badges.update();
        assertInstanceOf(BadgesRequest.class, MapWindowTest.sent.get(0));
        BadgeListPacket packet = new BadgeListPacket();
        for (int i = 1; i <= 25; i++) packet.badges.add("badge" + i);
        SocialPacketHandler.handle(packet);
        badges.update();
        assertFalse(GameScreen.hasPendingBadges());
        List<ImageButton> grid = find(badges.root.getRoot(), ImageButton.class, new ArrayList<>());
        // Keeps only buttons inside a table of at least 25 cells, which is the badge grid, and
        // drops any other image buttons in the panel.
        grid.removeIf(b -> !(b.getParent() instanceof Table) || ((Table) b.getParent()).getCells().size < 25);
        Table table = (Table) grid.get(0).getParent();
        // Rows hold ten badges: index 9 ends row 0, index 10 starts row 1, and index 24, the last,
        // is in row 2.
        assertEquals(0, table.getCell(grid.get(9)).getRow());
        assertEquals(1, table.getCell(grid.get(10)).getRow());
        assertEquals(2, table.getCell(grid.get(24)).getRow());
        // Index 12 is the thirteenth badge, badge13; its change request is sent only after Yes
        // confirms it.
        click(grid.get(12));
        click(badges, "Yes", 0);
        assertEquals("badge13", ((ChangeBadgeRequest) MapWindowTest.sent.get(1)).badge);
        badges.close();
        assertTrue(closed[0]);
    }
}
