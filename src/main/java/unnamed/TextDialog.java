/*
 * Read-only dialog that shows a text in a wrapped, scrolling area, with an OK button that closes
 * it. The constructor only stores the text. init must be called before the dialog is shown,
 * because init builds the contents and sizes the dialog with pack.
 */
package unnamed;

import com.recordingblogs.util.lang.Language;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows a text of a clip (its comment or description) for reading.
 */
public final class TextDialog extends JDialog implements ActionListener
{
	private String text;
	private JTextArea area;

	public TextDialog(String text, JFrame owner)
	{
		super(owner);
		// A null text is shown as empty.
		this.text = (text != null) ? text : "";
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** Builds the view: the text, not editable, and a close button. */
	public final void init()
	{
		this.area = new JTextArea(this.text);
		this.area.setEditable(false);
		this.area.setLineWrap(true);
		this.area.setWrapStyleWord(true);
		JScrollPane pane = new JScrollPane(this.area);
		// Fixes the scroll area at 300 by 150 pixels, so pack gives the same dialog size whatever
		// the length of the text.
		pane.setPreferredSize(new Dimension(300, 150));
		JButton close = new JButton(Language.get("OK"));
		close.addActionListener(this);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pane, BorderLayout.CENTER);
		getContentPane().add(close, BorderLayout.SOUTH);
		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dispose();
	}
}
