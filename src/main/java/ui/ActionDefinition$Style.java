package ui;

/**
 * A fixed set of instances compared by identity. The private constructor prevents any others from
 * being created. toString returns the display name.
 */
public final class ActionDefinition$Style {
	public static final ActionDefinition$Style NORMAL = new ActionDefinition$Style("normal");
	public static final ActionDefinition$Style CHECK = new ActionDefinition$Style("check");
	private final String name;

	private ActionDefinition$Style(String p_name) {
		this.name = p_name;
	}

	public final String toString() {
		return this.name;
	}
}

//end of ActionDefinition$Style.java
