/*
 * Client-only confirmation dialog that shows one of three fixed hunter prompts with No and Yes
 * buttons. Yes notifies the server through WerewolfClientNetworking.sendHunterAccept and closes.
 * No only closes.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class HunterOfferScreen extends class_437 {
    private static final String[] PROMPTS = new String[] {
            "Are you sure you want to become a hunter?",
            "Are you worthy of becoming a hunter?",
            "Can you deal with wolf man monsters?"
    };

    private final int promptVariant;

    public HunterOfferScreen(int promptVariant) {
        super(class_2561.method_43470("Hunter Oath"));
        // floorMod keeps any int in 0..2, even negative ones: -1 maps to 2 and 4 maps to 1.
        this.promptVariant = Math.floorMod(promptVariant, PROMPTS.length);
    }

    @Override
    protected void method_25426() {
        // Buttons span a 260-wide strip centred horizontally, inside the 280×96 panel drawn in
        // render. Their top sits 18 below screen centre, which is within the panel's lower half.
        int boxWidth = 260;
        int x = (this.field_22789 - boxWidth) / 2;
        int y = this.field_22790 / 2 + 18;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("No"), b -> this.method_25419())
                .method_46434(x + 32, y, 80, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Yes"), b -> {
                    WerewolfClientNetworking.sendHunterAccept();
                    this.method_25419();
                })
                .method_46434(x + boxWidth - 112, y, 80, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int boxWidth = 280;
        int boxHeight = 96;
        int x = (this.field_22789 - boxWidth) / 2;
        int y = (this.field_22790 - boxHeight) / 2;

        // An outer rectangle forms a 2-pixel border around an inset inner fill.
        context.method_25294(x, y, x + boxWidth, y + boxHeight, 0xDD101016);
        context.method_25294(x + 2, y + 2, x + boxWidth - 2, y + boxHeight - 2, 0xDD2A2520);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, y + 14, 0xFFE0C078);
        context.method_27534(this.field_22793, class_2561.method_43470(PROMPTS[promptVariant]), this.field_22789 / 2, y + 40, 0xFFFFE8C0);

        // The super call comes last, so the buttons draw on top of the panel.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
