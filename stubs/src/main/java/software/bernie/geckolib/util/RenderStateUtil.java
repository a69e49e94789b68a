// Stand-in for software.bernie's RenderStateUtil, written from the mod's calls.
package software.bernie.geckolib.util;

public class RenderStateUtil {
}
