// Stand-in for the maker's utility library: the undo store. Entries are UndoInterface objects whose state is kept in undo files.
package com.recordingblogs.util.undo;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.version.Version;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * One stack of undo entries per slot. Slot 0 is shared; each open file has its own slot. An entry
 * holds the objects given to storeUndo and, for each, a file with the state its save wrote. readUndo
 * hands each object its file back through read, which restores that state.
 */
public final class Undo
{
 /** Entries kept per slot; older ones are dropped. */
 private static final int LEVELS = 20;

 private static final Map<Integer, LinkedList<Entry>> STACKS = new HashMap<>();
 private static File m_folder;

 private Undo()
 {
 }

 /**
  * Saves the state of every UndoInterface in objects and puts it on top of the slot's stack.
  *
  * @param objects the objects whose state is kept
  * @param name    what the step did
  * @param owner   the view that stores it (-1 settings, 0 multitrack, 1 single clip, 2 editor, 3 MIDI);
  *                the slot alone decides which stack the entry goes to
  * @param slot    the undo slot: 0 shared, else the file's own
  * @param indices handed back by readUndo (null for none)
  */
 public static void storeUndo(Object[] objects, String name, byte owner, int slot, int[] indices)
 {
  Entry entry = new Entry(indices);
  for (Object o : objects)
  {
   if (!(o instanceof UndoInterface))
   {
    Debug.print("Undo: not undoable, skipped: " + o);
    continue;
   }
   try
   {
    File file = File.createTempFile("undo", ".tmp", folder());
    file.deleteOnExit();
    boolean saved;
    try (UndoOutputStream out = new UndoOutputStream(new BufferedOutputStream(new FileOutputStream(file))))
    {
     saved = Version.save(out) && ((UndoInterface) o).save(out);
    }
    if (saved)
    {
     entry.objects.add((UndoInterface) o);
     entry.files.add(file);
    }
    else
    {
     Debug.print("Undo: state not saved: " + name);
     file.delete();
    }
   }
   catch (IOException e)
   {
    Debug.print("Undo: " + e);
   }
  }
  if (!entry.objects.isEmpty())
   push(slot, entry);
 }

 private static synchronized void push(int slot, Entry entry)
 {
  LinkedList<Entry> stack = STACKS.computeIfAbsent(slot, k -> new LinkedList<>());
  stack.addLast(entry);
  while (stack.size() > LEVELS)
   stack.removeFirst().delete();
 }

 private static synchronized Entry pop(int slot)
 {
  LinkedList<Entry> stack = STACKS.get(slot);
  return stack == null || stack.isEmpty() ? null : stack.removeLast();
 }

 /**
  * Restores the newest entry of the slot, its objects in reverse order, and removes it.
  *
  * @return the indices stored with the entry, or null
  */
 public static int[] readUndo(int slot)
 {
  Entry entry = pop(slot);
  if (entry == null)
   return null;
  double version = Version.VERSION_NUMBER;
  try
  {
   for (int i = entry.objects.size() - 1; i >= 0; i--)
   {
    try (UndoInputStream in = new UndoInputStream(new BufferedInputStream(new FileInputStream(entry.files.get(i)))))
    {
     if (!Version.read(in) || !entry.objects.get(i).read(in))
      Debug.print("Undo: state not restored");
    }
    catch (IOException e)
    {
     Debug.print("Undo: " + e);
    }
   }
  }
  finally
  {
   Version.VERSION_NUMBER = version;
   entry.delete();
  }
  return entry.indices;
 }

 /** Drops every entry of the slot. */
 public static synchronized void initialize(int slot)
 {
  LinkedList<Entry> stack = STACKS.remove(slot);
  if (stack != null)
   for (Entry e : stack)
    e.delete();
 }

 private static synchronized File folder() throws IOException
 {
  if (m_folder == null || !m_folder.isDirectory())
  {
   m_folder = Files.createTempDirectory("undo").toFile();
   m_folder.deleteOnExit();
  }
  return m_folder;
 }

 private static final class Entry
 {
  final int[] indices;
  final List<UndoInterface> objects = new ArrayList<>();
  final List<File> files = new ArrayList<>();

  Entry(int[] indices)
  {
   this.indices = indices;
  }

  void delete()
  {
   for (File f : files)
    f.delete();
  }
 }
}
