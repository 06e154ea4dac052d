package io;

public final class FileUtilities {

    /**
     * The file chooser's filter text: "iCalendar" and ".ics" give "iCalendar (*.ics)".
     */
    public static String makeFileFilterDescription(
            final String label, final String extension) {
        return label + " (*" + extension + ")";
    }

    private FileUtilities() {}
}

//end of FileUtilities.java
