/*
 * Keeps the player panel's remembered tree selection in step with the tree and tells the table
 * model which rows to redraw. Each action event compares the folder model's selection path with
 * the stored selectedPath and selectedRow, fires a one-row table update for the old and new rows,
 * and then has the owner update its buttons. Tree expansion and collapse only re-read the path and
 * its row, since rows shift when nodes open or close.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

final class SelectionTracker
        implements ActionListener, TreeExpansionListener {
    private AudioPlayerPanel owner;

    SelectionTracker(AudioPlayerPanel host) {
        super();
        Objects.requireNonNull(host);
        this.owner = host;
    }

    public final void actionPerformed(ActionEvent event) {
        // When the folder model is not loading, the refresh timer stops and the stored selection
        // is cleared, after redrawing the row that was marked.
        if (!this.owner.folderModel.isLoading()) {
            this.owner.refreshTimer.stop();
            if (this.owner.selectedRow != -1) {
                fireRowChanged(this.owner.selectedRow);
            }
            this.owner.selectedRow = -1;
            this.owner.selectedPath = null;
        } else {
            TreePath selectedPath = this.owner.folderModel.getSelectionPath();
            if (selectedPath == null) {
                if (this.owner.selectedRow != -1) {
                    fireRowChanged(this.owner.selectedRow);
                }
                this.owner.selectedRow = -1;
                this.owner.selectedPath = null;
            } else {
                int rowAtClickedPath = this.owner.tree.getTree()
                        .getRowForPath(selectedPath);
                // An event on the same path advances stepCount through 0 to 7 and back to 0, then
                // redraws the row; if the path now sits on another row, the old row is redrawn
                // too.
                if (selectedPath.equals(this.owner.selectedPath)) {
                    this.owner.stepCount = (this.owner.stepCount + 1)
                            % 8;
                    if (rowAtClickedPath != this.owner.selectedRow) {
                        int rowPrevious = this.owner.selectedRow;
                        this.owner.selectedRow = rowAtClickedPath;
                        fireRowChanged(rowPrevious);
                    }
                    fireRowChanged(this.owner.selectedRow);
                } else {
                    int rowPrevious = this.owner.selectedRow;
                    // A different path resets stepCount to 0 and redraws both the old and the new
                    // row, or just one when they are the same row.
                    this.owner.stepCount = 0;
                    this.owner.selectedRow = rowAtClickedPath;
                    this.owner.selectedPath = selectedPath;
                    if (rowPrevious != this.owner.selectedRow) {
                        fireRowChanged(rowPrevious);
                    }
                    fireRowChanged(this.owner.selectedRow);
                }
            }
        }
        this.owner.updateButtonState();
    }

    /**
     * Fires a change for the single row at column 1, so only that cell is refreshed; -1 means no
     * row and is ignored.
     */
    private void fireRowChanged(int rowIndex) {
        if (rowIndex != -1) {
            AbstractTableModel tableModel = (AbstractTableModel) this.owner
                    .tree.getModel();
            tableModel.fireTableChanged(new TableModelEvent(
                    tableModel, rowIndex, rowIndex, 1));
        }
    }

    public final void treeExpanded(TreeExpansionEvent event) {
        syncSelection();
    }

    public final void treeCollapsed(TreeExpansionEvent event) {
        syncSelection();
    }

    /**
     * With no selection, selectedRow keeps its earlier value.
     */
    private void syncSelection() {
        this.owner.selectedPath = this.owner.folderModel.getSelectionPath();
        if (this.owner.selectedPath != null) {
            this.owner.selectedRow = this.owner.tree.getTree()
                    .getRowForPath(this.owner.selectedPath);
        }
    }
}
