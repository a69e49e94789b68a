// Stand-in for the game's client-side game mode (class_636), written from the mod's calls: the
// client's side of using items (the held item's own use runs on the client's level).
package net.minecraft;

public class class_636 {
    // Whether a block is being broken; no verb of the stand-in breaks blocks yet.
    public boolean method_2923() {
        return false;
    }

    public class_1269 useItemOn(class_746 player, class_1268 hand, class_3965 hitResult) {
        class_1799 stack = player.method_5998(hand);
        class_1838 context = new class_1838(player.method_73183(), player, hand, stack, hitResult.method_17777(),
                hitResult.method_17780());
        return stack.method_7909().method_7884(context);
    }

    public class_1269 useItem(class_1657 player, class_1268 hand) {
        return player.method_5998(hand).use(player.method_73183(), player, hand);
    }
}
