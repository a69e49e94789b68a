// Stand-in for net.fabricmc's ClientTickEvents, written from the mod's calls.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

public class ClientTickEvents {
}
