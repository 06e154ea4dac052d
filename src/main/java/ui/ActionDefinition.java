/*
 * Holds one action as an immutable value whose fields are set once by the constructor and read
 * directly, and restricts its style to a fixed set of shared instances.
 */
package ui;

import java.awt.Image;
import java.util.EventListener;

/**
 * A menu or toolbar action: its label, style, listener and optional image.
 */
public final class ActionDefinition {

    public final String label;
    public final Style style;
    /**
     * ActionManager keeps each menu item under its listener, so enabling or checking an item is
     * looked up by this object.
     */
    public final EventListener listener;
    public final Image image;

    public ActionDefinition(
            final String label, final Style style,
            final EventListener listener, final Image image) {
        this.label = label;
        this.style = style;
        this.listener = listener;
        this.image = image;
    }

    public static final class Style {
        public static final Style NORMAL = new Style("normal");
        public static final Style CHECK = new Style("check");
        private final String name;

        /**
         * Private, so NORMAL and CHECK are the only styles and can be compared with ==.
         */
        private Style(final String name) {
            this.name = name;
        }

        public final String toString() {
            return this.name;
        }
    }
}

//end of ActionDefinition.java
