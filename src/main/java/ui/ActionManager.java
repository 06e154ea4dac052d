package ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ItemListener;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds menus and toolbars from action definitions, independent of the toolkit. Each menu item is
 * kept under its listener.
 */
public abstract class ActionManager {

    private final Map menuItemMap = new HashMap();

    protected Map getMenuItemMap() {
        return menuItemMap;
    }

    /**
     * The label without its trailing mnemonic mark: "保存(S)" gives "保存".
     */
    public static String getStrictLabel(final String label) {
        return label.replaceFirst("\\(.\\)$", "");
    }

    public abstract void buildMenu(
            String title, int mnemonic,
            MenuItemDefinition[] itemDefinitions, Frame frame);

    public abstract void setEnable(EventListener listener, boolean enabled);

    public abstract void setCheckStatus(ItemListener listener, boolean checked);

    protected abstract Component createToolBarComponent(
            ActionDefinition actionDefinition);

    public void buildToolBar(
            final ActionDefinition[] actions, final Container toolBar) {
        for (int i = 0; i < actions.length; i++) {
            toolBar.add(createToolBarComponent(actions[i]));
        }
    }
}

//end of ActionManager.java
