// Stand-in for the game's recipe manager, a type the mod never names, written for the mod's recipes: the recipes
// of the loaded data (data/<namespace>/recipe/<name>.json on the class path), crafting and smelting apart. Of a
// data file the stand-in reads only the type: a registered special serializer (class_1852.class_1866) makes the
// recipe; files of other types are skipped (the game's recipe formats are not known here). A data pack's recipes
// can also be added as objects.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class RecipeManager {
    private final Map<class_2960, class_8786<class_9694>> crafting = new LinkedHashMap<>();
    private final Map<class_2960, class_8786<class_9696>> smelting = new LinkedHashMap<>();

    /** Loads the recipes of the data (a recipe's id is its file's path under recipe/, without .json). */
    public void load(class_3300 data) {
        data.method_14488("recipe", id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
            JsonObject json;
            try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            String path = file.method_12832();
            class_2960 id = class_2960.method_60655(file.method_12836(), path.substring("recipe/".length(), path.length() - ".json".length()));
            String[] type = json.get("type").getAsString().split(":", 2);
            class_1865<?> serializer = class_7923.field_41189.get(type.length == 2
                    ? class_2960.method_60655(type[0], type[1]) : class_2960.method_60656(type[0]));
            if (serializer instanceof class_1852.class_1866<?> special) {
                // The category is not kept: the mod only passes it on.
                crafting.put(id, special.create(null));
            }
        });
    }

    public void addCrafting(class_2960 id, class_8786<class_9694> recipe) {
        crafting.put(id, recipe);
    }

    public void addSmelting(class_2960 id, class_8786<class_9696> recipe) {
        smelting.put(id, recipe);
    }

    /** The first crafting recipe that matches the grid. */
    public Optional<class_8786<class_9694>> crafting(class_9694 grid, class_1937 level) {
        return crafting.values().stream().filter(recipe -> recipe.method_8115(grid, level)).findFirst();
    }

    /** The first smelting recipe that matches the input. */
    public Optional<class_8786<class_9696>> smelting(class_9696 input, class_1937 level) {
        return smelting.values().stream().filter(recipe -> recipe.method_8115(input, level)).findFirst();
    }
}
