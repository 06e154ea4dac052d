/*
 * Splits command-line words into options and plain arguments in one pass in the constructor; the
 * getters only read the result. A word starting with '-' or '/' is an option, with an optional
 * value after the first colon. Any other word, including an empty one, is kept as an argument in
 * its original order.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public final class ArgumentInfo {

    private final AbstractMap options;

    private final List arguments;

    public ArgumentInfo(
            final boolean isCaseInsensitive, final String[] source) {
        if (source == null) {
            throw new NullPointerException();
        }

        arguments = new ArrayList(source.length);

        if (isCaseInsensitive) {
            // With case-insensitive matching, "-Out" and "-out" share one key; the later word's
            // value wins, just as for repeated options in the HashMap.
            options = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        }
        else {
            options = new HashMap();
        }

        for (int i = 0; i < source.length; i++) {
            final String buffer = source[i];
            final char head;

            if (buffer.length() == 0 || ((head = buffer.charAt(0)) != '-')
                    && (head != '/')) {
                arguments.add(buffer);
                continue;
            }

            final int index;

            // Example: "-out:a.txt" stores key "out" with value "a.txt", "/v" stores "v" with an
            // empty value, and "-a:b:c" keeps "b:c" as the value.
            if ((index = buffer.indexOf(':')) > 0) {
                options.put(buffer.substring(1, index),
                                buffer.substring(index + 1));
            }
            else {
                options.put(buffer.substring(1), "");
            }
        }
    }

    public final boolean hasOption(final String key) {
        if (key == null) {
            throw new NullPointerException();
        }

        if (key.length() == 0) {
            throw new IllegalArgumentException();
        }

        return options.containsKey(key);
    }

    public final String getOptionValue(final String key) {
        if (key == null) {
            throw new NullPointerException();
        }

        if (key.length() == 0) {
            throw new IllegalArgumentException();
        }

        // Unlike hasOption, asking for an absent option throws; an option given without a value
        // returns "".
        if (!hasOption(key)) {
            throw new IllegalArgumentException();
        }

        return (String)options.get(key);
    }

    /**
     * The words that are not options, in their order.
     */
    public final List getArguments() {
        // Returns the stored list itself, so changes made to it show in later calls.
        return arguments;
    }
}

//end of ArgumentInfo.java
