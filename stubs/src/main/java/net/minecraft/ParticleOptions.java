// Stand-in for the game's particle options: what a level is asked to show as particles. The mod never
// names this type; class_2398's constants, class_2388 and class_2390 are its kinds; written from the mod's calls.
package net.minecraft;

public interface ParticleOptions {
}
