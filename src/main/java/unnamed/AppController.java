/*
 * Declares, as abstract methods with no default bodies, the operations an implementing controller
 * must supply for one audio item and its view. Most members come in getter and setter pairs for a
 * title, a File, scale, start, end, tempo and a set of boolean flags such as looping, muted, solo,
 * armed, locked, visible and inverted. Positions and view values travel as doubles, while cursor
 * and selection input arrive as int x and y positions. getState hands back an AudioFile and
 * captureImage a BufferedImage. Saving and export go through saveAll, exportFile and
 * exportWithWriter, the last taking a WriteInterface plus a file name and a job directory.
 */
package unnamed;

import com.recordingblogs.util.io.WriteInterface;

import java.awt.image.BufferedImage;
import java.io.File;

//// Interfaces //////////////////////////////////////////////////////////////////////////////

public
interface
AppController
{

public abstract
String
getTitle
   ();

public abstract
void
setTitle
   (String title);

public abstract
AudioFile
getState
   ();

public abstract
File
getFile
   ();

public abstract
void
setFile
   (File file);

public abstract
double
getScale
   ();

public abstract
void
setScale
   (double scale);

public abstract
double
getOffset
   ();

public abstract
double
getStart
   ();

public abstract
void
setStart
   (double start);

public abstract
double
getEnd
   ();

/**
 * The end setter alone takes a second boolean alongside the value, and getOffset and getStep have
 * no matching setters here.
 */
public abstract
void
setEndSnapped
   (double end,
    boolean setEndToSnap);

public abstract
double
getStep
   ();

public abstract
double
getTempo
   ();

public abstract
void
setTempo
   (double tempo);

public abstract
void
setMonitoring
   (boolean monitoring);

public abstract
boolean
isLooping
   ();

public abstract
void
setLooping
   (boolean looping);

public abstract
boolean
isMuted
   ();

public abstract
void
setMuted
   (boolean muted);

public abstract
boolean
isSolo
   ();

public abstract
void
setSolo
   (boolean solo);

public abstract
boolean
isArmed
   ();

public abstract
void
setArmed
   (boolean armed);

public abstract
boolean
isLocked
   ();

public abstract
void
setLocked
   (boolean locked);

public abstract
boolean
isVisible
   ();

public abstract
void
setVisible
   (boolean visible);

public abstract
boolean
isEnabled
   ();

public abstract
void
setRange
   (int range,
    int value);

public abstract
void
setSelection
   (int status,
    int positionX,
    int positionY);

public abstract
void
setCursor
   (int positionX,
    int positionY);

public abstract
boolean
isWithin
   (double v1,
    double v2,
    boolean adjustToNearest);

public abstract
boolean
matchesName
   (String stringInFileName,
    String extension);

/**
 * Both file comparisons return an int for two Files, the same shape that Comparator.compare uses.
 */
public abstract
int
compareFiles
   (File file1,
    File file2);

public abstract
int
compareFilesByDate
   (File file1,
    File file2);

public abstract
boolean
isDirty
   ();

public abstract
void
saveAll
   ();

public abstract
void
run
   ();

public abstract
void
setFullscreen
   (boolean fullscreenYN);

public abstract
BufferedImage
captureImage
   ();

public abstract
boolean
exportFile
   (File sourceFile,
    Object[] properties);

public abstract
boolean
isReady
   ();

public abstract
boolean
exportWithWriter
   (WriteInterface writer,
    File fileName,
    File jobDirectory);

public abstract
boolean
isSoloFlag
   ();

public abstract
void
setInverted
   (boolean inverted);

public abstract
boolean
isInverted
   ();

} // end interface AppController
