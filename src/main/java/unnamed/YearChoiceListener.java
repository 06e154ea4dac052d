/*
 * Handles selections in the year list; deselection events are ignored. The select label opens the
 * year dialog, and any other entry is parsed as a year and passed to changeYear.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import view.ImplementOperation;

final class YearChoiceListener implements ItemListener {

    private final MainFrame owner;
    private final ImplementOperation operation;

    YearChoiceListener(MainFrame owner, ImplementOperation operation) {
        this.owner = owner;
        this.operation = operation;
    }

    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            String yearString = this.operation.getSelectedYearValue();
            if (yearString.equals(MainFrame.getSelectLabel())) {
                Runnable runner = new Runnable() {
                    public void run() {
                        owner.showYearDialog();
                    }
                };

                // Opens the dialog in a later event-queue task instead of inside this item event.
                EventQueue.invokeLater(runner);
            }
            else {
                // Every other entry comes from doInit as a plain number; a non-numeric entry would
                // throw NumberFormatException here.
                this.owner.changeYear(Integer.parseInt(yearString));
            }
        }
    }
}
