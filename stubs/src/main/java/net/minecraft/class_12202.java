// Stand-in for the game's environment attribute probe (class_12202), written from the mod's calls: it answers what
// value an environment attribute has now.
package net.minecraft;

public class class_12202 {
    // The stand-in's environment has nothing that changes an attribute: each keeps its default.
    public <V> V getValue(class_12197<V> attribute, float partialTick) {
        return attribute.defaultValue();
    }
}
