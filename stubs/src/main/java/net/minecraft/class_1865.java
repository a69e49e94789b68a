// Stand-in for the game's recipe serializer (class_1865): registered in class_7923.field_41189, written from the mod's calls.
package net.minecraft;

public interface class_1865<T extends class_8786<?>> {
}
