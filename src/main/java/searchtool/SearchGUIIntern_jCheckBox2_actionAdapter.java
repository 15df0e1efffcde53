/*
 * Relays each ActionEvent from the component it listens to, unchanged, to
 * jCheckBox2_actionPerformed on the SearchGUIIntern supplied at construction.
 */
package searchtool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchGUIIntern_jCheckBox2_actionAdapter implements ActionListener {
	SearchGUIIntern adaptee;

	SearchGUIIntern_jCheckBox2_actionAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBox2_actionPerformed(e);
	}
}
