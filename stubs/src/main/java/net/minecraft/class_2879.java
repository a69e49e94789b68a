// Stand-in for the game's hand-swing packet from the client (class_2879), written from the mod's
// calls; the mod only receives it as the argument of class_3244's swing handler.
package net.minecraft;

public class class_2879 {
}
