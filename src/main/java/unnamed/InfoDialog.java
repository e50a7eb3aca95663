/*
 * Builds a grid of rows: row i holds the label and field of tag i, the next row holds the wrapped
 * comment area in a scroll pane, and the last row holds the OK and Cancel buttons in columns 1 and
 * 2. A single GridBagConstraints object is reused for every cell, so each cell must reset whatever
 * the previous cell changed. Either button closes the dialog.
 */
package unnamed;

import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Shows a file's comment and its tags (one field for each entry of TagSet.fields, in that order)
 * for editing. Callers read commentField, tagFields and confirmed after it closes; confirmed is
 * true only after OK. init() turns it into a view that only shows them.
 */
public final class InfoDialog extends JDialog implements ActionListener
{
	public JTextArea commentField;
	public JTextField[] tagFields;
	public boolean confirmed;
	private JButton okButton;
	private JButton cancelButton;

	public InfoDialog(String comment, TagSet tags, JFrame frame)
	{
		super(frame);
		setTitle(Language.get("File information"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		confirmed = false;
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		getContentPane().setLayout(layout);
		c.insets = new Insets(3, 5, 3, 5);
		c.fill = GridBagConstraints.HORIZONTAL;
		// Index i of tagFields matches row i of TagSet.fields: column 0 of each row is the key
		// read from tags, and column 1 is the label text.
		tagFields = new JTextField[TagSet.fields.length];
		for (int i = 0; i < TagSet.fields.length; i++)
		{
			JLabel label = new JLabel(Language.get(TagSet.fields[i][1]));
			c.gridx = 0;
			c.gridy = i;
			c.weightx = 0;
			layout.setConstraints(label, c);
			getContentPane().add(label);
			// With a null tag set, every field starts empty.
			tagFields[i] = new JTextField(tags == null ? "" : tags.get(TagSet.fields[i][0]), 30);
			c.gridx = 1;
			// A field spans columns 1 and 2, the width of both buttons. gridwidth goes back to 1
			// so the next label takes a single column.
			c.gridwidth = 2;
			c.weightx = 1;
			layout.setConstraints(tagFields[i], c);
			getContentPane().add(tagFields[i]);
			c.gridwidth = 1;
		}
		JLabel commentLabel = new JLabel(Language.get("Comment"));
		c.gridx = 0;
		c.gridy = TagSet.fields.length;
		c.weightx = 0;
		// anchor is never reset, so it also applies to the buttons.
		c.anchor = GridBagConstraints.NORTH;
		layout.setConstraints(commentLabel, c);
		getContentPane().add(commentLabel);
		commentField = new JTextArea(comment == null ? "" : comment, 5, 30);
		commentField.setLineWrap(true);
		commentField.setWrapStyleWord(true);
		JScrollPane commentScroll = new JScrollPane(commentField);
		c.gridx = 1;
		c.gridwidth = 2;
		c.weightx = 1;
		// Only the comment row has weighty 1, so it alone takes extra height when the dialog
		// grows. The button row sets it back to 0.
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		layout.setConstraints(commentScroll, c);
		getContentPane().add(commentScroll);
		okButton = new JButton(Language.get("OK"));
		okButton.addActionListener(this);
		c.gridx = 1;
		c.gridy = TagSet.fields.length + 1;
		c.gridwidth = 1;
		c.weighty = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(okButton, c);
		getContentPane().add(okButton);
		cancelButton = new JButton(Language.get("Cancel"));
		cancelButton.addActionListener(this);
		c.gridx = 2;
		layout.setConstraints(cancelButton, c);
		getContentPane().add(cancelButton);
		// Pressing Enter presses OK.
		getRootPane().setDefaultButton(okButton);
		pack();
	}

	/** Makes the dialog show the values only: the fields cannot be edited and only one button closes it. */
	public final void init()
	{
		for (int i = 0; i < tagFields.length; i++)
		{
			tagFields[i].setEditable(false);
		}
		commentField.setEditable(false);
		cancelButton.setVisible(false);
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// After init the comment cannot be edited, so OK leaves confirmed false and only closes
		// the dialog.
		if (e.getSource() == okButton && commentField.isEditable())
		{
			confirmed = true;
		}
		dispose();
	}
}
