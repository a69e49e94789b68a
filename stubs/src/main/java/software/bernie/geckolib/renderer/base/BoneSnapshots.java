// Stand-in for software.bernie's BoneSnapshots, written from the mod's calls.
package software.bernie.geckolib.renderer.base;

public class BoneSnapshots {
}
