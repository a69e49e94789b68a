// Stand-in for the game's dimension type, a type the mod reaches only through class_1937.method_8597; written from
// the mod's calls: three flags the mod tests before it reads the time of day (WerewolfUtil.isNight,
// WerewolfNetworking.isDaytime, BloodMoonManager.tickServer).
package net.minecraft;

public record DimensionType(boolean comp_642, boolean comp_643, boolean comp_5219) {
}
