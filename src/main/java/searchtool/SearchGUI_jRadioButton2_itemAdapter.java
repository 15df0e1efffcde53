/*
 * Sends each item event, selection and deselection alike, to jRadioButton2_itemStateChanged on the
 * stored SearchGUI without any filtering.
 */
package searchtool;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchGUI_jRadioButton2_itemAdapter implements ItemListener {
	SearchGUI adaptee;

	SearchGUI_jRadioButton2_itemAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.jRadioButton2_itemStateChanged(e);
	}
}
