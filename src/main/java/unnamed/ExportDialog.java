package unnamed;

import com.recordingblogs.util.lang.Language;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Shows a path that can be typed or chosen with Browse among the files the given filters accept;
 * the action button takes it (confirmed) and closes the dialog.
 */
public final class ExportDialog extends JDialog implements ActionListener {
	public JTextField pathField;
	public JButton browseButton;
	/** A button for options of the chosen file; none of the callers uses it, so it does nothing. */
	public JButton optionsButton;
	public JButton actionButton;
	public boolean confirmed;
	private Vector filters;

	public ExportDialog(String path, Vector filters, JFrame owner) {
		super(owner);
		this.filters = filters;
		confirmed = false;
		pathField = new JTextField(path, 30);
		browseButton = new JButton(Language.get("Browse"));
		browseButton.addActionListener(this);
		optionsButton = new JButton(Language.get("Options"));
		actionButton = new JButton(Language.get("OK"));
		actionButton.addActionListener(this);
		getContentPane().setLayout(new FlowLayout());
		getContentPane().add(pathField);
		getContentPane().add(browseButton);
		getContentPane().add(optionsButton);
		getContentPane().add(actionButton);
		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (e.getSource() == browseButton) {
			JFileChooser chooser = new JFileChooser(pathField.getText());
			for (int i = 0; i < filters.size(); i++) {
				chooser.addChoosableFileFilter((FileFilter) filters.get(i));
			}
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				pathField.setText(chooser.getSelectedFile().getPath());
			}
		}
		else if (e.getSource() == actionButton) {
			confirmed = true;
			dispose();
		}
	}
}
