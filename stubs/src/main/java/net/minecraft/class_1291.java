// Stand-in for the game's status effect type (class_1291), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final List<AttributeTemplate> attributeModifiers = new ArrayList<>();

    /** An attribute modifier this effect puts on its bearer while active. */
    private record AttributeTemplate(class_6880<class_1320> attribute, class_1322 modifier) {
    }

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        attributeModifiers.add(new AttributeTemplate(attribute, new class_1322(id, amount, operation)));
        return this;
    }

    /** Called once, on the effect's first tick on an entity. */
    public void method_52520(class_1309 entity, int amplifier) {
    }

    /** Called when the effect is added to an entity. */
    public void method_58620(class_1309 entity, int amplifier) {
    }

    /** Whether method_5572 runs on the tick with this remaining duration. */
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    /** One effect tick; false removes the effect. */
    public boolean method_5572(class_3218 level, class_1309 entity, int amplifier) {
        return true;
    }

    /** Puts the modifiers given to method_5566 on the bearer's attributes. */
    public void addAttributeModifiers(class_5131 attributes) {
        for (AttributeTemplate template : attributeModifiers) {
            class_1324 instance = attributes.method_45329(template.attribute());
            if (instance != null) {
                instance.method_55696(template.modifier());
            }
        }
    }

    /** Takes the modifiers given to method_5566 off again. */
    public void method_5562(class_5131 attributes) {
        for (AttributeTemplate template : attributeModifiers) {
            class_1324 instance = attributes.method_45329(template.attribute());
            if (instance != null) {
                instance.method_6200(template.modifier().comp_2447());
            }
        }
    }
}
