package app.hud;

import java.util.ArrayList;
import java.util.List;

/** One side of a trade: the player, what it offers and whether it confirmed and accepted. */
public class TradeSide {
    public final Player player;
    public boolean confirmed;
    public boolean accepted;
    public int gold;
    public int platinum;
    /**
     * The offer starts empty: no items, zero gold and platinum, nothing confirmed or accepted.
     */
    public List<ItemStack> items = new ArrayList<>();

    public TradeSide(Player player) {
        this.player = player;
    }
}
