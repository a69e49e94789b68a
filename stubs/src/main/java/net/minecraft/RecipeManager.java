// Stand-in for the game's recipe manager, a type the mod never names, written for the mod's recipes: the recipes
// of the loaded data (data/<namespace>/recipe/<name>.json on the class path), crafting and smelting apart. Of a
// data file the stand-in reads the type: a registered special serializer (class_1852.class_1866) makes the recipe;
// a minecraft:smelting file gives a smelting recipe of its ingredient (an item id), result ({"id": …}) and cooking
// time ("cookingtime", in ticks); files of other types are skipped.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class RecipeManager {
    private final Map<class_2960, class_8786<class_9694>> crafting = new LinkedHashMap<>();
    private final Map<class_2960, class_8786<class_9696>> smelting = new LinkedHashMap<>();

    /** Loads the recipes of the data (a recipe's id is its file's path under recipe/, without .json). */
    public void load(class_3300 data) {
        data.method_14488("recipe", id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
            JsonObject json = resource.json();
            String path = file.method_12832();
            class_2960 id = class_2960.method_60655(file.method_12836(), path.substring("recipe/".length(), path.length() - ".json".length()));
            class_2960 type = class_2960.parse(json.get("type").getAsString());
            class_1865<?> serializer = class_7923.field_41189.get(type);
            if (serializer instanceof class_1852.class_1866<?> special) {
                // The category is not kept: the mod only passes it on.
                crafting.put(id, special.create(null));
            } else if (type.equals(class_2960.method_60656("smelting"))) {
                class_1792 result = class_7923.field_41178.get(class_2960.parse(json.getAsJsonObject("result").get("id").getAsString()));
                smelting.put(id, new Smelting(class_7923.field_41178.get(class_2960.parse(json.get("ingredient").getAsString())),
                        new class_1799(result), json.get("cookingtime").getAsInt()));
            }
        });
    }

    /** The first crafting recipe that matches the grid. */
    public Optional<class_8786<class_9694>> crafting(class_9694 grid, class_1937 level) {
        return crafting.values().stream().filter(recipe -> recipe.method_8115(grid, level)).findFirst();
    }

    /** The first smelting recipe that matches the input. */
    public Optional<class_8786<class_9696>> smelting(class_9696 input, class_1937 level) {
        return smelting.values().stream().filter(recipe -> recipe.method_8115(input, level)).findFirst();
    }

    /** A smelting recipe of the data: one item smelts into the result in cookingTime ticks. */
    public record Smelting(class_1792 ingredient, class_1799 result, int cookingTime) implements class_8786<class_9696> {
        @Override
        public boolean method_8115(class_9695 input, class_1937 level) {
            return ((class_9696) input).comp_2676().method_31574(ingredient);
        }

        @Override
        public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
            return result.method_7972();
        }

        // The mod never asks a smelting recipe for its serializer.
        @Override
        public class_1865<? extends class_8786<class_9696>> method_8119() {
            return null;
        }
    }
}
