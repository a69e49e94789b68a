// Stand-in for the game's spawn group of an entity type (class_1311), written from the mod's calls.
package net.minecraft;

public enum class_1311 {
    field_6302,  // the mod's werewolf, hunter, vampire and human
    field_17715, // the mod's effect entities
    field_6294,
    field_6300,  // one of the three groups the mod counts as aquatic
    field_24460, // aquatic
    field_30092  // aquatic
}
