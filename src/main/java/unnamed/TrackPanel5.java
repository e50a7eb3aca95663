/*
 * Shows a row of TriangleIndicator markers as child components and lets the user select, create,
 * drag, edit, delete and reorder them; each marker holds a time value and a note. Mouse events
 * from the panel and from each marker it creates go to the same handlers. A press on empty space
 * maps x to a time, and pressedTrack and pressStart carry a drag from press to release.
 * Interactive edits call owner.removeTrack and insertTrack around the change and then
 * owner.setDirty(false), and they store an undo step first when the new state differs. save and
 * read stream the offset and the markers in one fixed order.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class TrackPanel5 extends JPanel implements UndoInterface, MouseListener, MouseMotionListener
{
    private TrackModel owner;
    private final static Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    public TrackPopupMenu popupMenu;
    /**
     * Time at the panel's left edge: a press at x maps to offset + x / scale, so raising offset
     * shifts the time of every new marker by the same amount.
     */
    public double offset = 0.0;
    /**
     * Mode passed to every Undo.storeUndo call; the constructor also gives the same mode to
     * MarkerLayout, whose mode picks the pixel scale.
     */
    private byte layoutMode;

    /**
     * The mode sets both the layout and the undo mode; when al is non-null it is attached to the
     * popup menu's edit and delete items, so the caller handles those commands.
     */
    public TrackPanel5(byte mode, TrackModel owner, ActionListener al)
    {
        this.owner = owner;
        setToolTipText(Language.get(new ObfuscatedString(new long[]{-7168955739555412770L,285147857732303777L,-830087021951449641L,1288433243426139305L,-470141939653626755L}).toString()));
        setLayout(new MarkerLayout(this, mode));
        // The one-pixel bottom line is drawn brighter than the background on dark themes and
        // darker otherwise, so it stays visible in either case.
        if(LafManager.darkThemes[LafManager.lafIndex])
        {
            setBorder(BorderFactory.createMatteBorder(0,0,1,0, getBackground().brighter()));
        }
        else
        {
            setBorder(BorderFactory.createMatteBorder(0,0,1,0, getBackground().darker()));
        }

        // Only the mouse listener goes on the panel itself; drag events come from the markers,
        // which get both listeners when they are created here.
        addMouseListener(this);
        setCursor(handCursor);
        layoutMode = mode;
        popupMenu = new TrackPopupMenu(this);
        if(al != null)
        {
            popupMenu.editItem.addActionListener(al);
            popupMenu.deleteItem.addActionListener(al);
        }
    }

    public final TrackPopupMenu getPopupMenu()
    {
        return popupMenu;
    }
    /**
     * The marker being dragged and its value at press time; a left press on a marker sets them and
     * each left release clears them, so a drag only moves the marker pressed last.
     */
    private TriangleIndicator pressedTrack = null;
    private double pressStart = 0.0;

    /**
     * A single click selects the clicked marker, and a double click also opens the time and note
     * dialog for it. Clicks on the panel itself are ignored here because mousePressed handles
     * them.
     */
    @Override
    public final void mouseClicked(MouseEvent e)
    {
        // The exact class is compared, so only TriangleIndicator instances count as markers, not
        // subclasses or other children.
        if(e.getSource().getClass() == TriangleIndicator.class)
        {
            TriangleIndicator ti = (TriangleIndicator) e.getSource();
            ti.active = true;
            // Every other marker child is made inactive, so the clicked marker is the only active
            // one that getSelectedTrack can find.
            for(int t=this.getComponentCount(), i=0; i < t; i++)
            {
                if(ti != this.getComponent(i))
                {
                    if(this.getComponent(i).getClass() == TriangleIndicator.class)
                    {
                        TriangleIndicator ti2 = (TriangleIndicator) this.getComponent(i);
                        ti2.active = false;
                    }

                }
            }
            this.revalidate();
            this.repaint();
            // The first click of a double click has already selected the marker, so the dialog
            // edits the selected one.
            if(e.getClickCount() > 1)
            {
                TimestampDialog dialog = new TimestampDialog(owner.getFrame());
                dialog.setLocationRelativeTo(ti);
                dialog.setModal(true);
                dialog.setTime(ti.value);
                dialog.setNote(ti.tooltip);
                dialog.setVisible(true);
                if(dialog.accepted)
                {
                    // An undo step holding the marker is stored only when the accepted time or
                    // note differs from the current one; an accepted dialog with no change still
                    // runs the update below.
                    if(!((ti.value == dialog.time) && (ti.tooltip.equals(dialog.note))))
                    {
                        Object[] o = new Object[1];
                        o[0] = ti;
                        Undo.storeUndo(o, Language.get(new ObfuscatedString(new long[]{-9221922137436402956L,8579372124430892449L,-2679660217179016627L,-6523586734583743705L}).toString()),
                                layoutMode, 0, null);
                    }
                    // The marker leaves the owner's list before its value changes and goes back in
                    // afterwards, the same order every edit in this class uses.
                    owner.removeTrack(ti);
                    ti.value = dialog.time;
                    ti.setTooltip(dialog.note);
                    owner.insertTrack(ti);
                    owner.setDirty(false);
                    this.revalidate();
                    this.repaint();
                }
            }
        }
    }
    @Override
    public final void mouseEntered(MouseEvent e)
    {
    }
    @Override
    public final void mouseExited(MouseEvent e)
    {
    }

    @Override
    public final void mousePressed(MouseEvent e)
    {
        // Right presses never select or create markers; at most they open the popup menu over a
        // marker.
        if(SwingUtilities.isRightMouseButton(e))
        {
            // Swing reports isPopupTrigger on press on some platforms and on release on others, so
            // mouseReleased repeats this check.
            if(e.isPopupTrigger())
            {
                if(e.getSource().getClass() == TriangleIndicator.class)
                    popupMenu.show((Component)e.getSource(), e.getX(), e.getY());
            }
            return;
        }
        // A left press on a marker selects it and starts a possible drag, and all other marker
        // children become inactive.
        if(e.getSource().getClass() == TriangleIndicator.class)
        {
            // remember the start position for the undo step on release
            pressedTrack = (TriangleIndicator) e.getSource();
            pressedTrack.active = true;
            pressStart = pressedTrack.value;
            for(int t=this.getComponentCount(), i=0; i < t; i++)
            {
                if(pressedTrack != this.getComponent(i))
                {
                    if(this.getComponent(i).getClass() == TriangleIndicator.class)
                    {
                        TriangleIndicator ti2 = (TriangleIndicator) this.getComponent(i);
                        ti2.active = false;
                    }
                }
            }
        }
        else if(e.getSource() == this)
        {
            // A left press on empty panel space creates a marker only when the owner is editable;
            // otherwise an error dialog is shown and nothing changes.
            if(!owner.editable())
            {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{6369986104714359937L,-7566079899686536781L,1748359319427506241L,-851636850118132418L}).toString()),
                Language.get(new ObfuscatedString(new long[]{-7658278821740530891L,-2777911390804623235L}).toString()), JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Pixels per unit depend on the layout mode: 1 uses the secondary rate, 3 the tertiary
            // rate, 2 the 20-track editor's time line scale, and any other mode the primary rate.
            // For example, with scale 30 and offset 10.0, x = 60 gives 10.0 + 60/30 = 12.0.
            double scale = ProfileStore.primaryRate.value;
            if(((MarkerLayout) this.getLayout()).mode == 3)
                scale = ProfileStore.tertiaryRate.value;
            else if(((MarkerLayout) this.getLayout()).mode == 1)
                scale = ProfileStore.secondaryRate.value;
            else if(((MarkerLayout) this.getLayout()).mode == 2)
                scale = TrackPanel2.getPixelsPerSecond();
            // The new marker is proposed at the pressed time and gets the panel's listeners and
            // cursor, so it can be clicked and dragged like the others.
            TriangleIndicator ti = new TriangleIndicator();
            ti.value = offset+(double)e.getX()/scale;
            ti.addMouseListener(this);
            ti.addMouseMotionListener(this);
            ti.setCursor(handCursor);
            TimestampDialog dialog = new TimestampDialog(owner.getFrame());
            dialog.setLocationRelativeTo(ti);
            dialog.setModal(true);
            dialog.setTime(ti.value);
            dialog.setNote(ti.tooltip);
            dialog.setVisible(true);
            if(dialog.accepted)
            {
                // This undo step holds the panel rather than the marker because the set of markers
                // changes; addTrack, removeSelectedTrack and reorderTracks do the same.
                if(!((ti.value == dialog.time) && (ti.tooltip.equals(dialog.note))))
                {
                    Object[] o = new Object[1];
                    o[0] = this;
                    Undo.storeUndo(o, Language.get(new ObfuscatedString(new long[]{1074488412346542825L,-4229541998374097163L,-2398493825983101665L}).toString()),
                            layoutMode, 0, null);
                }
                // The new marker is not yet a child, so the loop clears every existing marker and
                // leaves the new one as the only active marker.
                ti.active = true;
                for(int t=this.getComponentCount(), i=0; i < t; i++)
                {
                    if(this.getComponent(i).getClass() == TriangleIndicator.class)
                    {
                        TriangleIndicator ti2 = (TriangleIndicator) this.getComponent(i);
                        ti2.active = false;
                    }
                }
                ti.value = dialog.time;
                ti.setTooltip(dialog.note);
                add(ti);
                owner.insertTrack(ti);
                owner.setDirty(false);
                this.revalidate();
                this.repaint();
            }
        }
    }
    @Override
    public final void mouseReleased(MouseEvent e)
    {
        // Same popup handling as mousePressed, for platforms where the trigger arrives on release;
        // returning early leaves any drag state untouched.
        if(SwingUtilities.isRightMouseButton(e))
        {
            if(e.isPopupTrigger())
            {
                if(e.getSource().getClass() == TriangleIndicator.class)
                    popupMenu.show((Component)e.getSource(), e.getX(), e.getY());
            }
            return;
        }
        // A click without movement leaves value equal to pressStart, so no undo step is stored and
        // the owner is not updated.
        if(pressedTrack != null && pressedTrack.value != pressStart)
        {
            // put the start position back while the undo step is stored, then apply the new one
            double current = pressedTrack.value;
            pressedTrack.value = pressStart;
            // The undo state wraps the panel and the marker while the marker still holds its start
            // value.
            UndoableState state = new UndoableState(this);
            state.state = pressedTrack;
            Object[] o = new Object[1];
            o[0] = state;
            Undo.storeUndo(o, Language.get(new ObfuscatedString(new long[]{-1669281958124362552L,1047802566723869077L,-5095674301975646630L}).toString()),
                    layoutMode, 0, null);
            // For example, a marker pressed at 3.0 and released at 3.2 is stored for undo at 3.0,
            // then removed from the owner, set to 3.2 and inserted again.
            owner.removeTrack(pressedTrack);
            pressedTrack.value = current;
            owner.insertTrack(pressedTrack);
            owner.setDirty(false);
        }
        // Cleared on every left release, so later drag events without a new press move nothing.
        pressedTrack = null;
    }
    @Override
    public final void mouseDragged(MouseEvent e)
    {
        // Moves the pressed marker live on screen; the owner is updated only on release.
        if(pressedTrack != null)
        {
            // Same scale choice as mousePressed, so press and drag map x to time in the same way.
            double scale = ProfileStore.primaryRate.value;
            if(((MarkerLayout) this.getLayout()).mode == 3)
                scale = ProfileStore.tertiaryRate.value;
            else if(((MarkerLayout) this.getLayout()).mode == 1)
                scale = ProfileStore.secondaryRate.value;
            else if(((MarkerLayout) this.getLayout()).mode == 2)
                scale = TrackPanel2.getPixelsPerSecond();
            // The value is the panel's offset plus the mouse x inside the marker and the marker's
            // x in the panel, divided by the scale. For example, offset 0, bounds.x 90, e.getX() 6
            // and scale 30 give 96/30 = 3.2.
            pressedTrack.value = offset+(e.getX()+pressedTrack.getBounds().x)/scale;
            this.revalidate();
            this.repaint();
        }
    }
    @Override
    public final void mouseMoved(MouseEvent e)
    {
    }
    
    
    /**
     * Returns the first active marker in component order, or null when none is active.
     */
    private TriangleIndicator getSelectedTrack()
    {
        for(int t=this.getComponentCount(), i=0; i < t; i++)
        {
            if(this.getComponent(i).getClass() == TriangleIndicator.class)
            {
                TriangleIndicator ti = (TriangleIndicator) this.getComponent(i);
                if(ti.active)
                    return (TriangleIndicator) this.getComponent(i);
            }
        }
        return null;
    }
    
    
    /**
     * Collects the marker children in component order into a raw Vector, which reorderTracks
     * passes to the list dialog.
     */
    private Vector getTracks()
    {
        Vector v;
        int t=this.getComponentCount();
        v = new Vector(0);
        
        for(int i = 0; i < t; i++)
        {
            if(this.getComponent(i).getClass() == TriangleIndicator.class)
            {
                v.add(this.getComponent(i));
            }
        }
        return(v);

    }
    /**
     * Replaces all children with tracks in their given order and, when modifyModel is true,
     * rebuilds the owner's track list to match. The selection stays near the previously active
     * marker by value, or falls to the first marker when none was active. dirty has an effect only
     * together with modifyModel.
     */
    public final void replaceTracks(Vector tracks, boolean dirty, boolean modifyModel)
    {
        TriangleIndicator activeTrack = null;
        for(int t=this.getComponentCount(), i = 0; i < t; i++)
        {
            if(this.getComponent(i).getClass() == TriangleIndicator.class)
            {
                TriangleIndicator ti = (TriangleIndicator) this.getComponent (i);
                if(ti.active == true)
                    activeTrack = (TriangleIndicator) this.getComponent(i);
            }
        }
        // Walking from the end keeps each index valid if removeTrack shrinks the owner's list as
        // it goes.
        for(int i= owner.getTrackList().size()-1; i >= 0; i--)
        {
            if(modifyModel)
            owner.removeTrack((TriangleIndicator) owner.getTrackList().get(i));
        }
        // Every child is removed, including any that are not markers, before tracks are added.
        this.removeAll();
        for(int i= 0; i < tracks.size(); i++)
        {
            this.add((Component)tracks.get(i));
            if(modifyModel)
            owner.insertTrack((TriangleIndicator) tracks.get(i));
        }
        if(dirty && modifyModel)
            owner.setDirty(false);
        int t = this.getComponentCount();
        // With no previous selection the first marker becomes active; otherwise the marker whose
        // value is closest to the old one does, which is that same marker when it is in tracks and
        // no earlier marker has an equal value.
        if(activeTrack == null)
        {
            for(int i = 0; i < t; i++)
            {
                if(this.getComponent(i).getClass() == TriangleIndicator.class)
                {
                    TriangleIndicator ti = (TriangleIndicator) this.getComponent(i);
                    ti.active = true;
                    break;
                }
            }
        }
        else
        {
          TriangleIndicator ti = findNearestTrack(activeTrack);
          if(ti != null)
          {
            ti.active = true;
              for(int i2 = 0; i2 < t; i2++)
              {
                  if(ti != this.getComponent(i2))
                  {
                  if(this.getComponent(i2).getClass() == TriangleIndicator.class)
                  {
                      TriangleIndicator ti2 = (TriangleIndicator) this.getComponent(i2);
                      ti2.active = false;
                  }
                  }
              }
            }
          }
        this.revalidate();
        this.repaint();
    }
    
    /**
     * Opens the dialog for the selected marker. Returns false after an error dialog when nothing
     * is selected, false when the dialog is cancelled, and true once an accepted edit is applied.
     */
    public final boolean editSelectedTrack()
    {
        TriangleIndicator ti = getSelectedTrack();
        if(ti == null)
        {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{2819194607444142158L,8197519596124192298L,6676365295092500834L,-1004023546302388289L,6013279055802331220L}).toString()),
            Language.get(new ObfuscatedString(new long[]{5967446978190905766L,2792017359642407172L}).toString()), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        TimestampDialog dialog = new TimestampDialog(owner.getFrame());
        dialog.setLocationRelativeTo(ti);
        dialog.setModal(true);
        dialog.setTime(ti.value);
        dialog.setNote(ti.tooltip);
        dialog.setVisible(true);
        if(dialog.accepted)
        {
            if(!((ti.value == dialog.time) && (ti.tooltip.equals(dialog.note))))
            {
                Object[] o = new Object[1];
                o[0] = ti;
                Undo.storeUndo(o, Language.get(new ObfuscatedString(new long[]{1651156899109437306L,-2824036392857093000L,-1636872287706287805L,4989128268713275285L}).toString()),
                        layoutMode, 0, null);
            }
            owner.removeTrack(ti);
            ti.value = dialog.time;
            ti.setTooltip(dialog.note);
            owner.insertTrack(ti);
            owner.setDirty(false);
            this.revalidate();
            this.repaint();
        }
      else
      {
          return false;
      }
        return true;
    }
    
    /**
     * Creates a marker from the dialog alone, with no mouse position; returns true only when the
     * dialog is accepted, and then the new marker becomes the only active one.
     */
    public final boolean addTrack()
    {
        // The dialog is offered the new marker's default value and note.
        TriangleIndicator ti = new TriangleIndicator();
        TimestampDialog dialog = new TimestampDialog(owner.getFrame());
        dialog.setLocationRelativeTo(ti);
        dialog.setModal(true);
        dialog.setTime(ti.value);
        dialog.setNote(ti.tooltip);
        dialog.setVisible(true);
        if(dialog.accepted)
        {
            if(!((ti.value == dialog.time) && (ti.tooltip.equals(dialog.note))))
            {
                Object[] o = new Object[1];
                o[0] = this;
                Undo.storeUndo(o, Language.get(new ObfuscatedString(new long[]{6689842297734486343L,-4751689487007974778L,7822767207342096837L}).toString()),
                        layoutMode, 0, null);
            }
            ti.value = dialog.time;
            ti.setTooltip(dialog.note);
            ti.active = true;
            for(int t=this.getComponentCount(), i=0; i < t; i++)
            {
                if(this.getComponent(i).getClass() == TriangleIndicator.class)
                {
                    TriangleIndicator ti2 = (TriangleIndicator) this.getComponent(i);
                    ti2.active = false;
                }
            }
            ti.addMouseListener(this);
            ti.addMouseMotionListener(this);
            add(ti);
            owner.insertTrack(ti);
            owner.setDirty(false);
            this.revalidate();
            this.repaint();
            return true;
        }
        return false;
    }
    
        /**
         * Always stores an undo step holding the panel before it removes the selected marker, then
         * selects the marker nearest to it by value.
         */
        public final boolean removeSelectedTrack()
    {
        TriangleIndicator ti = this.getSelectedTrack();
        if(ti == null)
        {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8918414099903220139L,3924257012417262716L,7633215429894087529L,1672068188017764883L,5413767356358841851L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-9188756472473525531L,-8069539681547107680L}).toString()), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        Object[] o = new Object[1];
        o[0] = this;

        Undo.storeUndo(o, Language.get(new ObfuscatedString(new long[]{6612459171838438798L,-228368700612599963L,5316842136795614904L,-51340554218817689L}).toString()),
                layoutMode, 0, null);
        // Removing the marker first keeps it out of the nearest search; when no children are left,
        // findNearestTrack returns null and nothing is selected.
        this.remove(ti);
        owner.removeTrack(ti);
        owner.setDirty(false);
        TriangleIndicator ti2 = findNearestTrack(ti);
        if(ti2!=null)
        {
            ti2.active = true;
            for(int t=this.getComponentCount(), i=0; i < t; i++)
            {
                if(ti2 != this.getComponent(i))
                {
                    if(this.getComponent(i).getClass() == TriangleIndicator.class)
                    {
                        TriangleIndicator ti3 = (TriangleIndicator) this.getComponent(i);
                        ti3.active = false;
                    }
                }
            }

        }
        this.revalidate();
        this.repaint();
        return true;
        }
    
    /**
     * Returns the marker child whose value is closest to find.value, or null when the panel has no
     * children. The search starts from child 0, and a later marker wins only with a strictly
     * smaller distance, so ties go to the earlier child.
     */
    private TriangleIndicator findNearestTrack(TriangleIndicator find) // find the nearest
    {
        int t = this.getComponentCount();
        if(t <= 0)
            return null;
        int ii= 0;
        double offset = 0.0;
        while(t > 0)
        {
            if(this.getComponent(0).getClass() == TriangleIndicator.class) {
                 ii = 0;
                        offset = Math.abs(find.value-((TriangleIndicator) this.getComponent(0)).value);
                break;
            }
        }
         // For example, find.value 5.0 against markers at 2.0, 4.5 and 7.0 gives distances 3.0,
         // 0.5 and 2.0, so index 1 is returned.
         for(int i = 0; i < t; i++)
        {
            if(this.getComponent(i).getClass() == TriangleIndicator.class) {
                double delta = Math.abs(find.value-((TriangleIndicator) this.getComponent(i)).value);
                if(delta < offset)
                {
                    offset = delta;
                    ii = i;
                }
            }
        }
        return (TriangleIndicator) this.getComponent(ii);
        }
 
    
    /**
     * This method reorders the track list.
     *
     * @return <code>true</code> if the list is changed
     */
    public final boolean reorderTracks()
    {
        // Shows the marker list dialog, and on confirmation rebuilds the panel and the owner's
        // list from the dialog's entries.
        TrackListDialog dialog;

        dialog = new TrackListDialog(getTracks(), this, this, owner.getFrame());
        dialog.setLocationRelativeTo(this);
        dialog.setModal(true);
        dialog.setVisible(true);
        if(dialog.confirmed)
        {
            boolean changed = false;
            // The list counts as changed when the count differs or any position holds a different
            // object; objects are compared by identity, so the same markers in the same order
            // count as unchanged.
            if(this.getComponentCount() != dialog.entries.size())
                changed = true;
            else
                for(int i = 0; i < dialog.entries.size(); i++)
                {
                    if(this.getComponent(i) != dialog.entries.get(i))
                    {
                        changed = true;
                        break;
                    }
                }
            if(changed)
            {
                Object[] o = new Object[1];
                o[0] = this;
                Undo.storeUndo(o, Language.get(new ObfuscatedString(new long[]{4302226088198677573L,-2763889941034466038L,8800076736507890817L,8090051649580898854L}).toString()),
                        layoutMode, 0, null);
            }
            // Runs on every confirmation, so the owner's list is rebuilt even when nothing
            // changed, but setDirty runs only when changed is true.
            replaceTracks(dialog.entries, changed, true);
            this.revalidate();
            this.repaint();
            return changed;
        }
        return false;
    }
    
    
    /**
     * Writes the offset, the marker count and then each marker's own data. Returns false at the
     * first marker whose save fails, which leaves the output partly written, or on an IOException,
     * which is logged.
     */
    public final boolean save(WriteInterface wi)
    {
        int markerCount = 0;
        // first count the markers
        int t=this.getComponentCount();
        for(int i=0; i < t; i++)
        {
            if(this.getComponent(i).getClass() == TriangleIndicator.class)
                markerCount++;
        }
        try
        {
            // The count must come before the markers because read uses it to know how many to read
            // back; for example, two markers write offset, 2 and then two marker records.
            wi.writeDouble(offset);
            wi.writeInt(markerCount);
            for(int i=0; i < t; i++)
            {
                if(this.getComponent(i).getClass() == TriangleIndicator.class)
                {
                    if(!((TriangleIndicator) this.getComponent(i)).save(wi))
                        return false;
                }
            }
            return true;
        }
        catch(IOException ex)
        {
            Debug.print(new ObfuscatedString(new long[]{-7324695883043018162L,8448170635391362589L,5499529504941918597L,8266288190146109539L,7709183980107710259L,-4259012641374022152L}).toString() + ex);
        }
        return false;
    }
    
    
    /**
     * Reads the layout that save writes and replaces all children; the markers get the panel's
     * listeners but are added only to the panel, not passed to the owner.
     */
    public final boolean read(ReadInterface ri)
    {
        try
        {
            // Children are cleared before reading, so a failure part way through leaves only the
            // markers read so far and returns false without a revalidate.
            removeAll();
            offset = ri.readDouble();
            int markerCount = ri.readInt();
            for(int i = 0; i < markerCount; i++)
            {
                TriangleIndicator ti = new TriangleIndicator();
                if(!ti.read(ri))
                    return false;
                ti.addMouseListener(this);
                ti.addMouseMotionListener(this);
                add(ti);
            }
        }
        catch(IOException ex)
        {
            Debug.print(new ObfuscatedString(new long[]{-4380376460127057999L,1122579938332274387L,2816184569705220993L,6639030815071572782L,5814229917038160340L,-1456251607937341607L}).toString() + ex);
            return false;
        }
        this.revalidate();
        this.repaint();
        return true;
    }

    /**
     * Holds nothing to release and always reports success.
     */
    public final boolean close()
    {
        return true;
    }
    
}
