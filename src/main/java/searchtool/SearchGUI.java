/*
 * Builds a fixed-size Swing window that drives one SearchTheCorpus object, stc, over a chosen file
 * or folder. main creates the frame on the event thread and then calls jbInit, which styles each
 * component, places it at absolute coordinates and wires the listeners. Each of the five run
 * buttons resets stc's progress fields, starts a background thread that calls one stc method, and
 * then starts a Swing timer that copies stc's public counters into the progress panel until stc
 * reports done or cancelled. The two search runs first go through performSearch, which copies the
 * form's options into stc.
 */
package searchtool;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;

	/**
	 * The frame holds all run state: stc is the single search object that every run reuses, and
	 * the thread and timer fields are overwritten each time a run starts, so they refer to the
	 * most recently started worker and poll timer.
	 */
	public class SearchGUI extends JFrame
	{
		// Objekt, welches die eigentliche Suche durchführt
		SearchTheCorpus stc = new SearchTheCorpus();

		// Name der aktuell durchsuchten Datei
		static String currentFileName = "";

		static int numberOfSearchStrings = 0;

		XYLayout contentPaneLayout;
		JButton buttonChooseInputFolder;
		JLabel labelCurrentlySelectedFolderTitle;
		Border border1;
		/**
		 * Built in the constructor and attached to buttonAbbrechen at the end of jbInit. It never
		 * touches the worker thread itself, so the work can only end early through stc reading the
		 * isCancelled flag this listener raises.
		 */
		ActionListener interruptListener;
		/**
		 * Reassigned by every run inside its invokeLater block; each poll listener stops whatever
		 * timer this field holds at the moment it fires, not necessarily the one that called it.
		 */
		Timer timer;
		/**
		 * Static, so it is shared by every SearchGUI instance; each run replaces it with the new
		 * worker, and nothing in this class joins or interrupts it.
		 */
		static Thread thread;
		JLabel labelCurrentlySelectedFolder;
		ButtonGroup buttonGroup1;
		ButtonGroup buttonGroup2;
		XYLayout xYLayout1;
		XYLayout xYLayout2;
		XYLayout xYLayout3;
		XYLayout xYLayout4;
		XYLayout xYLayout5;
		XYLayout xYLayout6;
		ImageIcon icon;

		// Beginn der Deklaration der grafischen Elemente der Benutzeroberfläche!
		XYLayout layout1;
		JButton buttonExtendedSearch;
		JComboBox comboBoxContext;
		JPanel panel;
		JLabel jLabel1;
		JLabel jLabel2;
		JPanel jPanel2;
		JLabel labelSearchString;
		JLabel jLabel4;
		JPanel jPanel3;
		JPanel jPanel4;
		JLabel jLabel5;
		JLabel jLabel6;
		JPanel jPanel5;
		JLabel labelTotalNumberOfFiles;
		JLabel labelCurrentFile;
		JLabel labelNumberOfMatches;
		JProgressBar progressBar;
		JTextField textFieldSearchString;
		JPanel jPanel1;
		JLabel jLabel3;
		JCheckBox jCheckBox1;
		JCheckBox jCheckBox2;
		JCheckBox jCheckBox3;
		JRadioButton jRadioButton3;
		JRadioButton jRadioButton4;
		JTextField jTextField1;
		JCheckBox jCheckBox5;
		JRadioButton jRadioButton1;
		JRadioButton jRadioButton2;
		JTextField jTextField2;
		JLabel labelTitle1;
		JLabel jLabel8;
		JPanel jPanel6;
		JButton buttonCP;
		JLabel jLabel12;
		JTextField jTextField4;
		JCheckBox jCheckBox10;
		JCheckBox jCheckBox11;
		JCheckBox jCheckBox12;
		JCheckBox jCheckBox13;
		JButton buttonLP;
		JButton buttonAbbrechen;
		JButton buttonSimpleSearch;
		JTable jTable1;
		/**
		 * Starts as Output. Every run sends its current text to stc.setOutputFileName, and the
		 * output chooser overwrites it when a file is picked, so this field is the value that
		 * decides the output name of the next run.
		 */
		JTextField textfieldOutputFileName;
		JLabel labelOutputFileName;
		JButton buttonChooseOutputFolder;
		/**
		 * Shows the static currentFileName on each poll tick; this class only reads that static,
		 * it never writes it after its initial empty value.
		 */
		JLabel labelCurrentFileName;
		JButton buttonText;
		JLabel jLabel7;
		JLabel jLabel9;
		JLabel jLabel10;
		JLabel jLabel11;
		// Ende der Deklaration

		//Konstruktor der Klasse SearchGUI. Erzeugt die
		//Elemente der Benutzungsoberfläche
		public SearchGUI()
		{
			// Only instantiates the components and the cancel listener; texts, fonts, listeners,
			// initial states and positions are all set later in jbInit. A SearchGUI is therefore
			// blank and unwired until jbInit runs, which main does right after construction.
			layout1 = new XYLayout();
			buttonExtendedSearch = new JButton();
			comboBoxContext = new JComboBox();
			panel = new JPanel();
			contentPaneLayout = new XYLayout();
			labelCurrentlySelectedFolderTitle = new JLabel();
			labelCurrentlySelectedFolder = new JLabel();
			buttonChooseInputFolder = new JButton();
			buttonChooseOutputFolder = new JButton();
			labelOutputFileName = new JLabel();
			textfieldOutputFileName = new JTextField();
			jPanel1 = new JPanel();
			xYLayout1 = new XYLayout();
			jPanel2 = new JPanel();
			labelSearchString = new JLabel();
			xYLayout2 = new XYLayout();
			textFieldSearchString = new JTextField();
			jPanel3 = new JPanel();
			xYLayout3 = new XYLayout();
			jPanel4 = new JPanel();
			xYLayout4 = new XYLayout();
			jPanel5 = new JPanel();
			xYLayout5 = new XYLayout();
			labelTotalNumberOfFiles = new JLabel();
			labelCurrentFile = new JLabel();
			labelNumberOfMatches = new JLabel();
			progressBar = new JProgressBar();
			jLabel1 = new JLabel();
			jLabel2 = new JLabel();
			buttonGroup1 = new ButtonGroup();
			jTable1 = new JTable();
			jLabel3 = new JLabel();
			jCheckBox1 = new JCheckBox();
			jCheckBox2 = new JCheckBox();
			jCheckBox3 = new JCheckBox();
			jLabel4 = new JLabel();
			jLabel5 = new JLabel();
			jLabel6 = new JLabel();
			jRadioButton3 = new JRadioButton();
			jRadioButton4 = new JRadioButton();
			jTextField1 = new JTextField();
			buttonGroup2 = new ButtonGroup();
			jCheckBox5 = new JCheckBox();
			jRadioButton1 = new JRadioButton();
			jRadioButton2 = new JRadioButton();
			jTextField2 = new JTextField();
			labelTitle1 = new JLabel();
			jLabel8 = new JLabel();
			xYLayout6 = new XYLayout();
			jPanel6 = new JPanel();
			buttonCP = new JButton();
			jLabel12 = new JLabel();
			jTextField4 = new JTextField();
			jCheckBox10 = new JCheckBox();
			jCheckBox11 = new JCheckBox();
			jCheckBox12 = new JCheckBox();
			jCheckBox13 = new JCheckBox();
			buttonLP = new JButton();
			buttonAbbrechen = new JButton();
			buttonSimpleSearch = new JButton();
			labelCurrentFileName = new JLabel();
			// The path is relative, so it is resolved against the working directory the program
			// was started from, not against the location of the classes.
			icon = new ImageIcon("Chat Korpus/../staccado-logo.gif");

			// Definiere Listener, um die Suche abzubrechen
			interruptListener = new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						// Runs on the event thread when Abbrechen fires an action. It frees the
						// run buttons at once and raises stc.isCancelled; the running poll timer
						// then sees the flag on its next tick while searchDone is still false and
						// stops itself.
						System.out.println("Abgebrochen!");
						stc.isCancelled = true;
						enableButtons();
					}
				};

			buttonText = new JButton();
			// Text and icon are given here, but jbInit later sets the text to empty so the label
			// shows only the icon.
			jLabel7 = new JLabel("Image and Text", icon, JLabel.CENTER);

			jLabel9 = new JLabel();
			jLabel10 = new JLabel();
			jLabel11 = new JLabel();
		}

		//Über diesen Button soll das Chatter-Profil erstellt werden
		void buttonCP_mouseClicked(MouseEvent e)
		{
			// These handlers are reached through mouse listeners rather than actions, so they
			// check isEnabled themselves; while a run has the buttons disabled, a click here
			// starts nothing.
			if(buttonCP.isEnabled())
			{
				// The reset must come before the timer starts: a searchDone still true from the
				// previous run would make the first tick stop the timer and re-enable the buttons
				// at once, and a leftover isCancelled would do the same.
				stc.searchDone = false;
				stc.isCancelled = false;
				stc.currentFile = 0;
				stc.totalNumberOfFiles = 0;
				stc.numberOfResults = 0;

				// Ladebalken anzeigen!
				jPanel5.setVisible(true);
				// The progress panel and the Ergebnisse heading start hidden in jbInit; the first
				// run shows them and nothing hides them again.
				jLabel9.setVisible(true);

				// Ermögliche Änderung der Ausgabedatei im Search-Tool
				stc.setOutputFileName(textfieldOutputFileName.getText());
	
				// Sperre die Main-Buttons, damit nicht zwei Suchthreads zeitgleich arbeiten
				buttonSimpleSearch.setEnabled(false);
				buttonExtendedSearch.setEnabled(false);
				buttonText.setEnabled(false);
				buttonCP.setEnabled(false);
				buttonLP.setEnabled(false);

				// The profile is built off the event thread so the window keeps repainting while
				// it runs; the timer below learns about its progress only by reading stc's fields.
				thread = new Thread()
				{
					public void run()
					{
						stc.createChatterProfile();
					}
				};
	
				thread.start();
	
				// Starte einen Timer, welcher aktuelle Infos über die Suche einholt
				SwingUtilities.invokeLater(new Runnable(){ public void run(){
	
						// A delay of 1 ms makes the timer fire as often as the event queue allows.
						// Swing's Timer calls the listener on the event thread, so the bar and
						// labels are only changed from that thread even though stc is updated by
						// the worker.
						timer = new Timer(1, new ActionListener()
					{
						public void actionPerformed(ActionEvent evt)
						{
							// Done is checked first, so a finished run always stops the timer even
							// if isCancelled was also raised; a cancelled run stops without
							// refreshing the labels, leaving the last counts on screen.
							if(!stc.searchDone)
							{
								if(stc.isCancelled)
								{
									timer.stop();
									enableButtons();
								}
	
								else
								{
									// With no file count yet, the bar's range would be 0 to 0.
									// Using Integer.MAX_VALUE as the maximum keeps value 0 showing
									// an empty bar. Once a count arrives, say 40 files with
									// currentFile at 10, the bar's painted string reads 25%.
									int dummy = stc.totalNumberOfFiles;
									if (stc.totalNumberOfFiles == 0)
									{
										dummy = Integer.MAX_VALUE;
									}
									progressBar.setMaximum(dummy);
									progressBar.setValue(stc.currentFile);
									labelTotalNumberOfFiles.setText("Im gewählten Ordner wurde(n) " + stc.totalNumberOfFiles + " Datei(en) gefunden.");
									labelCurrentFile.setText("Durchsuche Datei Nr. " + stc.currentFile + ": ");

									labelCurrentFileName.setText(currentFileName);
									// The profile runs report no match count, so the match line is
									// kept blank.
									labelNumberOfMatches.setText("");
								}
							}
	
							else
							{
								timer.stop();
								enableButtons();
							}
						}
					}
	
	);

						timer.start();
					}
	 });
				}
			}

			/**
			 * The filter lists every entry, but the chooser keeps its default mode, which approves
			 * files; approving therefore sets a single file. Cancelling still changes the input:
			 * the directory the chooser was showing is taken, and both the label and
			 * stc.setFilePath get that path. Example: open the chooser, go into a folder and press
			 * Abbrechen, and that folder becomes the input.
			 */
			void buttonChooseInputFolder_mouseClicked(MouseEvent e)
			{
				// Wähle Ordner bzw. Datei
				JFileChooser fc = new JFileChooser(stc.filePath);
				fc.setFileFilter(new FileFilter(){
						public boolean accept(File f){
							return true;
						}

							public String getDescription(){
								return "Alle Elemente";
							}
						});

				// With a null parent the dialog is placed relative to the screen rather than over
				// this frame.
				int returnValue = fc.showOpenDialog(null);

				String currentlySelectedFolder = "";

				if (returnValue == fc.APPROVE_OPTION)
				{
					currentlySelectedFolder = fc.getSelectedFile().getAbsolutePath();
				}

				else currentlySelectedFolder = fc.getCurrentDirectory().getAbsolutePath();

				labelCurrentlySelectedFolder.setText(currentlySelectedFolder);
				stc.setFilePath(currentlySelectedFolder);
			}

			/**
			 * Approving a file splits it into output path and base name; approving a directory, or
			 * cancelling, sets only the output path and leaves the file name field as it was. Any
			 * other result, such as a dialog error, changes nothing.
			 */
			void buttonChooseOutputFolder_mouseClicked(MouseEvent e)
			{

				// Wähle Ordner bzw. Datei
				JFileChooser fc = new JFileChooser(stc.outputPath);

				//Versuche nun, eine Ausgabedatei zu öffnen bzw. anzulegen
				int returnValue = fc.showOpenDialog(null);

				// Wenn das "Öffnen"-Feld ausgewählt wurde
				if (returnValue == fc.APPROVE_OPTION)
				{
					String outputFileDummy = fc.getSelectedFile().getAbsolutePath();
					File dummy = new File(outputFileDummy);

					// Wurde eine Datei ausgewählt ...?
					if (dummy.isFile())
					{
						// Splits at the platform's separator and expects a file name with an
						// extension. Example: /out/Result.txt gives output path /out and file name
						// Result. A name without a dot makes lastIndexOf return -1, and substring
						// then throws.
						stc.setOutputPath(outputFileDummy.substring(0, outputFileDummy.lastIndexOf(File.separator)));
						stc.setOutputFileName(outputFileDummy.substring(outputFileDummy.lastIndexOf(File.separator) + 1, outputFileDummy.lastIndexOf(".")));
						// The text field is updated together with stc because every later run
						// sends the field's text to setOutputFileName; without this, the next run
						// would overwrite the chosen name with the old field text.
						textfieldOutputFileName.setText(outputFileDummy.substring(outputFileDummy.lastIndexOf(File.separator) + 1, outputFileDummy.lastIndexOf(".")));
					}

					// Oder wurde ein Verzeichnis ausgewählt ...?
					else
					{
						stc.setOutputPath(outputFileDummy);
					}
				}

				//Wenn das Abbrechen-Feld ausgewählt wurde
				if (returnValue == fc.CANCEL_OPTION)
				{
					// Cancelling still sends output to the directory the chooser was showing; the
					// base name stays whatever the text field holds.
					String outputFileDummy = fc.getCurrentDirectory().getAbsolutePath();
					File dummy = new File(outputFileDummy);

					// Wurde eine Datei ausgewählt ...?
					if (dummy.isFile())
					{
						stc.setOutputPath(outputFileDummy.substring(0, outputFileDummy.lastIndexOf(File.separator)));
						stc.setOutputFileName(outputFileDummy.substring(outputFileDummy.lastIndexOf(File.separator) + 1, outputFileDummy.lastIndexOf(".")));
						textfieldOutputFileName.setText(outputFileDummy.substring(outputFileDummy.lastIndexOf(File.separator) + 1, outputFileDummy.lastIndexOf(".")));
					}

					// Oder wurde ein Verzeichnis ausgewählt ...?
					else
					{
						stc.setOutputPath(outputFileDummy);
					}
				}
			}

			//Über diesen Button wird die Erweiterte Suche gestartet
			void buttonExtendedSearch_mouseClicked(MouseEvent e)
			{
				// Same guard as the other run buttons: a disabled button does nothing when
				// clicked.
				if(buttonExtendedSearch.isEnabled())
				{
					stc.searchDone = false;
					stc.isCancelled = false;
					// error is reset only by the two search runs; the profile and text runs leave
					// it as stc last set it.
					stc.error = false;
					stc.currentFile = 0;
					stc.totalNumberOfFiles = 0;
					stc.numberOfResults = 0;

					// Ladebalken anzeigen!
					jPanel5.setVisible(true);
					jLabel9.setVisible(true);

					// Suchparameter setzen und die Buttons sperren
					performSearch();

					// If performSearch rejected the input, it has already raised stc.isCancelled
					// and re-enabled the buttons, so the timer below stops on its first tick that
					// finds searchDone still false.
					thread = new Thread()
					{
						public void run()
						{
							stc.doExtendedSearch();
						}
					};

					thread.start();

					// Starte einen Timer, welcher aktuelle Infos über die Suche einholt
					SwingUtilities.invokeLater(new Runnable(){ public void run(){

							timer = new Timer(1, new ActionListener()
						{
							public void actionPerformed(ActionEvent evt)
							{

								if(!stc.searchDone)
								{
									if(stc.isCancelled)
									{
										timer.stop();
										enableButtons();
									}

									else
									{
										// Same progress mapping as in the profile run: a count of
										// 0 becomes Integer.MAX_VALUE so the bar stays empty until
										// stc reports how many files it found.
										int dummy = stc.totalNumberOfFiles;
										if (stc.totalNumberOfFiles == 0)
										{
											dummy = Integer.MAX_VALUE;
										}
										progressBar.setMaximum(dummy);
										progressBar.setValue(stc.currentFile);
										labelTotalNumberOfFiles.setText("Im gewählten Ordner wurde(n) " + stc.totalNumberOfFiles + " Datei(en) gefunden.");
										labelCurrentFile.setText("Durchsuche Datei Nr. " + stc.currentFile + ": ");
										labelCurrentFileName.setText(currentFileName);
										// Unlike the profile runs, the search runs show the live
										// result count, for example 12 Ergebnisse wurden gefunden!
										// when stc.numberOfResults is 12.
										labelNumberOfMatches.setText(stc.numberOfResults + " Ergebnisse wurden gefunden!");
									}
								}

								else
								{
									timer.stop();
									enableButtons();
								}
							}
						}

		);

						timer.start();
					}
	 });
				}
			}

			//Über diesen Button soll das Logfile-Profil erstellt werden
			void buttonLP_mouseClicked(MouseEvent e)
			{
				// Same sequence as the chatter profile run, with createLogfileProfile as the
				// worker; the search options are not sent, only the output file name from the text
				// field.
				if(buttonLP.isEnabled())
				{
					stc.searchDone = false;
					stc.isCancelled = false;
					stc.currentFile = 0;
					stc.totalNumberOfFiles = 0;
					stc.numberOfResults = 0;

					// Ladebalken anzeigen!
					jPanel5.setVisible(true);
					jLabel9.setVisible(true);

					// Ermögliche Änderung der Ausgabedatei im Search-Tool
					stc.setOutputFileName(textfieldOutputFileName.getText());
	
					// Sperre die Main-Buttons, damit nicht zwei Suchthreads zeitgleich arbeiten
					buttonSimpleSearch.setEnabled(false);
					buttonExtendedSearch.setEnabled(false);
					buttonText.setEnabled(false);
					buttonCP.setEnabled(false);
					buttonLP.setEnabled(false);

					// The worker runs createLogfileProfile off the event thread; progress again
					// comes only through stc's counters, read by the timer below.
					thread = new Thread()
					{
						public void run()
						{
							stc.createLogfileProfile();
						}
					};
	
					thread.start();
	
					// Starte einen Timer, welcher aktuelle Infos über die Suche einholt
					SwingUtilities.invokeLater(new Runnable(){ public void run(){
	
							timer = new Timer(1, new ActionListener()
						{
							public void actionPerformed(ActionEvent evt)
							{
								if(!stc.searchDone)
								{
									if(stc.isCancelled)
									{
										timer.stop();
										enableButtons();
									}
	
									else
									{
										int dummy = stc.totalNumberOfFiles;
										if (stc.totalNumberOfFiles == 0)
										{
											dummy = Integer.MAX_VALUE;
										}
										progressBar.setMaximum(dummy);
										progressBar.setValue(stc.currentFile);
										labelTotalNumberOfFiles.setText("Im gewählten Ordner wurde(n) " + stc.totalNumberOfFiles + " Datei(en) gefunden.");
										labelCurrentFile.setText("Durchsuche Datei Nr. " + stc.currentFile + ": ");
										labelCurrentFileName.setText(currentFileName);
										// No match count is shown for a logfile profile, so the
										// line is kept blank as in the chatter profile run.
										labelNumberOfMatches.setText("");
									}
								}
	
								else
								{
									timer.stop();
									enableButtons();
								}
							}
						}
	
);
	
						timer.start();
					}
	 });
				}
			}

			//Über diesen Button wird die "normale" Suche gestartet
			void buttonSimpleSearch_mouseClicked(MouseEvent e)
			{
				// Identical to the extended search except that the worker calls doSimpleSearch;
				// both first pass through performSearch so stc holds every option before the
				// worker reads it.
				if(buttonSimpleSearch.isEnabled())
				{
					stc.searchDone = false;
					stc.isCancelled = false;
					stc.error = false;
					stc.currentFile = 0;
					stc.totalNumberOfFiles = 0;
					stc.numberOfResults = 0;

					// Ladebalken anzeigen!
					jPanel5.setVisible(true);
					jLabel9.setVisible(true);

					// Suchparameter setzen und die Buttons sperren
					performSearch();

					// Started after performSearch so the options and output name are already in
					// stc when doSimpleSearch begins.
					thread = new Thread()
					{
						public void run()
						{
							stc.doSimpleSearch();
						}
					};

					thread.start();

					// Starte einen Timer, welcher aktuelle Infos über die Suche einholt
					SwingUtilities.invokeLater(new Runnable(){ public void run(){

							timer = new Timer(1, new ActionListener()
						{
							public void actionPerformed(ActionEvent evt)
							{
								if(!stc.searchDone)
								{
									if(stc.isCancelled)
									{
										timer.stop();
										enableButtons();
									}

									else
									{
										int dummy = stc.totalNumberOfFiles;
										if (stc.totalNumberOfFiles == 0)
										{
											dummy = Integer.MAX_VALUE;
										}
										progressBar.setMaximum(dummy);
										progressBar.setValue(stc.currentFile);
										labelTotalNumberOfFiles.setText("Im gewählten Ordner wurde(n) " + stc.totalNumberOfFiles + " Datei(en) gefunden.");
										labelCurrentFile.setText("Durchsuche Datei Nr. " + stc.currentFile + ": ");
										labelCurrentFileName.setText(currentFileName);
										// Shows the running count of results, e.g. 3 Ergebnisse
										// wurden gefunden! once stc.numberOfResults reaches 3.
										labelNumberOfMatches.setText(stc.numberOfResults + " Ergebnisse wurden gefunden!");
									}
								}

								else
								{
									timer.stop();
									enableButtons();
								}
							}
						}

		);

						timer.start();
					}
	 });
				}
			}

			//Über diesen Button wird die "Text-Suche" gestartet
			void buttonText_mouseClicked(MouseEvent e)
			{
				// Sends only the output file name to stc before the worker starts; the checkbox
				// and text filters are not copied by this run.
				if(buttonText.isEnabled())
				{
					stc.searchDone = false;
					stc.isCancelled = false;
					stc.currentFile = 0;
					stc.totalNumberOfFiles = 0;
					stc.numberOfResults = 0;

					// Ladebalken anzeigen!
					jPanel5.setVisible(true);
					jLabel9.setVisible(true);

					// Ermögliche Änderung der Ausgabedatei im Search-Tool
					stc.setOutputFileName(textfieldOutputFileName.getText());
	
					thread = new Thread()
					{
						public void run()
						{
							stc.textOutput();
						}
					};
	
					thread.start();
	
					// Starte einen Timer, welcher aktuelle Infos über die Suche einholt
					SwingUtilities.invokeLater(new Runnable(){ public void run(){
	
							timer = new Timer(1, new ActionListener()
						{
							public void actionPerformed(ActionEvent evt)
							{
								if(!stc.searchDone)
								{
									if(stc.isCancelled)
									{
										timer.stop();
										enableButtons();
									}
	
									else
									{
										int dummy = stc.totalNumberOfFiles;
										if (stc.totalNumberOfFiles == 0)
										{
											dummy = Integer.MAX_VALUE;
										}
										progressBar.setMaximum(dummy);
										progressBar.setValue(stc.currentFile);
										labelTotalNumberOfFiles.setText("Im gewählten Ordner wurde(n) " + stc.totalNumberOfFiles + " Datei(en) gefunden.");
										labelCurrentFile.setText("Durchsuche Datei Nr. " + stc.currentFile + ": ");
										labelCurrentFileName.setText(currentFileName);
										// For this run stc.numberOfResults counts written files,
										// so the line reads, for example, 7 Dateien wurden
										// ausgegeben! after seven files.
										labelNumberOfMatches.setText(stc.numberOfResults + " Dateien wurden ausgegeben!");
									}
								}
	
								else
								{
									timer.stop();
									enableButtons();
								}
							}
						}
	
);

						timer.start();
					}
	 });
				}
			}

			/**
			 * Keeps the user-name field usable only while vom Benutzer is ticked; performSearch
			 * reads that field only in the same case, through stc.showNickname.
			 */
			void jCheckBox13_itemStateChanged(ItemEvent e)
			{
				if (jCheckBox13.isSelected())
				{
					jTextField4.setEnabled(true);
					jTextField4.setEditable(true);
				}
				else
				{
					jTextField4.setEnabled(false);
					jTextField4.setEditable(false);
				}
			}

			void jCheckBox2_actionPerformed(ActionEvent e)
			{

			}

			/**
			 * Ticking Adressierung enables both addressee choices and resets the choice to
			 * allgemein; because both radios share buttonGroup2, selecting jRadioButton3 deselects
			 * jRadioButton4. Unticking disables the radios and the name field but keeps the radio
			 * selection, which performSearch ignores because its flags also require jCheckBox3.
			 */
			void jCheckBox3_itemStateChanged(ItemEvent e)
			{
				if(jCheckBox3.isSelected())
				{
					jRadioButton3.setEnabled(true);
					jRadioButton3.setSelected(true);
					jRadioButton4.setEnabled(true);

					if(jRadioButton4.isSelected())
					{
						jTextField1.setEnabled(true);
						jTextField1.setEditable(true);
					}
				}

				else
				{
					jRadioButton3.setEnabled(false);
					jRadioButton4.setEnabled(false);
					jTextField1.setEnabled(false);
					jTextField1.setEditable(false);
				}
			}

			/**
			 * Mirrors the Adressierung handler for the Nickname box, with jRadioButton1 and
			 * jRadioButton2 in buttonGroup1 and jTextField2 as the name field; ticking it again
			 * always starts from allgemein.
			 */
			void jCheckBox5_itemStateChanged(ItemEvent e)
			{
				if(jCheckBox5.isSelected())
				{
					jRadioButton1.setEnabled(true);
					jRadioButton1.setSelected(true);
					jRadioButton2.setEnabled(true);

					if(jRadioButton2.isSelected())
					{
						jTextField2.setEnabled(true);
						jTextField2.setEditable(true);
					}
				}

				else
				{
					jRadioButton1.setEnabled(false);
					jRadioButton2.setEnabled(false);
					jTextField2.setEnabled(false);
					jTextField2.setEditable(false);
				}
			}

			/**
			 * The name field opens only when nur Benutzer is both selected and enabled; choosing
			 * allgemein deselects this radio through buttonGroup1, which fires this handler again
			 * and locks the field.
			 */
			void jRadioButton2_itemStateChanged(ItemEvent e)
			{
				if(jRadioButton2.isSelected() && jRadioButton2.isEnabled())
				{
					jTextField2.setEnabled(true);
					jTextField2.setEditable(true);
				}

				else
				{
					jTextField2.setEnabled(false);
					jTextField2.setEditable(false);
				}
			}

			/**
			 * Same rule for the addressee name: the field opens only while an Benutzer is selected
			 * and enabled, and selecting allgemein locks it again through buttonGroup2.
			 */
			void jRadioButton4_itemStateChanged(ItemEvent e)
			{
				if(jRadioButton4.isSelected() && jRadioButton4.isEnabled())
				{
					jTextField1.setEnabled(true);
					jTextField1.setEditable(true);
				}

				else
				{
					jTextField1.setEnabled(false);
					jTextField1.setEditable(false);
				}
			}

			//Hier werden all die Elemente in das JFrame eingebunden!
			private void jbInit() throws Exception
			{
				// Must run once, after the constructor and before the frame is shown: it sets
				// every text, font and starting state, registers the listeners and places each
				// component. XYConstraints take x, y, width and height in pixels, with -1 leaving
				// that size to the component's preferred size.
				border1 = BorderFactory.createLineBorder(Color.black,2);
				this.getContentPane().setLayout(contentPaneLayout);
				layout1.setHeight(768);
				// The main panel, the content pane layout and the panel's own constraints below
				// all use 1024 by 768, and the frame is not resizable, so the absolute coordinates
				// never need to adapt to another size.
				layout1.setWidth(1024);
				buttonExtendedSearch.setText("Suche mit Belegstellen");
				buttonExtendedSearch.addMouseListener(new SearchGUI_buttonExtendedSearch_mouseAdapter(this));
				// Font style 0 is plain, 1 bold and 2 italic; the same three values are used for
				// every font in this method.
				buttonExtendedSearch.setFont(new java.awt.Font("Verdana", 0, 11));
				buttonExtendedSearch.setBorder(BorderFactory.createRaisedBevelBorder());
				labelCurrentlySelectedFolderTitle.setFont(new java.awt.Font("Verdana", 0, 11));
				labelCurrentlySelectedFolderTitle.setHorizontalAlignment(SwingConstants.LEFT);
				labelCurrentlySelectedFolderTitle.setHorizontalTextPosition(SwingConstants.CENTER);
				labelCurrentlySelectedFolderTitle.setText("Ausgewählter Pfad:");
				labelCurrentlySelectedFolder.setFont(new java.awt.Font("Verdana", 2, 11));
				labelCurrentlySelectedFolder.setHorizontalAlignment(SwingConstants.LEFT);
				labelCurrentlySelectedFolder.setHorizontalTextPosition(SwingConstants.CENTER);
				// The label starts with stc's current input path, so it agrees with stc before the
				// user has chosen anything.
				labelCurrentlySelectedFolder.setText(stc.filePath);
				// HIDE_ON_CLOSE set here is replaced by EXIT_ON_CLOSE in main after jbInit
				// returns.
				this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
				this.setEnabled(true);
				this.setFont(new java.awt.Font("Verdana", 0, 11));
				this.setTitle("Search The Corpus!");
				this.setResizable(false);
				comboBoxContext.setFont(new java.awt.Font("Verdana", 0, 11));
				// The Integers 0 to 20 are added in order, so the selected index that
				// performSearch passes to stc.setMessageContext equals the number shown; choosing
				// 5 sends 5.
				comboBoxContext.addItem(new Integer(0));
				comboBoxContext.addItem(new Integer(1));
				comboBoxContext.addItem(new Integer(2));
				comboBoxContext.addItem(new Integer(3));
				comboBoxContext.addItem(new Integer(4));
				comboBoxContext.addItem(new Integer(5));
				comboBoxContext.addItem(new Integer(6));
				comboBoxContext.addItem(new Integer(7));
				comboBoxContext.addItem(new Integer(8));
				comboBoxContext.addItem(new Integer(9));
				comboBoxContext.addItem(new Integer(10));
				comboBoxContext.addItem(new Integer(11));
				comboBoxContext.addItem(new Integer(12));
				comboBoxContext.addItem(new Integer(13));
				comboBoxContext.addItem(new Integer(14));
				comboBoxContext.addItem(new Integer(15));
				comboBoxContext.addItem(new Integer(16));
				comboBoxContext.addItem(new Integer(17));
				comboBoxContext.addItem(new Integer(18));
				comboBoxContext.addItem(new Integer(19));
				comboBoxContext.addItem(new Integer(20));
				panel.setFont(new java.awt.Font("Verdana", 0, 11));
				panel.setBorder(null);
				buttonChooseInputFolder.setFont(new java.awt.Font("Verdana", 0, 11));
				buttonChooseInputFolder.setBorder(BorderFactory.createRaisedBevelBorder());
				buttonChooseInputFolder.setHorizontalTextPosition(SwingConstants.CENTER);
				buttonChooseInputFolder.setText("Wählen");
				buttonChooseInputFolder.addMouseListener(new SearchGUI_buttonChooseInputFolder_mouseAdapter(this));
				comboBoxContext.setBorder(BorderFactory.createLoweredBevelBorder());
				panel.setToolTipText("");
				panel.setDebugGraphicsOptions(0);
				panel.setOpaque(true);
				panel.setBackground(Color.lightGray);
				panel.setLayout(layout1);
				contentPaneLayout.setWidth(1024);
				contentPaneLayout.setHeight(768);
				buttonChooseOutputFolder.setFont(new java.awt.Font("Verdana", 0, 11));
				buttonChooseOutputFolder.setBorder(BorderFactory.createRaisedBevelBorder());
				buttonChooseOutputFolder.setText("Wählen");
				buttonChooseOutputFolder.addMouseListener(new SearchGUI_buttonChooseOutputFolder_mouseAdapter(this));
				labelOutputFileName.setFont(new java.awt.Font("Verdana", 0, 11));
				labelOutputFileName.setHorizontalAlignment(SwingConstants.CENTER);
				labelOutputFileName.setHorizontalTextPosition(SwingConstants.CENTER);
				labelOutputFileName.setText("Dateiname:");
				textfieldOutputFileName.setFont(new java.awt.Font("Verdana", 0, 11));
				textfieldOutputFileName.setBorder(BorderFactory.createLoweredBevelBorder());
				textfieldOutputFileName.setText("Output");
				jPanel1.setBackground(Color.lightGray);
				jPanel1.setBorder(BorderFactory.createEtchedBorder());
				jPanel1.setDebugGraphicsOptions(0);
				jPanel1.setVerifyInputWhenFocusTarget(true);
				jPanel1.setLayout(xYLayout1);
				jPanel2.setBackground(Color.lightGray);
				jPanel2.setBorder(BorderFactory.createEtchedBorder());
				jPanel2.setLayout(xYLayout2);
				labelSearchString.setFont(new java.awt.Font("Verdana", 0, 11));
				labelSearchString.setHorizontalAlignment(SwingConstants.LEFT);
				labelSearchString.setHorizontalTextPosition(SwingConstants.LEFT);
				labelSearchString.setText("Suchstring:");
				textFieldSearchString.setFont(new java.awt.Font("Verdana", 0, 11));
				textFieldSearchString.setBorder(BorderFactory.createLoweredBevelBorder());
				textFieldSearchString.setText("");
				jPanel3.setLayout(xYLayout3);
				jPanel3.setBackground(Color.lightGray);
				jPanel3.setBorder(BorderFactory.createEtchedBorder());
				jPanel4.setBackground(Color.lightGray);
				jPanel4.setBorder(BorderFactory.createEtchedBorder());
				jPanel4.setLayout(xYLayout4);
				jPanel5.setBackground(Color.lightGray);
				jPanel5.setBorder(BorderFactory.createEtchedBorder());
				jPanel5.setLayout(xYLayout5);
				// The progress panel starts hidden; each run button makes it visible before its
				// worker starts.
				jPanel5.setVisible(false);
				labelTotalNumberOfFiles.setFont(new java.awt.Font("Verdana", 1, 11));
				labelTotalNumberOfFiles.setText("Im gewählten Ordner wurden  Dateien gefunden.");
				labelCurrentFile.setFont(new java.awt.Font("Verdana", 1, 11));
				labelCurrentFile.setOpaque(false);
				labelCurrentFile.setPreferredSize(new Dimension(40, 15));
				labelCurrentFile.setHorizontalAlignment(SwingConstants.LEADING);
				labelCurrentFile.setText("Durchsuche aktuell Datei Nr. : ");
				labelNumberOfMatches.setFont(new java.awt.Font("Verdana", 1, 11));
				labelNumberOfMatches.setText("");
				progressBar.setBackground(Color.white);
				progressBar.setFont(new java.awt.Font("Verdana", 0, 11));
				progressBar.setForeground(Color.blue);
				progressBar.setBorder(BorderFactory.createLoweredBevelBorder());
				progressBar.setMinimum(0);
				// With the string painted, the bar shows the percentage of its current value over
				// the maximum that each poll tick sets.
				progressBar.setStringPainted(true);
				jLabel1.setFont(new java.awt.Font("Verdana", 1, 11));
				jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
				jLabel1.setHorizontalTextPosition(SwingConstants.LEFT);
				jLabel1.setText("Wählen Sie die zu durchsuchende Datei bzw. den zu durchsuchenden Ordner:");
				jLabel2.setFont(new java.awt.Font("Verdana", 1, 11));
				jLabel2.setToolTipText("");
				jLabel2.setText("Spezifizieren Sie Ihre Suchanfrage:");
				jLabel3.setEnabled(true);
				jLabel3.setFont(new java.awt.Font("Verdana", 0, 11));
				jLabel3.setText("Die Message soll außerdem folgende Elemente enthalten:");
				jCheckBox1.setBackground(Color.lightGray);
				jCheckBox1.setEnabled(true);
				jCheckBox1.setFont(new java.awt.Font("Verdana", 0, 11));
				jCheckBox1.setText("Emoticon");
				jCheckBox2.setText("Asterisk Expression");
				jCheckBox2.addActionListener(new SearchGUI_jCheckBox2_actionAdapter(this));
				jCheckBox2.setFont(new java.awt.Font("Verdana", 0, 11));
				jCheckBox2.setBackground(Color.lightGray);
				jCheckBox2.setEnabled(true);
				jCheckBox3.setText("Adressierung");
				jCheckBox3.addItemListener(new SearchGUI_jCheckBox3_itemAdapter(this));
				jCheckBox3.setFont(new java.awt.Font("Verdana", 0, 11));
				jCheckBox3.setBackground(Color.lightGray);
				jCheckBox3.setEnabled(true);
				jLabel4.setFont(new java.awt.Font("Verdana", 1, 11));
				jLabel4.setText("Wählen Sie den Message-Kontext:");
				jLabel5.setFont(new java.awt.Font("Verdana", 1, 11));
				jLabel5.setText("Wählen Sie den Pfad zur Output-Datei:");
				jLabel6.setFont(new java.awt.Font("Verdana", 0, 11));
				jLabel6.setText("Ordner:");
				jRadioButton3.setBackground(Color.lightGray);
				// The radios and name fields start disabled, matching the unticked Adressierung
				// and Nickname boxes; from then on the item listeners keep them in step.
				jRadioButton3.setEnabled(false);
				jRadioButton3.setFont(new java.awt.Font("Verdana", 0, 11));
				jRadioButton3.setToolTipText("");
				jRadioButton3.setText("allgemein");
				jRadioButton4.setBackground(Color.lightGray);
				jRadioButton4.setEnabled(false);
				jRadioButton4.setFont(new java.awt.Font("Verdana", 0, 11));
				jRadioButton4.setText("an Benutzer");
				jRadioButton4.addItemListener(new SearchGUI_jRadioButton4_itemAdapter(this));
				jTextField1.setEnabled(false);
				jTextField1.setFont(new java.awt.Font("Verdana", 0, 11));
				jTextField1.setEditable(false);
				jTextField1.setText("");
				jCheckBox5.setText("Nickname");
				jCheckBox5.addItemListener(new SearchGUI_jCheckBox5_itemAdapter(this));
				jCheckBox5.setFont(new java.awt.Font("Verdana", 0, 11));
				jCheckBox5.setEnabled(true);
				jCheckBox5.setBackground(Color.lightGray);
				jRadioButton1.setText("allgemein");
				jRadioButton1.setToolTipText("");
				jRadioButton1.setFont(new java.awt.Font("Verdana", 0, 11));
				jRadioButton1.setEnabled(false);
				jRadioButton1.setBackground(Color.lightGray);
				jRadioButton2.setText("nur Benutzer");
				jRadioButton2.addItemListener(new SearchGUI_jRadioButton2_itemAdapter(this));
				jRadioButton2.setFont(new java.awt.Font("Verdana", 0, 11));
				jRadioButton2.setEnabled(false);
				jRadioButton2.setBackground(Color.lightGray);
				jRadioButton2.addItemListener(new SearchGUI_jRadioButton2_itemAdapter(this));
				jTextField2.setText("");
				jTextField2.setEditable(false);
				jTextField2.setFont(new java.awt.Font("Verdana", 0, 11));
				jTextField2.setEnabled(false);
				labelTitle1.setFont(new java.awt.Font("Verdana", 1, 16));
				labelTitle1.setBackground(Color.white);
				labelTitle1.setHorizontalAlignment(SwingConstants.CENTER);
				labelTitle1.setHorizontalTextPosition(SwingConstants.CENTER);
				labelTitle1.setText("Search The Corpus!");
				jLabel8.setText("Suchanfrage");
				jLabel8.setFont(new java.awt.Font("Verdana", 1, 14));
				jLabel8.setForeground(SystemColor.desktop);
				jLabel8.setToolTipText("");
				jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
				jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
				jPanel6.setLayout(xYLayout6);
				jPanel6.setBorder(BorderFactory.createEtchedBorder());
				jPanel6.setBackground(Color.lightGray);
				buttonCP.setBorder(BorderFactory.createRaisedBevelBorder());
				buttonCP.setFont(new java.awt.Font("Verdana", 0, 11));
				buttonCP.setText("Chatter-Profil erstellen");
				buttonCP.addMouseListener(new SearchGUI_buttonCP_mouseAdapter(this));
				jLabel12.setText("Zeige nur Messages ...");
				jLabel12.setToolTipText("");
				jLabel12.setFont(new java.awt.Font("Verdana", 1, 11));
				jTextField4.setText("");
				jTextField4.setEditable(false);
				jTextField4.setFont(new java.awt.Font("Verdana", 0, 11));
				jTextField4.setEnabled(false);
				jCheckBox10.setText("vom Typ \"system\"");
				jCheckBox10.setFont(new java.awt.Font("Verdana", 0, 11));
				jCheckBox10.setEnabled(true);
				// All three message types start ticked, so by default performSearch sends
				// showAction, showSystem and showUtterance as true.
				jCheckBox10.setSelected(true);
				jCheckBox10.setBackground(Color.lightGray);
				jCheckBox11.setBackground(Color.lightGray);
				jCheckBox11.setEnabled(true);
				jCheckBox11.setFont(new java.awt.Font("Verdana", 0, 11));
				jCheckBox11.setText("vom Typ \"utterance\"");
				jCheckBox11.setSelected(true);
				jCheckBox12.setText("vom Typ \"action\"");
				jCheckBox12.setFont(new java.awt.Font("Verdana", 0, 11));
				jCheckBox12.setEnabled(true);
				jCheckBox12.setSelected(true);
				jCheckBox12.setBackground(Color.lightGray);
				jCheckBox13.setText("vom Benutzer");
				jCheckBox13.addItemListener(new SearchGUI_jCheckBox13_itemAdapter(this));
				jCheckBox13.setFont(new java.awt.Font("Verdana", 0, 11));
				jCheckBox13.setEnabled(true);
				jCheckBox13.setBackground(Color.lightGray);
				buttonLP.setText("Logfile-Profil erstellen");
				buttonLP.addMouseListener(new SearchGUI_buttonLP_mouseAdapter(this));
				buttonLP.setFont(new java.awt.Font("Verdana", 0, 11));
				buttonLP.setBorder(BorderFactory.createRaisedBevelBorder());
				buttonAbbrechen.setText("Abbrechen");
				// The cancel behaviour itself comes from interruptListener, added as an action
				// listener at the end of this method.
				buttonAbbrechen.addMouseListener(new SearchGUI_buttonAbbrechen_mouseAdapter(this));
				buttonAbbrechen.addMouseListener(new SearchGUI_buttonAbbrechen_mouseAdapter(this));
				buttonAbbrechen.setFont(new java.awt.Font("Verdana", 0, 11));
				buttonAbbrechen.setBorder(BorderFactory.createRaisedBevelBorder());
				buttonSimpleSearch.setBorder(BorderFactory.createRaisedBevelBorder());
				buttonSimpleSearch.setFont(new java.awt.Font("Verdana", 0, 11));
				buttonSimpleSearch.setForeground(Color.black);
				buttonSimpleSearch.setText("Suche ohne Belegstellen");
				buttonSimpleSearch.addMouseListener(new SearchGUI_buttonSimpleSearch_mouseAdapter(this));
				labelCurrentFileName.setText("");
				labelCurrentFileName.setPreferredSize(new Dimension(40, 15));
				labelCurrentFileName.setOpaque(false);
				labelCurrentFileName.setFont(new java.awt.Font("Verdana", 2, 11));
				buttonText.setBorder(BorderFactory.createRaisedBevelBorder());
				buttonText.setFont(new java.awt.Font("Verdana", 0, 11));
				buttonText.addMouseListener(new SearchGUI_buttonText_mouseAdapter(this));
				buttonText.setText("nur Textausgabe");
				jLabel7.setBackground(Color.lightGray);
				jLabel7.setDisabledIcon(icon);
				jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
				jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
				jLabel7.setIcon(icon);
				jLabel7.setText("");
				jLabel9.setHorizontalTextPosition(SwingConstants.CENTER);
				jLabel9.setVisible(false);
				jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
				jLabel9.setToolTipText("");
				jLabel9.setForeground(SystemColor.desktop);
				jLabel9.setFont(new java.awt.Font("Verdana", 1, 14));
				jLabel9.setText("Ergebnisse");
				jLabel10.setHorizontalTextPosition(SwingConstants.CENTER);
				jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
				jLabel10.setToolTipText("");
				jLabel10.setForeground(SystemColor.desktop);
				jLabel10.setFont(new java.awt.Font("Verdana", 1, 14));
				jLabel10.setText("Grundeinstellungen");
				jLabel11.setHorizontalTextPosition(SwingConstants.CENTER);
				jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
				jLabel11.setToolTipText("");
				jLabel11.setForeground(SystemColor.desktop);
				jLabel11.setFont(new java.awt.Font("Verdana", 1, 14));
				jLabel11.setText("Suchoptionen");
				jPanel1.add(jLabel1, new XYConstraints(5, 3, 505, -1));
				jPanel1.add(labelCurrentlySelectedFolderTitle, new XYConstraints(5, 20, 115, -1));
				jPanel1.add(labelCurrentlySelectedFolder, new XYConstraints(120, 20, 600, -1));
				jPanel1.add(buttonChooseInputFolder, new XYConstraints(525, 1, 195, -1));
				jPanel2.add(jLabel2, new XYConstraints(5, 1, -1, -1));
				jPanel2.add(textFieldSearchString, new XYConstraints(80, 28, 883, 22));
				jPanel2.add(labelSearchString, new XYConstraints(5, 30, 70, -1));
				jPanel2.add(jLabel3, new XYConstraints(5, 60, -1, -1));
				jPanel2.add(jCheckBox1, new XYConstraints(1, 95, -1, -1));
				jPanel2.add(jCheckBox2, new XYConstraints(1, 115, -1, -1));
				jPanel2.add(jCheckBox3, new XYConstraints(1, 135, -1, -1));
				jPanel2.add(jRadioButton3, new XYConstraints(150, 135, -1, -1));
				jPanel2.add(jRadioButton4, new XYConstraints(250, 135, -1, -1));
				jPanel2.add(jTextField1, new XYConstraints(355, 135, 112, 22));
				jPanel2.add(jCheckBox5, new XYConstraints(1, 75, -1, -1));
				jPanel2.add(jRadioButton2, new XYConstraints(250, 75, -1, -1));
				jPanel2.add(jTextField2, new XYConstraints(355, 75, 112, 22));
				jPanel2.add(jRadioButton1, new XYConstraints(155, 75, -1, -1));
				jPanel2.add(jLabel12, new XYConstraints(515, 60, -1, -1));
				jPanel2.add(jCheckBox10, new XYConstraints(515, 75, 250, -1));
				jPanel2.add(jCheckBox11, new XYConstraints(515, 95, 250, -1));
				jPanel2.add(jCheckBox12, new XYConstraints(515, 115, 250, -1));
				jPanel2.add(jCheckBox13, new XYConstraints(515, 135, 250, -1));
				jPanel2.add(jTextField4, new XYConstraints(764, 135, 200, 22));
				panel.add(jLabel11, new XYConstraints(25, 430, 974, -1));
				panel.add(jLabel10, new XYConstraints(265, 25, 731, -1));
				panel.add(jLabel9, new XYConstraints(25, 560, 973, -1));
				panel.add(jPanel4, new XYConstraints(265, 95, 731, 50));
				panel.add(jPanel6, new XYConstraints(25, 450, 973, 75));
				jPanel3.add(jLabel4, new XYConstraints(5, 1, -1, -1));
				jPanel3.add(comboBoxContext, new XYConstraints(525, 0, 195, 20));
				panel.add(jLabel8, new XYConstraints(20, 210, 974, -1));
				jPanel6.add(buttonExtendedSearch, new XYConstraints(5, 5, 314, 25));
				jPanel6.add(buttonAbbrechen, new XYConstraints(653, 5, 312, 25));
				jPanel6.add(buttonSimpleSearch, new XYConstraints(329, 5, 314, 25));
				jPanel6.add(buttonCP, new XYConstraints(249, 40, 152, 25));
				jPanel6.add(buttonLP, new XYConstraints(411, 40, 152, 25));
				jPanel6.add(buttonText, new XYConstraints(573, 40, 152, 25));
				panel.add(jPanel5, new XYConstraints(25, 580, 973, 100));
				panel.add(jPanel3, new XYConstraints(265, 150, 731, 25));
				panel.add(jPanel1, new XYConstraints(265, 45, 731, 45));
				panel.add(jLabel7, new XYConstraints(25, 22, 230, 155));
				jPanel4.add(jLabel5, new XYConstraints(5, 1, -1, -1));
				jPanel4.add(jLabel6, new XYConstraints(5, 25, -1, -1));
				jPanel4.add(textfieldOutputFileName, new XYConstraints(525, 23, 195, -1));
				jPanel4.add(labelOutputFileName, new XYConstraints(430, 25, -1, -1));
				jPanel4.add(buttonChooseOutputFolder, new XYConstraints(120, 23, 200, -1));
				panel.add(jPanel2, new XYConstraints(25, 230, 973, 165));
				jPanel5.add(labelTotalNumberOfFiles, new XYConstraints(5, 5, -1, -1));
				jPanel5.add(progressBar, new XYConstraints(5, 45, 958, 25));
				jPanel5.add(labelCurrentFile, new XYConstraints(5, 20, 250, 22));
				jPanel5.add(labelCurrentFileName, new XYConstraints(260, 20, 703, 22));
				jPanel5.add(labelNumberOfMatches, new XYConstraints(5, 75, 600, 20));
				getContentPane().add(jTable1, new XYConstraints(0, 0, -1, -1));
				getContentPane().add(panel, new XYConstraints(0, 0, 1024, 768));

				// The groups make each pair mutually exclusive; the checkbox handlers rely on this
				// when they select the allgemein radio to clear the other choice.
				buttonGroup2.add(jRadioButton3);
				buttonGroup2.add(jRadioButton4);

				buttonGroup1.add(jRadioButton1);
				buttonGroup1.add(jRadioButton2);

				// Added last, after the button has been styled and its mouse adapters registered;
				// an action fires on a normal click of the enabled button.
				buttonAbbrechen.addActionListener(interruptListener);
			}

			//hier wird die main-Methode definiert, welche das gesamte Tool startet!
			public static void main(String[] args)
			{
				// The frame is built and shown on the event thread. If jbInit throws, the
				// exception is only printed and the frame is still packed and shown with whatever
				// configuration was reached, and EXIT_ON_CLOSE ends the program when the window
				// closes.
				SwingUtilities.invokeLater(new Runnable() { public void run()
								{
									SearchGUI gui = new SearchGUI();
									gui.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

									try
									{
										gui.jbInit();
									}

									catch(Exception e)
									{
										e.printStackTrace();
									}

									gui.setDefaultCloseOperation(gui.EXIT_ON_CLOSE);
									// pack sizes the frame from the content pane's layout, which
									// jbInit set to 1024 by 768.
									gui.pack();
									gui.setVisible(true);
									System.out.println("GUI erzeugt");
								}
								}
														);
			}

			// Gibt die Main-Buttons wieder frei, sobald ein Lauf beendet oder abgebrochen ist
			void enableButtons()
			{
				// Called by every poll timer when a run ends or is cancelled, by the cancel
				// listener and by performSearch on rejected input; it re-enables all five run
				// buttons regardless of which ones the run had disabled.
				buttonSimpleSearch.setEnabled(true);
				buttonExtendedSearch.setEnabled(true);
				buttonText.setEnabled(true);
				buttonCP.setEnabled(true);
				buttonLP.setEnabled(true);
			}

			/**
			 * Runs on the event thread before the search worker starts, so stc holds every option
			 * before doSimpleSearch or doExtendedSearch reads it. On rejected input it shows an
			 * error, marks stc cancelled and leaves every option in stc unchanged.
			 */
			public void performSearch()
			{
				// Jetzt werden die Suchparameter gesetzt und die Buttons werden gesperrt!
				// Zuvor wird geprüft, ob bei einer Suche nach einem bestimmten Benutzer auch ein Name eingegeben wurde
				if((jCheckBox5.isSelected() && jRadioButton2.isSelected() && jTextField2.getText().length() == 0) || jCheckBox3.isSelected() && jRadioButton4.isSelected() && jTextField1.getText().length() == 0)
				{
					// Reached when a specific user is required but no name is given; && binds
					// tighter than ||, so the second clause groups as Adressierung ticked, an
					// Benutzer chosen and empty name. Example: Nickname ticked, nur Benutzer
					// selected and the field empty makes the first clause true and shows this
					// dialog.
					JOptionPane.showMessageDialog(null, "Sie haben keinen Benutzernamen eingegeben, nach dem gesucht werden soll!", "Fehler!", JOptionPane.ERROR_MESSAGE);

					System.out.println("Abgebrochen!");
					stc.isCancelled = true;
					enableButtons();
					// Clears any match count left from an earlier run, since this run reports
					// nothing.
					labelNumberOfMatches.setText("");
				}

				else
				{
					// The run buttons are disabled before the options are copied, so another click
					// cannot start a second run while stc is being configured.
					buttonExtendedSearch.setEnabled(false);
					buttonCP.setEnabled(false);
					buttonLP.setEnabled(false);
					buttonSimpleSearch.setEnabled(false);
					buttonText.setEnabled(false);

					//Hole sich zu Beginn den String, welcher gesucht werden soll
					String searchText = textFieldSearchString.getText();

					//Definiere nun, ob das Ergebnis den Kriterien entsprechen muss bzw. nicht
					stc.mustHaveAsteriskExpression = jCheckBox2.isSelected();

					stc.mustHaveEmoticon = jCheckBox1.isSelected();

					stc.mustHaveAddress = jCheckBox3.isSelected();

					// The general and specific flags also require the radio to be enabled; the
					// checkbox handlers enable the radios only while their checkbox is ticked, so
					// both conditions agree.
					stc.mustHaveGeneralAddress = jCheckBox3.isSelected() && jRadioButton3.isSelected() && jRadioButton3.isEnabled();

					stc.mustHaveSpecificAddress = jCheckBox3.isSelected() && jRadioButton4.isSelected() && jRadioButton4.isEnabled();
					if (stc.mustHaveSpecificAddress)
					{
						// Set only when the flag is on, so a name from an earlier run stays in
						// stc.specificAddressee when this option is off.
						stc.specificAddressee = jTextField1.getText();
					}

					stc.mustHaveNickname = jCheckBox5.isSelected();

					stc.mustHaveGeneralNickname = jCheckBox5.isSelected() && jRadioButton1.isSelected() && jRadioButton1.isEnabled();

					stc.mustHaveSpecificNickname = jCheckBox5.isSelected() && jRadioButton2.isSelected() && jRadioButton2.isEnabled();
					if (stc.mustHaveSpecificNickname)
					{
						// As with the addressee, specificNickname is only overwritten when the
						// specific-nickname flag is on; otherwise the previous value remains in
						// stc.
						stc.specificNickname = jTextField2.getText();
					}

					//Übergebe den Suchstring, welcher vom Anwender eingegeben wurde,
					//sowie den gewählten Kontext
					stc.setSearchString(searchText);

					// The index equals the chosen number because the box holds 0 to 20 in order.
					stc.setMessageContext(comboBoxContext.getSelectedIndex());

					// Ermögliche Änderung der Ausgabedatei im Search-Tool
					stc.setOutputFileName(textfieldOutputFileName.getText());

					// Nun wird in Abhängigkeit des aktivierten und nichtaktivierten Filters vorgegangen
					stc.showAction = jCheckBox12.isSelected();

					stc.showSystem = jCheckBox10.isSelected();

					stc.showUtterance = jCheckBox11.isSelected();

					stc.showNickname = jCheckBox13.isSelected();
					if (stc.showNickname)
					{
						// Only written while vom Benutzer is ticked; otherwise the name from a
						// previous run stays in stc.showOnlyNicknameUser.
						stc.showOnlyNicknameUser = jTextField4.getText();
					}
				}
			}


			/**
			 * Forwards clicks to the frame's handler.
			 */
			class SearchGUI_buttonExtendedSearch_mouseAdapter extends MouseAdapter
			{
				SearchGUI adaptee;

				SearchGUI_buttonExtendedSearch_mouseAdapter(SearchGUI adaptee)
				{
					this.adaptee = adaptee;
				}

				/**
				 * mouseClicked fires after a press and release on the button; the frame's handler
				 * decides whether the click starts anything by checking whether the button is
				 * enabled.
				 */
				public void mouseClicked(MouseEvent e)
				{
					adaptee.buttonExtendedSearch_mouseClicked(e);
				}
			}

			/**
			 * Forwards clicks on the output-folder button; this class never disables that button,
			 * so its handler has no enabled check.
			 */
			class SearchGUI_buttonChooseOutputFolder_mouseAdapter extends MouseAdapter
			{
				SearchGUI adaptee;

				SearchGUI_buttonChooseOutputFolder_mouseAdapter(SearchGUI adaptee)
				{
					this.adaptee = adaptee;
				}

				public void mouseClicked(MouseEvent e)
				{
					adaptee.buttonChooseOutputFolder_mouseClicked(e);
				}
			}

			/**
			 * Forwards clicks on the input-folder button to the handler that opens the input
			 * chooser; this class never disables that button either.
			 */
			class SearchGUI_buttonChooseInputFolder_mouseAdapter extends MouseAdapter
			{
				SearchGUI adaptee;

				SearchGUI_buttonChooseInputFolder_mouseAdapter(SearchGUI adaptee)
				{
					this.adaptee = adaptee;
				}

				public void mouseClicked(MouseEvent e)
				{
					adaptee.buttonChooseInputFolder_mouseClicked(e);
				}
			}
		}
