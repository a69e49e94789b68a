/*
 * A hostile GeckoLib-animated mob that rolls one of three combat roles on its first server tick:
 * melee (0), bow or crossbow (1), or potion thrower (2). The role is kept in synced tracked data,
 * and the weapon and stats are rolled to match it. Each server tick it records nearby transformed
 * werewolf players and runs its own ranged and potion combat loop; melee is left to a gated goal.
 * It also counts down cooldowns, regenerates, and holds itself inside a restricted home area,
 * breaking one blocking block on the way back and restoring it later. The remembered UUIDs, the
 * initialized flag and the role are saved with the entity.
 */
package com.example.werewolf.entity;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.item.ModItems;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1588;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.animation.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WerewolfHunterEntity extends class_1588 implements GeoEntity {
    /**
     * Created once per entity and handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    private static final net.minecraft.class_2940<Boolean> AGGRESSIVE = class_2945.method_12791(
            WerewolfHunterEntity.class, class_2943.field_13323);

    /**
     * Synced role number: 0 melee, 1 ranged, 2 potion thrower, as chosen in the first-tick roll.
     * It reads as 0 until that roll runs; createWeaponStack and both attack goals read it.
     */
    private static final net.minecraft.class_2940<Integer> HUNTER_TYPE = class_2945.method_12791(
            WerewolfHunterEntity.class, class_2943.field_13327);
    
    /**
     * UUIDs are only ever added, by checkForWerewolves and on load. A remembered player stays a
     * valid target for WerewolfPlayerTargetGoal even after the player stops reporting werewolf
     * infection.
     */
    private final Set<UUID> knownWerewolves = new HashSet<>();
    
    /**
     * Guards the one-time role, stat and equipment roll. It is saved, so a reloaded hunter does
     * not roll again.
     */
    private boolean isInitialized = false;
    /**
     * Ticks until the next ranged shot or potion throw. It is set inside handleCombat and counted
     * down later in the same tick.
     */
    private int attackCooldown = 0;
    /**
     * Ticks until the potion thrower may shove again.
     */
    private int shoveCooldown = 0;
    public int getHunterType() { return this.method_5841().method_12789(HUNTER_TYPE); }

    public void setHunterType(int type) { this.method_5841().method_12778(HUNTER_TYPE, type); }

    /**
     * Ticks left before the strafe direction flips. The next field holds the current side.
     */
    private int rangedStrafeTicks = 0;
    private boolean rangedStrafeLeft = false;
    /**
     * After a crossbow becomes charged, this is set to 10 and counted down each tick before the
     * bolt is released.
     */
    private int crossbowChargeTicks = 0;
    private boolean crossbowCharged = false;
    /**
     * Ticks spent in ranged mode since the last shot. At 60 the draw is cancelled and starts over,
     * which leaves room for the 32-tick bow draw and the 20+10 tick crossbow cycle.
     */
    private int rangedIdleTicks = 0;
    /**
     * Added to every arrow this hunter fires, along with a second tag that differs for bow and
     * crossbow.
     */
    private static final String HUNTER_ARROW_TAG = "mythic_moon_hunter_arrow";

    /**
     * At most one broken block is tracked at a time, together with its old state and the tick when
     * it may be put back. While a block is pending, tryBreakReturnObstacle does nothing.
     */
    private net.minecraft.class_2338 pendingRepairPos;
    private net.minecraft.class_2680 pendingRepairState;
    private int pendingRepairTick;
    
    /**
     * The cast throws ClassCastException unless method_5942 returns a class_1409.
     */
    public WerewolfHunterEntity(net.minecraft.class_1299<? extends WerewolfHunterEntity> entityType, net.minecraft.class_1937 level) {
        super(entityType, level);
        ((net.minecraft.class_1409) this.method_5942()).method_70687(true);
        this.method_5937(false);
    }

    @Override
    public boolean method_5961() {
        return false;
    }

    @Override
    public net.minecraft.class_1306 method_6068() {
        return net.minecraft.class_1306.field_6183;
    }
    
    /**
     * Base attribute values. On the first server tick the roll overwrites three of them: the
     * health attribute with 30–42, field_23721 with 4–6, and field_23719 with 0.24–0.30. The
     * values here apply only until that tick.
     */
    public static net.minecraft.class_5132.class_5133 createAttributes() {
        return net.minecraft.class_1308.method_26828()
                .method_26868(net.minecraft.class_5134.field_23716, 36.0)
                .method_26868(net.minecraft.class_5134.field_23719, 0.35F)
                .method_26868(net.minecraft.class_5134.field_23721, 2.0)
                .method_26868(net.minecraft.class_5134.field_23724, 0.0)
                .method_26868(net.minecraft.class_5134.field_23717, 48.0);
    }
    
    @Override
    protected void method_5693(net.minecraft.class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(AGGRESSIVE, false);
        builder.method_56912(HUNTER_TYPE, 0);
    }
    
    @Override
    protected void method_5959() {
        super.method_5959();
        this.field_6201.method_6277(0, new net.minecraft.class_1347(this));
        this.field_6201.method_6277(1, new net.minecraft.class_4255(this, true));
        this.field_6201.method_6277(2, new HunterMeleeAttackGoal(this));
        this.field_6201.method_6277(3, new PotionThrowerFleeGoal(this));
        this.field_6201.method_6277(5, new net.minecraft.class_1370(this, 1.0)); // Lock approach speed to 1.0
        this.field_6201.method_6277(6, new net.minecraft.class_1368(this, 1.0, false, 4, () -> true)); // Lock at 1.0
        this.field_6201.method_6277(7, new net.minecraft.class_1394(this, 1.0)); // Lock wander speed to 1.0
        this.field_6201.method_6277(8, new net.minecraft.class_1361(this, net.minecraft.class_1657.class, 8.0F));
        this.field_6201.method_6277(9, new net.minecraft.class_1376(this));

        // Target priorities: Werewolves, Vampires
        this.field_6185.method_6277(1, new WerewolfHunterTargetGoal<>(this, WerewolfEntity.class, true));
        this.field_6185.method_6277(2, new WerewolfHunterTargetGoal<>(this, VampireEntity.class, true));
        this.field_6185.method_6277(3, new WerewolfPlayerTargetGoal(this));
        this.field_6185.method_6277(4, new VampirePlayerTargetGoal(this));
        this.field_6185.method_6277(5, new net.minecraft.class_1399(this, new Class[]{WerewolfHunterEntity.class}).method_6318(new Class[0]));
    }

    @Override
    public void method_5773() {
        // Despawn backup entities after 60 seconds
        if (!this.method_73183().method_8608()) {
            if (this.method_5752().contains("backup_hunter") && this.field_6012 >= 1200) {
                this.method_64419(this.method_48923().method_51847(), Float.MAX_VALUE);
                return;
            }
        }

        super.method_5773();
        if (!this.method_73183().method_8608()) {
            this.checkForWerewolves();
            this.handleCombat();
            
            // The roll runs on the first server tick rather than in the constructor. It is skipped
            // after loading because isInitialized is saved.
            if (!isInitialized) {
                isInitialized = true;
                
                
                net.minecraft.class_5819 random = this.method_59922();
                // typeRoll is in [0,1). Below 0.65 gives melee (65%), 0.65 to 0.90 gives ranged
                // (25%), and the rest gives potion (10%). For example, 0.7 gives type 1. The type
                // must be set before setupEquipment, because createWeaponStack reads it.
                float typeRoll = random.method_43057();
                int type = 0;
                if (typeRoll < 0.65f) type = 0; // Melee
                else if (typeRoll < 0.90f) type = 1; // Ranged
                else type = 2; // Potion thrower
                setHunterType(type);
                
                // If no restriction exists yet, the current position becomes the home, with radius
                // 15.
                if (!this.method_18410()) {
                    this.setHunterBase(this.method_24515(), 15);
                }
                this.method_5937(false);
                
                // Health is 30 to 42; a roll of 0.5 gives 36. The maximum is set before the
                // current value, so the hunter starts at full health.
                float health = 30.0F + random.method_43057() * 12.0F;
                this.method_5996(net.minecraft.class_5134.field_23716).method_6192(health);
                this.method_6033(health);
                
                // Damage is 4 to 6 and speed 0.24 to 0.30, each from its own roll.
                float damage = 4.0F + random.method_43057() * 2.0F;
                this.method_5996(net.minecraft.class_5134.field_23721).method_6192(damage);
                
                float speed = 0.24F + random.method_43057() * 0.06F;
                this.method_5996(net.minecraft.class_5134.field_23719).method_6192(speed);
                
                setupEquipment(random);
            }
            
            if (this.attackCooldown > 0) {
                this.attackCooldown--;
            }
            if (this.shoveCooldown > 0) {
                this.shoveCooldown--;
            }
            
            // Passive HP regen
            if (this.field_6012 % 120 == 0 && this.method_5805() && this.method_6032() < this.method_6063()) {
                this.method_6025(1.0F);
            }

            // Runs after handleCombat, so leaving the home area overrides whatever combat chose
            // this tick.
            this.keepInsideHunterBase();
            repairBaseBlockIfReady();
        }
    }

    public void setHunterBase(net.minecraft.class_2338 center, int radius) {
        this.method_18408(center, radius);
    }

    public boolean hasRestriction() {
        return this.method_18410();
    }

    private void keepInsideHunterBase() {
        // Does nothing when unrestricted or still inside the area. Otherwise it clears the target
        // and paths to the centre of the home block at speed 1.25. Every 20 ticks it also tries to
        // clear one block in the way.
        if (!this.method_18410() || this.method_18407(this.method_24515())) {
            return;
        }

        net.minecraft.class_2338 home = this.method_18412();
        this.method_5980(null);
        this.method_5942().method_6337(home.method_10263() + 0.5, home.method_10264(), home.method_10260() + 0.5, 1.25);
        if (this.field_6012 % 20 == 0) {
            tryBreakReturnObstacle(home);
        }
    }

    private void tryBreakReturnObstacle(net.minecraft.class_2338 home) {
        // Only one block may be broken and awaiting repair at a time.
        if (this.pendingRepairPos != null) {
            return;
        }

        // sx and sz are each -1, 0 or 1, pointing one block toward home. For example, home x=100
        // with the hunter at x=90 gives sx=1. If both are non-zero the diagonal block is checked,
        // and standing in the home column returns.
        int sx = Integer.compare(home.method_10263(), this.method_24515().method_10263());
        int sz = Integer.compare(home.method_10260(), this.method_24515().method_10260());
        if (sx == 0 && sz == 0) {
            return;
        }

        net.minecraft.class_2338 check = this.method_24515().method_10069(sx, 0, sz);
        // Checks the block at foot level first, then the one above, and breaks only the first that
        // matches one of the three tags. Its state is recorded and the repair is due 80 ticks
        // later.
        for (int dy = 0; dy <= 1; dy++) {
            net.minecraft.class_2338 pos = check.method_10086(dy);
            net.minecraft.class_2680 state = this.method_73183().method_8320(pos);
            if (isHunterBaseBreakable(state)) {
                this.pendingRepairPos = pos.method_10062();
                this.pendingRepairState = state;
                this.pendingRepairTick = this.field_6012 + 80;
                this.method_73183().method_8651(pos, false, this);
                return;
            }
        }
    }

    private boolean isHunterBaseBreakable(net.minecraft.class_2680 state) {
        return state.method_26164(net.minecraft.class_3481.field_17619)
                || state.method_26164(net.minecraft.class_3481.field_15471)
                || state.method_26164(net.minecraft.class_3481.field_15475);
    }

    private void repairBaseBlockIfReady() {
        // Waits for the due tick and for the hunter to be back inside its area. While it waits,
        // the pending fields stay set and no other block is broken.
        if (this.pendingRepairPos == null || this.pendingRepairState == null || this.field_6012 < this.pendingRepairTick) {
            return;
        }
        if (!this.method_18407(this.method_24515())) {
            return;
        }
        // Puts the old state back only when method_22347 holds for the position. The pending
        // fields are then cleared either way, so a repair that was skipped is never retried.
        if (this.method_73183().method_22347(this.pendingRepairPos)) {
            this.method_73183().method_8652(this.pendingRepairPos, this.pendingRepairState, 3);
        }
        this.pendingRepairPos = null;
        this.pendingRepairState = null;
        this.pendingRepairTick = 0;
    }
    
    /**
     * The weapon slot gets 0.04 through method_5946, and five other slots get 0. The field_6171
     * slot is then emptied.
     */
    private void setupEquipment(net.minecraft.class_5819 random) {
        net.minecraft.class_1799 weaponStack = createWeaponStack(random);
        this.method_5673(net.minecraft.class_1304.field_6173, weaponStack);
        this.method_5946(net.minecraft.class_1304.field_6173, 0.04F);
        
        this.method_5946(net.minecraft.class_1304.field_6171, 0.0F);
        this.method_5946(net.minecraft.class_1304.field_6169, 0.0F);
        this.method_5946(net.minecraft.class_1304.field_6174, 0.0F);
        this.method_5946(net.minecraft.class_1304.field_6172, 0.0F);
        this.method_5946(net.minecraft.class_1304.field_6166, 0.0F);
        
        this.method_5673(net.minecraft.class_1304.field_6171, net.minecraft.class_1799.field_8037);
    }
    
    private net.minecraft.class_1799 createWeaponStack(net.minecraft.class_5819 random) {
        // Melee picks one of six weapons evenly, with the default arm covering roll 5. Ranged
        // picks bow or crossbow 50/50, and any other type gets the single potion-thrower item.
        int type = getHunterType();
        net.minecraft.class_1792 weapon;
        if (type == 0) {
            int roll = random.method_43048(6);
            weapon = switch (roll) {
                case 0 -> ModItems.SILVER_SWORD;
                case 1 -> ModItems.SILVER_AXE;
                case 2 -> net.minecraft.class_1802.field_8371;
                case 3 -> net.minecraft.class_1802.field_8475;
                case 4 -> net.minecraft.class_1802.field_8528;
                default -> net.minecraft.class_1802.field_8062;
            };
        } else if (type == 1) {
            weapon = random.method_43056() ? net.minecraft.class_1802.field_8102 : net.minecraft.class_1802.field_8399;
        } else {
            weapon = net.minecraft.class_1802.field_8436;
        }
        net.minecraft.class_1799 stack = new net.minecraft.class_1799(weapon);
        // Damageable weapons are left with 1 to 20 uses. For example, a maximum of 250 with a roll
        // of 4 gives damage 245, leaving 5.
        if (stack.method_7963()) {
            int maxDamage = stack.method_7936();
            int damage = maxDamage - (1 + random.method_43048(20));
            stack.method_7974(Math.min(damage, maxDamage - 1));
        }
        return stack;
    }
    
    /**
     * Does nothing off a class_3218 level or without a bow or crossbow in hand. distanceFactor
     * becomes the arrow's launch velocity (3.25 at every call here). Resetting rangedIdleTicks
     * makes the 60-tick idle limit count from the last shot.
     */
    public void performRangedAttack(net.minecraft.class_1309 target, float distanceFactor) {
        if (this.method_73183() instanceof net.minecraft.class_3218 serverLevel) {
            net.minecraft.class_1799 weaponStack = this.method_6047();
            if (weaponStack.method_7960()
                    || !(weaponStack.method_31574(net.minecraft.class_1802.field_8102)
                    || weaponStack.method_31574(net.minecraft.class_1802.field_8399))) {
                return;
            }
            this.method_6104(net.minecraft.class_1268.field_5808);
            fireArrowAtTarget(serverLevel, target, weaponStack, distanceFactor);
            this.rangedIdleTicks = 0;
        }
    }
    
    private void handleCombat() {
        net.minecraft.class_1309 target = this.method_5968();
        // With no living target, all ranged and crossbow state is cleared.
        if (target == null || !target.method_5805()) {
            resetRangedState();
            return;
        }

        // Potion throwers act only with line of sight. They shove when within 3 blocks (9 squared)
        // every 200 ticks and throw when between 2 and 12 blocks (4 to 144 squared). At 5 blocks
        // (25) a throw happens once the cooldown is ready. An empty potion stack means no throw
        // and no cooldown, so it tries again next tick.
        if (getHunterType() == 2) {
            if (!this.method_5985().method_6369(target)) return;
            this.method_5988().method_6226(target, 30F, 30F);

            double distSqr = this.method_5858(target);
            if (distSqr <= 9.0 && this.shoveCooldown <= 0) {
                this.performShove(target);
                this.shoveCooldown = 200; // 10 seconds
            }

            if (this.attackCooldown <= 0 && distSqr <= 144.0 && distSqr >= 4.0) {
                net.minecraft.class_1799 potionStack = getPotionToThrow(target);
                if (!potionStack.method_7960()) {
                    throwPotionAtTarget(target, potionStack);
                    this.attackCooldown = 50; // 2.5s
                }
            }
            return;
        }

        // While the cooldown runs, the idle counter is not advanced either. Melee hunters pass
        // through here only to reset the ranged state; their attacks come from
        // HunterMeleeAttackGoal.
        if (this.attackCooldown > 0) return;

        net.minecraft.class_1799 weaponStack = this.method_6047();
        if (weaponStack.method_7960()) {
            resetRangedState();
            return;
        }

        double distanceSqr = this.method_5858(target);
        boolean rangedWeapon = weaponStack.method_31574(net.minecraft.class_1802.field_8102)
                || weaponStack.method_31574(net.minecraft.class_1802.field_8399);
        boolean canSee = this.method_5985().method_6369(target);
        boolean usingCrossbow = weaponStack.method_31574(net.minecraft.class_1802.field_8399);

        if (rangedWeapon) {
            // The counter also rises while the target is out of sight. After 60 such ticks the
            // draw stops, any loaded crossbow is emptied, and drawing restarts on a later tick.
            if (this.rangedIdleTicks >= 60) {
                this.method_6021();
                if (crossbowCharged) {
                    setCrossbowCharged(false);
                }
                this.rangedIdleTicks = 0;
                return;
            }
            this.rangedIdleTicks++;
        } else {
            this.rangedIdleTicks = 0;
        }

        // A ranged hunter within 1 block (1 squared) pushes the target back and strikes it
        // directly. The damage is its field_23721 attribute, the 4–6 rolled value. This starts a
        // 20-tick cooldown and drops any draw.
        if (rangedWeapon && distanceSqr <= 1.0) {
            applyCloseRangePushback(target);
            this.method_6104(net.minecraft.class_1268.field_5808);
            target.method_64419(target.method_48923().method_48812(this), (float) this.method_45325(net.minecraft.class_5134.field_23721));
            this.attackCooldown = 20;
            this.method_6021();
            resetRangedState();
            return;
        }

        if (!rangedWeapon) {
            resetRangedState();
            return;
        }

        // Without sight it neither strafes nor fires, but a partial draw is kept.
        if (!canSee) {
            return;
        }

        this.updateRangedMovement(target, distanceSqr);

        // A charged crossbow fires after a short delay; otherwise keep drawing the weapon
        if (usingCrossbow && crossbowCharged) {
            if (crossbowChargeTicks > 0) {
                crossbowChargeTicks--;
                if (crossbowChargeTicks <= 0) {
                    this.performRangedAttack(target, 3.25f);
                    this.setCrossbowCharged(false);
                    this.method_6021();
                    this.attackCooldown = 14;
                }
                return;
            }
        } else {
            // Starts drawing when the hunter is not already using its item, then checks the draw
            // on later ticks.
            if (!this.method_6115()) {
                this.method_6019(net.minecraft.class_1268.field_5808);
                return;
            }

            if (weaponStack.method_31574(net.minecraft.class_1802.field_8102)) {
                // The bow fires after 32 ticks of draw when the power from class_1753.method_7722
                // exceeds 0.1. It then takes a 12-tick cooldown.
                int charge = this.method_6048();
                if (charge >= 32) {
                    float power = net.minecraft.class_1753.method_7722(charge);
                    if (power > 0.1f) {
                        this.performRangedAttack(target, 3.25f);
                        this.method_6021();
                        this.attackCooldown = 12;
                    }
                }
            } else if (weaponStack.method_31574(net.minecraft.class_1802.field_8399)) {
                int charge = this.method_6048();
                // Once drawn for 20 ticks, the crossbow is marked charged, drawing stops and the
                // 10-tick release countdown starts.
                if (!crossbowCharged && charge >= 20) {
                    setCrossbowCharged(true);
                    this.method_6021();
                    crossbowChargeTicks = 10;
                } else if (crossbowCharged && crossbowChargeTicks <= 0) {
                    this.performRangedAttack(target, 3.25f);
                    this.setCrossbowCharged(false);
                    this.method_6021();
                    this.attackCooldown = 14;
                }
            }
        }
    }

    private net.minecraft.class_1799 getPotionToThrow(net.minecraft.class_1309 target) {
        // Players are judged by their WerewolfAccess flags, and werewolf wins if both are set.
        // Mobs are judged by class. A werewolf gets one of two potions 50/50 and a vampire gets
        // garlic. Anything else returns the empty stack, which handleCombat reads as no throw.
        boolean isWerewolf = false;
        boolean isVampire = false;
        if (target instanceof net.minecraft.class_1657) {
            if (target instanceof WerewolfAccess access) {
                isWerewolf = access.modid$isWerewolfInfected();
                isVampire = access.modid$isVampireInfected();
            }
        } else if (target instanceof WerewolfEntity) {
            isWerewolf = true;
        } else if (target instanceof com.example.werewolf.entity.VampireEntity) {
            isVampire = true;
        }

        if (isWerewolf) {
            return this.method_59922().method_43056() 
                   ? new net.minecraft.class_1799(com.example.werewolf.item.ModItems.WOLFSBANE_SPLASH_POTION)
                   : new net.minecraft.class_1799(com.example.werewolf.item.ModItems.ACONITE_SPLASH_POTION);
        } else if (isVampire) {
            return new net.minecraft.class_1799(com.example.werewolf.item.ModItems.GARLIC_SPLASH_POTION);
        }
        return net.minecraft.class_1799.field_8037;
    }

    private void throwPotionAtTarget(net.minecraft.class_1309 target, net.minecraft.class_1799 potionStack) {
        if (this.method_73183() instanceof net.minecraft.class_3218 serverLevel) {
            this.method_6104(net.minecraft.class_1268.field_5808);
            // Aims from the hunter's feet at a third of the target's height, minus 1. Then 20% of
            // the horizontal distance is added to the vertical part for an arc; a target 10 blocks
            // away gets +2.0. method_7485 receives 0.75 and 8.0 as its last two values. Sound
            // pitch is 0.4 over 0.8 to 1.2, so between about 0.33 and 0.5.
            double dx = target.method_23317() - this.method_23317();
            double dy = target.method_23323(0.3333333333333333) - 1.0F - this.method_23318();
            double dz = target.method_23321() - this.method_23321();
            double dist = Math.sqrt(dx * dx + dz * dz);

            net.minecraft.class_10691 thrownPotion = new net.minecraft.class_10691(serverLevel, this, potionStack);
            thrownPotion.method_16940(potionStack);
            thrownPotion.method_7485(dx, dy + dist * 0.2D, dz, 0.75F, 8.0F);
            serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    net.minecraft.class_3417.field_14910, net.minecraft.class_3419.field_15251, 0.5F,
                    0.4F / (this.method_59922().method_43057() * 0.4F + 0.8F));
            serverLevel.method_8649(thrownPotion);
        }
    }

    private void performShove(net.minecraft.class_1309 target) {
        if (this.method_73183() instanceof net.minecraft.class_3218 serverLevel) {
            // The push runs from the hunter to the target, flattened, normalised, scaled to 6 and
            // raised by 0.25. When the two nearly coincide (squared length under 0.001), the
            // hunter's method_5720 vector is used instead.
            net.minecraft.class_243 push = target.method_73189().method_1020(this.method_73189());
            if (push.method_1027() < 0.001) {
                push = this.method_5720();
            }
            target.method_45319(
                    new net.minecraft.class_243(push.field_1352, 0.0D, push.field_1350)
                            .method_1029()
                            .method_1021(6.0)
                            .method_1031(0.0, 0.25, 0.0)
            );
            target.field_6037 = true;
            // True damage is 10% of the target's method_6063; a value of 20 gives 2. A 0.75 slow
            // follows for 60 ticks from the level's current time.
            com.example.werewolf.WerewolfCombat.applyTrueDamage(serverLevel, target, target.method_6063() * 0.10F, this);
            long now = this.method_73183().method_75260();
            com.example.werewolf.WerewolfNetworking.setCustomSlow(
                    target,
                    now + 60L,
                    0.75F,
                    com.example.werewolf.WerewolfNetworking.MOD_ACTION_SUPPRESS_SLOW
            );
        }
    }

    private void updateRangedMovement(net.minecraft.class_1309 target, double distanceSqr) {
        this.method_5988().method_6226(target, 30F, 30F);

        // Beyond 12 blocks (144 squared) it paths toward the target at 1.15 and resets the strafe
        // timer. Inside that range it stops pathing and backs away while strafing sideways.
        if (distanceSqr > 144.0) {
            this.method_5942().method_6335(target, 1.15);
            this.rangedStrafeTicks = 0;
            return;
        }

        this.method_5942().method_6340();
        // The counter is decremented after the comparison, so a fresh 0 flips at once. After that
        // the side flips every 12 to 19 ticks.
        if (this.rangedStrafeTicks-- <= 0) {
            this.rangedStrafeTicks = 12 + this.method_59922().method_43048(8);
            this.rangedStrafeLeft = !this.rangedStrafeLeft;
        }

        float sideways = this.rangedStrafeLeft ? 0.38F : -0.38F;
        this.method_5962().method_6243(-0.3F, sideways);
    }

    private void resetRangedState() {
        // Also empties a loaded crossbow, so no charged state outlives the target.
        this.rangedStrafeTicks = 0;
        this.rangedStrafeLeft = false;
        this.crossbowChargeTicks = 0;
        this.rangedIdleTicks = 0;
        if (crossbowCharged) {
            setCrossbowCharged(false);
        }
    }

    private void setCrossbowCharged(boolean charged) {
        // Without a crossbow in hand, only the fields are cleared. Otherwise field_49649 on the
        // held stack gets one arrow when charged, or field_49298 when not, and the stack is put
        // back in the main hand.
        net.minecraft.class_1799 weaponStack = this.method_6047();
        if (!weaponStack.method_31574(net.minecraft.class_1802.field_8399)) {
            this.crossbowCharged = false;
            this.crossbowChargeTicks = 0;
            return;
        }

        if (charged) {
            weaponStack.method_57379(
                    net.minecraft.class_9334.field_49649,
                    net.minecraft.class_9278.method_57439(new net.minecraft.class_1799(net.minecraft.class_1802.field_8107))
            );
        } else {
            weaponStack.method_57379(net.minecraft.class_9334.field_49649, net.minecraft.class_9278.field_49298);
        }
        this.method_5673(net.minecraft.class_1304.field_6173, weaponStack);

        this.crossbowCharged = charged;
        if (!charged) {
            this.crossbowChargeTicks = 0;
        }
    }

    private void applyCloseRangePushback(net.minecraft.class_1309 target) {
        // Uses the horizontal offset only. When the two are within 0.0001, the unit x axis stands
        // in to avoid dividing by zero. method_6005 gets strength 1.25 and the negated unit
        // direction.
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 0.0001) {
            dx = 1.0;
            dz = 0.0;
            len = 1.0;
        }
        target.method_6005(1.25, -dx / len, -dz / len);
    }

    private void fireArrowAtTarget(net.minecraft.class_3218 level, net.minecraft.class_1309 target, net.minecraft.class_1799 weaponStack, float velocity) {
        net.minecraft.class_1799 arrowStack = new net.minecraft.class_1799(net.minecraft.class_1802.field_8107);
        // Creation through class_1675.method_18813 may return null, and then nothing is fired.
        net.minecraft.class_1665 arrow = net.minecraft.class_1675.method_18813(this, arrowStack, 1f, weaponStack);
        if (arrow == null) return;

        // Leaves from 72% of the hunter's height and aims in a straight line at 55% of the
        // target's height, with zero spread and no correction for drop. method_7438 receives 6.0
        // plus up to 2.0.
        net.minecraft.class_243 from = this.method_73189().method_1031(0.0, this.method_17682() * 0.72, 0.0);
        net.minecraft.class_243 to = target.method_73189().method_1031(0.0, target.method_17682() * 0.55, 0.0);
        net.minecraft.class_243 delta = to.method_1020(from);

        arrow.method_5814(from.field_1352, from.field_1351, from.field_1350);
        arrow.method_7438(6.0 + this.method_59922().method_43058() * 2.0);
        arrow.method_7439(false);
        arrow.method_5780(HUNTER_ARROW_TAG);
        if (weaponStack.method_31574(net.minecraft.class_1802.field_8399)) {
            arrow.method_5780("mythic_moon_hunter_crossbow_arrow");
        } else {
            arrow.method_5780("mythic_moon_hunter_bow_arrow");
        }
        arrow.method_7485(delta.field_1352, delta.field_1351, delta.field_1350, velocity, 0.0f);
        level.method_8649(arrow);
    }

    @Override
    protected void method_6099(net.minecraft.class_3218 level, net.minecraft.class_1282 source, boolean causedByPlayer) {
        super.method_6099(level, source, causedByPlayer);
        net.minecraft.class_1799 weapon = this.method_6047();
        // Two separate rolls: a 4% chance to drop one of the held weapon, and, when that weapon is
        // a bow or crossbow, a 10% chance to drop 1 to 3 arrows.
        if (!weapon.method_7960() && this.method_59922().method_43057() < 0.04F) {
            this.method_5775(level, weapon.method_46651(1));
        }
        if ((weapon.method_31574(net.minecraft.class_1802.field_8102) || weapon.method_31574(net.minecraft.class_1802.field_8399))
                && this.method_59922().method_43057() < 0.1F) {
            int arrows = 1 + this.method_59922().method_43048(3);
            this.method_5775(level, new net.minecraft.class_1799(net.minecraft.class_1802.field_8107, arrows));
        }
    }
    
    private void checkForWerewolves() {
        // Runs every server tick over a box widened by 32. A player counts as transformed when
        // WerewolfUtil reports werewolf activity for the player's level and the player is outside
        // the Nether and End, or is in quad mode.
        net.minecraft.class_238 searchBox = this.method_5829().method_1014(32.0);
        for (net.minecraft.class_1657 player : this.method_73183().method_18467(net.minecraft.class_1657.class, searchBox)) {
            if (player instanceof com.example.werewolf.WerewolfAccess access && access.modid$isWerewolfInfected()) {
                boolean isTransformed = com.example.werewolf.WerewolfUtil.isWerewolfActive(player.method_73183()) && 
                                      (!com.example.werewolf.WerewolfUtil.isInNetherOrEnd(player.method_73183()) || access.modid$isWerewolfQuadMode());
                
                if (isTransformed) {
                    this.knownWerewolves.add(player.method_5667());
                }
            }
        }
    }
    
    public boolean isKnownWerewolf(UUID playerId) {
        return this.knownWerewolves.contains(playerId);
    }
    
    /**
     * Stores the set as a count plus keys Werewolf_0 to Werewolf_(n-1); method_5749
     * depends on this naming. Set order is not preserved.
     */
    protected void method_5652(net.minecraft.class_11372 compound) {
        super.method_5652(compound);
        compound.method_71465("KnownWerewolfCount", this.knownWerewolves.size());
        int index = 0;
        for (UUID uuid : this.knownWerewolves) {
            compound.putString("Werewolf_" + index++, uuid.toString());
        }
        // The flag and role are stored so method_5749 can stop a reroll on load.
        compound.method_71472("Initialized", this.isInitialized);
        compound.method_71465("HunterType", getHunterType());
    }
    
    protected void method_5749(net.minecraft.class_11368 compound) {
        super.method_5749(compound);
        // A missing count reads as 0. Empty keys are skipped and malformed UUIDs are silently
        // dropped. Entries are added to the existing set rather than replacing it.
        int count = compound.method_71424("KnownWerewolfCount", 0);
        for (int i = 0; i < count; i++) {
            String uuidStr = compound.getStringOr("Werewolf_" + i, "");
            if (!uuidStr.isEmpty()) {
                try {
                    this.knownWerewolves.add(UUID.fromString(uuidStr));
                } catch (IllegalArgumentException ignored) {}
            }
        }
        this.isInitialized = compound.method_71433("Initialized", false);
        // A missing role reads as 0. If Initialized was false, the first tick rolls a new role
        // anyway.
        setHunterType(compound.method_71424("HunterType", 0));
    }
    
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation HIT_ANIMATION = RawAnimation.begin().thenPlay("hit");
    private static final RawAnimation CROUCH_ANIMATION = RawAnimation.begin().thenLoop("crouch");
    
    @Override
    public void registerControllers(software.bernie.geckolib.animatable.manager.AnimatableManager.ControllerRegistrar controllers) {
        // Attack controller that only plays the triggered hit animation
        software.bernie.geckolib.animation.AnimationController<WerewolfHunterEntity> attackController =
            new software.bernie.geckolib.animation.AnimationController<>("attackController", 0, (state) -> PlayState.STOP);
        attackController.triggerableAnim("hit", HIT_ANIMATION);
        controllers.add(attackController);
    }
    
    @Override
    public boolean method_6121(net.minecraft.class_3218 level, net.minecraft.class_1297 target) {
        triggerAnim("attackController", "hit");
        
        return super.method_6121(level, target);
    }
    
    @Override
    public software.bernie.geckolib.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    @Override
    public void method_5980(@org.jetbrains.annotations.Nullable net.minecraft.class_1309 target) {
        if (target != null && this.method_18410() && !this.method_18407(this.method_24515())) {
            super.method_5980(null);
            return;
        }
        super.method_5980(target);
    }

    @Override
    public net.minecraft.class_1315 method_5943(net.minecraft.class_5425 level, net.minecraft.class_1266 difficulty, net.minecraft.class_3730 spawnType, @org.jetbrains.annotations.Nullable net.minecraft.class_1315 spawnGroupData) {
        spawnGroupData = super.method_5943(level, difficulty, spawnType, spawnGroupData);
        if (spawnType == net.minecraft.class_3730.field_16461) {
            this.method_5971();
        }
        return spawnGroupData;
    }

    private static class WerewolfHunterTargetGoal<T extends net.minecraft.class_1309> extends net.minecraft.class_1400<T> {
        public WerewolfHunterTargetGoal(WerewolfHunterEntity hunter, Class<T> targetClass, boolean checkSight) {
            super(hunter, targetClass, checkSight);
        }
    }

    private static class VampirePlayerTargetGoal extends net.minecraft.class_1400<net.minecraft.class_1657> {
        /**
         * The predicate filters candidates when the goal picks one. method_6264 and method_6266
         * check field_6644 again, so a player who is no longer vampire-infected stops being
         * pursued.
         */
        public VampirePlayerTargetGoal(WerewolfHunterEntity hunter) {
            super(hunter, net.minecraft.class_1657.class, true,
                    (candidate, level) -> candidate instanceof com.example.werewolf.WerewolfAccess access
                            && access.modid$isVampireInfected());
        }

        @Override
        public boolean method_6264() {
            return super.method_6264() && this.field_6644 instanceof net.minecraft.class_1657 && this.field_6644 instanceof com.example.werewolf.WerewolfAccess access
                    && access.modid$isVampireInfected();
        }

        @Override
        public boolean method_6266() {
            return super.method_6266() && this.field_6644 instanceof net.minecraft.class_1657 && this.field_6644 instanceof com.example.werewolf.WerewolfAccess access
                    && access.modid$isVampireInfected();
        }
    }

    private static class WerewolfPlayerTargetGoal extends net.minecraft.class_1405 {
        /**
         * Picks the nearest qualifying player within 48 blocks by squared distance. A player
         * qualifies when method_5805 holds and method_68878 and method_7325 do not, and the player
         * is either remembered or reports werewolf infection. method_6266 checks the same rules
         * again each time it runs.
         */
        private final WerewolfHunterEntity hunter;
        private net.minecraft.class_1657 targetPlayer;

        public WerewolfPlayerTargetGoal(WerewolfHunterEntity hunter) {
            super(hunter, true);
            this.hunter = hunter;
        }

        @Override
        public boolean method_6264() {
            this.targetPlayer = this.findTarget();
            return this.targetPlayer != null;
        }

        @Override
        public boolean method_6266() {
            if (this.targetPlayer != null && this.targetPlayer.method_5805() && !this.targetPlayer.method_68878() && !this.targetPlayer.method_7325()) {
                if (this.hunter.isKnownWerewolf(this.targetPlayer.method_5667())) {
                    return true;
                }
                if (this.targetPlayer instanceof com.example.werewolf.WerewolfAccess access && access.modid$isWerewolfInfected()) {
                    return true;
                }
            }
            return false;
        }

        private net.minecraft.class_1657 findTarget() {
            net.minecraft.class_238 searchBox = this.hunter.method_5829().method_1014(48.0);
            java.util.List<net.minecraft.class_1657> players = this.hunter.method_73183().method_18467(net.minecraft.class_1657.class, searchBox);
            net.minecraft.class_1657 bestTarget = null;
            double bestDistance = Double.MAX_VALUE;
            for (net.minecraft.class_1657 player : players) {
                if (player.method_5805() && !player.method_68878() && !player.method_7325()) {
                    boolean shouldTarget = false;
                    if (this.hunter.isKnownWerewolf(player.method_5667())) {
                        shouldTarget = true;
                    } else if (player instanceof com.example.werewolf.WerewolfAccess access && access.modid$isWerewolfInfected()) {
                        shouldTarget = true;
                    }
                    if (shouldTarget) {
                        double dist = this.hunter.method_5858(player);
                        if (dist < bestDistance) {
                            bestDistance = dist;
                            bestTarget = player;
                        }
                    }
                }
            }
            return bestTarget;
        }

        @Override
        public void method_6269() {
            this.hunter.method_5980(this.targetPlayer);
            super.method_6269();
        }

        @Override
        public void method_6270() {
            // Clears the hunter's target only if it is still this goal's player, so a target
            // chosen by another goal is kept.
            if (this.hunter.method_5968() == this.targetPlayer) {
                this.hunter.method_5980(null);
            }
            this.targetPlayer = null;
            super.method_6270();
        }
    }

    private static class HunterMeleeAttackGoal extends net.minecraft.class_1366 {
        /**
         * Chases at speed 1.25 and runs only for type 0. A role change ends the goal on its next
         * continue check.
         */
        private final WerewolfHunterEntity hunter;

        public HunterMeleeAttackGoal(WerewolfHunterEntity hunter) {
            super(hunter, 1.25, false);
            this.hunter = hunter;
        }

        @Override
        public boolean method_6264() {
            return this.hunter.getHunterType() == 0 && super.method_6264();
        }

        @Override
        public boolean method_6266() {
            return this.hunter.getHunterType() == 0 && super.method_6266();
        }
    }

    private static class PotionThrowerFleeGoal extends net.minecraft.class_1338<net.minecraft.class_1309> {
        /**
         * Flees at speeds 1.3 and 1.6, only from the hunter's current target, within 8 blocks. It
         * starts only for type 2 and only against a living werewolf or vampire closer than 8
         * blocks (64 squared). field_6390 is set to that target before super decides.
         */
        private final WerewolfHunterEntity hunter;

        public PotionThrowerFleeGoal(WerewolfHunterEntity hunter) {
            super(hunter, net.minecraft.class_1309.class, 8.0F, 1.3, 1.6, entity -> entity == hunter.method_5968());
            this.hunter = hunter;
        }

        @Override
        public boolean method_6264() {
            if (this.hunter.getHunterType() != 2) return false;
            
            net.minecraft.class_1309 target = this.hunter.method_5968();
            if (target != null && target.method_5805()) {
                boolean isTargetWerewolfOrVampire = false;
                if (target instanceof net.minecraft.class_1657) {
                    if (target instanceof com.example.werewolf.WerewolfAccess access) {
                        isTargetWerewolfOrVampire = access.modid$isWerewolfInfected() || access.modid$isVampireInfected();
                    }
                } else if (target instanceof com.example.werewolf.entity.WerewolfEntity || target instanceof com.example.werewolf.entity.VampireEntity) {
                    isTargetWerewolfOrVampire = true;
                }

                if (isTargetWerewolfOrVampire) {
                    if (this.hunter.method_5858(target) < 64.0) {
                        this.field_6390 = target;
                        return super.method_6264();
                    }
                }
            }
            return false;
        }

        @Override
        public boolean method_6266() {
            return this.hunter.getHunterType() == 2 && super.method_6266();
        }
    }
}
