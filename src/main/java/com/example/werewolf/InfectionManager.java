/*
 * Tracks a per-player werewolf or vampire infection through the WerewolfAccess state on the
 * player. infectWerewolf or infectVampire starts an infection with a count of 0, and tick adds one
 * per call until a cap is reached. At the cap, the resolve methods settle the form and mark it
 * with a count of -1. The two infections exclude each other and hunters, so starting or resolving
 * one clears the other's flags and data. Attribute modifiers are keyed by the fixed identifiers
 * below. clearModifiers and removeModifiers remove them by id, and cureAll also sweeps every
 * attribute for modifiers in the mod's namespaces.
 */
package com.example.werewolf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class InfectionManager {
    /**
     * Modifier ids in the mythic_moon namespace. Removal here finds a modifier only by its id, so
     * if an id is renamed, modifiers already added under the old id stay in place unless cureAll's
     * namespace sweep reaches them.
     */
    private static final class_2960 WEREWOLF_MOVE_ID = class_2960.method_60655("mythic_moon", "werewolf_infection_move");
    private static final class_2960 WEREWOLF_DAMAGE_ID = class_2960.method_60655("mythic_moon", "werewolf_infection_damage");
    private static final class_2960 WEREWOLF_ATTACK_SPEED_ID = class_2960.method_60655(
            "mythic_moon",
            "werewolf_infection_attack_speed"
    );
    private static final class_2960 WEREWOLF_MINING_SPEED_ID = class_2960.method_60655(
            "mythic_moon",
            "werewolf_infection_mining_speed"
    );
    private static final class_2960 VAMPIRE_MOVE_ID = class_2960.method_60655("mythic_moon", "vampire_infection_move");
    private static final class_2960 VAMPIRE_DAMAGE_ID = class_2960.method_60655("mythic_moon", "vampire_infection_damage");
    private static final class_2960 VAMPIRE_ATTACK_SPEED_ID = class_2960.method_60655(
            "mythic_moon",
            "vampire_infection_attack_speed"
    );
    private static final class_2960 VAMPIRE_MINING_SPEED_ID = class_2960.method_60655(
            "mythic_moon",
            "vampire_infection_mining_speed"
    );
    /**
     * The count at which an infection resolves. tick adds one per call, so a count starting from 0
     * hits the werewolf cap after 12000 calls and the vampire cap after 3600.
     */
    private static final int WEREWOLF_FINAL_TICKS = 12000;
    private static final int VAMPIRE_FINAL_TICKS = 3600;

    private InfectionManager() {
    }

    /**
     * Returns true only when a new infection was started. It returns false for a player without
     * WerewolfAccess, for a hunter, for anyone vampire infected, and for anyone already werewolf
     * infected, so a repeat bite never restarts the count. byAttack changes only the chat message,
     * and the skin index is drawn with bound 11.
     */
    public static boolean infectWerewolf(class_3222 player, boolean byAttack) {
        if (!(player instanceof WerewolfAccess access)) {
            return false;
        }
        if (access.modid$isHunter() || access.modid$isVampireInfected()) {
            return false;
        }
        if (access.modid$isWerewolfInfected()) {
            return false;
        }

        // The resets run before the setters, so whatever they clear cannot undo the flags and
        // counts written next.
        access.modid$resetWerewolfData();
        access.modid$resetVampireData();
        access.modid$setWerewolfInfected(true);
        access.modid$setWerewolfSkinChoice(player.method_59922().method_43048(11));
        access.modid$setWerewolfInfectionTicks(0);
        access.modid$setVampireInfected(false);
        access.modid$setVampireInfectionTicks(0);
        player.method_7353(
                class_2561.method_43470(byAttack ? "A feral infection spreads through your blood." : "The beast takes hold.")
                        .method_27692(class_124.field_1079),
                false
        );
        return true;
    }

    /**
     * Mirrors infectWerewolf for vampires and also refuses hunters, werewolf-infected players and
     * players already vampire infected. No skin choice is drawn here.
     */
    public static boolean infectVampire(class_3222 player, boolean byAttack) {
        if (!(player instanceof WerewolfAccess access)) {
            return false;
        }
        if (access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return false;
        }
        if (access.modid$isVampireInfected()) {
            return false;
        }

        access.modid$resetVampireData();
        access.modid$resetWerewolfData();
        access.modid$setVampireInfected(true);
        access.modid$setVampireInfectionTicks(0);
        access.modid$setWerewolfInfected(false);
        access.modid$setWerewolfInfectionTicks(0);
        player.method_7353(
                class_2561.method_43470(byAttack ? "A crimson curse spreads through your blood." : "The fang's curse has taken hold.")
                        .method_27692(class_124.field_1064),
                false
        );
        return true;
    }

    /**
     * Clears both infections and the hunter data, then removes attributes in three passes: the
     * per-skill removals, clearModifiers for the known ids, and a sweep that strips any modifier
     * whose id namespace is mythic_moon or modid. The sweep also catches modifiers that the id
     * list in this class does not name. It does nothing for a player without WerewolfAccess.
     */
    public static void cureAll(class_3222 player) {
        if (!(player instanceof WerewolfAccess access)) {
            return;
        }
        access.modid$setWerewolfInfectionTicks(0);
        access.modid$setVampireInfectionTicks(0);
        access.modid$setWerewolfInfected(false);
        access.modid$setVampireInfected(false);
        access.modid$resetWerewolfAffinityHistory();
        // Called with false, the same call resolveVampire makes when it drops werewolf status.
        WerewolfSkills.applyWerewolfAttributes(player, false);
        access.modid$resetWerewolfData();
        access.modid$resetVampireData();
        // A full cure also clears hunter data.
        access.modid$resetHunterData();
        VampireSkills.removeVampireAttributes(player);
        HunterSkills.removeHunterAttributes(player);
        clearModifiers(player);
        // Remove every remaining modifier in this mod's namespaces from all attributes.
        for (class_1320 attribute : class_7923.field_41190) {
            class_6880<class_1320> attributeHolder = class_7923.field_41190.method_47983(attribute);
            class_1324 instance = player.method_5996(attributeHolder);
            // An attribute the player does not carry gives null and is skipped.
            if (instance == null) {
                continue;
            }
            // Modifiers are collected first and removed in a second loop, so the collection is not
            // changed while it is being iterated.
            List<class_1322> toRemove = new ArrayList<>();
            for (class_1322 modifier : instance.method_6195()) {
                class_2960 id = modifier.comp_2447();
                if (id.method_12836().equals("mythic_moon") || id.method_12836().equals("modid")) {
                    toRemove.add(modifier);
                }
            }
            for (class_1322 modifier : toRemove) {
                instance.method_6200(modifier.comp_2447());
            }
        }
    }

    /**
     * Advances each infection by one step per call. A negative count marks a resolved form: this
     * class's modifiers for that infection are removed on every call, and the count stays the
     * same. The same removal runs when the infection flag is off. Werewolf resolution waits for
     * the night check and an allowed moon phase, while vampire resolution happens as soon as the
     * cap is reached.
     */
    public static void tick(class_3222 player) {
        if (!(player instanceof WerewolfAccess access)) {
            return;
        }
        if (access.modid$isWerewolfInfected()) {
            int current = access.modid$getWerewolfInfectionTicks();
            // resolveWerewolf writes -1, so this branch keeps a settled werewolf from counting
            // again.
            if (current < 0) {
                removeModifiers(player, class_5134.field_23719, WEREWOLF_MOVE_ID);
                removeModifiers(player, class_5134.field_23721, WEREWOLF_DAMAGE_ID);
                removeModifiers(player, class_5134.field_23723, WEREWOLF_ATTACK_SPEED_ID);
                removeModifiers(player, class_5134.field_49076, WEREWOLF_MINING_SPEED_ID);
            } else {
                // The count is capped at WEREWOLF_FINAL_TICKS. It stays there until the night and
                // moon check below passes, so resolution can come well after the cap is reached.
                int ticks = Math.min(WEREWOLF_FINAL_TICKS, current + 1);
                access.modid$setWerewolfInfectionTicks(ticks);
                if (ticks >= WEREWOLF_FINAL_TICKS) {
                    // The world time is reduced modulo 24000. For example, a time of 40500 gives
                    // 16500, which passes the check.
                    long time = player.method_51469().method_8532() % 24000L;
                    if (time >= 16500L && WerewolfUtil.isAllowedMoonPhase(player.method_51469())) {
                        resolveWerewolf(player, access);
                    }
                }
            }
        } else {
            removeModifiers(player, class_5134.field_23719, WEREWOLF_MOVE_ID);
            removeModifiers(player, class_5134.field_23721, WEREWOLF_DAMAGE_ID);
            removeModifiers(player, class_5134.field_23723, WEREWOLF_ATTACK_SPEED_ID);
            removeModifiers(player, class_5134.field_49076, WEREWOLF_MINING_SPEED_ID);
        }

        if (access.modid$isVampireInfected()) {
            int current = access.modid$getVampireInfectionTicks();
            if (current < 0) {
                removeModifiers(player, class_5134.field_23719, VAMPIRE_MOVE_ID);
                removeModifiers(player, class_5134.field_23721, VAMPIRE_DAMAGE_ID);
                removeModifiers(player, class_5134.field_23723, VAMPIRE_ATTACK_SPEED_ID);
                removeModifiers(player, class_5134.field_49076, VAMPIRE_MINING_SPEED_ID);
                // This return ends the call, but the werewolf section above has already run, and
                // nothing besides vampire handling follows.
                return;
            }
            // Example: a count of 3599 becomes 3600 here and resolves on this call. Later calls
            // never reach this line, because resolveVampire writes -1.
            int ticks = Math.min(VAMPIRE_FINAL_TICKS, current + 1);
            access.modid$setVampireInfectionTicks(ticks);
            if (ticks >= VAMPIRE_FINAL_TICKS) {
                resolveVampire(player, access);
            }
        } else {
            removeModifiers(player, class_5134.field_23719, VAMPIRE_MOVE_ID);
            removeModifiers(player, class_5134.field_23721, VAMPIRE_DAMAGE_ID);
            removeModifiers(player, class_5134.field_23723, VAMPIRE_ATTACK_SPEED_ID);
            removeModifiers(player, class_5134.field_49076, VAMPIRE_MINING_SPEED_ID);
        }
    }

    /**
     * Writes -1 as the settled marker and drops vampire state and hunter attributes. It then
     * redraws the skin index and clears every infection modifier before applying werewolf
     * attributes. The value passed is whatever WerewolfUtil.isWerewolfActive reports for the
     * player's world.
     */
    private static void resolveWerewolf(class_3222 player, WerewolfAccess access) {
        player.method_7353(class_2561.method_43470("The beast settles.").method_27692(class_124.field_1065), true);
        access.modid$setWerewolfInfected(true);
        access.modid$setWerewolfInfectionTicks(-1);
        access.modid$setVampireInfected(false);
        access.modid$setVampireInfectionTicks(0);
        access.modid$resetVampireData();
        access.modid$setWerewolfSkinChoice(selectWerewolfSkin(access, player.method_59922()));
        clearModifiers(player);
        VampireSkills.removeVampireAttributes(player);
        HunterSkills.removeHunterAttributes(player);
        WerewolfSkills.applyWerewolfAttributes(player, WerewolfUtil.isWerewolfActive(player.method_51469()));
    }

    /**
     * Writes -1 as the settled marker and clears werewolf state and data. It removes the infection
     * modifiers, werewolf attributes and hunter attributes before it applies vampire attributes.
     */
    private static void resolveVampire(class_3222 player, WerewolfAccess access) {
        player.method_7353(class_2561.method_43470("The blood accepts you.").method_27692(class_124.field_1065), true);
        access.modid$setVampireInfected(true);
        access.modid$setVampireInfectionTicks(-1);
        access.modid$setWerewolfInfected(false);
        access.modid$setWerewolfInfectionTicks(0);
        access.modid$resetWerewolfData();
        clearModifiers(player);
        WerewolfSkills.applyWerewolfAttributes(player, false);
        HunterSkills.removeHunterAttributes(player);
        VampireSkills.applyVampireAttributes(player);
    }

    /**
     * access is not read. The index uses the same bound of 11 as infectWerewolf.
     */
    private static int selectWerewolfSkin(WerewolfAccess access, class_5819 random) {
        return random.method_43048(11);
    }

    /**
     * Removes all eight infection modifiers by id, four attributes for each of the two infections.
     */
    private static void clearModifiers(class_3222 player) {
        removeModifiers(player, class_5134.field_23719, WEREWOLF_MOVE_ID);
        removeModifiers(player, class_5134.field_23721, WEREWOLF_DAMAGE_ID);
        removeModifiers(player, class_5134.field_23723, WEREWOLF_ATTACK_SPEED_ID);
        removeModifiers(player, class_5134.field_49076, WEREWOLF_MINING_SPEED_ID);
        removeModifiers(player, class_5134.field_23719, VAMPIRE_MOVE_ID);
        removeModifiers(player, class_5134.field_23721, VAMPIRE_DAMAGE_ID);
        removeModifiers(player, class_5134.field_23723, VAMPIRE_ATTACK_SPEED_ID);
        removeModifiers(player, class_5134.field_49076, VAMPIRE_MINING_SPEED_ID);
    }

    private static void setModifier(
            class_3222 player,
            class_6880<class_1320> attribute,
            class_2960 id,
            double value
    ) {
        class_1324 instance = player.method_5996(attribute);
        if (instance == null) {
            return;
        }
        // The old modifier with this id is removed first, so applying it again replaces it instead
        // of stacking. A value of 0.0 leaves the attribute with no modifier under this id.
        instance.method_6200(id);
        if (value != 0.0) {
            instance.method_55696(new class_1322(
                    id,
                    value,
                    class_1322.class_1323.field_6331
            ));
        }
    }

    private static void removeModifiers(
            class_3222 player,
            class_6880<class_1320> attribute,
            class_2960 id
    ) {
        // Returns without change when the player has no instance of this attribute.
        class_1324 instance = player.method_5996(attribute);
        if (instance == null) {
            return;
        }
        instance.method_6200(id);
    }
}
