package app.hud;

/** GoldFormatter under the name the offers panels use. */
public class Numbers extends GoldFormatter {
}
