// Stand-in for the game's humanoid render state (class_10034), written from the mod's calls.
package net.minecraft;

public class class_10034 extends class_10042 {
}
