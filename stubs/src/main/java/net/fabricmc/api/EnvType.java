// Stand-in for Fabric Loader's EnvType, written from the mod's calls.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
