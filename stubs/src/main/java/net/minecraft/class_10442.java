// Stand-in for the game's item model resolver (class_10442), written from the mod's calls: fills
// an item render state for a stack.
package net.minecraft;

public class class_10442 {
    public void method_65598(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 level, class_1309 entity, int seed) {
        state.stack = stack;
        state.displayContext = displayContext;
    }
}
