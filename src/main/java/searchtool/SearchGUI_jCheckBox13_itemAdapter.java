/*
 * Passes every item state change, selection and deselection alike, to jCheckBox13_itemStateChanged
 * on the SearchGUI given at construction.
 */
package searchtool;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchGUI_jCheckBox13_itemAdapter implements ItemListener {
	SearchGUI adaptee;

	SearchGUI_jCheckBox13_itemAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.jCheckBox13_itemStateChanged(e);
	}
}
