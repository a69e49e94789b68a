// Stand-in for the game's server level accessor (class_5425), written from the mod's calls.
package net.minecraft;

public interface class_5425 {
    class_6880<class_1959> method_23753(class_2338 pos);

    class_5819 method_8409();

    class_3218 method_8410();
}
