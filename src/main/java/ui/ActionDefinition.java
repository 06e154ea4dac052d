package ui;

import java.awt.Image;
import java.util.EventListener;

/**
 * A menu or toolbar action: its label, style, listener and optional image.
 */
public final class ActionDefinition {

    public final String label;
    public final ActionDefinition$Style style;
    public final EventListener listener;
    public final Image image;

    public ActionDefinition(
            final String label, final ActionDefinition$Style style,
            final EventListener listener, final Image image) {
        this.label = label;
        this.style = style;
        this.listener = listener;
        this.image = image;
    }
}

//end of ActionDefinition.java
