package ui;

import java.awt.event.KeyEvent;

/**
 * A menu item: its action, mnemonic and accelerator key (KeyEvent.CHAR_UNDEFINED for none).
 * SEPARATOR is recognised by identity.
 */
public final class MenuItemDefinition {

    public static final MenuItemDefinition SEPARATOR =
            new MenuItemDefinition(null, 0, KeyEvent.CHAR_UNDEFINED);

    public final ActionDefinition action;
    public final int mnemonic;
    public final int accelerator;

    public MenuItemDefinition(
            final ActionDefinition action, final int mnemonic,
            final int accelerator) {
        this.action = action;
        this.mnemonic = mnemonic;
        this.accelerator = accelerator;
    }
}

//end of MenuItemDefinition.java
