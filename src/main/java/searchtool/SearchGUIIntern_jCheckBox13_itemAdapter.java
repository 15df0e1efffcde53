/*
 * Passes every item state change, selection and deselection alike, to jCheckBox13_itemStateChanged
 * on the SearchGUIIntern given at construction, without filtering.
 */
package searchtool;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchGUIIntern_jCheckBox13_itemAdapter implements ItemListener {
	SearchGUIIntern adaptee;

	SearchGUIIntern_jCheckBox13_itemAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.jCheckBox13_itemStateChanged(e);
	}
}
