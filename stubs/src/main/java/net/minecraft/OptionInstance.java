// Stand-in for the game's option value holder, a type the mod reaches only through Options; written
// from the mod's calls: a value that is read and set.
package net.minecraft;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initial) {
        this.value = initial;
    }

    public T method_41753() {
        return value;
    }

    public void method_41748(T value) {
        this.value = value;
    }
}
