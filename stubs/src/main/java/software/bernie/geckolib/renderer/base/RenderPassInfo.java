// Stand-in for software.bernie's RenderPassInfo, written from the mod's calls.
package software.bernie.geckolib.renderer.base;

public class RenderPassInfo<T> {
}
