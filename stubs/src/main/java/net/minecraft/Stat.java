// Stand-in for the game's statistic, a type the mod reaches only through class_3468 and never names; written from the mod's calls.
package net.minecraft;

public final class Stat {
    private final String name;

    Stat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
