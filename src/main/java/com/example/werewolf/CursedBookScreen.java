/*
 * Shows a client-side lore book with clickable category tabs, topic tabs for the chosen category
 * and a panel of wrapped text for the chosen topic. Two fields hold the selection; every button
 * click changes them and rebuilds all widgets through refreshButtons, so the disabled button
 * always marks the current choice. Each frame, method_25394 draws the framed page, headings and
 * panel, then renderContent picks the topic's text from getLoreText, wraps it with wrapText to the
 * panel width and draws it, and finally the widgets go on top. The layout uses fixed pixel offsets
 * measured from the screen's width and height.
 */
package com.example.werewolf;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class CursedBookScreen extends class_437 {

    /**
     * Top-level tabs in declaration order; each constant's name field is the label on its button
     * and the first half of the subtitle.
     */
    @Environment(EnvType.CLIENT)
    private enum Category {
        FACTIONS("Factions"),
        MOBS("Mobs"),
        ITEMS("Items");

        final String name;
        Category(String name) {
            this.name = name;
        }
    }

    /**
     * Topics, grouped three, three and four under the categories; the grouping is kept only in
     * refreshButtons, not in the enum itself.
     */
    @Environment(EnvType.CLIENT)
    private enum SubCategory {
        WEREWOLVES("Werewolves"),
        VAMPIRES("Vampires"),
        HUNTERS("Hunters"),
        WEREWOLF_MOB("Werewolf Mob"),
        VAMPIRE_MOB("Vampire Mob"),
        HUNTER_MOB("Hunter Mob"),
        SILVER_GEAR("Silver Gear"),
        HERBS_CROPS("Herbs & Crops"),
        POTIONS_BOMBS("Potions/Bombs"),
        RITUALS_CURING("Rituals/Curing");

        final String name;
        SubCategory(String name) {
            this.name = name;
        }
    }

    /**
     * These two fields are the whole selection state; refreshButtons, method_25394 and getLoreText
     * read them, and the lore shown depends only on currentSubCategory.
     */
    private Category currentCategory = Category.FACTIONS;
    private SubCategory currentSubCategory = SubCategory.WEREWOLVES;

    /**
     * Filled alongside the screen's own widget registration and cleared on every rebuild; nothing
     * else in this class reads them.
     */
    private final List<class_4185> categoryButtons = new ArrayList<>();
    private final List<class_4185> subCategoryButtons = new ArrayList<>();

    public CursedBookScreen() {
        super(class_2561.method_43470("Cursed Book"));
    }

    /**
     * Builds widgets from the current selection fields instead of resetting them, so a repeated
     * init keeps the chosen category and topic.
     */
    @Override
    protected void method_25426() {
        refreshButtons();
    }

    /**
     * Rebuilds every widget from scratch: method_37067 drops the previous buttons first, otherwise
     * each click would stack duplicates. Button callbacks change the selection and call back into
     * this method, so the layout always reflects the latest click.
     */
    private void refreshButtons() {
        this.method_37067();
        categoryButtons.clear();
        subCategoryButtons.clear();

        // main categories tab side panel
        int startX = 20;
        int startY = 40;
        int btnWidth = 80;

        // Category buttons stack at x 20, 80 wide and 20 tall, 25 pixels apart: y 40, 65 and 90
        // for the three categories.
        for (int i = 0; i < Category.values().length; i++) {
            // A per-iteration final copy, so each button's callback keeps its own category.
            final Category cat = Category.values()[i];
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(cat.name), button -> {
                    // Switching category also resets the topic to the first entry of that
                    // category's group; these defaults must match the subs arrays below, or no
                    // topic button would show as selected and the lore would come from another
                    // category.
                    this.currentCategory = cat;
                    // default submenu select
                    if (cat == Category.FACTIONS) currentSubCategory = SubCategory.WEREWOLVES;
                    else if (cat == Category.MOBS) currentSubCategory = SubCategory.WEREWOLF_MOB;
                    else currentSubCategory = SubCategory.SILVER_GEAR;
                    refreshButtons();
                })
                .method_46434(startX, startY + i * 25, btnWidth, 20)
                .method_46431();
            // The selected category's button is inactive, which marks it and makes clicking it
            // again do nothing.
            btn.field_22763 = this.currentCategory != cat;
            this.method_37063(btn);
            categoryButtons.add(btn);
        }

        // sub categories tab side panel
        int subStartY = 40;
        int subX = 110;
        SubCategory[] subs;
        // Any category other than FACTIONS and MOBS falls to the last branch and gets the four
        // item topics, placed at y 40, 65, 90 and 115.
        if (currentCategory == Category.FACTIONS) {
            subs = new SubCategory[]{SubCategory.WEREWOLVES, SubCategory.VAMPIRES, SubCategory.HUNTERS};
        } else if (currentCategory == Category.MOBS) {
            subs = new SubCategory[]{SubCategory.WEREWOLF_MOB, SubCategory.VAMPIRE_MOB, SubCategory.HUNTER_MOB};
        } else {
            subs = new SubCategory[]{SubCategory.SILVER_GEAR, SubCategory.HERBS_CROPS, SubCategory.POTIONS_BOMBS, SubCategory.RITUALS_CURING};
        }

        for (int i = 0; i < subs.length; i++) {
            final SubCategory sub = subs[i];
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(sub.name), button -> {
                    this.currentSubCategory = sub;
                    refreshButtons();
                })
                .method_46434(subX, subStartY + i * 25, btnWidth, 20)
                .method_46431();
            // Same marking rule for topics: only the selected one is inactive.
            btn.field_22763 = this.currentSubCategory != sub;
            this.method_37063(btn);
            subCategoryButtons.add(btn);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Calls the overridden empty background method, so nothing but the drawing below appears
        // behind the book.
        this.method_25420(context, mouseX, mouseY, delta);

        // 1. Draw book page background
        int bookStartX = 10;
        int bookStartY = 10;
        // The page is inset 10 pixels from every screen edge; the four 2-pixel strips below draw
        // its border inside that area.
        int bookEndX = this.field_22789 - 10;
        int bookEndY = this.field_22790 - 10;
        
        // Main page color (dark)
        context.method_25294(bookStartX, bookStartY, bookEndX, bookEndY, 0xEE0D0D0D);
        context.method_25294(bookStartX, bookStartY, bookEndX, bookStartY + 2, 0xFF8B0000); // top edge
        context.method_25294(bookStartX, bookEndY - 2, bookEndX, bookEndY, 0xFF8B0000); // bottom edge
        context.method_25294(bookStartX, bookStartY, bookStartX + 2, bookEndY, 0xFF8B0000); // left edge
        context.method_25294(bookEndX - 2, bookStartY, bookEndX, bookEndY, 0xFF8B0000); // right edge

        // Header title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFE0C078);

        // Side titles
        context.method_25303(this.field_22793, "Categories", 20, 30, 0xFFAAAAAA);
        context.method_25303(this.field_22793, "Topics", 110, 30, 0xFFAAAAAA);

        // 2. Main Content Panel
        int contentX = 200;
        int contentY = 40;
        // Text wraps to the screen width minus 230 pixels; on a 427-pixel-wide screen that is 197
        // pixels starting at x 200.
        int contentWidth = this.field_22789 - contentX - 30;

        // The translucent panel starts 5 pixels up and left of the text origin and stops 20 pixels
        // short of the right and bottom screen edges.
        context.method_25294(contentX - 5, contentY - 5, this.field_22789 - 20, this.field_22790 - 20, 0x33FFFFFF); // Content panel background
        
        // Draw subtitle
        String title = currentCategory.name + " - " + currentSubCategory.name;
        // The subtitle sits 15 pixels above the text, at y 25, joining both selection labels.
        context.method_25303(this.field_22793, title, contentX, contentY - 15, 0xFFDDDDDD);

        // 3. Render lore contents
        renderContent(context, contentX, contentY, contentWidth);

        // Called last so the buttons are drawn over the page and panel.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws the wrapped lore top to bottom, 10 pixels per line, starting at the given origin.
     */
    private void renderContent(class_332 context, int x, int y, int maxWidth) {
        String text = getLoreText();
        List<String> lines = wrapText(text, maxWidth);

        int currentY = y;
        for (String line : lines) {
            context.method_25303(this.field_22793, line, x, currentY, 0xFFFFFFFF);
            currentY += 10;
            // The check runs after a line is drawn, so drawing stops once the next line would
            // start below height minus 30. With height 240, lines at y 40 through 210 are drawn,
            // 18 in all, and the rest is not shown; there is no scrolling.
            if (currentY > this.field_22790 - 30) break; // clipping
        }
    }

    /**
     * A switch expression over every SubCategory constant with no default, so adding a constant
     * without a case stops compilation. The newline after each heading puts it on its own line in
     * wrapText.
     */
    private String getLoreText() {
        return switch (currentSubCategory) {
            case WEREWOLVES -> "THE WEREWOLF CURSE:\n" +
                    "Ah, the curse of the wolf... a savage, primeval hunger that slumbers within the blood. " +
                    "If thou seekest this wild power, thou must find a wild werewolf in the deep, dark night. " +
                    "Let thy health be low, crouch in humility, and allow the beast to sink its teeth into thy flesh. " +
                    "Or, shouldst thou possess a Werewolf Tooth or sharp Claws, right-clicking them upon thyself may tempt the beast's blood\u2014a 15% chance for the tooth, and 8% for the claws. " +
                    "When the full moon rises high, the blood will burn, and thou shalt transform into a towering beast of claw and fang. " +
                    "Thy speed and strength will be unmatched, and thine eyes will pierce the pitch-black night. " +
                    "Level thy powers with the 'K' key to unlock ancestral gifts. " +
                    "But heed this warning: thou art bound by a strict predatory diet. " +
                    "A werewolf can stomach nothing but meats, hearts, and livers. " +
                    "All mortal herbs, breads, and crops will be blocked from thy lips. " +
                    "Furthermore, shouldst thou drink from a Blood Bottle, it shall offer thee little comfort\u2014averaging a mere 0.25 food points and 0.1 saturation per sip. " +
                    "Beware silver, for it will sear thy flesh like hot iron, and the purple blooms of Wolfsbane and Aconite will poison thy very soul. " +
                    "If thou wishest to return to thy mortal form, seek the Cleansing Altar: place an Aconite flower in the center, surround it with four Silver Blocks, and stand upon it as lightning strikes thy form...";
            case VAMPIRES -> "THE VAMPIRE PATH:\n" +
                    "Shadows and elegance, child... the lords of the night who walk in silence. " +
                    "To join their immortal ranks, thou must seek out a vampire in the dark, or consume a cold Vampire Fang. " +
                    "Yet, know that the transition is not instant. For exactly 3 minutes (3600 ticks), thy blood shall dwell in a state of lock-out. During this time, speed (+35%) and damage (+1) are thine, but thou shalt have no night vision, no extra health, and thy crosshair will not yet trace the fangs. " +
                    "Once the transition is complete, thy mortal food shall no longer sustain thee. Only the warm, crimson Blood Essence of thy prey will keep thy heart beating. " +
                    "Thou mayest shift and right-click with an empty hand upon beasts or men to drink of them. But shouldst thou hold an empty Glass Bottle in thy offhand, thy drinking will instead fill the bottle step-by-step through six stages of blood. Drinking from these bottles later will feed thee 10% of thy max saturation and 1 food point per stage. " +
                    "Vampires can also safely digest Hearts (12 food, 70% max saturation) and Livers (9 food, 45% max saturation) without any foul debuffs, but all other foods are barred from thy teeth. " +
                    "Thy blood hunger is deep, capping at 30 food points. " +
                    "Yet, the great burning sun is thy greatest foe; its rays will turn thee to ash in seconds. " +
                    "If thou art submerged in water, the deep water protects thee. With 5 or more blocks of water above thy head, thou shalt not heat up, and thy temperature will cool 3x faster. With 2 or less blocks of water above thy head, the sun still reaches thee, but at a 40% slower rate. " +
                    "Silver blades will pierce thy dark armor easily, and the humble Garlic block will wither thy strength and blind thy vision. " +
                    "If thou wishest to return to thy mortal form, interact with the Cleansing Altar while holding Salt in thy offhand...";
            case HUNTERS -> "THE HUNTER COVENANT:\n" +
                    "When the beasts roar in the dark, some choose to stand and fight\u2014the brave defenders of humanity. " +
                    "If thy heart is pure and thy hand steady, track down a Veteran Hunter and offer him Silver to join their ranks. " +
                    "As a Hunter, thou shalt wield the tools of the trade: Silver traps to bind the beasts, and Purge Shots to clean the land. " +
                    "Open thy skill book with the 'H' key to view thy path, rendered in a translucent brown screen so thou mayest keep watch on thy surroundings. " +
                    "But a Hunter's life is a heavy burden. If thou shouldst ever wish to leave this path and walk as a simple human once more, thy instincts must be purged. " +
                    "Feed upon the forbidden: hold a fresh Heart or Liver in thy offhand and consume Raw Human Meat to wash away the hunter's drive. " +
                    "Alternatively, drinking of the rare Vampire Blood Bottle has a 20% chance to purge thy coven status, and right-clicking a Werewolf Tooth or Claws has a 10% chance to cure thy hunter instincts...";
            case WEREWOLF_MOB -> "WEREWOLF MOB:\n" +
                    "In the ancient Taiga forests and the untamed Feral Wilderness, a howling wind brings dread. " +
                    "There, the wild werewolves hunt under the cover of night. They are aggressive, rapid, and will pounce upon any prey that crosses their path\u2014be it villager or foolish traveler. " +
                    "Shouldst thou slay them, their pelts and sharp claws are thine to take, to forge thy own path. Yet be cautious, for their strikes carry the beast's curse, which may seep into thy veins...";
            case VAMPIRE_MOB -> "VAMPIRE MOB:\n" +
                    "They hide in the shadows of the Plains, the Birch Forests, and the blood-soaked Crimson Grove. " +
                    "These bloodthirsty fiends seek only to bite and infect. The golden sun is their doom, burning them to ash if they dare walk in daylight. " +
                    "Slay them, and thou mayest find the precious Vampire Fangs. Moreover, shouldst thou hold an empty glass bottle in thy offhand as thou slayest a vampire, there is a 50% chance the bottle will fill with pure Vampire Blood...";
            case HUNTER_MOB -> "HUNTER MOB:\n" +
                    "Defenders of the innocent, they patrol the Forests and Taigas. Wielding heavy crossbows and deadly silver swords, they are neutral to simple townsfolk, but should a werewolf or vampire step into their sight, they will strike without mercy. " +
                    "Slay them to reclaim the silver ingots and bolts they carry. They are ever vigilant, protecting the villages from the horrors of the moon...";
            case SILVER_GEAR -> "SILVER WEAPONS & ARMOR:\n" +
                    "Deep within the cold stone of the earth, Silver Ore awaits the pickaxe. Smelt it in the furnace to forge gleaming Silver Ingots. " +
                    "Weapons forged of this pure metal will deal devastating, true damage to the beasts of the night\u2014both the wolf and the vampire. " +
                    "Wear the silver armor, and their sharp claws and fangs will struggle to pierce thy defense. It is the ultimate ward against the darkness...";
            case HERBS_CROPS -> "HERBS & CROPS:\n" +
                    "Listen closely to the secrets of the earth. The purple blooms of Wolfsbane and Aconite grow where the world remains wild\u2014in quiet forests and cold meadows. They carry a poison so potent that any werewolf standing near them will feel their blood boil, slowing their steps, weakening their strikes, and draining their life. " +
                    "And then there is Garlic, grown from simple bulbs. Placed upon the soil or held in thy hand, it acts as a holy ward, withering the strength of vampires and driving them away in burning pain...";
            case POTIONS_BOMBS -> "POTIONS & BOMBS:\n" +
                    "Alchemy, the art of warding the dark:\n" +
                    "- The Garlic Splash Potion: A pungent brew to throw at the undead. It burns their pale skin, slows their reflexes, and surrounds them in a blinding white fog.\n" +
                    "- The Wolfsbane Splash Potion: The essence of the poisonous purple flower. When shattered upon a werewolf, it instantly sets their beastly blood aflame.\n" +
                    "- The Garlic Bomb: A weapon of ultimate defense. When thrown, it releases a massive cloud of white, purifying vapor. Any vampire caught within will find their strength withered, their sight blinded by fog, and their dark claws made powerless...";
            case RITUALS_CURING -> "RITUALS & CURING:\n" +
                    "To cleanse the blood and reclaim thy humanity:\n" +
                    "- The Cleansing Altar: If thou art a vampire, hold Salt in thy offhand and interact with the altar to consume the salt and cure thy condition.\n" +
                    "- Curing Lycanthropy: Plant an Aconite flower in the center, surround it with 4 silver blocks, and stand upon it while receiving magic damage to call down the purging lightning.\n" +
                    "- Vampire Blood Bottle: A bottle of light red blood. Humans who drink it receive Weakness II, Mining Fatigue II, Poison II, and Hunger X for 10 seconds, with a 25% chance of vampire infection. Hunters drinking it have a 20% chance to be cured. Werewolves drinking it suffer Wither X for 10 seconds, and speed and attack speed debuffs for 8 seconds.\n" +
                    "- Raw Human Meat + Heart or Liver: Eaten by a Hunter to abandon their faction and return to a peaceful life...";
        };
    }

    /**
     * Greedy word wrap: paragraphs come from splitting on newlines and words from splitting on
     * single spaces. A word joins the current line while the line plus that word measures narrower
     * than maxWidth in the screen font; otherwise the line is emitted and the word starts the next
     * one.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] paragraphs = text.split("\n");
        for (String para : paragraphs) {
            // Empty paragraphs, from consecutive newlines, become blank lines so the vertical gap
            // is kept.
            if (para.isEmpty()) {
                lines.add("");
                continue;
            }
            String[] words = para.split(" ");
            StringBuilder currentLine = new StringBuilder();
            for (String word : words) {
                // The measured text leaves out the space appended after the word, and every
                // emitted line keeps a trailing space, which does not show when drawn.
                if (this.field_22793.method_1727(currentLine.toString() + word) < maxWidth) {
                    currentLine.append(word).append(" ");
                } else {
                    lines.add(currentLine.toString());
                    currentLine = new StringBuilder(word).append(" ");
                }
            }
            // Flushes each paragraph's last line, so a paragraph never runs into the next one.
            lines.add(currentLine.toString());
        }
        return lines;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw nothing; the book layout is drawn in method_25394
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
