// Stand-in for the game's potion, a type the mod reaches only through class_1847's constants and never names; written from the mod's calls.
package net.minecraft;

public final class Potion {
    private final String name;

    Potion(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Potion[" + name + "]";
    }
}
