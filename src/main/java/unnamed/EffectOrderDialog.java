package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * A dialog for changing the order of the effects and/or temporarily (de)activating an effect.
 */
public final class EffectOrderDialog extends JDialog implements ActionListener, MouseListener
{
	JList activeList;							// Activated effects list.
	JList inactiveList;							// Inactivated effects list.
	JButton activateButton;						// Activate effect with its current state.
	JButton activateDefaultButton;				// Activate effect with its default state.
	JButton deactivateButton;					// Deactivate effect.
	JButton okButton;							// Apply changes.
	JButton cancelButton;						// Cancel changes.
	/**
	 * Display names of all effects. A row's effect index is its position in this vector.
	 */
	private Vector effectNames;					// Effect items.
	
	// Storage indices.
	private Vector activeIndices;
	/**
	 * Both index vectors map a list row to its index in effectNames and are kept ascending.
	 * refreshLists rebuilds them from state.
	 */
	private Vector inactiveIndices;
	
	// Entry for the state of the effects.
	public ColorEntry state;
	
	// Did the dialog return with a OK state.
	public boolean accepted;
	
	/**
	 * Constructor of the class.
	 * 
	 * @param state						The initial state of the effects.
	 * @param effects					The effect names, stored in a vector.
	 * @param frame						A parent frame.
	 */
	public EffectOrderDialog(ColorEntry state, Vector effects, JFrame frame)
	{
		super(frame);
		
		// Get close handler.
		AbstractAction closeAction = new CloseAction3(this);

		// Set title and default close operation.
		this.setTitle(Language.get(new ObfuscatedString(new long[] {4969693491430331759L, -8204306188652674796L, -5898160569948558L, -8517393776220665439L}).toString()));
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		// Setup vars for dialog layout management.		
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		this.getContentPane().setLayout(gbl);
		
		// --- Add inner panel for list management.
		JPanel p1 = new JPanel();
		
		// Setup new vars for dialog layout management for the inner panel.
		GridBagLayout gbl2 = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();
		p1.setLayout(gbl2);
		
		// --- Active effects.
		// Add label for the list of active effects.
		JLabel l1 = new JLabel(Language.get(new ObfuscatedString(new long[] {-3305267357834975030L, 2329692294086809143L}).toString()));
		
		// Add label to inner panel.
		gbc2.gridx = 0;
		gbc2.gridy = 0;
		gbc2.weightx = 1.0;
		gbc2.weighty = 0.0;
		gbc2.insets.right = 0;
		gbc2.anchor = GridBagConstraints.NORTHWEST;
		gbc2.fill = GridBagConstraints.BOTH;
		gbl2.setConstraints(l1, gbc2);
		p1.add(l1);
	
		// Add list of active effects.
		activeList = new JList();
		// A prototype value fixes the cell size, so the lists do not resize with their contents.
		activeList.setPrototypeCellValue(new ObfuscatedString(new long[] {9140052107030211195L, -8756142267597304383L, 5048029940002653274L, 1995570728785838774L, -4661740270665362736L}).toString());
		activeList.setToolTipText(Language.get(new ObfuscatedString(new long[] {-8880761870213011970L, 5286928220402137115L, -1289793707894927780L, 3294398979237355367L, -541916889345613442L}).toString()));
		activeList.addMouseListener(this);
		activeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane sp = new JScrollPane();
		sp.setViewportView(activeList);
		
		// Add active effects list to the inner panel.
		gbc2.gridy = 1;
		// Only the list row takes extra height. The label row above keeps weighty 0.
		gbc2.weighty = 1.0;
		gbc2.insets.top = 5;
		gbl2.setConstraints(sp, gbc2);
		p1.add(sp);
		
		// --- Buttons.
		// Create new inner panel for buttons.
		JPanel p2 = new JPanel();
		
		// Setup new vars for dialog layout management for the buttons panel.	
		GridBagLayout gbl3 = new GridBagLayout();
		GridBagConstraints gbc3 = new GridBagConstraints();
		p2.setLayout(gbl3);
		
		// Add activate button.
		activateButton = new JButton(Language.get(new ObfuscatedString(new long[] {-7919546788509232339L, -2180755376991798359L}).toString()));
		activateButton.addActionListener(this);
		activateButton.setToolTipText(Language.get(new ObfuscatedString(new long[] {-5905817855632412243L, 1715747804421775604L, -6133731156393553464L, 7294047210337203515L, 7053970648053184996L, -508054398476698856L, 5494775898361400740L, 7902241157843284573L, -1608839054483968879L}).toString()));
		gbc3.gridx = 0;
		gbc3.gridy = 0;
		gbc3.weightx = 1.0;
		gbc3.weighty = 0.0;
		gbc3.fill = GridBagConstraints.BOTH;
		gbc3.anchor = GridBagConstraints.NORTHWEST;
		gbl3.setConstraints(activateButton, gbc3);
		p2.add(activateButton);
		
		// Add activate with default settings button.
		activateDefaultButton = new JButton(Language.get(new ObfuscatedString(new long[] {-2171827479749518599L, -7627668296053087949L}).toString()));
		activateDefaultButton.addActionListener(this);
		activateDefaultButton.setToolTipText(Language.get(new ObfuscatedString(new long[] {-8476187766889965693L, -940509269952024312L, 8307844021938054979L, 4422428915906070302L, 797685065577667653L, -6720740298787990137L, 5810705297111692825L, 2854258149863878148L, 5217007462647923648L, -2032067399657318781L, 8528164954660724441L}).toString()));
		gbc3.gridy = 1;
		gbc3.insets.top = 5;
		gbl3.setConstraints(activateDefaultButton, gbc3);
		p2.add(activateDefaultButton);
		
		// Add deactivate button.
		deactivateButton = new JButton(Language.get(new ObfuscatedString(new long[] {4474903711662993933L, -3240464883943801505L}).toString()));
		deactivateButton.addActionListener(this);
		deactivateButton.setToolTipText(Language.get(new ObfuscatedString(new long[] {-8362969630550866275L, 1736885793877062096L, -8114088740504538106L, 796334604151723814L, -2547238591613257543L, 1080269634030905361L, 2084846344684299834L, 5482156337887840232L}).toString()));
		gbc3.gridy = 2;
		gbl3.setConstraints(deactivateButton, gbc3);
		p2.add(deactivateButton);
		
		// Add dummy panel on the bottom, to make the buttons appear on top.
		JPanel pDummy = new JPanel();
		gbc3.gridy = 3;
		gbc3.weighty = 1.0;
		gbl3.setConstraints(pDummy, gbc3);
		p2.add(pDummy);
		
		// Add buttons panel on the inner panel.
		gbc2.gridx = 1;
		// The button column keeps its preferred width, while both lists (weightx 1) share any
		// extra width.
		gbc2.weightx = 0.0;
		gbc2.insets.left = 5;
		gbl2.setConstraints(p2, gbc2);
		p1.add(p2);
		
		// Create list for the deactivated effects.
		inactiveList = new JList();
		inactiveList.setPrototypeCellValue(new ObfuscatedString(new long[] {9140052107030211195L, -8756142267597304383L, 5048029940002653274L, 1995570728785838774L, -4661740270665362736L}).toString());
		inactiveList.setToolTipText(Language.get(new ObfuscatedString(new long[] {-3928728494640745557L, -7928954458963002867L, -4495263837729576638L, 2377474311668805601L, 9177290702144563429L}).toString()));
		inactiveList.addMouseListener(this);
		inactiveList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		sp = new JScrollPane();
		sp.setViewportView(inactiveList);
		// gbc2 still carries gridy 1, weighty 1 and the top and left insets of 5, so the inactive
		// list sits in the same row as the active list.
		gbc2.gridx = 2;
		gbc2.weightx = 1.0;
		gbl2.setConstraints(sp, gbc2);
		p1.add(sp);

		
		// Add inner panel for the list management and buttons to the dialog.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets.left = 5;
		gbc.insets.top = 5;
		gbc.insets.bottom = 5;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(p1, gbc);
		this.getContentPane().add(p1);

		// --- Add second inner panel for action buttons.
		p1 = new JPanel();
		
		// Setup new vars for dialog layout management for the inner panel.
		gbl2 = new GridBagLayout();
		gbc2 = new GridBagConstraints();
		p1.setLayout(gbl2);

		// --- Add footer buttons.
		// Add OK button in case the user wishes to apply changes.
		okButton = new JButton(Language.get(new ObfuscatedString(new long[] {7076516214448507249L, -1952638776096701387L}).toString()));
		okButton.addActionListener(this);
		
		// Bind a key stroke to the close action.
		okButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {3700062194316641867L, -3815917610716496849L}).toString()), new ObfuscatedString(new long[] {-2337106505028913755L, 9210424080541017957L, 3210233759021085128L}).toString());
		// The close action disposes the dialog without setting accepted, so this key reads as a
		// cancel.
		okButton.getActionMap().put(new ObfuscatedString(new long[] {-2337106505028913755L, 9210424080541017957L, 3210233759021085128L}).toString(), closeAction);
		
		// Add OK button to panel and panel to dialog.
		gbc2.gridx = 0;
		gbc2.gridy = 0;
		gbc2.weightx = 1.0;
		gbc2.weighty = 0.0;
		gbc2.anchor = GridBagConstraints.NORTHWEST;
		gbc2.fill = GridBagConstraints.HORIZONTAL;
		gbl2.setConstraints(okButton, gbc2);
		p1.add(okButton);
		
		// Add cancel button for changes to be canceled.
		cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] {-5180005803693742337L, 7168022984839402704L}).toString()));
		cancelButton.addActionListener(this);
		gbc2.gridy = 1;
		gbc2.insets.top = 5;
		gbl2.setConstraints(cancelButton, gbc2);
		p1.add(cancelButton);

		// Add dummy panel on the bottom, to make the buttons appear on top.
		pDummy = new JPanel();
		gbc2.gridy = 2;
		gbc2.weighty = 1.0;
		gbl2.setConstraints(pDummy, gbc2);
		p1.add(pDummy);
		

		// Add second inner panel with the action buttons to the dialog.
		gbc.gridx = 1;
		gbc.weightx = 0.0;
		gbc.insets.right = 5;
		gbl.setConstraints(p1, gbc);
		this.getContentPane().add(p1);
		
		// Set effect items and storage containers.
		this.effectNames = effects;
		this.activeIndices = new Vector(0);
		this.inactiveIndices = new Vector(0);
		// Stays false unless OK is pressed. Closing the window or using the key binding leaves it
		// false.
		this.accepted = false;
		
		// Set initial state.
		this.state = new ColorEntry();
		// The dialog edits its own ColorEntry. The caller reads state and accepted after the
		// dialog closes.
		this.state.copyFrom(state);
		
		// Refresh lists with the given settings.
		refreshLists();

		// Give this dialog its own focus policy.
		this.setFocusTraversalPolicy(new DialogFocusPolicy4(this));
		
		// Pack dialog.
		pack();
	}

	/**
	 * Dispatches on the identity of the event source.
	 */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Activate was pressed?
		if (e.getSource() == activateButton)
		{
			// Get selected index, check and store accordingly.
			int index = inactiveList.getSelectedIndex();
			// -1 means nothing is selected. The error is shown and no list or state changes.
			if (index < 0)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {3099713448958887238L, 5705149576711612488L, -5919836995375690845L, -8164662093779942069L}).toString()),
						Language.get(new ObfuscatedString(new long[] {4818021518588704039L, -5224522943420409815L}).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// Get actual index of the selected effect.
			int index2 = ((Integer)inactiveIndices.get(index)).intValue();
			
			// Find the position of the effect in the active list.
			int i;
			// Stops at the first active entry with a larger effect index, which keeps
			// activeIndices ascending. Example: active [1, 4, 7] and index2 5 give i = 2 and [1,
			// 4, 5, 7]. i is also the position passed to state.activate.
			for (i = 0; i < activeIndices.size() && index2 > ((Integer)activeIndices.get(i)).intValue(); i++) ;
			
			// Move it to this new list.
			inactiveIndices.remove(index);
			activeIndices.insertElementAt(index2, i);
			
			// Activate it in the state.
			state.insert(index2, false, i);
			
			// Refresh lists.
			refreshLists();
			
			// Select the index that is below this new index.
			if (index >= inactiveList.getModel().getSize())
				index--;
			// After the row leaves, the same row index holds the next effect. If the last row was
			// moved, the step back picks the new last row. An emptied list gets no selection.
			if (index >= 0 && index < inactiveList.getModel().getSize())
				inactiveList.setSelectedIndex(index);
		}
		// Activate default?
		else if (e.getSource() == activateDefaultButton)
		{
			// Get selected index, check and store accordingly.
			int index = inactiveList.getSelectedIndex();
			if (index < 0)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {3099713448958887238L, 5705149576711612488L, -5919836995375690845L, -8164662093779942069L}).toString()),
						Language.get(new ObfuscatedString(new long[] {4818021518588704039L, -5224522943420409815L}).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// Get actual index of the selected effect.
			int index2 = ((Integer)inactiveIndices.get(index)).intValue();
			
			// Find the position of the effect in the active list.
			int i;
			// Same ordered insert as the plain activate, but state.activate is told to use default
			// settings.
			for (i = 0; i < activeIndices.size() && index2 > ((Integer)activeIndices.get(i)).intValue(); i++) ;
			
			// Move it to this new list.
			inactiveIndices.remove(index);
			activeIndices.insertElementAt(index2, i);
			
			// Activate it in the state with default settings.
			state.insert(index2, true, i);
			
			// Refresh lists.
			refreshLists();
			
			// Select the index that is below this new index.
			if (index >= inactiveList.getModel().getSize())
				index--;
			if (index >= 0 && index < inactiveList.getModel().getSize())
				inactiveList.setSelectedIndex(index);
		}
		// Deactivate was pressed?
		else if (e.getSource() == deactivateButton)
		{
			// Get selected index, check and store accordingly.
			int index = activeList.getSelectedIndex();
			if (index < 0)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {3099713448958887238L, 5705149576711612488L, -5919836995375690845L, -8164662093779942069L}).toString()),
						Language.get(new ObfuscatedString(new long[] {4818021518588704039L, -5224522943420409815L}).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// Get actual index of the selected effect.
			int index2 = ((Integer)activeIndices.get(index)).intValue();
			
			// Find the position of the effect in the inactive list.
			int i;
			// Keeps inactiveIndices ascending. Example: inactive [0, 3] and index2 2 give i = 1
			// and [0, 2, 3].
			for (i = 0; i < inactiveIndices.size() && index2 > ((Integer)inactiveIndices.get(i)).intValue(); i++) ;
			
			// Move it to this new list.
			activeIndices.remove(index);
			// These vector edits are replaced when refreshLists rebuilds both vectors from state,
			// so the state call is what decides the lists.
			inactiveIndices.insertElementAt(index2, i);
			
			// Deactivate it in the state.
			state.remove(index);
			
			// Refresh lists.
			refreshLists();
		}
		// Apply changes?
		else if (e.getSource() == okButton)
		{
			// accepted is set before dispose so that it already holds when the window closes.
			accepted = true;
			this.dispose();
		}
		// Cancel changes.
		else if (e.getSource() == cancelButton)
		{
			accepted = false;
			this.dispose();
		}
	}

	/*
	 * Refresh the lists with the current values.
	 */
	private void refreshLists()
	{
		// Create a temporary vector to hold entries for the list.
		Vector items = new Vector(0);
		
		// Do the same for the inactive list.
		Vector items2 = new Vector(0);

		// Get selected index of the active list.
		int index = activeList.getSelectedIndex();
		
		// Reset indices in the buffers.
		activeIndices.removeAllElements();
		// Rebuilt from scratch. Each effect goes to the active list if some state entry carries
		// its index (the first match is used), otherwise to the inactive list. Rows follow
		// effectNames order, not chain order.
		inactiveIndices.removeAllElements();

		// Examine processing effects.
		for (int i = 0; i < effectNames.size(); i++)
		{
			// Position in the state, -1 if not active.
			int j = -1;
			
			// Search indices from the processing values for this effect.
			for (int k = 0; k < state.targets.size() && j < 0; k++)
			{
				// Compare and store if found.
				if (i == state.getTarget(k))
					j = k;
			}
			
			// Active effect.
			if (j >= 0)
			{
				// Set suffix.
				if (state.isMuted(j))
					items.add(((String)effectNames.get(i)) + " (" + Language.get(new ObfuscatedString(new long[] {-2251845561368095481L, 8321443001495838161L}).toString()) + ")");
				else
					items.add(((String)effectNames.get(i)) + " (" + Language.get(new ObfuscatedString(new long[] {853983200487951512L, -1233835336857424382L}).toString()) + ")");
				
				// Add index to vector.
				activeIndices.add(Integer.valueOf(i));
			}
			// Inactive effect.
			else
			{
				// Add the plain name.
				items2.add(((String)effectNames.get(i)));
				
				// Add index to vector.
				inactiveIndices.add(Integer.valueOf(i));
			}
		}
		
		// Fill both lists with the contents.
		activeList.setListData(items);
		// setListData installs a new model and clears the selection, which is why the active row
		// is saved beforehand and reapplied below.
		inactiveList.setListData(items2);
		
		// Previous index in active list?
		if (index >= 0 && index < items.size())
			activeList.setSelectedIndex(index);
		// Select top if it exists.
		else if (items.size() >= 0)
			activeList.setSelectedIndex(0);

		// Select top of inactive list if it exists.
		if (items2.size() >= 0)
			inactiveList.setSelectedIndex(0);
	}
	
	// Empty stubs.
	@Override
	public final void mousePressed(MouseEvent e) {}
	@Override
	public final void mouseReleased(MouseEvent e) {}
	@Override
	public final void mouseEntered(MouseEvent e) {}
	@Override
	public final void mouseExited(MouseEvent e) {}

	/**
	 * A double click moves the row under the pointer to the other list. Activation here keeps the
	 * current settings, like the plain activate button.
	 */
	@Override
	public final void mouseClicked(MouseEvent e)
	{
		// Is this the active list?
		if (e.getSource() == activeList)
		{
			// Ignore anything else than a double click.
			if (e.getClickCount() <= 1)
				return;
			
			// Get selected index, check and store accordingly.
			int index = activeList.locationToIndex(e.getPoint());
			// locationToIndex gives -1 only for an empty list. A click below the last row picks
			// the nearest row.
			if (index < 0)
				return;
			
			// Get actual index of the selected effect.
			int index2 = ((Integer)activeIndices.get(index)).intValue();
			
			// Find the position of the effect in the inactive list.
			int i;
			for (i = 0; i < inactiveIndices.size() && index2 > ((Integer)inactiveIndices.get(i)).intValue(); i++) ;
			
			// Move it to the inactive list.
			activeIndices.remove(index);
			inactiveIndices.insertElementAt(index2, i);
			
			// Deactivate from state.
			state.remove(index);
			
			// Refresh lists.
			refreshLists();
		}
		// Inactive list?
		else if (e.getSource() == inactiveList)
		{
			// Ignore anything else than a double click.
			if (e.getClickCount() <= 1)
				return;
			
			// Get selected index, check and store accordingly.
			int index = inactiveList.locationToIndex(e.getPoint());
			// Same rule: -1 only when the list is empty, otherwise the nearest row.
			if (index < 0)
				return;
			
			// Get actual index of the selected effect.
			int index2 = ((Integer)inactiveIndices.get(index)).intValue();
			
			// Find the position of the effect in the active list.
			int i;
			for (i = 0; i < activeIndices.size() && index2 > ((Integer)activeIndices.get(i)).intValue(); i++) ;
			
			// Move it to the active list.
			inactiveIndices.remove(index);
			activeIndices.insertElementAt(index2, i);
			
			// Reactivate it in the state.
			state.insert(index2, false, i);
			
			// Refresh lists.
			refreshLists();
		}
	}
}
