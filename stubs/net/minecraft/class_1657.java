// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public class_1799[] hands = new class_1799[2];
    public final class_1656 abilities = new class_1656();
    public final List<String> told = new ArrayList<>();

    public class_1657(String name, double x) { super(name, x); }
    /**
     * An unset hand gives null here, unlike Minecraft, which returns the empty stack.
     */
    public class_1799 method_5998(class_1268 hand) { return hands[hand.ordinal()]; }
    public class_1656 method_31549() { return abilities; }

    public void method_7353(class_2561 message, boolean overlay) {
        told.add((overlay ? "action bar " : "chat ") + message.colour() + ": " + message.text());
    }
}
