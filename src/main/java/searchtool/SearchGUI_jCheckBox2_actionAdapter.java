/*
 * Relays each ActionEvent from its source, unchanged, to jCheckBox2_actionPerformed on the
 * SearchGUI supplied when it was built.
 */
package searchtool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchGUI_jCheckBox2_actionAdapter implements ActionListener {
	SearchGUI adaptee;

	SearchGUI_jCheckBox2_actionAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jCheckBox2_actionPerformed(e);
	}
}
