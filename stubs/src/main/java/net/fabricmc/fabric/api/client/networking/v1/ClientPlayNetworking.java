// Stand-in for net.fabricmc's ClientPlayNetworking, written from the mod's calls.
package net.fabricmc.fabric.api.client.networking.v1;

public class ClientPlayNetworking {
}
