// Stand-in for software.bernie's RenderUtil, written from the mod's calls.
package software.bernie.geckolib.util;

public class RenderUtil {
}
