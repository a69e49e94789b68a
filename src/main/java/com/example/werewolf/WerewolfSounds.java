/*
 * Defines the mod's sound objects as constants, each built from an id made of the "mythic_moon"
 * string plus its own path, and groups some of them into two variant arrays. The objects exist as
 * soon as the class loads. Only register() hands each id and object pair to the registry call, so
 * it has to run before any sound is looked up by id. The arrays only hold references to constants
 * that register() already covers, so they need no entries of their own.
 */
package com.example.werewolf;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class WerewolfSounds {
	
    /**
     * Each id is declared directly above the object built from it, because Java runs static
     * initializers in text order and the id must be set before the object line reads it.
     */
    public static final class_2960 BITE_ID = class_2960.method_60655("mythic_moon", "bite");
    /**
     * Creating the object does not register it; that happens only in register().
     */
    public static final class_3414 BITE = class_3414.method_47908(BITE_ID);
    public static final class_2960 BITE_1_ID = class_2960.method_60655("mythic_moon", "bite_1");
    public static final class_3414 BITE_1 = class_3414.method_47908(BITE_1_ID);
    public static final class_2960 BITE_2_ID = class_2960.method_60655("mythic_moon", "bite_2");
    public static final class_3414 BITE_2 = class_3414.method_47908(BITE_2_ID);
    public static final class_2960 BITE_3_ID = class_2960.method_60655("mythic_moon", "bite_3");
    public static final class_3414 BITE_3 = class_3414.method_47908(BITE_3_ID);
    /**
     * This must stay below the four bite constants, since a simple-name reference to a static
     * field declared later would not compile. It holds four entries in the order BITE, BITE_1,
     * BITE_2, BITE_3, so index 0 is the plain bite.
     */
    public static final class_3414[] BITE_VARIANTS = {
        BITE,
        BITE_1,
        BITE_2,
        BITE_3
    };
    /**
     * GROWL is declared here but is grouped with the WG sounds only at the end, in GROWL_VARIANTS.
     */
    public static final class_2960 GROWL_ID = class_2960.method_60655("mythic_moon", "growl");
    public static final class_3414 GROWL = class_3414.method_47908(GROWL_ID);
    public static final class_2960 SILVER_ARMOR_EQUIP_ID = class_2960.method_60655("mythic_moon", "silver_armor_equip");
    public static final class_3414 SILVER_ARMOR_EQUIP = class_3414.method_47908(SILVER_ARMOR_EQUIP_ID);
    public static final class_2960 SUPER_STOMP_ID = class_2960.method_60655("mythic_moon", "super_stomp");
    public static final class_3414 SUPER_STOMP = class_3414.method_47908(SUPER_STOMP_ID);
    public static final class_2960 EAR_RINGING_ID = class_2960.method_60655("mythic_moon", "ear_ringing");
    public static final class_3414 EAR_RINGING = class_3414.method_47908(EAR_RINGING_ID);
    public static final class_2960 GROUND_SLAM_ID = class_2960.method_60655("mythic_moon", "ground_slam");
    public static final class_3414 GROUND_SLAM = class_3414.method_47908(GROUND_SLAM_ID);
    public static final class_2960 WEREWOLF_HOWL_ID = class_2960.method_60655("mythic_moon", "werewolf_howl");
    public static final class_3414 WEREWOLF_HOWL = class_3414.method_47908(WEREWOLF_HOWL_ID);
    public static final class_2960 WEREWOLF_CURE_ID = class_2960.method_60655("mythic_moon", "werewolf_cure");
    public static final class_3414 WEREWOLF_CURE = class_3414.method_47908(WEREWOLF_CURE_ID);
    public static final class_2960 VAMPIRE_CURE_ID = class_2960.method_60655("mythic_moon", "vampire_cure");
    public static final class_3414 VAMPIRE_CURE = class_3414.method_47908(VAMPIRE_CURE_ID);
    public static final class_2960 LONG_SLICE1_ID = class_2960.method_60655("mythic_moon", "long_slice1");
    public static final class_3414 LONG_SLICE1 = class_3414.method_47908(LONG_SLICE1_ID);
    public static final class_2960 LONG_SLICE2_ID = class_2960.method_60655("mythic_moon", "long_slice2");
    public static final class_3414 LONG_SLICE2 = class_3414.method_47908(LONG_SLICE2_ID);
    public static final class_2960 SLICE_SHORT1_ID = class_2960.method_60655("mythic_moon", "slice_short1");
    public static final class_3414 SLICE_SHORT1 = class_3414.method_47908(SLICE_SHORT1_ID);
    public static final class_2960 SLICE_SHORT2_ID = class_2960.method_60655("mythic_moon", "slice_short2");
    public static final class_3414 SLICE_SHORT2 = class_3414.method_47908(SLICE_SHORT2_ID);
    public static final class_2960 VS_ID = class_2960.method_60655("mythic_moon", "vs");
    public static final class_3414 VS = class_3414.method_47908(VS_ID);
    public static final class_2960 VS2_ID = class_2960.method_60655("mythic_moon", "vs2");
    public static final class_3414 VS2 = class_3414.method_47908(VS2_ID);
    public static final class_2960 VAMPIRE_DEATH_ID = class_2960.method_60655("mythic_moon", "vampire_death");
    public static final class_3414 VAMPIRE_DEATH = class_3414.method_47908(VAMPIRE_DEATH_ID);
    public static final class_2960 VAMPIRE_DAMAGE_ID = class_2960.method_60655("mythic_moon", "vampire_damage");
    public static final class_3414 VAMPIRE_DAMAGE = class_3414.method_47908(VAMPIRE_DAMAGE_ID);
    public static final class_2960 WWAMBIENT_ID = class_2960.method_60655("mythic_moon", "wwambient");
    public static final class_3414 WWAMBIENT = class_3414.method_47908(WWAMBIENT_ID);
    public static final class_2960 WWDEATH_ID = class_2960.method_60655("mythic_moon", "wwdeath");
    public static final class_3414 WWDEATH = class_3414.method_47908(WWDEATH_ID);
    public static final class_2960 WWDEATH2_ID = class_2960.method_60655("mythic_moon", "wwdeath2");
    public static final class_3414 WWDEATH2 = class_3414.method_47908(WWDEATH2_ID);
    public static final class_2960 WWDEATH3_ID = class_2960.method_60655("mythic_moon", "wwdeath3");
    public static final class_3414 WWDEATH3 = class_3414.method_47908(WWDEATH3_ID);
    public static final class_2960 WG_ID = class_2960.method_60655("mythic_moon", "wg");
    public static final class_3414 WG = class_3414.method_47908(WG_ID);
    public static final class_2960 WG2_ID = class_2960.method_60655("mythic_moon", "wg2");
    public static final class_3414 WG2 = class_3414.method_47908(WG2_ID);
    public static final class_2960 WG3_ID = class_2960.method_60655("mythic_moon", "wg3");
    public static final class_3414 WG3 = class_3414.method_47908(WG3_ID);
    public static final class_2960 WG4_ID = class_2960.method_60655("mythic_moon", "wg4");
    public static final class_3414 WG4 = class_3414.method_47908(WG4_ID);
    /**
     * There are five entries, GROWL first and then WG to WG4, so valid indexes run from 0 to 4;
     * for example, index 2 yields WG2. Like BITE_VARIANTS, it must come after every constant it
     * lists.
     */
    public static final class_3414[] GROWL_VARIANTS = {GROWL, WG, WG2, WG3, WG4};

    /**
     * The constructor is private and empty so the class is never instantiated; everything is
     * reached through the static fields and register().
     */
    private WerewolfSounds() {
    }

    /**
     * Registers all 28 id and object pairs with one call each, all into the same registry passed
     * as the first argument. Every sound constant above appears exactly once, so adding a sound
     * means adding both of its fields and a line here.
     */
    public static void register() {
        // Each call pairs an id with the object built from that same id, so the registry key and
        // the object's own id agree.
        class_2378.method_10230(class_7923.field_41172, BITE_ID, BITE);
        class_2378.method_10230(class_7923.field_41172, BITE_1_ID, BITE_1);
        class_2378.method_10230(class_7923.field_41172, BITE_2_ID, BITE_2);
        class_2378.method_10230(class_7923.field_41172, BITE_3_ID, BITE_3);
        class_2378.method_10230(class_7923.field_41172, GROWL_ID, GROWL);
        class_2378.method_10230(class_7923.field_41172, SILVER_ARMOR_EQUIP_ID, SILVER_ARMOR_EQUIP);
        class_2378.method_10230(class_7923.field_41172, SUPER_STOMP_ID, SUPER_STOMP);
        class_2378.method_10230(class_7923.field_41172, EAR_RINGING_ID, EAR_RINGING);
        class_2378.method_10230(class_7923.field_41172, GROUND_SLAM_ID, GROUND_SLAM);
        class_2378.method_10230(class_7923.field_41172, WEREWOLF_HOWL_ID, WEREWOLF_HOWL);
        class_2378.method_10230(class_7923.field_41172, WEREWOLF_CURE_ID, WEREWOLF_CURE);
        class_2378.method_10230(class_7923.field_41172, VAMPIRE_CURE_ID, VAMPIRE_CURE);
        class_2378.method_10230(class_7923.field_41172, LONG_SLICE1_ID, LONG_SLICE1);
        class_2378.method_10230(class_7923.field_41172, LONG_SLICE2_ID, LONG_SLICE2);
        class_2378.method_10230(class_7923.field_41172, SLICE_SHORT1_ID, SLICE_SHORT1);
        class_2378.method_10230(class_7923.field_41172, SLICE_SHORT2_ID, SLICE_SHORT2);
        class_2378.method_10230(class_7923.field_41172, VS_ID, VS);
        class_2378.method_10230(class_7923.field_41172, VS2_ID, VS2);
        class_2378.method_10230(class_7923.field_41172, VAMPIRE_DEATH_ID, VAMPIRE_DEATH);
        class_2378.method_10230(class_7923.field_41172, VAMPIRE_DAMAGE_ID, VAMPIRE_DAMAGE);
        class_2378.method_10230(class_7923.field_41172, WWAMBIENT_ID, WWAMBIENT);
        class_2378.method_10230(class_7923.field_41172, WWDEATH_ID, WWDEATH);
        class_2378.method_10230(class_7923.field_41172, WWDEATH2_ID, WWDEATH2);
        class_2378.method_10230(class_7923.field_41172, WWDEATH3_ID, WWDEATH3);
        // The WG group closes the method; together with GROWL above, these are the five members of
        // GROWL_VARIANTS.
        class_2378.method_10230(class_7923.field_41172, WG_ID, WG);
        class_2378.method_10230(class_7923.field_41172, WG2_ID, WG2);
        class_2378.method_10230(class_7923.field_41172, WG3_ID, WG3);
        class_2378.method_10230(class_7923.field_41172, WG4_ID, WG4);
    }
}
