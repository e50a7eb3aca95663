package unnamed;

import java.util.Objects;

/**
 * Runs one display update for a time given in milliseconds.
 */
final class TimeUpdateTask implements Runnable
{

 private EditorWindow owner;
 private long time;

 TimeUpdateTask(EditorWindow owner, long time)
 {
  this.time = time;
  this.owner = Objects.requireNonNull(owner);
 }

 public final void run()
 {
  ControlState controlState;
  int index;
  double dtime;
  AudioEngine2 engine;

  controlState = this.owner;

  // Milliseconds to seconds, for example 2500 gives 2.5.
  dtime = this.time / 1000.0;

  controlState.update(dtime);

  // begin selection update block

  double calc;
  TrackPanel workspace;
  TrackScroller trackList;
  ScrollTracker tracker;

  workspace = this.owner.workspace;
  trackList = workspace.trackList;
  // update track selection
  tracker = trackList.tracker;
  // For example 2.5 s at rate 500000 gives 2.5 * 1000000 / 500000 = 5. An index outside 0 to count
  // - 1 leaves the selection unchanged.
  calc = dtime * 1000000 / tracker.clock.getNoteDuration();
  index = (int)calc;

  if(index < tracker.count && index >= 0)
  {
   tracker.current.selected = false;
   tracker.current.repaint();
   tracker.index = index;
   tracker.current = (TrackCell)tracker.cells.get(tracker.index);
   tracker.current.selected = true;
   tracker.current.repaint();
  }

  // end selection update block
  // begin CPU indicator update block

  engine = this.owner.project;

  SynthManager.statusPanel.setValue(engine.cpuPercent);

  // end CPU indicator update block
  // begin level indicator update block

  PageListPanel rows;
  PageRow row;

  rows = workspace.rowPanel;
  // Always updates 20 rows, so rows must hold at least 20 entries.
  for(int q = 0; q < 20; q++)
  {
   row = rows.rows[q];
   row.indicator.update(dtime, engine, q, false);
  }

  // end level indicator update block
 }
}
