package app.hud;

/** How rare a charm is; the market lists the extreme charms under Charging. */
public enum Rarity {
    EXTREME
}
