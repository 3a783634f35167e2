/*
 * Holds a character's appearance as one colour plus eight part slots, each a SkinPart with a kind
 * id and a colour id. The constructor fills every slot at once, and each getter and setter pair
 * reads or replaces one slot with no checks.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;

/** A character's skin: its colour and parts (null = none). */
public class Skins {
    /**
     * Stored as given, not copied: a libGDX Color is mutable, so changing the passed object later
     * also changes this skin's colour.
     */
    public Color color;
    public SkinPart head;
    public SkinPart hair;
    public SkinPart torso;
    public SkinPart arms;
    public SkinPart legs;
    public SkinPart feet;
    public SkinPart back;
    public SkinPart accessory;

    /**
     * Arguments follow field order: colour, then head, hair, torso, arms, legs, feet, back,
     * accessory. All parts share one type, so swapping two arguments compiles and silently fills
     * the wrong slots.
     */
    public Skins(Color color, SkinPart head, SkinPart hair, SkinPart torso, SkinPart arms, SkinPart legs, SkinPart feet, SkinPart back, SkinPart accessory) {
        this.color = color;
        this.head = head;
        this.hair = hair;
        this.torso = torso;
        this.arms = arms;
        this.legs = legs;
        this.feet = feet;
        this.back = back;
        this.accessory = accessory;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public SkinPart getHead() {
        return head;
    }

    public void setHead(SkinPart head) {
        this.head = head;
    }

    public SkinPart getHair() {
        return hair;
    }

    public void setHair(SkinPart hair) {
        this.hair = hair;
    }

    public SkinPart getTorso() {
        return torso;
    }

    public void setTorso(SkinPart torso) {
        this.torso = torso;
    }

    public SkinPart getArms() {
        return arms;
    }

    public void setArms(SkinPart arms) {
        this.arms = arms;
    }

    public SkinPart getLegs() {
        return legs;
    }

    public void setLegs(SkinPart legs) {
        this.legs = legs;
    }

    public SkinPart getFeet() {
        return feet;
    }

    public void setFeet(SkinPart feet) {
        this.feet = feet;
    }

    public SkinPart getBack() {
        return back;
    }

    public void setBack(SkinPart back) {
        this.back = back;
    }

    public SkinPart getAccessory() {
        return accessory;
    }

    public void setAccessory(SkinPart accessory) {
        this.accessory = accessory;
    }
}
