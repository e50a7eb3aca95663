package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * A panel that holds a JScrollPane that contains 20 pages.
 * <p>
 */
public final class PageListPanel
extends JPanel {
	public JPanel topHeader;
	public JLabel topLabel;
	public JPanel bottomHeader;
	public JLabel bottomLabel;
	public JScrollPane scrollPane;
	public JLayeredPane rowLayer;
	public JPanel footer;
 	/**
 	 * There are always 20 rows, and getRow and the move methods accept only indexes 0 to 19.
 	 */
 	public PageRow[] rows;
 	
	/**
	 * Constructs a PageListPanel.
	 * 
	 * @param al				the ActionListener to attach to the pages' buttons
	 * @param bl				the FocusListener to attach to the pages
	 * @param cl				the MouseListener to attach to the pages
	 * @param dl				the KnobListener to attach to the pages
	 */
	public PageListPanel(ActionListener al, TrackPanel bl, MouseListener cl, TrackPanel dl) {
		super();
		
		int i;
		
		topHeader = new JPanel();
		topHeader.setMinimumSize(new java.awt.Dimension(0, 18));
		LAF.addMatteBorder(topHeader, 0, 0, 1, 0);
		// This minimum of 24 replaces the 18 set above.
		topHeader.setMinimumSize(new java.awt.Dimension(0, 24));
		topLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {-3591012926844812465L, -727667277291267951L}).toString()));
		topLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		topLabel.setFont(LAF.MEDIUMFONT);
		{
			final GridBagLayout c = new GridBagLayout();
			final GridBagConstraints a = new GridBagConstraints();
			topHeader.setLayout(c);

			a.gridx = 0;
			a.gridx = 0;
			a.weightx = 1;
			a.weighty = 1;
			a.insets.right = 5;
			a.fill = GridBagConstraints.BOTH;
			c.setConstraints(topLabel, a);
			topHeader.add(topLabel);
		}

		bottomHeader = new JPanel();
		bottomHeader.setMinimumSize(new java.awt.Dimension(0, 18));
		LAF.addMatteBorder(bottomHeader, 0, 0, 1, 0);
		// As with the top header, 24 replaces the 18 set above.
		bottomHeader.setMinimumSize(new java.awt.Dimension(0, 24));
		bottomLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {3716096895265542162L, 2748999536025808759L}).toString()));
		bottomLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		bottomLabel.setFont(LAF.MEDIUMFONT);
		{
			final GridBagLayout c = new GridBagLayout();
			final GridBagConstraints a = new GridBagConstraints();
			bottomHeader.setLayout(c);

			a.gridx = 0;
			a.gridx = 0;
			a.weightx = 1;
			a.weighty = 1;
			a.insets.right = 5;
			a.fill = GridBagConstraints.BOTH;
			c.setConstraints(bottomLabel, a);
			bottomHeader.add(bottomLabel);
		}
		
		// Set up layered pane (row layer)
		
		rowLayer = new JLayeredPane();
		// The rows live in the layered pane, and PageListLayout positions them.
		rowLayer.setLayout(new PageListLayout(this));
		rowLayer.setBackground(LAF.BACKGROUNDDARK);
		rowLayer.setOpaque(true);
		rows = new PageRow[20];
		
		// Add pages, 1 through 20
		
		final String prefix = Language.get(new ObfuscatedString(new long[] {22134974726219756L, -1297386095055101729L}).toString()) + new ObfuscatedString(new long[] {-7087524775054601662L, -6152781321828886386L}).toString();
		for(i = 0 ; i < 20 ; i++) {
			rows[i] = new PageRow(al, bl, cl, dl);
			rows[i].setLabel(prefix + Integer.toString(i + 1));
			rowLayer.add(rows[i]);
		}
		
		// Neither scroll bar is ever shown.
		scrollPane = new JScrollPane(rowLayer, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		scrollPane.setBackground(LAF.BACKGROUNDACCENT);
		
		footer = new JPanel();
		footer.setMinimumSize(new java.awt.Dimension(0, 15));
		
		// The Y-axis BoxLayout stacks the headers, the row list and the footer in add order.
		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
		add(topHeader);
		add(bottomHeader);
		add(scrollPane);
		add(footer);		
		setFocusTraversalPolicyProvider(true);
		// A custom policy steers focus traversal through this panel.
		setFocusTraversalPolicy(new PageListFocusPolicy(this));
	}



	/**
	 * Returns rows to the factory default state. Rows display their number
	 * as their name. Rows are in their unpressed state.
	 */
	public final void resetRows() {
		int i;

		// Return to factory state the rows' interface
		final String prefix = Language.get(new ObfuscatedString(new long[] {3873533518222005841L, -7212201656893950909L}).toString()) + new ObfuscatedString(new long[] {-7087524775054601662L, -6152781321828886386L}).toString();
		// All 20 rows are reset in place, and the row objects themselves are kept.
		for(i = 0 ; i < 20 ; i++) {
			final PageRow page = rows[i];
			page.nameField.setText(Language.get(new ObfuscatedString(new long[] {-8358234175302898305L, 1990628804250885439L}).toString()));
			page.firstButton.setPressed(false);			
			
			page.label = Language.get(new ObfuscatedString(new long[] {14632814376762681L, 8016214416994030089L}).toString());
			page.firstValue = 0f;
			page.secondValue = 0f;
			page.firstPressed = false;
			page.secondButton.setPressed(false);			
			page.secondPressed = false;
			page.flag = false;
			// With displayonly false, the knobs return to 0 but the text fields keep their current
			// text.
			page.onValueChanged(0f, false);
			page.onValueChanged2(0f, false);
			page.lastFirstValue = 0f;
			page.lastSecondValue = 0f;
			// setLabel sets both the label and the name field, overriding the values assigned
			// above, so it must stay last.
			rows[i].setLabel(prefix + Integer.toString(i + 1));
		}
	}



	/**
	 * Gets a row of a specified index.
	 * 
	 * @param	y				the row index
	 * 
	 * @return					the row, or null if the index is out of range
	 */
	public final PageRow getRow(int y) {
		// An out-of-range index prints a debug message and returns null, so callers must check the
		// result.
		if(y >= 0 && y < 20) {
			return rows[y];
		}
		else {
    		Debug.print(new ObfuscatedString(new long[] {4151614032927395030L, 8314525117008673354L, 7836810389470651929L, 5328685679530407478L, 94881889829099644L, 3304542438905679974L, 3053548864374091984L, 9085788527639521753L}).toString());
		}
		return null;
	}


    /**
     * Moves one row up.
     * 
     * @param	y				the row to move up
     */
	public final void moveRowUp(int y) {
		if(y >= 0 && y < 20) {
			// Row 0 cannot move up. Any other row swaps with the one above it in the array, and
			// both are revalidated.
			if(y == 0) {
				return;
			}
			else {
				PageRow b = rows[y - 1];
				rows[y - 1] = rows[y];
				rows[y] = b;
				rows[y - 1].revalidate();
				rows[y - 1].repaint();
				rows[y].revalidate();
				rows[y].repaint();
			}
		}
		else {
    		Debug.print(new ObfuscatedString(new long[] {-1813848211559167733L, -4916236719655400307L, -3691883597404114501L, -1843716149963576905L, 1288236547184759736L, -7511168844473499313L, -3068739236435080141L, 4716175850698324465L}).toString());
		}
	}


    /**
     * Moves one row down.
     * 
     * @param	y				the row to move down
     */
	public final void moveRowDown(int y) {
		if(y >= 0 && y < 20) {
			// Row 19 cannot move down. Any other row swaps with the one below it in the array.
			if(y == 19) {
				return;
			}
			else {
				PageRow b = rows[y + 1];
				rows[y + 1] = rows[y];
				rows[y] = b;
				rows[y + 1].revalidate();
				rows[y + 1].repaint();
				rows[y].revalidate();
				rows[y].repaint();
			}
		}
		else {
    		Debug.print(new ObfuscatedString(new long[] {6720393388461302551L, 2714380267615639110L, 6515567361073266363L, -2666436305722464951L, 4375920041509120754L, -8315123278417958877L, -8014473584608777973L, 7515447702612589L, -6341855070628180177L}).toString());
		}
	}
	
	
	
   /**
     * Refreshes the level of the row meters.
     */
	public final void refreshRows() {
		for(int i = 0 ; i < 20 ; i++) {
			final PageRow row = rows[i];
			// This runs resetMeters on the meter of each of the 20 rows.
			row.indicator.resetMeters();		
		}
	}	
}
