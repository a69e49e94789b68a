// Stand-in for the level's damage source factory, a type the mod reaches only through
// class_1937.method_48963() and never names; written from the mod's calls.
package net.minecraft;

public class DamageSources {
    /** The kill source: what the mod uses to finish an entity off. */
    public class_1282 method_51847() {
        return new class_1282("generic_kill");
    }
}
